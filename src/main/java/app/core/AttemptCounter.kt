package app.core

import androidx.compose.runtime.MutableIntState

/** An Int held in Compose state (the QR request counter, a focused index) under the name the code uses. */
typealias AttemptCounter = MutableIntState

var AttemptCounter.count: Int
    get() = intValue
    set(value) {
        intValue = value
    }
