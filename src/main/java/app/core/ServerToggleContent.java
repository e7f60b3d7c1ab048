/*
 * A Row content lambda for the toggle button. It keeps busy, highlighted, the content colour and
 * the text, and hands itself to TrafficCardBodies.toggleContent to draw them.
 */
package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Content of TrafficCardKt.ServerToggleButton: a progress ring while busy, else the label (TrafficCardBodies.toggleContent). */
public final class ServerToggleContent implements Function3 {
    public final boolean busy;
    public final boolean highlighted;
    public final long contentColor;
    public final String text;

    public ServerToggleContent(boolean busy, boolean highlighted, long contentColor, String text) {
        this.busy = busy;
        this.highlighted = highlighted;
        this.contentColor = contentColor;
        this.text = text;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Requires a RowScope. The incoming changed flags are ignored and 0 is passed, so the body
        // gets no skip hints from here.
        TrafficCardBodies.toggleContent((RowScope) scope, this, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
