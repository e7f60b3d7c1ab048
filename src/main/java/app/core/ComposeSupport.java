package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;

/** Compose helpers R8 merged into one class. */
public final class ComposeSupport {
    private ComposeSupport() {
    }

    /** remember { FocusRequester() } for the slot the caller has just read as empty. */
    public static FocusRequester rememberFocusRequester(Composer composer) {
        FocusRequester requester = new FocusRequester();
        composer.updateRememberedValue(requester);
        return requester;
    }
}
