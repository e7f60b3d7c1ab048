package app.core;

import androidx.compose.runtime.DisposableEffectResult;
import kotlin.jvm.functions.Function1;

/**
 * What a DisposableEffect hands back; kind 9 (a paywall card's focus callback): the card leaves
 * the composition, so it is no longer focused.
 */
public final class DisposeAction implements DisposableEffectResult {
    public final int kind;
    public final Function1 callback;

    public DisposeAction(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void dispose() {
        this.callback.invoke(Boolean.FALSE);
    }
}
