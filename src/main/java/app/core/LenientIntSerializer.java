/*
 * Serializes a nullable Int with kotlinx.serialization, writing either null or the int, while
 * decoding accepts looser input. With a JSON decoder it reads one element, and tries a primitive
 * first as a number, then as a boolean, then as a trimmed integer string, then as a whole-valued
 * double. Anything else falls back to decodeInt, and a failure there yields null instead of an
 * exception.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.internal.JsonDecodingException;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LenientIntSerializer implements KSerializer {
    public static final LenientIntSerializer INSTANCE = new LenientIntSerializer();

    /**
     * The descriptor is a nullable primitive of INT kind, matching the null branch in serialize.
     */
    public static final SerialDescriptor DESCRIPTOR =
            SerialDescriptorsKt.getNullable(SerialDescriptorsKt.PrimitiveSerialDescriptor("com.example.LenientInt", PrimitiveKind.INT.INSTANCE));

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        Integer intValue = (Integer) value;
        if (intValue == null) {
            encoder.encodeNull();
        } else {
            encoder.encodeInt(intValue);
        }
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Lenient path for JSON primitives: numbers, booleans and numeric strings
        if (decoder instanceof JsonDecoder) {
            JsonDecoder jsonDecoder = (JsonDecoder) decoder;
            JsonElement element = jsonDecoder.decodeJsonElement();
            if (element != null) {
                JsonPrimitive prim = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
                Integer result = null;
                // JsonNull is itself a JsonPrimitive, so it is excluded here and left to the
                // fallback below.
                if (prim != null && !(prim instanceof JsonNull)) {
                    Json json = Json.Default;
                    Number numLong = null;
                    try {
                        numLong = JsonElementKt.getLongOrNull(prim);
                    } catch (JsonDecodingException e) {
                        // not a number literal
                    }

                    if (numLong != null) {
                        // takes the lower 32 bits (truncating)
                        result = Integer.valueOf((int) numLong.longValue());
                    } else {
                        Boolean bool = JsonElementKt.getBooleanOrNull(prim);
                        if (bool != null) {
                            // true decodes to 1 and false to 0.
                            result = bool.booleanValue() ? 1 : 0;
                        } else {
                            // Padded strings such as " 42 " are trimmed, parsed as a long, and
                            // then truncated the same way as number literals.
                            String stripped = StringsKt.trim((CharSequence) prim.getContent()).toString();
                            Number longValue = StringsKt.toLongOrNull(stripped);
                            if (longValue != null) {
                                result = Integer.valueOf((int) longValue.longValue());
                            } else {
                                // The untrimmed content is tried first, then the trimmed text.
                                // "3.0" gives 3, while "3.5", NaN or an infinite value leaves
                                // result null.
                                Double d = StringsKt.toDoubleOrNull(prim.getContent());
                                if (d == null) {
                                    d = StringsKt.toDoubleOrNull(stripped);
                                }
                                if (d != null) {
                                    double dv = d.doubleValue();
                                    // Whole doubles are cast to int, and Java clamps values
                                    // outside the int range to Integer.MIN_VALUE or
                                    // Integer.MAX_VALUE.
                                    result = (dv != Math.floor(dv) || Double.isInfinite(dv)) ? null : Integer.valueOf((int) dv);
                                }
                            }
                        }
                    }
                }
                Integer value = result;
                // A null result does not return here; control drops to the plain decodeInt
                // fallback.
                if (value != null) return value;
            }
        }

        // Fallback: plain int decoding; a failure yields null
        Object obj;
        try {
            obj = decoder.decodeInt();
        } catch (Throwable e) {
            // Any Throwable is wrapped as a Result failure and mapped to null rather than
            // rethrown.
            obj = ResultKt.createFailure(e);
        }
        return (Integer) (obj instanceof Result.Failure ? null : obj);
    }
}
