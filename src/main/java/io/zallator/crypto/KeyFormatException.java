package io.zallator.crypto;

import app.core.KeyErrorDetail;

/**
 * Исключение, возникающее при ошибке валидации или парсинга WireGuard-ключа.
 */
public final class KeyFormatException extends Exception {
    public final KeyErrorDetail reason;

    /**
     * No message or cause is set; reason alone describes the failure.
     */
    public KeyFormatException(final KeyErrorDetail reason) {
        this.reason = reason;
    }
}
