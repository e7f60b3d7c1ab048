/*
 * Nullable kotlinx serializer for TvButton that reads any value it cannot decode as null instead
 * of throwing. JSON input is read as a raw element first and decoded through a separate Json
 * instance built here, while other decoders decode TvButton directly. Writing emits null for a
 * null button and otherwise defers to TvButton's own serializer.
 */
package io.zallator.mobile.api.models;

import kotlin.Result.Failure;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import app.core.JsonFactory;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonObject;
import app.core.LambdaAdapter;
import kotlin.ResultKt;
import app.core.SerialDescriptors;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Сериализатор TvButton, допускающий null: нераспознанное значение читается как null.
 */
public final class TvButtonSerializer implements KSerializer {
    public static final TvButtonSerializer INSTANCE = new TvButtonSerializer();
    public static final Json JSON = JsonFactory.build(new LambdaAdapter(16));
    /**
     * TvButton's own descriptor, marked nullable, so the format accepts null as a legal value for
     * this field.
     */
    public static final SerialDescriptor DESCRIPTOR = SerialDescriptors.nullable(TvButton.Companion.serializer().getDescriptor());

    @Override
    public final Object deserialize(Decoder decoder) {
        JsonDecoder jsonDecoder;
        if (decoder instanceof JsonDecoder) {
            jsonDecoder = (JsonDecoder) decoder;
        } else {
            jsonDecoder = null;
        }
        if (jsonDecoder != null) {
            JsonElement element = jsonDecoder.decodeJsonElement();
            if (element != null) {
                // A JSON null, number, string or array ends here as null without reaching the
                // serializer; for example "tv_button": 3 reads as null.
                if (!(element instanceof JsonObject)) {
                    return null;
                }
                Object result;
                try {
                    result = (TvButton) JSON.decodeFromJsonElement(TvButton.Companion.serializer(), element);
                } catch (Throwable e) {
                    // The Failure wrapper lets the check below tell a thrown error apart from a
                    // decoded button, and the error itself is then dropped.
                    result = ResultKt.createFailure(e);
                }
                return (TvButton) (!(result instanceof Failure) ? result : null);
            }
        }
        // Reached by decoders that are not JSON decoders, and also when decodeJsonElement returns
        // null.
        Object result;
        try {
            result = (TvButton) decoder.decodeSerializableValue(TvButton.Companion.serializer());
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        return (TvButton) (!(result instanceof Failure) ? result : null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        TvButton button = (TvButton) value;
        if (button == null) {
            encoder.encodeNull();
            return;
        }
        encoder.encodeSerializableValue(TvButton.Companion.serializer(), button);
    }
}
