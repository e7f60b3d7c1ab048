package app.core

/** A pair of values under the name app.core Kotlin code uses. */
typealias KeyValuePair<A, B> = Pair<A, B>

/** A value the UI observes (the home card's traffic totals), set on the main thread. */
typealias ObservableValue<T> = androidx.compose.runtime.MutableState<T>

/** Sets [ObservableValue]'s value, as app.core Kotlin code writes it. */
fun <T> ObservableValue<T>.setValue(value: T) {
    this.value = value
}
