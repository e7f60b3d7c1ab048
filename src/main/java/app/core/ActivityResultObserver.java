/*
 * Handles two callbacks for the TV main activity, chosen by kind. Kind 0 processes the result of
 * the VPN permission screen and moves the view model on to whatever step was waiting for that
 * permission. Any other kind takes a Boolean result and starts a VpnJob in the view model's
 * coroutine scope. Both paths read and write state shared with the activity (launchCount,
 * pressedAtMillis, focusLost, hintFlag) and with VPNViewModel.
 */
package app.core;

import androidx.activity.result.ActivityResult;
import android.net.VpnService;
import android.os.SystemClock;

import io.zallator.mobile.tv.TvMainActivity;
import io.zallator.mobile.viewmodel.VPNViewModel;

public final class ActivityResultObserver implements ResultCallback {
    public final int kind;
    public final TvMainActivity activity;

    public ActivityResultObserver(TvMainActivity tvMainActivity, int i) {
        this.kind = i;
        this.activity = tvMainActivity;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0: {
                TvMainActivity tvActivity = this.activity;
                ActivityResult result = (ActivityResult) obj;
                Tag tag = TvMainActivity.json;
                Checks.checkParameter(result, "result");
                // -1 is Activity.RESULT_OK. Any other code is re-checked with VpnService.prepare,
                // and a check that throws counts as not granted.
                if (result.getResultCode() != -1) {
                    Object granted;
                    try {
                        // prepare() returns null once the VPN permission is already held.
                        granted = VpnService.prepare(tvActivity) == null;
                    } catch (Throwable th) {
                        granted = Results.failure(th);
                    }
                    if (granted instanceof kotlin.Result.Failure) {
                        granted = Boolean.FALSE;
                    }
                    if (!((Boolean) granted)) {
                        // Counts quick repeated denials. The count grows only when a press time is
                        // recorded, focus was not lost and under 5000 ms have passed since the
                        // press; otherwise it restarts at 0. For example, a denial 3000 ms after
                        // the press with the count at 1 makes it 2.
                        tvActivity.launchCount = tvActivity.pressedAtMillis > 0 && !tvActivity.focusLost && SystemClock.elapsedRealtime() - tvActivity.pressedAtMillis < 5000 ? tvActivity.launchCount + 1 : 0;
                        tvActivity.getViewModel().onPermissionDenied();
                        // At two quick denials the activity marks the permission as denied; below
                        // that it only raises the hint flag.
                        if (tvActivity.launchCount >= 2) {
                            tvActivity.setPermissionDenied(true);
                            return;
                        }
                        tvActivity.hintFlag.setValue(Boolean.TRUE);
                        return;
                    }
                }
                // Granted: clear the denial count, then resume the step that was waiting, which is
                // a server switch with the saved error message, a pending tunnel key request, or a
                // retry.
                tvActivity.launchCount = 0;
                if (Checks.areEqual(tvActivity.getViewModel().hasPermission.getValue(), Boolean.TRUE)) {
                    VPNViewModel viewModel = tvActivity.getViewModel();
                    viewModel.hasPermission.postValue(Boolean.FALSE);
                    viewModel.vpnPermissionGranted = false;
                    // The message is taken and cleared before use, so it is acted on once.
                    String str = viewModel.lastErrorMessage;
                    viewModel.lastErrorMessage = null;
                    if (str != null) {
                        viewModel.switchServer(str);
                    }
                } else {
                    VPNViewModel viewModel2 = tvActivity.getViewModel();
                    String str2 = viewModel2.pendingTunnel;
                    if (str2 == null) {
                        if (viewModel2.vpnPermissionGranted) {
                            viewModel2.vpnPermissionGranted = false;
                            viewModel2.startRetry();
                        }
                    } else {
                        viewModel2.pendingTunnel = null;
                        viewModel2.vpnPermissionGranted = false;
                        viewModel2.requestKey(str2);
                    }
                }
                return;
            }
            default: {
                TvMainActivity tvActivity = this.activity;
                // Other kinds expect a Boolean result; any other object makes this cast throw.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Tag tag2 = TvMainActivity.json;
                VPNViewModel viewModel3 = tvActivity.getViewModel();
                viewModel3.getClass();
                CoroutineBuilders.launch(CoroutineBuilders.scopeOf(viewModel3), null, new VpnJob(viewModel3, booleanValue, null), 3);
                return;
            }
        }
    }
}
