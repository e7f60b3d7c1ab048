/*
 * Moves value toward zero for one caller at a time: AnimationStep runs repeat while abs(value) is
 * at least 0.01, onFinished follows each run, and a final AnimationTask handles any nonzero
 * remainder.
 */
package a

import app.core.Animation2
import app.core.AnimationCoordinator
import app.core.AnimationDispatch
import app.core.AnimationStep
import app.core.AnimationTask
import app.core.Callback3
import app.core.ContextFactory
import app.core.FloatBox
import app.core.stepRunner
import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class qz3(factory: ContextFactory) {

    companion object {
        val ZERO = FloatBox(0f)
    }

    val context = factory.create(AnimationDispatch.DEFAULT)

    var running: Boolean = false
    var startTime: Long = Long.MIN_VALUE
    var value: Float = 0f
    var target: FloatBox = ZERO

    suspend fun animateToZero(animation: Animation2, onFinished: Callback3) {
        // An overlapping call throws instead of sharing the mutable fields.
        if (running) {
            throw IllegalStateException("animateToZero called while previous animation is running")
        }
        running = true
        try {
            val coordinator = coroutineContext[AnimationCoordinator]
            var scale = coordinator?.scaleFactor() ?: 1f

            while (!(abs(value) < 0.01f)) {
                stepRunner(coroutineContext).runStep(AnimationStep(this, scale, animation, 3))
                onFinished.invoke()
                // With scale 0f the loop ends after one step.
                if (scale == 0f) {
                    break
                }
            }

            // A zero-scale break also reaches this check, so a value like 0.5 still gets the task.
            if (abs(value) != 0f) {
                stepRunner(coroutineContext).runStep(AnimationTask(this, 14, animation))
                onFinished.invoke()
            }
        } finally {
            // The reset runs even when a step throws, so later calls are not rejected.
            startTime = Long.MIN_VALUE
            target = ZERO
            running = false
        }
    }
}
