/*
 * Re-runs one of two PaywallScreen composables when Compose restarts the saved scope. The
 * constructor chosen fixes step, and invoke branches on step alone. So one class serves both
 * AlertText and StepItem.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restart block of PaywallScreen.AlertText (and, with a step number, of StepItem). */
public final class AlertRecomposeBlock implements Function2 {
    private final int changed;
    private final String text;
    private final boolean active, loading;
    private final int step;

    public AlertRecomposeBlock(int changed, String text, boolean active, boolean loading) {
        this.changed = changed;
        this.text = text;
        this.active = active;
        this.loading = loading;
        // -1 marks the AlertText form. invoke sends any step of 0 or more to StepItem.
        this.step = -1;
    }

    public AlertRecomposeBlock(int step, int changed, String text) {
        this.changed = changed;
        this.text = text;
        this.active = false;
        this.loading = false;
        this.step = step;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Setting bit 0 of the saved changed flags forces the restarted call to recompose instead
        // of skipping.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // A StepItem block built with a negative step would fall through to AlertText, with active
        // and loading false.
        if (step >= 0) {
            PaywallScreen.StepItem(step, text, (Composer) composer, flags);
        } else {
            PaywallScreen.AlertText(text, active, loading, (Composer) composer, flags);
        }
        return Unit.INSTANCE;
    }
}
