/*
 * Forwards long-press, popup lookup and action invocation to one of two menu item views, chosen by
 * the kind each constructor fixes. Kind 0 works on an ActionMenuItemView through its item data and
 * invoker. Kind 1 works on the owning MenuItemWrapper's menu item. Both constructors set target
 * and kind together, and every override casts target according to kind.
 */
package app.core;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class ActionMenuItemHolder extends MenuItemViewHolder {
    // 0 when forwarding for an ActionMenuItemView, 1 for a MenuItemWrapper.
    public final int kind;
    public final View target;

    /**
     * Kind 0, and any kind other than 1, defers to the superclass. Kind 1 returns false while the
     * owner's menu item has a pendingOpen. Otherwise it dismisses the item and reports the press
     * as handled.
     */
    @Override
    public boolean performLongAction() {
        int i = this.kind;
        if (i == 0) {
            return super.performLongAction();
        }
        if (i != 1) {
            return super.performLongAction();
        }
        MenuItemImpl menuItemImpl = ((MenuItemWrapper) this.target).menuItem;
        if (menuItemImpl.pendingOpen != null) {
            return false;
        }
        menuItemImpl.dismiss();
        return true;
    }

    public ActionMenuItemHolder(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.kind = 0;
        this.target = actionMenuItemView;
    }

    /**
     * For kind 0, null item data or a null popupProvider on its info gives null. Other kinds read
     * the provider straight from the owner's menu item.
     */
    @Override
    public final PopupCallback getPopupCallback() {
        switch (this.kind) {
            case 0:
                ItemData itemData = ((ActionMenuItemView) this.target).q;
                if (itemData != null) {
                    PopupProvider popupProvider = ((ItemDataImpl) itemData).info.popupProvider;
                    if (popupProvider != null) {
                        return popupProvider.createCallback();
                    }
                }
                return null;
            default:
                PopupProvider overflowProvider = ((MenuItemWrapper) this.target).menuItem.popupProvider;
                if (overflowProvider == null) {
                    return null;
                }
                return overflowProvider.createCallback();
        }
    }

    @Override
    public final boolean invokeAction() {
        PopupCallback popupCallback;
        switch (this.kind) {
            case 0:
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) this.target;
                ItemInvoker itemInvoker = actionMenuItemView.o;
                // invokeItem runs before the popup check, so the item is invoked even when false
                // comes back for lack of an available popup callback.
                if (itemInvoker == null || !itemInvoker.invokeItem(actionMenuItemView.l) || (popupCallback = getPopupCallback()) == null || !popupCallback.isAvailable()) {
                    return false;
                }
                return true;
            default:
                ((MenuItemWrapper) this.target).menuItem.performAction();
                return true;
        }
    }

    /**
     * The superclass gets the anchor, but the overrides cast and use the owner stored in target,
     * so the two may be different wrappers.
     */
    public ActionMenuItemHolder(MenuItemWrapper owner, MenuItemWrapper anchor) {
        super(anchor);
        this.kind = 1;
        this.target = owner;
    }
}
