package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.internal.JsonDecodingException;

/**
 * Nullable Int serializer that also accepts booleans, numeric strings and whole-valued doubles
 * from JSON input.
 */
public final class LenientIntSerializer implements KSerializer {
    public static final LenientIntSerializer INSTANCE = new LenientIntSerializer();

    public static final SerialDescriptor DESCRIPTOR =
            DescriptorUtils.nullable(DescriptorUtils.primitiveDescriptor("com.example.LenientInt", PrimitiveKinds.INT));

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        Integer intValue = (Integer) value;
        // A null value is written as JSON null rather than rejected.
        if (intValue == null) {
            encoder.encodeNull();
        } else {
            encoder.encodeInt(intValue);
        }
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Checks.checkNotNullParameter(decoder, "decoder");
        // Lenient path for JSON primitives: numbers, booleans and numeric strings
        if (decoder instanceof JsonInputDecoder) {
            JsonInputDecoder jsonDecoder = (JsonInputDecoder) decoder;
            JsonNode element = jsonDecoder.decodeElement();
            if (element != null) {
                // Objects and arrays leave result null and fall through to decodeInt below.
                JsonScalar prim = element instanceof JsonScalar ? (JsonScalar) element : null;
                Integer result = null;
                if (prim != null && !(prim instanceof JsonNullValue)) {
                    JsonConfig json = JsonElements.DEFAULT;
                    Number numLong = null;
                    try {
                        numLong = new LiteralLexer(prim.getContent()).readNumber();
                    } catch (JsonDecodingException e) {
                        // not a number literal
                    }

                    if (numLong != null) {
                        // takes the lower 32 bits (truncating)
                        result = Integer.valueOf((int) numLong.longValue());
                    } else {
                        // true maps to 1 and false to 0.
                        Boolean bool = JsonElements.booleanOrNull(prim);
                        if (bool != null) {
                            result = bool.booleanValue() ? 1 : 0;
                        } else {
                            // The trimmed content is tried as a long before any double parsing.
                            String stripped = StringSplitter.trim(prim.getContent()).toString();
                            Number longValue = NumberParsing.parseLongOrNull(stripped);
                            if (longValue != null) {
                                // Same lower-32-bit truncation as above, e.g. 4294967297 becomes
                                // 1.
                                result = Integer.valueOf((int) longValue.longValue());
                            } else {
                                Double d = DoubleParsing.parseDoubleOrNull(prim.getContent());
                                if (d == null) {
                                    d = DoubleParsing.parseDoubleOrNull(stripped);
                                }
                                if (d != null) {
                                    double dv = d.doubleValue();
                                    // Only whole, finite values are kept, e.g. "3.0" gives 3 and
                                    // "3.5" gives null. NaN also gives null because NaN never
                                    // equals its floor. Out-of-range values saturate in the int
                                    // cast, e.g. 1e10 gives Integer.MAX_VALUE.
                                    result = (dv != Math.floor(dv) || Double.isInfinite(dv)) ? null : Integer.valueOf((int) dv);
                                }
                            }
                        }
                    }
                }
                Integer value = result;
                if (value != null) return value;
            }
        }

        // Fallback: plain int decoding; a failure yields null
        Object obj;
        try {
            obj = decoder.decodeInt();
        } catch (Throwable e) {
            obj = Results.failure(e);
        }
        // Any Throwable from decodeInt becomes null instead of being rethrown.
        return (Integer) (obj instanceof FailureResult ? null : obj);
    }
}
