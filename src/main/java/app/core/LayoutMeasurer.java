/*
 * Modifier element contract for custom measurement: given the scope, the node to measure and
 * packed constraints, it produces a MeasureResult.
 */
package app.core;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

public interface LayoutMeasurer extends Modifier.Element {
    MeasureResult measure(MeasureScope measuringScope, Measurable node, long limits);
}
