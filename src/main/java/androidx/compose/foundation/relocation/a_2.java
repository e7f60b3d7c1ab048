package androidx.compose.foundation.relocation;

import androidx.compose.ui.Modifier;

/** Relocation modifiers under the name the screens call them by. */
public final class a_2 {
    private a_2() {
    }

    /** bringIntoViewRequester(requester) */
    public static Modifier a(Modifier modifier, BringIntoViewRequester requester) {
        return BringIntoViewRequesterKt.bringIntoViewRequester(modifier, requester);
    }
}
