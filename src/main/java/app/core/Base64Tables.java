/*
 * Holds the standard Base64 alphabet as a byte array, built once at class load by UTF-8 encoding
 * the 64-character string through okio.
 */
package app.core;

import okio.ByteString;
public abstract class Base64Tables {
    public static final byte[] standardAlphabet;

    static {
        ByteString.Companion companion = ByteString.Companion;
        standardAlphabet = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
        ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
