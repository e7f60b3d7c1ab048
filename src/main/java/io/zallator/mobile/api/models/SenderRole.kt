/*
 * Serializable set of three sender roles, encoded by their constant names.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.Serializable

@Serializable
internal enum class SenderRole {
    ADMIN, SUPPORT, SYSTEM
}
