package app.core

/** A pair of values under the name app.core Kotlin code uses. */
typealias KeyValuePair<A, B> = Pair<A, B>

/** A value the UI observes, set on the main thread. */
typealias ObservableValue<T> = androidx.lifecycle.MutableLiveData<T>
