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

    public static TunnelManager getTunnelManager() {
        return AppGlobals.get().tunnelManager;
    }

    /** The chosen backend, once Application.createBackend has run. */
    public static Backend backend() {
        final Backend backend = AppGlobals.get().getBackend();
        if (backend == null) throw new IllegalStateException("No backend yet");
        return backend;
    }
}
