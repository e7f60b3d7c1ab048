package app.core

/** The set the people are merged into (androidx.collection.ArraySet). */
typealias wl<E> = androidx.collection.ArraySet<E>
