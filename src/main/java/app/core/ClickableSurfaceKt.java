/*
 * Calls tv-material's clickable Surface through a method handle that reflection finds once,
 * because the compiled method's name carries a suffix after "Surface-". The static block picks
 * that method. ClickableSurface then passes null for the two omitted parameters and marks them as
 * defaulted, so the library fills in its own values.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.tv.material3.ClickableSurfaceBorder;
import androidx.tv.material3.ClickableSurfaceColors;
import androidx.tv.material3.ClickableSurfaceGlow;
import androidx.tv.material3.ClickableSurfaceScale;
import androidx.tv.material3.ClickableSurfaceShape;
import androidx.tv.material3.SurfaceKt;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.util.Arrays;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** tv-material's clickable Surface under the name some screens call it by. */
public final class ClickableSurfaceKt {
    private static final MethodHandle SURFACE;

    static {
        try {
            Method surface = null;
            // This scans every public method of SurfaceKt; if several match, the last one found is
            // kept.
            for (Method m : SurfaceKt.class.getMethods()) {
                if (m.getName().startsWith("Surface-")
                        && Arrays.asList(m.getParameterTypes()).contains(ClickableSurfaceShape.class)) {
                    surface = m;
                }
            }
            // publicLookup is enough because getMethods returns only public methods.
            SURFACE = MethodHandles.publicLookup().unreflect(surface);
        } catch (ReflectiveOperationException e) {
            // A reflective failure aborts class initialization, and later uses of this class then
            // fail with NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    private ClickableSurfaceKt() {
    }

    /**
     * Surface(onClick, modifier, onLongClick, enabled, tonalElevation, shape, colors, scale, border, glow,
     * interactionSource, content) less onLongClick and interactionSource, which the callers leave at their
     * defaults; the bits are the full call's.
     */
    public static void ClickableSurface(Function0 onClick, Modifier modifier, boolean enabled, float tonalElevation,
            ClickableSurfaceShape shape, ClickableSurfaceColors colors, ClickableSurfaceScale scale,
            ClickableSurfaceBorder border, ClickableSurfaceGlow glow, Function3 content, Composer composer, int changed,
            int changed1, int defaults) {
        try {
            // 0x404 is 1<<2 | 1<<10, which marks positions 2 (onLongClick) and 10
            // (interactionSource) of the full parameter list as defaulted, matching the two nulls
            // passed there.
            SURFACE.invoke(onClick, modifier, null, enabled, tonalElevation, shape, colors, scale, border, glow, null,
                    content, composer, changed, changed1, defaults | 0x404);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }
}
