/*
 * Serializable body for an activation call: three fields are encoded under snake_case keys, while
 * user keeps its property name as its key.
 */
package io.zallator.mobile.api.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.zallator.mobile.api.service.ApiService.ActivationRequest")
data class ActivationRequest(
    @SerialName("subscribe_type") val subscribeType: String,
    @SerialName("pay_type") val payType: String,
    @SerialName("subscribe_name") val subscribeName: String,
    val user: String,
)
