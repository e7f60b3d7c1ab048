/*
 * Holds MessageBody's arguments so that Compose can run the same call again when its scope is
 * invalidated. Each invoke passes the stored values unchanged together with the composer it
 * receives.
 */
package app.core;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** MessageBody's restart block: the message called again with its arguments. */
public final class MessageBodyUpdater implements Function2<Composer, Integer, Unit> {
    private final List blocks;
    private final int width;
    private final int height;
    private final ColorScheme colors;
    private final ScrollState scroll;
    private final Function1 onLinkClick;
    /**
     * These are the original call's change flags, stored so that a restart can report them again.
     */
    private final int changed;

    public MessageBodyUpdater(List blocks, int width, int height, ColorScheme colors, ScrollState scroll, Function1 onLinkClick, int changed) {
        this.blocks = blocks;
        this.width = width;
        this.height = height;
        this.colors = colors;
        this.scroll = scroll;
        this.onLinkClick = onLinkClick;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // OR-ing in bit 0 marks the call as forced, so MessageBody runs its body instead of
        // skipping. updateChangedFlags turns the stored flags into the form a restarted call
        // expects.
        MessageTextKt.MessageBody(blocks, width, height, colors, scroll, onLinkClick, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
