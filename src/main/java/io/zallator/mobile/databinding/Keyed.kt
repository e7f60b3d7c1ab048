package io.zallator.mobile.databinding

/**
 * Defines the interface for any items stored within the [ObservableKeyedArrayList].
 * Items added to the ObservableKeyedArrayList must be Keyed.
 * @param K defines the type for the key of the Keyed interface implementation.
 */
interface Keyed<K> {
    /**
     * Lookups compare keys with ==, so K needs a meaningful equals.
     */
    val key: K 
}
