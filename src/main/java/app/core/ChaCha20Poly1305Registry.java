/*
 * Builds four shared serialization objects once, at class load, all tied to one key type URL. Two
 * encoders are keyed by parameter and key classes, and two decoders are keyed by the URL. The key
 * decoder uses a ChaCha20Poly1305KeyParser.
 */
package app.core;

public abstract class ChaCha20Poly1305Registry {
    public static final ParamsEncoder keyTemplate;
    public static final ParamsDecoder keyManager;
    public static final KeyEncoder primitiveWrapper;
    public static final KeyDecoder keyTemplateFactory;

    static {
        ByteKey typeUrl = AsciiBytes.fromPrintable("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        keyTemplate = new ParamsEncoder(ChaChaParameters.class);
        keyManager = new ParamsDecoder(typeUrl);
        primitiveWrapper = new KeyEncoder(ChaChaKey.class);
        ChaCha20Poly1305KeyParser parser = new ChaCha20Poly1305KeyParser(3);
        keyTemplateFactory = new KeyDecoder(typeUrl, parser);
    }
}
