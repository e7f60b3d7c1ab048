package app.core;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function1;

/**
 * Calls of Compose functions whose JVM names Java source cannot spell (mangled for value-class
 * parameters). The screens call them with the arguments R8 left and the change and default bits of
 * the full parameter list; the calls here put the dropped constant arguments back and pass the bits on.
 */
public final class ComposeCalls {
    private static final MethodHandle TEXT;

    static {
        try {
            TEXT = MethodHandles.publicLookup().findStatic(TextKt.class, "Text--4IGK_g", MethodType.methodType(void.class,
                    String.class, Modifier.class, long.class, long.class, FontStyle.class, FontWeight.class,
                    FontFamily.class, long.class, TextDecoration.class, TextAlign.class, long.class, int.class,
                    boolean.class, int.class, int.class, Function1.class, TextStyle.class, Composer.class, int.class,
                    int.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private ComposeCalls() {
    }

    /**
     * material3 Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
     * textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style)
     * less fontStyle and fontFamily, which every caller leaves at their default.
     */
    public static void text(String text, Modifier modifier, long color, long fontSize, Object fontWeight,
            long letterSpacing, Object textDecoration, Object textAlign, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style, Composer composer,
            int changed, int changed1, int defaults) {
        try {
            TEXT.invokeExact(text, modifier, color, fontSize, (FontStyle) null, (FontWeight) fontWeight,
                    (FontFamily) null, letterSpacing, (TextDecoration) textDecoration,
                    ComposeValues.textAlign(textAlign), lineHeight, overflow, softWrap, maxLines, minLines,
                    onTextLayout, style, composer, changed, changed1, defaults | 0x50);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }
}
