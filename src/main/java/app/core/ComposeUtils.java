/*
 * Static forwards for Java screens: state creation, back handling, remembering a focus requester,
 * key hash updates and string joining.
 */
package app.core;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/** mutableStateOf and BackHandler in their compiled form. */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static MutableState mutableStateOf(Object value) {
        // Under structural equality, assigning a value that equals the current one does not notify
        // readers.
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static void backHandler(boolean enabled, VoidAction onBack, Composer composer, int changed, int defaults) {
        // All arguments are passed through unchanged, including the caller's changed and defaults
        // flags.
        BackHandlerKt.BackHandler(enabled, onBack, composer, changed, defaults);
    }

    /** remember { FocusRequester() }: the requester, remembered in the slot the caller just read. */
    public static androidx.compose.ui.focus.FocusRequester rememberFocusRequester(Composer composer) {
        androidx.compose.ui.focus.FocusRequester requester = new androidx.compose.ui.focus.FocusRequester();
        // Same contract as ComposeSupport.rememberFocusRequester: call this only when the slot
        // just read was empty.
        composer.updateRememberedValue(requester);
        return requester;
    }

    public static void updateCompositeKeyHash(int hash, Composer composer, int value, kotlin.jvm.functions.Function2 setter) {
        NodeTools.updateNode(hash, composer, value, setter);
    }

    public static String concat(String a, String b) {
        // Java concatenation writes a null argument as "null".
        return a + b;
    }
}
