/*
 * Lists the keys nm, c, o, tr and hd so a Lottie JsonReader can match field names by their index.
 */
package app.core;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class FieldKeys {
    public static final JsonReader.Options KEYS = JsonReader.Options.of("nm", "c", "o", "tr", "hd");
}
