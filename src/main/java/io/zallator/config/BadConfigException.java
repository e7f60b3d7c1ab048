/*
 * Carries where a configuration error was found (line and column), what kind it is and, when there
 * is one, the text that failed, with the causing exception kept as its cause. The shorter
 * constructors fill in the kind: INVALID_KEY with no source text for key failures, INVALID_NUMBER
 * with the rejected number.
 */
package io.zallator.config;

import app.core.ConfigErrorKind;

import io.zallator.crypto.KeyFormatException;

/**
 * Исключение, возникающее при некорректной конфигурации или ошибке ключа.
 */
public class BadConfigException extends Exception {
    public final int line;
    public final int column;
    public final ConfigErrorKind kind;
    public final CharSequence source;

    public BadConfigException(final int line, final int column, final ConfigErrorKind kind,
                              final CharSequence source, final Exception underlyingException) {
        super(underlyingException);
        this.line = line;
        this.column = column;
        this.kind = kind;
        this.source = source;
    }

    public BadConfigException(final int line, final int column, final KeyFormatException e) {
        // The source is null on this path, so readers of source must allow for null.
        this(line, column, ConfigErrorKind.INVALID_KEY, null, e);
    }

    public BadConfigException(final int line, final int column, final String number, final NumberFormatException e) {
        this(line, column, ConfigErrorKind.INVALID_NUMBER, number, e);
    }
}
