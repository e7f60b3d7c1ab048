/*
 * Packages one of two deferred jobs as a Runnable, chosen by kind at construction: closing a
 * cascaded menu and running a menu action, or starting an insets animation. Both kinds reuse the
 * four Object fields with different meanings, so run casts them back by kind, and each
 * constructor's assignments must match those casts.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object menuItem;
    public final Object menu;
    public final Object animator;

    // kind 0: closes the cascaded menu and performs the item's action
    public DeferredAction(MultiAdapter multiAdapter, CascadeEntry menuItem, MenuEntry menu, MenuModel menuBuilder) {
        this.kind = 0;
        this.target = multiAdapter;
        this.menuItem = menuItem;
        this.menu = menu;
        this.animator = menuBuilder;
    }

    // kind 1: dispatches the animation start and starts the animator
    public DeferredAction(View view, InsetsCallback animationCallback, InsetsBounds logger, ValueAnimator animator) {
        this.kind = 1;
        this.menuItem = view;
        this.menu = animationCallback;
        // In kind 1 the animator is stored in target and the bounds in animator, matching the
        // casts in run's default branch.
        this.animator = logger;
        this.target = animator;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MultiAdapter multiAdapter = (MultiAdapter) this.target;
                CascadingPopup popup = (CascadingPopup) multiAdapter.context;
                MenuEntry menuEntry = (MenuEntry) this.menu;
                CascadeEntry cascadeEntry = (CascadeEntry) this.menuItem;
                // The closeImmediately flag is raised only while the cascade's menu is closed and
                // is reset right after; a null cascade entry skips the close entirely.
                if (cascadeEntry != null) {
                    popup.closeImmediately = true;
                    cascadeEntry.menu.close(false);
                    popup.closeImmediately = false;
                }
                // The action runs only for an entry that is both enabled and has a submenu;
                // otherwise run ends after the close step.
                if (menuEntry.isEnabled() && menuEntry.hasSubMenu()) {
                    ((MenuModel) this.animator).performAction(menuEntry, null, 4);
                    break;
                }
                break;
            }
            default: {
                View view = (View) this.menuItem;
                InsetsCallback callback = (InsetsCallback) this.menu;
                InsetsBounds logger = (InsetsBounds) this.animator;
                ValueAnimator animator = (ValueAnimator) this.target;
                InsetsAnimations.dispatchStart(view, callback, logger);
                animator.start();
                break;
            }
        }
    }
}
