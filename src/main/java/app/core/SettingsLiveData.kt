package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** androidx.lifecycle's ViewModel under the name the settings view model extends. */
typealias m64 = ViewModel

/** MutableLiveData under the name the settings view model and the main screen hold values in. */
typealias m32<T> = MutableLiveData<T>

/** MutableLiveData.setValue under the name the settings view model calls it by. */
fun <T> MutableLiveData<T>.j(value: T) {
    this.value = value
}
