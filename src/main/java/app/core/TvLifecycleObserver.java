/*
 * On start, measures how long the activity was away from the timestamp onStop saves in the view
 * model. It uses that with the smart-status config to decide whether to verify a connected VPN,
 * then refreshes subscription info on every start after the first and registers the activity with
 * AppState and StartupHelper. onStop and onStart share lastRepairAt through the view model, which
 * onStart zeroes after reading. onLatestVersion decides whether an available store version
 * replaces the current update state.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import core.ProtectionState;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.os.SystemClock;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.zallator.mobile.api.models.SmartStatusConfig;
import io.zallator.mobile.model.VPNState;
import io.zallator.mobile.tv.TvMainActivity;
import io.zallator.mobile.viewmodel.VPNViewModel;

// Observes the TV activity lifecycle and runs start/stop side effects.
public final class TvLifecycleObserver implements DefaultLifecycleObserver {

    public final TvMainActivity activity;

    public TvLifecycleObserver(TvMainActivity activity) {
        this.activity = activity;
    }

    /**
     * With a version code, sets a new update offer only when no update is held or the current one
     * has a pendingNotice, and the code exceeds the dismissed one read from tv_soft_update
     * preferences with default 0; e.g. latest 42 against dismissed 41 offers it, against 42 it
     * does not. With null, clears the state only if it holds a pending notice.
     */
    private static final Unit onLatestVersion(TvMainActivity activity, Integer availableVersionCode) {
        if (availableVersionCode != null) {
            MutableState state = UpdateStateHolder.state;
            int latest = availableVersionCode;
            Intrinsics.checkNotNullParameter(activity, "context");
            UpdateInfo current = (UpdateInfo) UpdateStateHolder.state.getValue();
            boolean canReplace = current == null || current.pendingNotice != null;
            if (canReplace && latest > activity.getSharedPreferences("tv_soft_update", 0).getInt("dismissed_play_version", 0)) {
                UpdateStateHolder.setUpdate(new UpdateInfo(availableVersionCode, "Доступно обновление", "Вышла новая версия. Нажмите «Обновить» — откроется Google Play.", "Обновить", null, true));
            }
        } else {
            UpdateInfo current = (UpdateInfo) UpdateStateHolder.state.getValue();
            boolean isNotice = (current != null ? current.pendingNotice : null) != null;
            if (isNotice) {
                UpdateStateHolder.setUpdate(null);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        TvMainActivity activity = this.activity;
        JsonCodec json = TvMainActivity.json;
        VPNViewModel model = activity.getViewModel();
        long repairAt = model.lastRepairAt;
        Number number = repairAt;
        // A non-positive timestamp means no stop was recorded, so the absence counts as 0 ms.
        if (repairAt <= 0) {
            number = null;
        }
        long absenceMs = number == null
                ? 0L
                : SystemClock.elapsedRealtime() - number.longValue();
        // Cleared after reading, so a later start with no stop in between does not reuse an old
        // timestamp.
        model.lastRepairAt = 0L;

        // Checks run only while the VPN is connected and protection is not already repairing.
        if (model.protectionState.getValue() != ProtectionState.REPAIRING && model.vpnState.getValue() == VPNState.CONNECTED) {
            SmartStatusConfig config = model.getSmartStatusConfig();
            // resumeRepair clears the pending recheck and its counter.
            if (config != null && config.resumeRepair) {
                model.pendingRecheck = false;
                model.recheckCount = 0;
            }
            long thresholdMs;
            // Long absence, e.g. threshold 30000 ms and absence 45000 ms while PROTECTED, starts a
            // verification and drops any pending one; otherwise a pending verification runs,
            // flagged as a check when the state is PROTECTED or PROBLEM.
            if (config != null && (thresholdMs = config.resumeVisibleAfterMs) > 0 && absenceMs >= thresholdMs && model.protectionState.getValue() == ProtectionState.PROTECTED) {
                model.pendingVerify = false;
                model.startVerification(false, true, false, false, true);
            } else if (model.pendingVerify) {
                model.pendingVerify = false;
                boolean isCheck = model.protectionState.getValue() == ProtectionState.PROTECTED || model.protectionState.getValue() == ProtectionState.PROBLEM;
                model.startVerification(false, true, false, isCheck, false);
            }
        }

        TvMainActivity target = this.activity;
        // The first start only marks the activity as attached; later starts refresh subscription
        // info with true.
        if (target.wasAttached) {
            target.getViewModel().refreshSubscriptionInfo(true);
        } else {
            target.wasAttached = true;
        }
        AppState appState = AppState.instance;
        TvMainActivity context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        AppState.register(context);
        StartupHelper.start(context);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        TvMainActivity activity = this.activity;
        JsonCodec json = TvMainActivity.json;
        VPNViewModel model = activity.getViewModel();
        model.getClass();
        // Records the stop time on the elapsed-realtime clock, the same clock onStart subtracts
        // from.
        model.lastRepairAt = SystemClock.elapsedRealtime();
    }
}
