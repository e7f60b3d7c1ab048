/*
 * Re-invokes one of two FAQ composables with its captured arguments when Compose restarts that
 * scope. kind picks the target, and first and second stay Object until they are cast at call time.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import io.zallator.mobile.api.models.FAQItem;
import io.zallator.mobile.viewmodel.VPNViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The FAQ composables' restart blocks: kind 2 FaqItemRow, kind 3 FaqScreen, called again with their arguments. */
public final class ScopeUpdate implements Function2<Composer, Integer, Unit> {
    private final Object first;
    private final Object second;
    private final Modifier modifier;
    private final int changed;
    private final int kind;

    public ScopeUpdate(Object first, Object second, Modifier modifier, int changed, int kind) {
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // Bit 0 forces the target to run instead of skipping, and updateChangedFlags rewrites the
        // stored flags for this re-entry.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        if (kind == 2) {
            FaqComponents.FaqItemRow((FAQItem) first, (VoidAction) second, modifier, composer, flags);
        } else {
            // Every kind other than 2 lands here, so first must be a VPNViewModel and second a
            // State, or the cast throws.
            FaqComponents.FaqScreen((VPNViewModel) first, (State) second, modifier, composer, flags);
        }
        return Unit.INSTANCE;
    }
}
