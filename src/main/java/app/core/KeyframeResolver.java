/*
 * Produces an animation vector between start and end, guided by a control vector, in two steps.
 * computeIndex derives a long index, then resolveAt returns the vector for that index; resolve
 * chains the two.
 */
package app.core;

import androidx.compose.animation.core.AnimationVector;

public interface KeyframeResolver {
    boolean isReady();

    long computeIndex(AnimationVector start, AnimationVector end, AnimationVector control);

    AnimationVector createSpan(long index, AnimationVector start, AnimationVector end, AnimationVector control);

    AnimationVector resolveAt(long index, AnimationVector start, AnimationVector end, AnimationVector control);

    default AnimationVector resolve(AnimationVector start, AnimationVector end, AnimationVector control) {
        long index = computeIndex(start, end, control);
        return resolveAt(index, start, end, control);
    }
}
