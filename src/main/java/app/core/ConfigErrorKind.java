package app.core;

/**
 * Why a tunnel config was rejected; carried by {@link io.zallator.config.BadConfigException}
 * together with the line and column of the offending text.
 */
public enum ConfigErrorKind {
    INVALID_KEY,
    INVALID_NUMBER,
    INVALID_VALUE,
    MISSING_ATTRIBUTE,
    MISSING_SECTION,
    SYNTAX_ERROR,
    UNKNOWN_ATTRIBUTE,
    UNKNOWN_SECTION
}
