package io.zallator.mobile.databinding

/**
 * An [ObservableKeyedArrayList] that keeps its items ordered by key with [comparator]: every add
 * goes to the item's sorted place, whatever index is asked for.
 */
class ObservableSortedKeyedArrayList<K, E : Keyed<out K>>(private val comparator: Comparator<in K>) :
    ObservableKeyedArrayList<K, E>() {

    override fun add(element: E): Boolean {
        super.add(sortedIndex(element), element)
        return true
    }

    override fun add(index: Int, element: E) {
        super.add(sortedIndex(element), element)
    }

    override fun addAll(elements: Collection<E>): Boolean {
        elements.forEach { add(it) }
        return elements.isNotEmpty()
    }

    /** After the last item whose key sorts at or before the new one. */
    private fun sortedIndex(element: E): Int {
        var index = 0
        while (index < size && comparator.compare(this[index].key, element.key) <= 0) index++
        return index
    }
}
