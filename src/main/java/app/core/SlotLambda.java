package app.core;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A box's content that draws a composable slot (kind 1: PaywallScreen's QR box draws qrContent,
 * passing the box's changed flags on).
 */
public final class SlotLambda implements Function3 {
    public final int kind;
    public final ContentSlot slot;

    public SlotLambda(int kind, ContentSlot slot) {
        this.kind = kind;
        this.slot = slot;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        int flags = (Integer) changed;
        if ((flags & 17) == 16 && ((Composer) composer).getSkipping()) {
            ((Composer) composer).skipToGroupEnd();
            return Unit.INSTANCE;
        }
        slot.invoke(composer, 0);
        return Unit.INSTANCE;
    }
}
