package app.core;

import androidx.compose.ui.layout.MeasureResult;

/** A layout's measure result under the name the app's layout code uses. */
public interface LayoutResult extends MeasureResult {
}
