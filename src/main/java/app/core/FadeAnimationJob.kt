/*
 * Runs one of three suspendable actions on host, picked by kind: kind 0 issues a scroll action at
 * default priority, kind 1 jumps to step, any other kind animates back.
 */
package app.core

class FadeAnimationJob(private val kind: Int, private val host: Dependency, private val step: Int) {
    suspend operator fun invoke(): Any = when (kind) {
        0 -> {
            host.scroll(EventPriority.Default, ScrollAction(2, null, 2))
            // Each branch yields Unit, so callers get no value from this job.
            Unit
        }
        1 -> {
            host.jumpTo(step, true)
            Unit
        }
        else -> {
            // Animate back to zero
            host.animation.animateToTarget(
                0.0f,
                tween(stiffness = 400.0f, visibilityThreshold = 0.5f),
                true,
            )
            Unit
        }
    }
}
