package app.core;

import android.view.View;

/**
 * Implementations return the insets to hand on, which may differ from the ones received.
 */
public interface InsetsListener {
    public InsetsBundle onApplyInsets(View v, InsetsBundle insets);
}
