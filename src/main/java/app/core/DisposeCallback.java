package app.core;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.runtime.DisposableEffectResult;

/** The end of a disposable effect: kind 8 takes the back callback [target] off its dispatcher. */
public final class DisposeCallback implements DisposableEffectResult {
    private final int kind;
    private final Object target;

    public DisposeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void dispose() {
        ((OnBackPressedCallback) target).remove();
    }
}
