package app.core;

/**
 * Why a WireGuard key was rejected; carried by {@link io.zallator.crypto.KeyFormatException}.
 * A key is 32 bytes, written as 44 characters of base64 ending in '='.
 */
public enum KeyErrorDetail {
    /** Not 44 characters, or not ending in the single '=' of 32 bytes. */
    LENGTH,
    /** Characters outside the base64 alphabet. */
    BASE64
}
