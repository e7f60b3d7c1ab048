/*
 * One Function0 that runs one of many TV-screen actions against a single TvMainActivity, chosen by
 * a caseId fixed at construction. Any unlisted id, including a negative one, takes the default
 * branch. Most cases clear or set state holders on the activity or its VPNViewModel. Others finish
 * the activity, request permissions, open system settings with fallbacks, or start background
 * work. Case 0 alone returns something other than Unit: the activity's VPNViewModel.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.ViewModelProviderImpl;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import io.zallator.mobile.api.models.MainConfig;
import io.zallator.mobile.api.models.TvButton;
import io.zallator.mobile.site.R;
import io.zallator.mobile.tv.TvMainActivity;
import io.zallator.mobile.viewmodel.VPNViewModel;

import java.util.List;

public final class TvActionRunnable implements Function0 {
    public final int caseId;
    public final TvMainActivity activity;

    public TvActionRunnable(TvMainActivity activity, int i) {
        this.caseId = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        switch (i) {
            // Builds a provider over the activity's own ViewModelStore, factory and default
            // creation extras.
            case 0:
                TvMainActivity activity = this.activity;
                JsonCodec jsonVar = TvMainActivity.json;
                ActivityViewModelFactory factory = new ActivityViewModelFactory(activity);
                ViewModelStore store = activity.getViewModelStore();
                CreationExtras defaultCreationExtras = activity.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullParameter(store, "store");
                Intrinsics.checkNotNullParameter(defaultCreationExtras, "defaultCreationExtras");
                ViewModelProviderImpl viewModelProvider = new ViewModelProviderImpl(store,
                        factory, defaultCreationExtras);
                KClass modelClass = Reflection.getOrCreateKotlinClass(VPNViewModel.class);
                String canonicalName = modelClass.getQualifiedName();
                // A class without a qualified name cannot form the store key, so it is rejected
                // before the lookup.
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                // The key matches the default key ViewModelProvider uses. Each call with this
                // store therefore returns the same cached instance, and the factory runs only on
                // the first lookup.
                return (VPNViewModel) viewModelProvider.getViewModel$lifecycle_viewmodel_release(modelClass,
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName);
            // Cases 1, 2 and 25 each just finish the activity.
            case 1:
                Activity activity2 = this.activity;
                JsonCodec jsonVar2 = TvMainActivity.json;
                activity2.finish();
                return Unit.INSTANCE;
            case 2:
                Activity activity3 = this.activity;
                JsonCodec jsonVar3 = TvMainActivity.json;
                activity3.finish();
                return Unit.INSTANCE;
            // Resets the permission state: it clears the denied flag, zeroes launchCount, drops
            // the last error and marks the permission as not granted. Unlike case 4, it also
            // raises confirmFlag.
            case 3:
                TvMainActivity activity4 = this.activity;
                JsonCodec jsonVar4 = TvMainActivity.json;
                activity4.setPermissionDenied(false);
                activity4.launchCount = 0;
                VPNViewModel vm = activity4.getViewModel();
                vm.lastErrorMessage = null;
                vm.hasPermission.setValue(Boolean.FALSE);
                activity4.confirmFlag.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Performs the same reset as case 3 without touching confirmFlag.
            case 4:
                TvMainActivity activity5 = this.activity;
                JsonCodec jsonVar5 = TvMainActivity.json;
                activity5.setPermissionDenied(false);
                activity5.launchCount = 0;
                VPNViewModel vm2 = activity5.getViewModel();
                vm2.lastErrorMessage = null;
                vm2.hasPermission.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                TvMainActivity activity6 = this.activity;
                JsonCodec jsonVar6 = TvMainActivity.json;
                activity6.errorMessage.setValue(null);
                // POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions
                // this case only clears the error.
                int i2 = Build.VERSION.SDK_INT;
                if (i2 >= 33) {
                    activity6.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                }
                return Unit.INSTANCE;
            case 6:
                TvMainActivity activity7 = this.activity;
                JsonCodec jsonVar7 = TvMainActivity.json;
                Unit unit = Unit.INSTANCE;
                activity7.errorMessage.setValue(null);
                // Opens this app's details screen in system settings as a new task.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity7.getPackageName(), null));
                intent.addFlags(268435456);
                Object perform;
                // Any throwable from startActivity, such as one for a missing settings screen, is
                // captured as a failure result instead of propagating.
                try {
                    activity7.startActivity(intent);
                    perform = unit;
                } catch (Throwable th) {
                    perform = RuntimeHelpers.createFailure(th);
                }
                // On failure, a title and a message with manual steps, including the app name, are
                // posted to focusedItem. The case returns Unit either way.
                if (ResultFailureCheck.exceptionOrNull(perform) != null) {
                    StringBuilder sb = new StringBuilder(
                            "На этом телевизоре нет экрана настроек приложения. "
                                    + "Откройте «Настройки» → «Приложения» → «");
                    sb.append(activity7.getString(R.string.app_name));
                    sb.append("» → «Уведомления» и включите их.");
                    String message = sb.toString();
                    activity7.focusedItem.setValue(new Pair("Откройте настройки вручную", message));
                }
                return unit;
            // Cases 7, 8, 9, 11, 14, 16, 17 and 21 each clear or reset a single state holder.
            case 7:
                TvMainActivity activity8 = this.activity;
                JsonCodec jsonVar8 = TvMainActivity.json;
                activity8.errorMessage.setValue(null);
                return Unit.INSTANCE;
            case 8:
                TvMainActivity activity9 = this.activity;
                JsonCodec jsonVar9 = TvMainActivity.json;
                activity9.pinnedItem.setValue(null);
                return Unit.INSTANCE;
            case 9:
                TvMainActivity activity10 = this.activity;
                JsonCodec jsonVar10 = TvMainActivity.json;
                activity10.focusedItem.setValue(null);
                return Unit.INSTANCE;
            // Dismisses focusedItem and then raises confirmFlag.
            case 10:
                TvMainActivity activity11 = this.activity;
                JsonCodec jsonVar11 = TvMainActivity.json;
                activity11.focusedItem.setValue(null);
                activity11.confirmFlag.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                TvMainActivity activity12 = this.activity;
                JsonCodec jsonVar12 = TvMainActivity.json;
                activity12.confirmFlag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Clears the channel, then sets isUserRetry before calling
            // refreshSubscriptionInfo(true), so the flag is already set when the refresh starts.
            case 12:
                TvMainActivity activity13 = this.activity;
                JsonCodec jsonVar13 = TvMainActivity.json;
                activity13.selectedChannel.setValue(null);
                VPNViewModel vm3 = activity13.getViewModel();
                vm3.isUserRetry = true;
                vm3.refreshSubscriptionInfo(true);
                return Unit.INSTANCE;
            // Cases 13 and 15 clear a selection, hide the sheet and switch to the Support
            // destination. Case 13 clears the channel, and case 15 clears the tab.
            case 13:
                TvMainActivity activity14 = this.activity;
                JsonCodec jsonVar14 = TvMainActivity.json;
                activity14.selectedChannel.setValue(null);
                activity14.setSheetVisible(false);
                activity14.setScreenState(SupportDestination.Support);
                return Unit.INSTANCE;
            case 14:
                TvMainActivity activity15 = this.activity;
                JsonCodec jsonVar15 = TvMainActivity.json;
                activity15.selectedChannel.setValue(null);
                return Unit.INSTANCE;
            case 15:
                TvMainActivity activity16 = this.activity;
                JsonCodec jsonVar16 = TvMainActivity.json;
                activity16.selectedTab.setValue(null);
                activity16.setSheetVisible(false);
                activity16.setScreenState(SupportDestination.Support);
                return Unit.INSTANCE;
            case 16:
                TvMainActivity activity17 = this.activity;
                JsonCodec jsonVar17 = TvMainActivity.json;
                activity17.selectedTab.setValue(null);
                return Unit.INSTANCE;
            case 17:
                TvMainActivity activity18 = this.activity;
                JsonCodec jsonVar18 = TvMainActivity.json;
                activity18.bannerMessage.setValue(null);
                return Unit.INSTANCE;
            // Clears the dialog and shows the sheet instead.
            case 18:
                TvMainActivity activity19 = this.activity;
                JsonCodec jsonVar19 = TvMainActivity.json;
                activity19.dialogMessage.setValue(null);
                activity19.setSheetVisible(true);
                return Unit.INSTANCE;
            case 19:
                TvMainActivity activity20 = this.activity;
                JsonCodec jsonVar20 = TvMainActivity.json;
                activity20.dialogMessage.setValue(null);
                // Writes user_turned_off = false to TvAutoconnectPrefs; apply writes
                // asynchronously. A write failure is swallowed, so toggleVpn(true) still runs.
                try {
                    activity20.getApplicationContext().getSharedPreferences("TvAutoconnectPrefs", 0).edit()
                            .putBoolean("user_turned_off", false).apply();
                } catch (Throwable th) {
                    RuntimeHelpers.createFailure(th);
                }
                VPNViewModel vm4 = activity20.getViewModel();
                vm4.toggleVpn(true);
                return Unit.INSTANCE;
            case 20:
                TvMainActivity activity21 = this.activity;
                JsonCodec jsonVar21 = TvMainActivity.json;
                activity21.dialogMessage.setValue(null);
                VPNViewModel vm5 = activity21.getViewModel();
                // The pending flag is set before the launch, so it is already true when the
                // coroutine starts on the IO dispatcher. The coroutine runs in the view model's
                // scope and is cancelled when that view model is cleared.
                vm5.subVerifyPending = true;
                CoroutineBuilders.launch(
                        CoroutineBuilders.getViewModelScope(vm5),
                        kotlinx.coroutines.Dispatchers.getIO(),
                        new VpnFlowCoroutine(vm5, null, 10),
                        2);
                return Unit.INSTANCE;
            case 21:
                TvMainActivity activity22 = this.activity;
                JsonCodec jsonVar22 = TvMainActivity.json;
                activity22.dialogMessage.setValue(null);
                return Unit.INSTANCE;
            case 22:
                TvMainActivity activity23 = this.activity;
                JsonCodec jsonVar23 = TvMainActivity.json;
                AppState appState = AppState.INSTANCE;
                AppState.openScreen(activity23, "screen");
                return Unit.INSTANCE;
            case 23:
                TvMainActivity activity24 = this.activity;
                JsonCodec jsonVar24 = TvMainActivity.json;
                // Clears networkStatus before dismissing the update through AppVersionChecker.
                activity24.networkStatus.setValue(null);
                AppVersionChecker checker = AppVersionChecker.INSTANCE;
                AppVersionChecker.dismissUpdate();
                return Unit.INSTANCE;
            case 24:
                Intent[] intents = new Intent[4];
                TvMainActivity activity25 = this.activity;
                JsonCodec jsonVar25 = TvMainActivity.json;
                Unit unit2 = Unit.INSTANCE;
                AppState appState2 = AppState.INSTANCE;
                // Clears the pending-settings flag and records an analytics event before trying
                // any settings screen.
                AppState.pendingSettings.setValue(Boolean.FALSE);
                Analytics.track(new Pair("surface", "tv"));
                Uri packageUri = Uri.parse("package:" + activity25.getPackageName());

                // Try permission-specific unknown sources panel first
                Intent specificIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                intents[0] = specificIntent;

                // The fallbacks, in order, are the general unknown-sources list, the security
                // settings, and then the main settings screen.
                Intent generalSourcesIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                intents[1] = generalSourcesIntent;

                Intent securityIntent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                intents[2] = securityIntent;

                Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
                intents[3] = settingsIntent;
                List<Intent> intentList = java.util.Arrays.asList(intents);

                // Tries each intent in list order; the first startActivity that does not throw
                // ends the case.
                for (Intent intent2 : intentList) {
                    Object outcome;
                    try {
                        // addFlags changes the intent in place and returns it.
                        activity25.startActivity(intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        outcome = unit2;
                    } catch (Throwable th) {
                        outcome = RuntimeHelpers.createFailure(th);
                    }
                    // createFailure wraps the throwable in Result.Failure, so any other outcome
                    // means a screen opened.
                    if (!(outcome instanceof kotlin.Result.Failure)) {
                        return unit2;
                    }
                }
                // This is reached only when all four intents threw. It shows an error asking the
                // user to allow installs manually.
                AppState.showError("Не удалось открыть настройки телевизора. "
                        + "Разрешите установку для «Тестовое приложение» в настройках безопасности.");
                return unit2;
            case 25:
                Activity activityNavi = this.activity;
                JsonCodec jsonNavi = TvMainActivity.json;
                activityNavi.finish();
                return Unit.INSTANCE;
            case 26:
                final TvMainActivity activity26 = this.activity;
                JsonCodec json = TvMainActivity.json;
                // Hands off to the activity's subscription-purchased handler.
                activity26.onSubscriptionPurchased();
                return Unit.INSTANCE;

            case 27:
                final TvMainActivity activity27 = this.activity;
                final JsonCodec jsonInstance = TvMainActivity.json;
                // A null config or a null tvButton leaves currentAction null.
                final MainConfig config = (MainConfig) activity27.getViewModel().mainConfigLive.getValue();

                String currentAction = null;
                if (config != null) {
                    TvButton button = config.tvButton;
                    if (button != null) {
                        currentAction = button.action;
                    }
                }

                // Any action other than "connect", including null, stores the current
                // elapsedRealtime in subscriptionCounter. That clock is monotonic and unaffected
                // by wall-clock changes.
                if (!Intrinsics.areEqual(currentAction, "connect")) {
                    activity27.subscriptionCounter = SystemClock.elapsedRealtime();
                }

                return Unit.INSTANCE;
            default:
                TvMainActivity activity28 = this.activity;
                JsonCodec jsonVar26 = TvMainActivity.json;
                // Records that the VPN permission hint was shown. A write failure is swallowed, so
                // the hint is still hidden and the permission flow continues.
                try {
                    activity28.getSharedPreferences("AppPreferences", 0).edit()
                            .putBoolean("vpn_permission_hint_shown", true).apply();
                } catch (Throwable th) {
                    RuntimeHelpers.createFailure(th);
                }
                activity28.permissionHintState.setValue(Boolean.FALSE);
                Intent pendingIntent = activity28.pendingPermissionIntent;
                // The field is cleared before the launch, so a stored intent is used at most once.
                activity28.pendingPermissionIntent = null;
                // A stored intent is launched directly; otherwise a new permission request is
                // made.
                if (pendingIntent != null) {
                    activity28.launchVpnIntent(pendingIntent);
                } else {
                    activity28.requestVpnPermission();
                }
                return Unit.INSTANCE;
        }
    }
}
