package app.core;

import com.airbnb.lottie.value.Keyframe;

/** One Lottie keyframe: the animation library's Keyframe. */
public class FloatSpanHolder extends Keyframe {
    public FloatSpanHolder(Object value) {
        super(value);
    }
}
