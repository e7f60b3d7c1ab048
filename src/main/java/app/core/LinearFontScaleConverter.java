/*
 * Converts between sp and scaled font sizes by multiplying or dividing by one fixed factor, with
 * equality and hashing based on that factor.
 */
package app.core;

/**
 * A font scale converter where font scaling is a linear transform.
 */
public final class LinearFontScaleConverter implements TextScaleConverter {

    public final float fontScale;

    public LinearFontScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    @Override
    public float unscale(float fontScaled) {
        // With scale 2, 16 maps to 32 in scale and back to 16 here. A scale of 0 gives infinity or
        // NaN.
        return fontScaled / fontScale;
    }

    @Override
    public float scale(float sp) {
        return sp * fontScale;
    }

    @Override
    public String toString() {
        return "LinearFontScaleConverter(fontScale=" + fontScale + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof LinearFontScaleConverter)) {
            return false;
        }

        LinearFontScaleConverter that = (LinearFontScaleConverter) other;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which keeps
        // equals consistent with Float.hashCode below.
        return Float.compare(this.fontScale, that.fontScale) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(fontScale);
    }
}
