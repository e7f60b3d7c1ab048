/*
 * Immutable rectangle of four dp float edges with value equality: equals compares each edge
 * through Dp.equalsValue, hashCode folds the edges in left, top, right, bottom order with
 * multiplier 31, and toString formats each edge with Dp.format.
 */
package app.core;

public final class DpRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public DpRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once; any non-DpRect, including null, is unequal.
        if (this != obj) {
            if (obj instanceof DpRect) {
                DpRect other = (DpRect) obj;
                if (Dp.equalsValue(this.left, other.left) && Dp.equalsValue(this.top, other.top) && Dp.equalsValue(this.right, other.right) && Dp.equalsValue(this.bottom, other.bottom)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from left's hash times 31, mixes top and right through combineHash, then adds
        // bottom's hash last.
        return Float.hashCode(this.bottom) + NodeTools.combineHash(this.right, NodeTools.combineHash(this.top, Float.hashCode(this.left) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("DpRect(left=").append(Dp.format(this.left)).append(", top=").append(Dp.format(this.top)).append(", right=").append(Dp.format(this.right)).append(", bottom=").append(Dp.format(this.bottom)).append(")").toString();
    }
}
