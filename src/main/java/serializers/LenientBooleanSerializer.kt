/*
 * Reads a JSON boolean through a chain of fallbacks and stops at the first that yields a value: a
 * boolean literal, then an unquoted number, then a word match. Writing always emits a plain
 * boolean or null.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull

/**
 * Nullable Boolean that also accepts numbers (non-zero is true) and the strings "true"/"false",
 * "1"/"0", "yes"/"no" and "on"/"off". Anything else, objects and arrays included, reads as null.
 */
object LenientBooleanSerializer : KSerializer<Boolean?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("serializers.LenientBoolean", PrimitiveKind.BOOLEAN).nullable

    override fun serialize(encoder: Encoder, value: Boolean?) {
        if (value == null) encoder.encodeNull() else encoder.encodeBoolean(value)
    }

    override fun deserialize(decoder: Decoder): Boolean? {
        // Outside JSON only a real boolean is accepted, and any decoder failure becomes null.
        if (decoder !is JsonDecoder) return runCatching { decoder.decodeBoolean() }.getOrNull()
        val element = decoder.decodeJsonElement()
        if (element !is JsonPrimitive || element is JsonNull) return null
        element.booleanOrNull?.let { return it }
        // Numbers count only when unquoted: 2 and -0.5 give true and 0 gives false, but the string
        // "2" skips this step and ends as null below.
        if (!element.isString) element.doubleOrNull?.let { return it != 0.0 }
        // Case and surrounding spaces are ignored here, so " Yes " gives true, while booleanOrNull
        // above matched only the exact lowercase words.
        return when (element.content.trim().lowercase()) {
            "true", "1", "yes", "on" -> true
            "false", "0", "no", "off" -> false
            else -> null
        }
    }
}
