/*
 * Builds a settings view model around an optional VPNViewModel and, during construction, creates
 * m32 holders for subscription, proxy, split-tunnel and helper fields. Each holder is passed a
 * value through j right after creation: fixed labels for the proxy mode and subscription id, zero
 * for helperType and empty strings for the rest. A MediatorLiveData for subscription info first
 * takes a fixed label and is then linked to one m32 with addSource.
 */
package io.zallator.mobile.util

import androidx.lifecycle.MediatorLiveData
import app.core.j
import app.core.m32
import app.core.m64
import io.zallator.mobile.viewmodel.VPNViewModel

class SettingsViewModel(val connection: VPNViewModel? = null) : m64() {

    /** The connection under the name the settings actions read it by. */
    @JvmField val vpnViewModel: VPNViewModel? = connection

    init {
        m32(false)
        m32<Any>()
        val subscriptionSource = m32<String>()
        // A MediatorLiveData observes its sources only while it has an active observer itself, so
        // values from subscriptionSource reach it only then.
        val subscriptionInfo = MediatorLiveData<String>()
        subscriptionInfo.j("Информация о подписке")
        // subscriptionInfo starts with a fixed label; the lambda passed to addSource hands it each value
        // from subscriptionSource.
        subscriptionInfo.addSource(subscriptionSource) { value -> subscriptionInfo.j(value) }
        val naiveProxyModeText = m32<String>()
        val naiveProxyConfigId = m32<String>()
        val splitTunnelInfoFlow = m32<String>()
        m32(true)
        val settingsSubscriptionName = m32<String>()
        val settingsSubscriptionDetails = m32<String>()
        val settingsSubscriptionId = m32<String>()
        val helperType = m32<Int>()
        val helperPackage = m32<String>()
        val helperShortName = m32<String>()
        val alternativeHelperType = m32<String>()
        val alternativeHelperPackage = m32<String>()
        val alternativeHelperShortName = m32<String>()
        naiveProxyModeText.j("VPN не настроен")
        naiveProxyConfigId.j("")
        splitTunnelInfoFlow.j("")
        settingsSubscriptionName.j("")
        settingsSubscriptionDetails.j("")
        settingsSubscriptionId.j("\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u043f\u043b\u0430\u043d \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0438")
        // helperType is the only Int holder and gets 0, while the alternative helper type is a
        // String holder given an empty string.
        helperType.j(0)
        helperPackage.j("")
        helperShortName.j("")
        alternativeHelperType.j("")
        alternativeHelperPackage.j("")
        alternativeHelperShortName.j("")
    }
}
