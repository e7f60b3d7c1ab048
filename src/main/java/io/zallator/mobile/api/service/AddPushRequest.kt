/*
 * Serializable body pairing a vendor id with a push token; the token is encoded under the
 * "push_id" key.
 */
package io.zallator.mobile.api.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.zallator.mobile.api.service.ApiService.AddPushRequest")
data class AddPushRequest(
    @SerialName("vendor_id") val vendorId: String,
    @SerialName("push_id") val pushToken: String,
)
