package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Compose state the screens follow the view model's LiveData with. */
object ScreenStates {
    /** LiveData as Compose state (androidx's observeAsState): [initial] until it has a value. */
    @Composable
    @JvmStatic
    fun <T> observeAsState(data: LiveData<T>, initial: T): State<T> {
        val owner = LocalLifecycleOwner.current
        @Suppress("UNCHECKED_CAST")
        val state = remember(data) { mutableStateOf(if (data.isInitialized) data.value as T else initial) }
        DisposableEffect(data, owner) {
            val observer = Observer<T> { state.value = it }
            data.observe(owner, observer)
            onDispose { data.removeObserver(observer) }
        }
        return state
    }
}
