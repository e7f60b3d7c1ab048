/*
 * Shows a MenuBuilder as a list through a MenuAdapter and opens submenus as dialogs. initForMenu
 * binds the menu and refreshes any existing adapter. A row click runs the matching menu item
 * through the bound menu. onSubMenuSelected gives a submenu with visible items its own nested
 * presenter, dialog helper and alert dialog, then tells this presenter's callback. Closing the
 * menu is forwarded to that callback when one is set.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class ExpandedMenuPresenter implements MenuPresenter, AdapterView.OnItemClickListener {
    public MenuBuilder menu;
    public ExpandedMenuView menuView;
    /**
     * Receives close events and submenu openings; it is read at call time, so while it is null
     * both notifications are skipped.
     */
    public SelectionListener callback;
    public MenuAdapter adapter;
    public Context context;
    public LayoutInflater inflater;
    
    /**
     * The inflater is taken from the construction context; initForMenu may replace the context
     * later.
     */
    public ExpandedMenuPresenter(final ContextWrapper context) {
        this.context = context;
        this.inflater = LayoutInflater.from((Context)context);
    }
    
    /**
     * Action views and action-item flags are not handled by this presenter; each of these three
     * methods returns false.
     */
    @Override
    public boolean collapseItemActionView(final MenuItemImpl menuItemImpl) {
        return false;
    }
    
    @Override
    public boolean expandItemActionView(final MenuItemImpl menuItemImpl) {
        return false;
    }
    
    @Override
    public boolean flagActionItems() {
        return false;
    }
    
    @Override
    public void initForMenu(final Context context, final MenuBuilder menu) {
        if (this.context != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(context);
            }
        }
        // Binding a menu only refreshes an adapter that already exists; none is created here.
        this.menu = menu;
        MenuAdapter adapter;
        if ((adapter = this.adapter) != null) {
            adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void onCloseMenu(final MenuBuilder menuBuilder, final boolean b) {
        final SelectionListener callback = this.callback;
        if (callback != null) {
            callback.onSelectionChanged(menuBuilder, b);
        }
    }
    
    @Override
    public void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        // The click position indexes the adapter to find the item. Both menu and adapter must
        // already be set, since neither is checked before use.
        this.menu.performItemAction(this.adapter.getItem(n), this, 0);
    }
    
    @Override
    public boolean onSubMenuSelected(final SubMenuBuilder subMenuBuilder) {
        final boolean hasVisibleItems = subMenuBuilder.hasVisibleItems();
        final Context subMenuContext = subMenuBuilder.context;
        // A submenu with no visible items opens no dialog and returns false.
        if (!hasVisibleItems) {
            return false;
        }
        final MenuDialogHelper helper = new MenuDialogHelper();
        helper.menu = subMenuBuilder;
        final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(subMenuContext);
        final AlertParams params = (AlertParams) alertDialogBuilder.params;
        // The nested presenter uses the dialog builder's context and reports back to the helper,
        // which also acts as the click, key and dismiss listener.
        final ExpandedMenuPresenter subPresenter = new ExpandedMenuPresenter(params.context);
        helper.presenter = subPresenter;
        subPresenter.callback = helper;
        subMenuBuilder.addMenuPresenter(subPresenter, subMenuContext);
        final ExpandedMenuPresenter presenter = helper.presenter;
        // An adapter is created only if the nested presenter does not have one yet.
        if (presenter.adapter == null) {
            presenter.adapter = new MenuAdapter(presenter);
        }
        params.adapter = presenter.adapter;
        params.onClickListener = helper;
        // A header view replaces the icon and title; without one, the submenu's header icon and
        // title are shown instead.
        final View headerView = subMenuBuilder.headerView;
        if (headerView != null) {
            params.customView = headerView;
        }
        else {
            params.icon = subMenuBuilder.headerIcon;
            params.title = subMenuBuilder.headerTitle;
        }
        params.onKeyListener = helper;
        (helper.dialog = alertDialogBuilder.create()).setOnDismissListener(helper);
        // The window type and an extra flag bit are written into the dialog window's attributes
        // before show() is called.
        final WindowManager.LayoutParams attributes = helper.dialog.getWindow().getAttributes();
        attributes.type = 1003;
        attributes.flags |= 0x20000;
        helper.dialog.show();
        // The outer callback learns of the submenu only after its dialog is shown.
        final SelectionListener callback = this.callback;
        if (callback != null) {
            callback.canSelect(subMenuBuilder);
        }
        return true;
    }
    
    @Override
    public void setCallback(final SelectionListener selectionListener) {
        throw null;
    }
    
    @Override
    public void updateMenuView() {
        // Refreshes only the list; with no adapter yet there is nothing to update.
        final MenuAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
