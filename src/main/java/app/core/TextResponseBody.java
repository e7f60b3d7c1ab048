/*
 * OkHttp response body over an already opened source, with a fixed length and a content type kept
 * as a raw string.
 */
package app.core;

import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class TextResponseBody extends ResponseBody {
    public final String contentType;
    public final long contentLength;
    public final BufferedSource source;

    public TextResponseBody(String str, long j, BufferedSource bufferedSource) {
        this.contentType = str;
        this.contentLength = j;
        this.source = bufferedSource;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final MediaType contentType() {
        // The type is parsed on every call. A null or unparsable string yields null instead of
        // throwing.
        String string = this.contentType;
        if (string != null) {
            try {
                return MediaType.get(string);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public final BufferedSource source() {
        return this.source;
    }
}
