package app.core;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** The runtime's updateChangedFlags under the name restart blocks call it by. */
public final class ViewCompatBase {
    private ViewCompatBase() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
