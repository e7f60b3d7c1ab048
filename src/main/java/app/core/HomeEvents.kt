package app.core

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import io.zallator.mobile.api.models.MainConfig
import io.zallator.mobile.tv.TvMainActivity
import io.zallator.mobile.viewmodel.VPNViewModel
import kotlinx.coroutines.CoroutineScope

/** The events the main screen's observer (TvMainEventHandler kind 5) acts on. */
abstract class ShapeBase

/** Open the subscription sheet. */
object SheetOpen : ShapeBase()

/**
 * The user's consent to diagnostics as the backend last reported it (MainConfig.isActive), kept in
 * AppPreferences ccept_cached with the version code it was written under; [accepted] mirrors it.
 */
object ConsentCache {
    @JvmField
    @Volatile
    var accepted: Boolean? = null

    @JvmStatic
    fun persist(context: Context) {
        val prefs = context.applicationContext.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
        accepted = if (prefs.contains("ccept_cached")) prefs.getBoolean("ccept_cached", false) else null
    }
}

/** Whether text follows the system's font scale (the server's tv_font_scale; prefs tv_font_scale/follow_system). */
object FontScaleState {
    @JvmField
    val state = mutableStateOf(true)

    @JvmField
    @Volatile
    var loaded = false

    /** The saved choice, read once before the config arrives. */
    @JvmStatic
    fun load(context: Context) {
        if (loaded) return
        loaded = true
        state.value = context.applicationContext.getSharedPreferences("tv_font_scale", Context.MODE_PRIVATE)
            .getBoolean("follow_system", true)
    }
}

/** The tunnel keep-alive check as the TV config switches it (tv_tunnel_keepalive). */
object BackgroundCheck {
    @JvmStatic
    suspend fun configure(context: Context, setting: Int?) = TunnelKeepAlive.setEnabled(context, setting)
}

/** The config's keep-alive switch under the name the TV config step reads it by. */
val MainConfig.checkSetting: Int? get() = tvTunnelKeepalive

/**
 * The TV config step run on each main config: SuspendBlock's TV configuration case ([kind] 29)
 * switches the tunnel keep-alive as the config says.
 */
class ActivityJob(private val activity: TvMainActivity, private val config: MainConfig, completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SuspendBlock(activity, config, kind).invoke(scope)
    }
}

/**
 * The answer to the notification permission: granted, the VPN start that waited for it goes on;
 * refused, the screen asks again ([NotificationPrompt]), since the VPN's notification is needed.
 */
class VpnJob(private val viewModel: VPNViewModel, private val granted: Boolean, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (granted) viewModel.toggleVpn(true) else NotificationPrompt.events.value = "notifications_denied"
    }
}

/** Asks the screen to explain the notification permission (TvMainEventHandler kind 4). */
object NotificationPrompt {
    @JvmField
    val events = core.SingleLiveEvent<String>()
}

/** After a purchase made from the screen: the VPN the user had on comes back up. */
class PaymentResumedJob(private val activity: TvMainActivity, completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.toggleVpn(true)
    }
}
