/*
 * Binds the views of the dialog_recurring_consent layout to typed fields, with a FrameLayout root
 * and five required children. Callers either inflate the layout or pass an existing root to bind.
 * bind resolves every child by ID, throws when any is missing, and returns a holder whose fields
 * never change afterwards.
 */
package io.zallator.mobile.databinding;

import app.core.VpnUiUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.button.MaterialButton;

import io.zallator.mobile.site.R;

public final class DialogRecurringConsentBinding {
    /**
     * Kept private and exposed through getRoot and getRootLayout; bind casts the root to
     * FrameLayout, so the layout's root must be one.
     */
    private final FrameLayout rootView;

    /**
     * The primary action is hosted in a ComposeView, unlike the secondary, which is a
     * MaterialButton.
     */
    public final ComposeView btnPrimary;
    public final MaterialButton btnSecondary;
    public final ImageView dialogIllustration;
    public final TextView dialogMessage;
    public final TextView dialogTitle;

    private DialogRecurringConsentBinding(
            FrameLayout rootView,
            ComposeView btnPrimary,
            MaterialButton btnSecondary,
            ImageView dialogIllustration,
            TextView dialogMessage,
            TextView dialogTitle
    ) {
        this.rootView = rootView;
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.dialogIllustration = dialogIllustration;
        this.dialogMessage = dialogMessage;
        this.dialogTitle = dialogTitle;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public FrameLayout getRootLayout() {
        return rootView;
    }

    public static DialogRecurringConsentBinding inflate(LayoutInflater inflater) {
        // Builds a detached tree: with no parent there are no container layout params and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    public static DialogRecurringConsentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach stays false here so the returned view is the dialog root itself; when
        // attachToParent is true the view is added to parent below, which must then be non-null.
        View view = inflater.inflate(R.layout.dialog_recurring_consent, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogRecurringConsentBinding bind(View rootView) {
        int id;

        // Lookups run in this order; the first missing view stops binding with a
        // NullPointerException whose message holds that view's full resource name.
        id = R.id.btn_primary;
        ComposeView btnPrimary = (ComposeView) VpnUiUtilsKt.findChildViewById(id, rootView);
        if (btnPrimary == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.btn_secondary;
        MaterialButton btnSecondary = (MaterialButton) VpnUiUtilsKt.findChildViewById(id, rootView);
        if (btnSecondary == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.dialog_illustration;
        ImageView dialogIllustration = (ImageView) VpnUiUtilsKt.findChildViewById(id, rootView);
        if (dialogIllustration == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.dialog_message;
        TextView dialogMessage = (TextView) VpnUiUtilsKt.findChildViewById(id, rootView);
        if (dialogMessage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.dialog_title;
        TextView dialogTitle = (TextView) VpnUiUtilsKt.findChildViewById(id, rootView);
        if (dialogTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Only reached once all five children were found.
        return new DialogRecurringConsentBinding(
                (FrameLayout) rootView,
                btnPrimary,
                btnSecondary,
                dialogIllustration,
                dialogMessage,
                dialogTitle
        );
    }
}
