package app.core

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import java.util.concurrent.CancellationException
import kotlin.math.abs

/**
 * Гасит скорость [approxSize] затухающей анимацией, передавая смещения в [sink];
 * возвращает оставшуюся скорость.
 */
internal suspend fun ProbeSource.probe(approxSize: Float, sink: ProbeSink): Float {
    // Negated so NaN also returns at once, as does any speed of magnitude 1 or less.
    if (!(abs(approxSize) > 1f)) return approxSize
    var velocityLeft = approxSize
    var lastValue = 0f
    val state = AnimationState(initialValue = 0f, initialVelocity = approxSize)
    try {
        state.animateDecay(decay) {
            val delta = value - lastValue
            val consumed = sink.consume(delta)
            lastValue = value
            velocityLeft = velocity
            // Stops once the sink rejects more than 0.5 of a step: delta 3 with consumed 2
            // cancels, consumed 2.6 continues.
            if (abs(delta - consumed) > 0.5f) cancelAnimation()
        }
    } catch (e: CancellationException) {
        // Анимацию прервали: оставшаяся скорость берётся из состояния.
        velocityLeft = state.velocity
    }
    return velocityLeft
}
