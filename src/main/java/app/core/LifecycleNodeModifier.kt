/*
 * A Parameter with no int or object slots and flags 3, shared as DEFAULT, whose resolve treats the
 * first argument as a NodeLifecycleCallback and notifies it.
 */
package app.core

class LifecycleNodeModifier(intCount: Int, objectCount: Int, flags: Int) : Parameter(intCount, objectCount, flags) {
    override fun resolve(applier: NodeApplier, args: OperationArgs, writer: SlotTableWriter, rememberTracker: RememberTracker) {
        (args.firstValue() as NodeLifecycleCallback).notifyLifecycle()
    }

    companion object {
        @JvmField
        val DEFAULT = LifecycleNodeModifier(0, 0, 3)
    }
}
