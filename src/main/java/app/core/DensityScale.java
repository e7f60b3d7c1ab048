/*
 * Immutable value that pairs a display density with a font scale for Compose's Density interface
 * and compares by value.
 */
package app.core;

import androidx.compose.ui.unit.Density;
public final class DensityScale implements Density {
    public final float density;
    public final float fontScale;

    public DensityScale(float f, float f2) {
        this.density = f;
        this.fontScale = f2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DensityScale)) {
            return false;
        }
        DensityScale densityScale = (DensityScale) obj;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
        // which keeps equals consistent with Float.hashCode.
        return Float.compare(this.density, densityScale.density) == 0 && Float.compare(this.fontScale, densityScale.fontScale) == 0;
    }

    public final float getDensity() {
        return this.density;
    }

    public final float getFontScale() {
        return this.fontScale;
    }

    public final int hashCode() {
        return Float.hashCode(this.fontScale) + (Float.hashCode(this.density) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DensityImpl(density=");
        sb.append(this.density);
        sb.append(", fontScale=");
        return Bezier.appendClosing(sb, this.fontScale, ')');
    }
}
