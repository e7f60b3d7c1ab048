package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextLayoutResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * ServerLabel's layout callback: while the text overflows its line and the scale is above minScale, the
 * scale shrinks by a tenth (not below minScale) and the text is laid out again; otherwise it is ready to draw.
 */
public final class ServerLabelFitCallback implements Function1 {
    public final float minScale;
    public final MutableState scale;
    public final MutableState ready;

    public ServerLabelFitCallback(float minScale, MutableState scale, MutableState ready) {
        this.minScale = minScale;
        this.scale = scale;
        this.ready = ready;
    }

    @Override
    public Object invoke(Object result) {
        float current = ((Number) scale.getValue()).floatValue();
        if (((TextLayoutResult) result).getHasVisualOverflow() && current > minScale) {
            scale.setValue(Math.max(minScale, current * 0.9f));
        } else {
            ready.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
