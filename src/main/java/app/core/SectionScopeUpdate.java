/*
 * Captures FaqSection's four arguments and its original changed flags. On invoke it composes
 * FaqSection again with them in the same order, for Compose to run when that scope recomposes.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** FaqSection's restart block: the support card called again with its arguments. */
public final class SectionScopeUpdate implements Function2<Composer, Integer, Unit> {
    private final VoidAction onAction;
    private final boolean enabled;
    private final Modifier modifier;
    private final Modifier contentModifier;
    private final int changed;

    public SectionScopeUpdate(VoidAction onAction, boolean enabled, Modifier modifier, Modifier contentModifier, int changed) {
        this.onAction = onAction;
        this.enabled = enabled;
        this.modifier = modifier;
        this.contentModifier = contentModifier;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // changed | 1 sets the force bit so FaqSection runs instead of skipping; the Integer that
        // Compose passes in is ignored.
        FaqComponents.FaqSection(onAction, enabled, modifier, contentModifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
