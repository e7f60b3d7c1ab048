package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.AppGlobals;

import io.zallator.mobile.Application;
import io.zallator.mobile.backend.Backend;
import io.zallator.mobile.model.TunnelManager;

/**
 * Helpers R8 merged into one class: here rememberComposableLambda (tracked), and the started
 * application with what it holds (AppGlobals) for app.core code.
 */
public final class AppContainer {
    private AppContainer() {
    }

    public static ComposableLambda rememberComposableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    public static Application get() {
        return AppGlobals.get();
    }

    public static Application current() {
        return AppGlobals.get();
    }

    public static TunnelManager tunnelManager() {
        return AppGlobals.get().tunnelManager;
    }

    /** TunnelManager.getTunnels for a hand-written continuation (Kotlin calls a suspend function only from suspend code). */
    public static Object tunnels(TunnelManager manager, kotlin.coroutines.Continuation<? super java.util.List<?>> continuation) {
        return manager.getTunnels((kotlin.coroutines.Continuation) continuation);
    }

    public static TunnelManager getTunnelManager() {
        return AppGlobals.get().tunnelManager;
    }

    /** The chosen backend, once Application.createBackend has run. */
    public static Backend backend() {
        final Backend backend = AppGlobals.get().getBackend();
        if (backend == null) throw new IllegalStateException("No backend yet");
        return backend;
    }

    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        return rememberComposableLambda(key, block, composer);
    }

    /** rememberScrollState() */
    public static androidx.compose.foundation.ScrollState rememberScrollState(Composer composer) {
        return androidx.compose.foundation.ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    /** verticalScroll(state) */
    public static androidx.compose.ui.Modifier verticalScroll(androidx.compose.ui.Modifier modifier, androidx.compose.foundation.ScrollState state) {
        return androidx.compose.foundation.ScrollKt.verticalScroll(modifier, state, true, null, false);
    }

    /**
     * The app's message dialog (SheetDialogs.alert): corner radius, outer and inner paddings, the column's
     * arrangement and alignment, a modifier and the column content; the arguments the callers leave at
     * their defaults (mask bits 1-3) are not used.
     */
    public static void AlertDialog(kotlin.jvm.functions.Function0 onDismiss, Object p1, boolean p2, Object p3, CornerRadius corner,
            boolean p5, EdgeInsets outer, EdgeInsets inner, androidx.compose.foundation.layout.Arrangement.Vertical arrangement,
            androidx.compose.ui.Alignment.Horizontal alignment, androidx.compose.ui.Modifier modifier, Object content,
            Composer composer, int changed, int defaults) {
        SheetDialogs.alert(onDismiss, corner, outer, inner, arrangement, alignment, modifier, content, composer, 0);
    }

    /** kotlinx.serialization's serializer of an enum whose constants carry serial names. */
    public static kotlinx.serialization.KSerializer createEnumSerializer(String serialName, Enum[] values, String[] names, java.lang.annotation.Annotation[][] annotations) {
        return kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer(serialName, values, names, annotations);
    }

    public static ComposableLambda N(int key, Object block, Composer composer) {
        return rememberComposableLambda(key, block, composer);
    }
}
