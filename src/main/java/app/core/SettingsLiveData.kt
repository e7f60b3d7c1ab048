package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

/** androidx.lifecycle's ViewModel under the name the settings view model extends. */
typealias m64 = ViewModel

/** MutableLiveData under the name the settings view model and the main screen hold values in. */
typealias m32<T> = MutableLiveData<T>

/** MutableLiveData.setValue under the name the settings view model calls it by. */
fun <T> MutableLiveData<T>.j(value: T) {
    this.value = value
}

/**
 * MediatorLiveData under the name the settings view model builds a label from: [j] sets it and
 * [l] follows another LiveData (addSource). The only kind its callers pass is 0.
 */
class a02<T>(@Suppress("UNUSED_PARAMETER") kind: Int) : MediatorLiveData<T>() {
    fun j(value: T) {
        this.value = value
    }

    fun <S> l(source: LiveData<S>, onChanged: (S) -> Unit) = addSource(source, Observer(onChanged))
}
