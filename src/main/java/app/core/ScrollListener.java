/*
 * Forwards each view-tree scroll change to AutofillHost.handleScrollChanged for the owner it was
 * built with.
 */
package app.core;

import android.view.ViewTreeObserver;

public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final AutofillHost owner;

    public ScrollListener(AutofillHost autofillHost) {
        this.owner = autofillHost;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        AutofillHost.handleScrollChanged(this.owner);
    }
}
