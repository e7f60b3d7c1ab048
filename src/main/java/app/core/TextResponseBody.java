package app.core;

import java.util.regex.Pattern;

public final class TextResponseBody extends HttpBody {
    public final String contentType;
    public final long contentLength;
    public final SourceBuffer source;

    public TextResponseBody(String str, long j, SourceBuffer bufferedSource) {
        this.contentType = str;
        this.contentLength = j;
        this.source = bufferedSource;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final MediaTypeInfo contentType() {
        String string = this.contentType;
        if (string != null) {
            Pattern pattern = MediaTypeInfo.TYPE_PATTERN;
            try {
                return MediaTypeParser.parse(string);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public final ContentSource source() {
        return this.source;
    }
}
