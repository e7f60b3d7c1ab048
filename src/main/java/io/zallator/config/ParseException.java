/*
 * Records the target type and the input text that failed to parse, next to a message and the
 * underlying cause.
 */
package io.zallator.config;

/**
 * Исключение, возникающее при ошибке парсинга конфигурационного файла.
 */
public class ParseException extends Exception {

    public final Class type;
    public final CharSequence input;

    public ParseException(final Class type, final String input, final String message, final Exception e) {
        super(message, e);
        this.type = type;
        this.input = input;
    }
}
