/*
 * Wraps a platform WindowInsets held in c for the g94 layer: consume calls wrap the platform
 * result through g94.g with a null first argument, isConsumed forwards, and stable insets become
 * jf1 lazily.
 */
package app.core;

import android.view.WindowInsets;

public class WindowInsetsImpl extends z84 {
    public jf1 stableInsets = null;

    public WindowInsetsImpl(g94 compat, WindowInsets insets) {
        super(compat, insets);
    }

    @Override
    public g94 consumeStableInsets() {
        return g94.g(null, this.c.consumeStableInsets());
    }

    @Override
    public g94 consumeSystemWindowInsets() {
        return g94.g(null, this.c.consumeSystemWindowInsets());
    }

    @Override
    public final jf1 getStableInsets() {
        // Built from the four platform stable insets on first call and cached; setStableInsets
        // replaces the cache, and setting null makes the next call rebuild it.
        if (this.stableInsets == null) {
            WindowInsets windowInsets = this.c;
            this.stableInsets = jf1.b(windowInsets.getStableInsetLeft(), windowInsets.getStableInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
        }
        return this.stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return this.c.isConsumed();
    }

    @Override
    public void setStableInsets(jf1 insets) {
        this.stableInsets = insets;
    }
}
