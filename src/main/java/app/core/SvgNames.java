/*
 * Fixed JSON key tables for JsonReader, whose selectName returns a key's position in a list.
 */
package app.core;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class SvgNames {
    public static final JsonReader.Options attributeNames = JsonReader.Options.of("ch", "size", "w", "style", "fFamily", "data");
    public static final JsonReader.Options shapeNames = JsonReader.Options.of("shapes");
}
