/*
 * Holds a wait time in milliseconds read from a JSON response and gives it value equality. parse
 * reads one top-level object and returns on the first nextRequestWaitMillis field, skipping every
 * other field before it.
 */
package app.core;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class RequestWaitResponse {
    public final long waitMillis;

    public RequestWaitResponse(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    /**
     * Accepts the field as a JSON number or as a numeric string, so both 5000 and "5000" give
     * 5000. A non-numeric string throws NumberFormatException from Long.parseLong. The reader, and
     * with it the stream, is closed on every path.
     */
    public static RequestWaitResponse parse(BufferedReader in) throws IOException {
        JsonReader reader = new JsonReader(in);
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String waitMillis = reader.nextName();
                if (waitMillis.equals("nextRequestWaitMillis")) {
                    long nextLong;
                    if (reader.peek() == JsonToken.STRING) {
                        nextLong = Long.parseLong(reader.nextString());
                    } else {
                        nextLong = reader.nextLong();
                    }

                    // Returns before reading the rest of the object, so fields after this one are
                    // never examined.
                    return new RequestWaitResponse(nextLong);
                }
                reader.skipValue();
            }
            // Reached when the object ends without the field, for example for {}.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            reader.close();
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof RequestWaitResponse) {
            RequestWaitResponse that = (RequestWaitResponse) other;
            return this.waitMillis == that.waitMillis;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long l = this.waitMillis;
        // Folds the 64-bit value into an int by XORing its two halves, then XORs the result with
        // 1000003. For example, waitMillis 1 gives 1 ^ 1000003 = 1000002.
        return ((int) (l ^ (l >>> 32))) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.waitMillis + "}";
    }
}
