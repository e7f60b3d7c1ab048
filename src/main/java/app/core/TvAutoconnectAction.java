/*
 * Handles a click on a TV button. Clicks that are suppressed, or that come within 700 ms of the
 * last accepted one, do nothing. Otherwise the button's action chooses what happens: "payment"
 * runs the payment callback, "qr_link" publishes the trimmed link into qrLink, and anything else,
 * a null button included, saves the turned-off choice to preferences and toggles the VPN through
 * the view model.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.os.SystemClock;

import io.zallator.mobile.api.models.TvButton;
import io.zallator.mobile.viewmodel.VPNViewModel;

public final class TvAutoconnectAction implements VoidAction {
    public final boolean suppressed;
    public final TvButton button;
    public final Function0 paymentAction;
    public final Context context;
    public final boolean turnedOff;
    public final VPNViewModel viewModel;
    public final CommandTarget commandTarget;
    public final MutableState qrLink;

    public TvAutoconnectAction(boolean suppressed, TvButton button, Function0 paymentAction, Context context, boolean turnedOff, VPNViewModel viewModel, CommandTarget commandTarget, MutableState qrLink) {
        this.suppressed = suppressed;
        this.button = button;
        this.paymentAction = paymentAction;
        this.context = context;
        this.turnedOff = turnedOff;
        this.viewModel = viewModel;
        this.commandTarget = commandTarget;
        this.qrLink = qrLink;
    }

    @Override
    public Object invoke() {
        final long now = SystemClock.elapsedRealtime();
        // Elapsed time since the last accepted click; for a stored 1000 and now 1500, the gap 500
        // is under 700, so the click is dropped.
        final boolean debounced = (now - this.commandTarget.getTimestamp()) < 700;
        if (!suppressed && !debounced) {
            // Only accepted clicks move the timestamp, so each window is measured from the last
            // click that acted.
            this.commandTarget.setTimestamp(now);
        }

        if (!suppressed && !debounced) {
            String action;
            if (button != null) {
                action = button.action;
            } else {
                action = null;
            }

            // A "qr_link" action can only be seen when button is non-null, so reading button.link
            // below is safe from a null button.
            if (Checks.areEqual(action, "payment")) {
                paymentAction.invoke();
            } else if (Checks.areEqual(action, "qr_link")) {
                // QR link: publish the trimmed link when it is not empty
                String link = button.link;
                String url = null;

                if (link != null) {
                    url = TextHelpers.trim(link).toString();
                }

                // A link that is null, or blank after trimming, leaves qrLink as it was.
                if (url != null && url.length() != 0) {
                    qrLink.setValue(url);
                }
            } else {
                // Default: toggle the VPN connection
                Context context = this.context;
                Checks.checkNotNull(context, "context");
                // Persist the user's "turned off" choice
                try {
                    context.getApplicationContext()
                            .getSharedPreferences("TvAutoconnectPrefs", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("user_turned_off", turnedOff)
                            .apply();
                } catch (Throwable th) {
                    // A failure while writing preferences is caught and goes no further, so the
                    // tunnel check and the toggle still run.
                    kotlin.ResultKt.createFailure(th);
                }
                if (turnedOff) {
                    TunnelKeepAlive.INSTANCE.launchTunnelCheck(context);
                }

                // turnedOff true asks the view model to toggle with false after starting the
                // tunnel check, and turnedOff false toggles with true.
                this.viewModel.toggleVpn(!turnedOff);
            }
        }
        return VoidResult.INSTANCE;
    }
}
