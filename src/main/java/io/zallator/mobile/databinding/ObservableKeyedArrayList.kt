package io.zallator.mobile.databinding

import app.core.y72

/**
 * This class is a convenience class built on top of [y72], specifying the key in the object, rather than as
 * part of the storage interface.
 * @param K defines the type for key of the [Keyed] interface.
 * @param E defines the entry types for the list, implementations of the [Keyed] interface.
 */
open class ObservableKeyedArrayList<K, E: Keyed<out K>>: y72<E>() {

    /**
     * Tests to see whether the list contains the specified [key]
     * @param key is the key of the interface to test
     * @return true if the list contains the specified key
     */
    fun containsKey(key: K) = indexOfKey(key) >= 0

    /**
     * Obtains an item from the list by its [key].
     * @param key is the key to find the item for
     * @return an implementation of the [E] interface that has the specified [key], otherwise null
     */
    operator fun get(key: K) =
        indexOfKey(key).let { if (it >= 0) this[it] else null }


    /**
     * Returns the number of items in the list.
     */
    override val size
        get() = super.size

    /**
     * Returns index of the first item in the list that has the specified [key] key.
     * @param key is the key of the item we want to search for in the list
     * @return the index of the item in the list if found, otherwise -1
     */
    open fun indexOfKey(key: K): Int {
        // Linear scan, so lookups cost O(n); with duplicate keys, the lowest index wins.
        for ((index, entry) in this.withIndex()) {
            // == calls equals, and a null key matches an entry whose key is null.
            if (entry.key == key)
                return index
        }
        // containsKey and get both rely on -1 meaning "not found".
        return -1
    }

}
