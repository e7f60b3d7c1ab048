/*
 * Builds a Compose layout weight modifier that always fills its share and rejects any weight that
 * is not above zero.
 */
package app.core;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;

public interface WeightModifiers {
    static Modifier weight(float weight) {
        boolean positive = false;
        // NaN also fails this comparison, so it is rejected just like zero and negative weights.
        if (weight > 0.0d) {
            positive = true;
        }
        if (!positive) {
            throw new IllegalArgumentException(("invalid weight " + weight + "; must be greater than zero").toString());
        }
        // infinite weights are capped at the largest finite float
        return new LayoutWeightElement(weight > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true);
    }
}
