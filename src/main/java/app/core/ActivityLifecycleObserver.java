/*
 * Responds to lifecycle events of one ComponentActivity, with the branch fixed by kind at
 * construction. Kind 0 ignores every event except ON_STOP, and on ON_STOP it cancels input events
 * still pending on the window's decor view. Any other kind passes the activity, source and event
 * to ComponentActivity.b.
 */
package app.core;

import app.core.as1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwner;

import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;

public final class ActivityLifecycleObserver implements as1 {
    public final int kind;
    public final ComponentActivity activity;

    public ActivityLifecycleObserver(ComponentActivity componentActivity, int kind) {
        this.kind = kind;
        this.activity = componentActivity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        int kind = this.kind;
        ComponentActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int id = ComponentActivity.e;
                // Each check throws before any work is done when the activity, source or event is
                // null.
                Intrinsics.checkNotNullParameter(activity, "");
                Intrinsics.checkNotNullParameter(source, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(event, "event");
                if (event == LifecycleEvent.ON_STOP) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // peekDecorView returns null instead of creating the decor view, so a
                        // window that never built one is left alone.
                        View view = window.peekDecorView();
                        if (view != null) {
                            view.cancelPendingInputEvents();
                        }
                    }
                }
                return;
            }
            default:
                ComponentActivity.b(activity, source, event);
                return;
        }
    }
}
