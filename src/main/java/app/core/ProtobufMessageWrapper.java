/*
 * Builder wrapper over ProtoBase for a shaded Tink protobuf message: it returns the default
 * instance held by the base, and clone returns the result of copyBuilder.
 */
package app.core;

public final class ProtobufMessageWrapper extends ProtoBase implements Keyset {
    @Override
    public final com.google.crypto.tink.shaded.protobuf.e getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }

    public ProtobufMessageWrapper(com.google.crypto.tink.shaded.protobuf.e eVar) {
        super(eVar);
    }
}
