/*
 * Mode 0 passes flow and value straight to the owner's action; any other mode collects the owner's
 * upstream through a ProducerCollector.
 */
package app.core

import app.core.oe0
import app.core.s01

class CollectWrapper(
    val owner: CollectorHolder,
    val flow: s01,
    val mode: Int,
    val value: Any? = null,
) {
    suspend fun collect(scope: oe0) {
        if (mode == 0) {
            owner.action.call(flow, value)
            return
        }
        val wrapper = JobHolder()
        val holder: TunnelCollectorHolder = owner
        holder.upstream.collectInto(ProducerCollector(wrapper, scope, holder, flow, 0))
    }
}
