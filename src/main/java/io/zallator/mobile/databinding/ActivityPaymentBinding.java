/*
 * Binds the views of the activity_payment layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by ID and fails fast when one is
 * absent. It then wraps the root and the six children in a holder whose fields are set once in the
 * private constructor.
 */
package io.zallator.mobile.databinding;

import app.core.VpnUiUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import io.zallator.mobile.site.R;

public final class ActivityPaymentBinding {
    /**
     * Root of the inflated layout; bind casts it to ConstraintLayout, so a layout with another
     * root type fails there.
     */
    private final ConstraintLayout rootView;

    public final TextView closeButton;
    public final Guideline guidelineTop;
    public final View headerBackground;
    public final LottieAnimationView loadingIcon;
    public final ComposeView paymentBackCompose;
    public final FrameLayout webViewContainer;

    private ActivityPaymentBinding(
            ConstraintLayout rootView,
            TextView closeButton,
            Guideline guidelineTop,
            View headerBackground,
            LottieAnimationView loadingIcon,
            ComposeView paymentBackCompose,
            FrameLayout webViewContainer
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.guidelineTop = guidelineTop;
        this.headerBackground = headerBackground;
        this.loadingIcon = loadingIcon;
        this.paymentBackCompose = paymentBackCompose;
        this.webViewContainer = webViewContainer;
    }

    /**
     * Returns the same object as getRootLayout, typed as a plain View.
     */
    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static ActivityPaymentBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static ActivityPaymentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates with attach off even when a parent is given: the parent still supplies layout
        // params, and attaching is done separately below, so bind always receives the layout's own
        // root rather than the parent.
        View view = inflater.inflate(R.layout.activity_payment, parent, false);
        if (attachToParent) {
            // attachToParent needs a non-null parent.
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityPaymentBinding bind(View rootView) {
        int id;

        // Each lookup follows one pattern: a null result throws NullPointerException naming the
        // resource, and a view of another class fails the cast with ClassCastException, so no
        // binding is built with a missing child.
        id = R.id.closeButton;
        TextView closeButton = (TextView) VpnUiUtilsKt.findChildViewById(id, rootView);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.guideline_top;
        Guideline guidelineTop = (Guideline) VpnUiUtilsKt.findChildViewById(id, rootView);
        if (guidelineTop == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.header_background;
        View headerBackground = VpnUiUtilsKt.findChildViewById(id, rootView);
        if (headerBackground == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.loadingIcon;
        LottieAnimationView loadingIcon = (LottieAnimationView) VpnUiUtilsKt.findChildViewById(id, rootView);
        if (loadingIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.payment_back_compose;
        ComposeView paymentBackCompose = (ComposeView) VpnUiUtilsKt.findChildViewById(id, rootView);
        if (paymentBackCompose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.webViewContainer;
        FrameLayout webViewContainer = (FrameLayout) VpnUiUtilsKt.findChildViewById(id, rootView);
        if (webViewContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Reached only after all six lookups succeeded.
        return new ActivityPaymentBinding(
                (ConstraintLayout) rootView,
                closeButton,
                guidelineTop,
                headerBackground,
                loadingIcon,
                paymentBackCompose,
                webViewContainer
        );
    }
}
