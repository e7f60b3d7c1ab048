// Stand-in for androidx.databinding's ObservableArrayList (the databinding runtime is not served):
// an ArrayList that tells registered callbacks when it changes.
package androidx.databinding

open class ObservableArrayList<T> : ArrayList<T>() {
    fun interface OnListChangedCallback { fun onChanged() }

    private val callbacks = mutableListOf<OnListChangedCallback>()

    fun addOnListChangedCallback(callback: OnListChangedCallback) { callbacks += callback }
    fun removeOnListChangedCallback(callback: OnListChangedCallback) { callbacks -= callback }
    private fun notifyChanged() = callbacks.forEach { it.onChanged() }

    override fun add(element: T): Boolean = super.add(element).also { notifyChanged() }
    override fun add(index: Int, element: T) { super.add(index, element); notifyChanged() }
    override fun addAll(elements: Collection<T>): Boolean = super.addAll(elements).also { if (it) notifyChanged() }
    override fun clear() { super.clear(); notifyChanged() }
    override fun removeAt(index: Int): T = super.removeAt(index).also { notifyChanged() }
    override fun remove(element: T): Boolean = super.remove(element).also { if (it) notifyChanged() }
    override fun set(index: Int, element: T): T = super.set(index, element).also { notifyChanged() }
}
