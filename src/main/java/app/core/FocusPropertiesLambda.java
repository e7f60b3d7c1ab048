/*
 * Focus-properties block: with mode 0 it sets the exit handler so every exit direction returns
 * FocusRequester's cancel value, keeping focus from leaving; any other mode changes nothing.
 */
package app.core;

import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FocusPropertiesLambda implements Function1 {

    public final int mode;

    public FocusPropertiesLambda(int mode) {
        this.mode = mode;
    }

    @Override // Kotlin stdlib
    public final Object invoke(Object obj) {
        FocusProperties properties = (FocusProperties) obj;
        Intrinsics.checkNotNullParameter(properties, "$this$focusProperties");
        if (mode == 0) {
            FocusRequester cancel = FocusRequester.Companion.getCancel();
            properties.setExit(direction -> cancel);
        }
        return Unit.INSTANCE;
    }
}
