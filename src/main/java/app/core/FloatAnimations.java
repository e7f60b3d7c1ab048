package app.core;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/**
 * animateFloatAsState(targetValue, animationSpec, visibilityThreshold, label, finishedListener) less
 * the threshold and listener, which the callers leave at their defaults; the bits are the full call's.
 */
public final class FloatAnimations {
    private FloatAnimations() {
    }

    public static State animateFloatAsState(float targetValue, AnimationSpec animationSpec, String label, Composer composer, int changed, int defaults) {
        return AnimateAsStateKt.animateFloatAsState(targetValue, animationSpec, 0.01f, label, null, composer, changed, defaults);
    }
}
