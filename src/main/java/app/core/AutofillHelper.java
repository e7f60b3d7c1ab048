/*
 * Looks up the platform AutofillManager from the host's context when constructed, then passes 1 to
 * the host's setImportantForAutofill.
 */
package app.core;

import android.view.autofill.AutofillManager;

public final class AutofillHelper implements AutofillCallback {
    public final AutofillManager autofillManager;
    public final AutofillTree callback;
    public final AutofillHost host;

    public AutofillHelper(AutofillHost host, AutofillTree callback) {
        this.host = host;
        this.callback = callback;
        AutofillManager manager = host.getContext().getSystemService(AutofillManager.class);
        // getSystemService can return null when the service is not available. Throwing here means
        // every constructed instance holds a non-null manager.
        if (manager == null) {
            throw new IllegalStateException("Autofill service could not be located.");
        }
        this.autofillManager = manager;
        host.setImportantForAutofill(1);
    }
}
