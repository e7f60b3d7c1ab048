package serializers

import kotlinx.serialization.KSerializer

/** The tariff options' Boolean flags: read with the same lenient rules as the main config's TV flags. */
object CustomBooleanSerializer : KSerializer<Boolean?> by LenientBooleanSerializer
