/*
 * Static helpers for point addition, clamping, truncating floor modulo, interpolation, and
 * collecting selector matches from layout nodes.
 */
package app.core;

import android.graphics.PointF;

import java.util.ArrayList;

public abstract class PointUtils {
    /**
     * PointF has public mutable fields, so writing to this shared instance changes it for every
     * user.
     */
    public static final PointF origin = new PointF();

    public static PointF add(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }

    /**
     * When min exceeds max the result is always min.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Both arguments are truncated to int first, and the result takes the divisor's sign. For
     * example, -7.5 and 3 become -7 and 3. The quotient is -2 and is reduced to -3 because the
     * signs differ and the remainder is nonzero, giving 2. A modulus below 1 in magnitude
     * truncates to 0 and throws ArithmeticException.
     */
    public static int floorMod(float value, float modulus) {
        int dividend = (int) value;
        int divisor = (int) modulus;
        int quotient = dividend / divisor;
        if ((dividend ^ divisor) < 0 && dividend % divisor != 0) {
            quotient--;
        }
        return dividend - (divisor * quotient);
    }

    public static float lerp(float from, float to, float fraction) {
        return NodeTools.interpolate(to, from, fraction, from);
    }

    /**
     * On a match, the selector's name is appended to a fresh child of parent. That child is
     * wrapped in another node tagged with the selector and appended to results; nothing is added
     * otherwise.
     */
    public static void collectMatchingNode(LayoutNode layoutNode, int index, ArrayList results, LayoutNode parent, NodeSelector nodeSelector) {
        if (layoutNode.matches(index, nodeSelector.getName())) {
            String name = nodeSelector.getName();
            LayoutNode child = new LayoutNode(parent);
            child.path.add(name);
            LayoutNode match = new LayoutNode(child);
            match.selector = nodeSelector;
            results.add(match);
        }
    }
}
