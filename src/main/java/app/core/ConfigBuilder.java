package app.core;

/**
 * The JSON settings a configuration lambda (LambdaAdapter's JSON kinds) writes; JsonFactory turns
 * them into a kotlinx.serialization Json.
 */
public final class ConfigBuilder {
    public boolean ignoreUnknownKeys;
    public boolean isLenient;
    public boolean encodeDefaults;
    public boolean coerceInputValues;
}
