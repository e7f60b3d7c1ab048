package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * App Review configuration for review prompts
 */
@Serializable
data class ReviewConfig(
    val enabled: Boolean? = null,
    @SerialName("min_successful_connects")
    val minSuccessfulConnects: Int? = null,
    @SerialName("min_days_since_install")
    val minDaysSinceInstall: Int? = null,
    @SerialName("only_with_active_sub")
    val onlyWithActiveSub: Boolean? = null,
    @SerialName("cooldown_days")
    val cooldownDays: Int? = null
)
