/*
 * Holds a progress value for a set of keyframes and turns it into an animated value. setProgress
 * clamps the progress between bounds that are read lazily from the span, then notifies update
 * listeners. getValue maps the progress through the current keyframe's interpolators and passes
 * the result to the subclass's getValueAt. It uses getSplitValue instead when a keyframe has
 * separate start and end interpolators. The last result is kept in cachedValue and returned when
 * no recompute is needed.
 */
package app.core;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class KeyframeAnimation {

    public EventTarget listener;
    public final FloatSpan keyframes;
    /**
     * Holds UpdateListener entries as a raw list; notifyListeners casts each entry back to that
     * type.
     */
    public final ArrayList listeners = new ArrayList<>(1);
    public boolean started = false;
    public float progress = 0f;
    public Object cachedValue = null;
    /**
     * -1 marks a bound not yet read from the span. Each bound is filled on first use and kept
     * afterward.
     */
    public float startProgress = -1;
    public float endProgress = -1;

    /**
     * The span type follows the keyframe count. An empty list gives an EmptySpan and one keyframe
     * gives a SingleSpan with cachedProgress reset to -1. Two or more keyframes give a MultiSpan.
     */
    public KeyframeAnimation(List<FloatSpanHolder> keyframes) {
        FloatSpan span;
        if (keyframes.isEmpty()) {
            span = new EmptySpan(8);
        } else if (keyframes.size() == 1) {
            SingleSpan singleSpan = new SingleSpan();
            span = singleSpan;
            singleSpan.cachedProgress = -1.0f;
            singleSpan.keyframe = keyframes.get(0);
        } else {
            span = new MultiSpan(keyframes);
        }
        this.keyframes = span;
    }

    public final void addUpdateListener(UpdateListener animationListener) {
        listeners.add(animationListener);
    }

    public final FloatSpanHolder getCurrentKeyframe() {
        FloatSpanHolder keyframe = keyframes.getRange();
        Trace.end();
        return keyframe;
    }

    public float getEndProgress() {
        if (endProgress == -1) {
            endProgress = keyframes.getLower();
        }
        return endProgress;
    }

    public final float getCurrentValue() {
        FloatSpanHolder keyframe = getCurrentKeyframe();
        // A missing or empty keyframe yields 0 without calling its interpolator.
        if (keyframe == null || keyframe.isEmpty()) return 0;

        return keyframe.interpolator.getInterpolation(getLinearProgress());
    }

    public final float getLinearProgress() {
        // While started is true, linear progress is reported as 0 regardless of the stored
        // progress.
        if (started) return 0;

        FloatSpanHolder keyframe = getCurrentKeyframe();
        if (keyframe.isEmpty()) return 0;

        // Rescales the overall progress into the keyframe's own range; for example, start 0.2, end
        // 0.6 and progress 0.4 give (0.4 - 0.2) / 0.4 = 0.5.
        return (progress - keyframe.getStartFraction()) / (keyframe.getEndFraction() - keyframe.getStartFraction());
    }

    public Object getValue() {
        float progress = getLinearProgress();
        // A value callback forces a recompute on every call. Without one, the cached value is
        // returned whenever the span's containsValue accepts this progress.
        if (listener != null || !keyframes.containsValue(progress)) {
            FloatSpanHolder keyframe = getCurrentKeyframe();
            Object value;

            TimeInterpolator startInterpolator = keyframe.startInterpolator;
            TimeInterpolator endInterpolator = keyframe.endInterpolator;
            // The split path needs both interpolators. A subclass that may receive such keyframes
            // must override getSplitValue, because the default throws.
            if (startInterpolator != null && endInterpolator != null) {
                float startProgress = startInterpolator.getInterpolation(progress);
                float endProgress = endInterpolator.getInterpolation(progress);
                value = getSplitValue(keyframe, progress, startProgress, endProgress);
            } else {
                value = getValueAt(keyframe, getCurrentValue());
            }
            cachedValue = value;
        }
        return cachedValue;
    }

    public Object getSplitValue(FloatSpanHolder keyframe, float progress, float startValue, float endValue) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    public abstract Object getValueAt(FloatSpanHolder keyframe, float progress);

    public void notifyListeners() {
        // Listeners run in insertion order; a listener added twice is called twice.
        for (int i = 0; i < listeners.size(); i++) {
            ((UpdateListener) listeners.get(i)).onValueChanged();
        }
    }

    public void setProgress(float progress) {
        if (keyframes.isEmpty()) return;

        if (startProgress == -1.0f) {
            startProgress = keyframes.getUpper();
        }

        // Clamps progress to [startProgress, getEndProgress()]; with bounds 0.2 and 0.8, an input
        // of 0.9 becomes 0.8 and 0.1 becomes 0.2.
        if (progress < startProgress) {
            if (startProgress == -1) {
                startProgress = keyframes.getUpper();
            }
            progress = startProgress;
        } else if (progress > getEndProgress()) {
            progress = getEndProgress();
        }

        // An unchanged value returns early, without storing or notifying.
        if (progress == this.progress) {
            return;
        }

        this.progress = progress;
        // Progress is stored whether or not listeners run. They are told only when the span's
        // containsOrEqual accepts the new value.
        if (keyframes.containsOrEqual(progress)) {
            notifyListeners();
        }
    }

    public final void setValueCallback(EventTarget callback) {
        if (listener != null) {
            listener.getClass();
        }
        // Replaces any previous callback; a non-null callback makes getValue recompute on every
        // call.
        listener = callback;
    }
}
