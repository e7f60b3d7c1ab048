/*
 * Re-runs MessageTextKt.TextBlock when Compose restarts its scope: the constructor keeps the text,
 * style, link callback, modifier and the first call's changed flags, and invoke passes them back
 * with the composer the runtime supplies.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** TextBlock's restart block (both of its exits): the text block called again with its arguments. */
public final class TextBlockUpdater implements Function2<Composer, Integer, Unit> {
    private final AnnotatedString text;
    private final TextStyle style;
    private final Function1 onLinkClick;
    private final Modifier modifier;
    /**
     * TextBlock's changed flags from the first call; invoke derives the restart flags from them.
     */
    private final int changed;

    public TextBlockUpdater(AnnotatedString text, TextStyle style, Function1 onLinkClick, Modifier modifier, int changed, int kind) {
        this.text = text;
        this.style = style;
        this.onLinkClick = onLinkClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // Setting bit 0 makes TextBlock run again instead of skipping; the Integer argument is not
        // read.
        MessageTextKt.TextBlock(text, style, onLinkClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
