package app.core

/** The observable list that the tunnel list is built on, under the name its subclass imports. */
typealias y72<T> = androidx.databinding.ObservableArrayList<T>
