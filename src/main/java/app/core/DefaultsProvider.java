/*
 * Interface with fixed defaults for size (48 by 48, packed into one long), maximum value, scale
 * and elevation; implementers supply the colors and the border width.
 */
package app.core;

public interface DefaultsProvider {
    default long defaultSize() {
        return ModifierUtil.packSize(48.0f, 48.0f);
    }

    default float maxValue() {
        return Float.MAX_VALUE;
    }

    default float scale() {
        return 2.0f;
    }

    default float elevation() {
        return 16.0f;
    }

    long backgroundColor();

    long contentColor();

    float borderWidth();
}
