/*
 * A no-argument callback where switcher 0 fixes the element's label, and any other value reads the
 * local under LocalKeys.key and rebuilds the node's combined and remaining states from that single
 * read.
 */
package app.core

class ModifierLocalBinder(@JvmField val element: ConsumerHost, @JvmField val switcher: Int) : LayoutNodeBase(0), Function0<Unit> {
    override fun invoke() {
        if (switcher == 0) {
            element.fixLabelLive()
        } else {
            val node = element.modifier as LocalConsumerNode

            val type = element.readLocal(LocalKeys.key) as LocalValue
            val own = node.own
            node.combinedState.setValue(CombinedValue(own, type))
            node.remainingState.setValue(DifferenceValue(type, own))
        }
    }
}
