package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.tv.material3.ButtonKt;
import androidx.tv.material3.ClickableSurfaceBorder;
import androidx.tv.material3.ClickableSurfaceColors;
import androidx.tv.material3.ClickableSurfaceScale;
import androidx.tv.material3.ClickableSurfaceShape;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** Helpers R8 merged into one class: here tv-material's Button. */
public final class TvButtonCalls {
    private static final MethodHandle BUTTON;

    static {
        try {
            Method button = null;
            for (Method m : ButtonKt.class.getMethods()) {
                if (m.getName().startsWith("Button-")) {
                    button = m;
                }
            }
            BUTTON = MethodHandles.publicLookup().unreflect(button);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private TvButtonCalls() {
    }

    /**
     * Button(onClick, modifier, onLongClick, enabled, scale, glow, shape, colors, tonalElevation, border,
     * contentPadding, interactionSource, content) less onLongClick, glow, tonalElevation and
     * interactionSource, which the callers leave at their defaults; the bits are the full call's.
     */
    public static void button(Function0 onClick, Modifier modifier, boolean enabled, ClickableSurfaceScale scale,
            ClickableSurfaceShape shape, ClickableSurfaceColors colors, ClickableSurfaceBorder border, PaddingBox padding,
            Function3 content, Composer composer, int changed, int changed1, int defaults) {
        try {
            // In a tab, the button is the one its tab gives the focus back to when it last had it (a closed sheet's).
            BUTTON.invoke(onClick, RootPicker.withRootFocus(composer, modifier), null, enabled, scale, null, shape, colors, 0f, border,
                    LayoutModifiers.padding(padding.start, padding.top, padding.end, padding.bottom), null, content,
                    composer, changed, changed1, defaults | 0x924);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }
}
