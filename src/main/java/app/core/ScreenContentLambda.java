/*
 * Captures the arguments of one rootSelectorPanel call so the composition can replay it. invoke
 * takes the Composer and an Integer and repeats the call with the stored arguments. The only
 * change is that the stored changed flags are adjusted first.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final Destination screenState;
    public final boolean selected;
    public final boolean enabled;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final int index;
    public final ComposableLambda content;
    public final ComposableLambda footer;
    /**
     * Change bitmask from the original call; it is read only when building the replay flags.
     */
    public final int changed;

    public ScreenContentLambda(Destination screenState, boolean selected, boolean enabled, Function1 onSelect, Modifier modifier, int index, ComposableLambda content, ComposableLambda footer, int changed) {
        this.screenState = screenState;
        this.selected = selected;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.index = index;
        this.content = content;
        this.footer = footer;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The cast and getClass on the second argument only require a non-null Integer; its value
        // is ignored. Bit 0 is forced on before updateChangedFlags, so changed 6, for example,
        // becomes 7 before adjustment.
        int flags = ViewCompatBase.updateChangedFlags(this.changed | 1);
        RootPicker.rootSelectorPanel(this.screenState, this.selected, this.enabled, this.onSelect, this.modifier, this.index, this.content, this.footer, composer, flags);
        return Unit.INSTANCE;
    }
}
