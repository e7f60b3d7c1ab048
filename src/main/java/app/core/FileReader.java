package app.core;

import java.io.File;
import java.util.List;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** kotlin.io's File.readLines (UTF-8) under the name its callers use. */
public final class FileReader {
    private FileReader() {
    }

    public static List<String> readLines(File file) {
        return FilesKt.readLines(file, Charsets.UTF_8);
    }
}
