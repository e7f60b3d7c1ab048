/*
 * Protobuf-backed keyset message. Clone goes through cloneBuilder, and getDefaultInstance returns
 * the shared defaultInstance field.
 */
package app.core;

public final class KeysetMessage extends ProtoBase implements Keyset {
    @Override
    public final com.google.crypto.tink.shaded.protobuf.e getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    public KeysetMessage(com.google.crypto.tink.shaded.protobuf.e reference) {
        super(reference);
    }
}
