/*
 * Holds a view model together with a response code and API response, and offers two suspending
 * actions: deleting the first tunnel before refreshing subscription info, and passing the response
 * to the view model when its code matches the active subscription id.
 */
package app.core

import io.zallator.mobile.api.models.APIResponse
import io.zallator.mobile.databinding.ObservableSortedKeyedArrayList
import io.zallator.mobile.model.ObservableTunnel
import io.zallator.mobile.viewmodel.VPNViewModel

class TunnelDeleteTask(
    private val viewModel: VPNViewModel,
    private val responseCode: Int,
    private val response: APIResponse
) {

    suspend fun deleteFirstTunnel() {

        // Failures are swallowed; the view model is updated either way.
        runCatching {

            val tunnelManager = viewModel.tunnelManager

            // If getTunnels returns another type, the cast throws, runCatching absorbs it, and
            // deletion is skipped.
            val tunnelList =
                tunnelManager.getTunnels()
                        as ObservableSortedKeyedArrayList<*, ObservableTunnel>

            if (tunnelList.size > 0) {
                val firstTunnel = tunnelList.get(0)
                firstTunnel.deleteAsync()
            }
        }

        viewModel.refreshSubscriptionInfo(true)
    }

    suspend fun handleResponse() {
        // Only the response for the latest request is handled.
        if (responseCode == viewModel.activeSubId) {
            viewModel.handleSubscriptionResponse(response, responseCode)
        }
    }
}
