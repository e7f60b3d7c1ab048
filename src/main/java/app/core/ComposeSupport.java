/*
 * Static wrappers that let Java screens collect observable sources as Compose state, expand
 * composed modifiers and remember a focus requester.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LiveData;
import kotlinx.coroutines.flow.StateFlow;
import androidx.compose.ui.focus.FocusRequester;

/** Compose helpers R8 merged into one class. */
public final class ComposeSupport {
    private ComposeSupport() {
    }

    /**
     * A StateFlow goes to collectAsState and anything else is cast to LiveData, so another source
     * type throws ClassCastException. initial only seeds the LiveData path, and changed is never
     * forwarded.
     */
    public static State collectAsState(Object source, Object initial, Composer composer, int changed) {
        if (source instanceof StateFlow) {
            // The trailing 1 marks the context argument as defaulted, so the null passed for it is
            // not used.
            return SnapshotStateKt.collectAsState((StateFlow) source, null, composer, 0, 1);
        }
        return androidx.compose.runtime.livedata.LiveDataAdapterKt.observeAsState((LiveData) source, initial, composer, 0);
    }

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** remember { FocusRequester() } for the slot the caller has just read as empty. */
    public static FocusRequester rememberFocusRequester(Composer composer) {
        FocusRequester requester = new FocusRequester();
        // Writes the slot without reading it, so call this only right after rememberedValue
        // returned Composer.Empty.
        composer.updateRememberedValue(requester);
        return requester;
    }
}
