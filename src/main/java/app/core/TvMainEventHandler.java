/*
 * Routes values observed by the TV main screen to one callback, chosen by kind, against a single
 * TvMainActivity. Most branches cast the argument to their expected type and write it into one of
 * the activity's MutableState fields, often skipping null or NONE. Kind 0 applies a fresh
 * MainConfig: it caches the consent flag, persists TV preferences, configures XrayBackend, then
 * retries autoconnect and reconnect. Kind 17 and the default branch turn payment outcomes and
 * app-update descriptions into toasts, dialogs and shared update state.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import core.ProtectionState;
import core.SubVerifyResult;
import core.ToastBus;
import core.ToastMessage;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

import io.zallator.mobile.activity.PaymentActivity;
import io.zallator.mobile.api.models.AppUpdate;
import io.zallator.mobile.api.models.MainConfig;
import io.zallator.mobile.api.models.SmartStatusConfig;
import io.zallator.mobile.api.models.TvButton;
import io.zallator.mobile.backend.XrayBackend;
import io.zallator.mobile.model.VPNState;
import io.zallator.mobile.tv.TvMainActivity;
import io.zallator.mobile.viewmodel.VPNViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * Observer callbacks of the TV main screen; {@code kind} selects which one this instance handles.
 */
public final class TvMainEventHandler implements Function1 {
    /**
     * Kinds 0 to 18 have their own branches; any other value falls to the AppUpdate handler in
     * default.
     */
    public final int kind;
    public final TvMainActivity activity;

    public TvMainEventHandler(TvMainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            // Handles a new MainConfig. A null cfg skips the config-driven steps, but the
            // autoconnect, pending-purchase and reconnect steps at the end still run.
            case 0: {
                TvMainActivity activity = this.activity;
                MainConfig cfg = (MainConfig) obj;
                SharedCompanion companion = TvMainActivity.Companion;
                if (cfg != null) {
                    ConsentCache consentCache = ConsentCache.INSTANCE;
                    Context applicationContext = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    Boolean v = cfg.isActive;
                    // Holding the ConsentCache monitor keeps the preference write and persist from
                    // interleaving with other code synchronized on the same instance.
                    synchronized (consentCache) {
                        Intrinsics.checkNotNullParameter(applicationContext, "context");
                        // A null isActive leaves the cached entry untouched. Otherwise the flag is
                        // stored together with the int 16, and persist runs.
                        if (v != null) {
                            boolean accepted = v;
                            try {
                                applicationContext.getApplicationContext().getSharedPreferences("AppPreferences", 0).edit()
                                        .putBoolean("ccept_cached", accepted)
                                        .putInt("ccept_cached_vc", 16).apply();
                            } catch (Throwable th) {
                                // A failed preference write is reported and swallowed, so persist
                                // still runs.
                                ResultKt.report(th);
                            }
                            ConsentCache.persist(applicationContext);
                        }
                    }
                }
                Intrinsics.checkNotNullExpressionValue(activity.getApplicationContext(), "getApplicationContext(...)");
                if (cfg != null) {
                    Boolean tvNavSound = cfg.tvNavSound;
                    boolean previous = SessionConstants.enabled;
                    // Sound is on unless the config says false explicitly, so a null tvNavSound
                    // counts as true. The preference is rewritten only when this differs from the
                    // in-memory value.
                    boolean enabled = !Intrinsics.areEqual(tvNavSound, Boolean.FALSE);
                    if (enabled != SessionConstants.enabled) {
                        SessionConstants.enabled = enabled;
                        try {
                            activity.getApplicationContext().getSharedPreferences("TvNavSound", 0).edit().putBoolean("enabled", enabled).apply();
                        } catch (Throwable th) {
                            ResultKt.report(th);
                        }
                    }
                    Boolean tvFontScale = cfg.tvFontScale;
                    MutableState mutableState = FontScaleState.state;
                    // Same rule for font scaling: null or true both mean follow the system
                    // setting.
                    boolean booleanValue = !Intrinsics.areEqual(tvFontScale, Boolean.FALSE);
                    // The state is marked loaded on every config. The observable value is written
                    // only when it actually changes.
                    FontScaleState.loaded = true;
                    MutableState mutableState2 = FontScaleState.state;
                    if (((Boolean) mutableState2.getValue()).booleanValue() != booleanValue) {
                        mutableState2.setValue(Boolean.valueOf(booleanValue));
                    }
                    // Unlike the sound preference, this one is written on every config, changed or
                    // not.
                    try {
                        activity.getApplicationContext().getSharedPreferences("tv_font_scale", 0).edit().putBoolean("follow_system", booleanValue).apply();
                    } catch (Throwable th2) {
                        ResultKt.report(th2);
                    }
                    Context applicationContext2 = activity.getApplicationContext();
                    Integer tvTunnelWatchdog = cfg.tvTunnelWatchdog;
                    // A missing tvTunnelWatchdog selects mode 2.
                    XrayBackend.setWatchdogMode(applicationContext2, tvTunnelWatchdog != null ? tvTunnelWatchdog.intValue() : 2);
                    // Hands the config to an ActivityJob launched in the activity's lifecycle
                    // scope.
                    CoroutineBuilders.launch(CoroutineBuilders.lifecycleScope(activity), null, new ActivityJob(activity, cfg, null, 29), 3);
                    // LAN bypass is on only when the value is explicitly true; null means off, the
                    // opposite default from the two flags above.
                    XrayBackend.setLanBypass(activity.getApplicationContext(), Intrinsics.areEqual(cfg.tvLanBypass, Boolean.TRUE));
                    Context applicationContext4 = activity.getApplicationContext();
                    // tvBypassApps may be a JSON array or a single string. The labelled block
                    // turns either form into a list of entries, or leaves list null.
                    JsonElement rawBypassApps = cfg.tvBypassApps;
                    ArrayList list;
                    parse: {
                        if (rawBypassApps != null) {
                            List entries;
                            // The array form keeps only string primitives and drops numbers,
                            // booleans, JSON null, objects and nested arrays. For example, ["a",
                            // 1, " b "] yields ["a", " b "] before trimming.
                            if (rawBypassApps instanceof JsonArray) {
                                Iterable iterable = (Iterable) rawBypassApps;
                                ArrayList arrayList = new ArrayList<>();
                                entries = arrayList;
                                for (JsonElement jsonElement : (Iterable<JsonElement>) iterable) {
                                    String asString = null;
                                    JsonPrimitive jsonPrimitive = jsonElement instanceof JsonPrimitive ? (JsonPrimitive) jsonElement : null;
                                    if (jsonPrimitive != null) {
                                        if (!jsonPrimitive.isString()) {
                                            jsonPrimitive = null;
                                        }
                                        if (jsonPrimitive != null) {
                                            asString = jsonPrimitive.getContent();
                                        }
                                    }
                                    if (asString != null) {
                                        arrayList.add(asString);
                                    }
                                }
                            } else {
                                // Any other element kind, such as an object, gives null rather
                                // than an empty list.
                                if (!(rawBypassApps instanceof JsonPrimitive)) {
                                    list = null;
                                    break parse;
                                }
                                JsonPrimitive jsonPrimitive2 = (JsonPrimitive) rawBypassApps;
                                // A non-string primitive such as a number or boolean is also
                                // treated as absent.
                                if (!jsonPrimitive2.isString()) {
                                    list = null;
                                    break parse;
                                }
                                // The string form splits on commas, newlines and spaces. For
                                // example, "a, b" gives ["a", "", "b"], and the empty piece is
                                // removed below.
                                entries = StringUtils.split(jsonPrimitive2.getContent(), new char[]{',', '\n', ' '}, 6);
                            }
                            // Every entry is trimmed and then empties are dropped. The result can
                            // therefore be an empty list, which is distinct from the null used
                            // when the field is missing or unusable.
                            ArrayList toList = new ArrayList<>(CollectionUtils.sizeOrDefault(entries, 10));
                            Iterator it = entries.iterator();
                            while (it.hasNext()) {
                                toList.add(StringUtils.trim((String) it.next()).toString());
                            }
                            list = new ArrayList<>();
                            for (Object item : toList) {
                                if (((String) item).length() > 0) {
                                    list.add(item);
                                }
                            }
                        } else {
                            list = null;
                        }
                    }
                    // Receives null when tvBypassApps is missing or of an unusable kind.
                    XrayBackend.setBypassApps(applicationContext4, list);
                }
                // Runs on every call, including one with a null config.
                activity.tryAutoconnect();
                // subscriptionCounter holds the elapsedRealtime of a pending purchase, and 0 means
                // none. Kind 17 applies the same 30-minute window.
                long j = activity.subscriptionCounter;
                if (j != 0L) {
                    // Older than 30 minutes: forget it.
                    if (SystemClock.elapsedRealtime() - j > 1800000L) {
                        activity.subscriptionCounter = 0L;
                    } else {
                        String action = null;
                        MainConfig current = (MainConfig) activity.getViewModel().mainConfig.getValue();
                        if (current != null) {
                            TvButton button = current.tvButton;
                            if (button != null) {
                                action = button.action;
                            }
                        }
                        // The action is read from the view model's current config, not from the
                        // cfg argument. A missing config or button yields null, which does
                        // nothing.
                        if (Intrinsics.areEqual(action, "connect")) {
                            activity.onSubscriptionPurchased();
                        }
                    }
                }
                // Reconnect is attempted last, after autoconnect and the pending-purchase check,
                // on every call.
                activity.tryReconnect();
                return unit;
            }
            // A connection status change only re-runs the autoconnect and reconnect checks; the
            // status itself is not read.
            case 1: {
                TvMainActivity activity = this.activity;
                ConnectionStatus it = (ConnectionStatus) obj;
                SharedCompanion companion = TvMainActivity.Companion;
                activity.tryAutoconnect();
                activity.tryReconnect();
                return unit;
            }
            // A Unit signal that asks the activity to request VPN permission.
            case 2: {
                TvMainActivity activity = this.activity;
                Unit it = (Unit) obj;
                SharedCompanion companion = TvMainActivity.Companion;
                activity.requestVpnPermission();
                return unit;
            }
            case 3: {
                TvMainActivity activity = this.activity;
                Unit it = (Unit) obj;
                // On API 33 and above, notification permission is a runtime permission, so its
                // launcher is started. Below that, a VpnJob with true is launched in the view
                // model's scope instead.
                if (Build.VERSION.SDK_INT >= 33) {
                    activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                } else {
                    SharedCompanion companion = TvMainActivity.Companion;
                    VPNViewModel viewModel = activity.getViewModel();
                    viewModel.getClass();
                    CoroutineBuilders.launch(CoroutineBuilders.viewModelScope(viewModel), null, new VpnJob(viewModel, true, null), 3);
                }
                return unit;
            }
            case 4: {
                TvMainActivity activity = this.activity;
                String message = (String) obj;
                SharedCompanion companion = TvMainActivity.Companion;
                // Null or blank messages are ignored. The rationale flag is true only on API 33
                // and above when the system reports that a rationale should be shown, and it is
                // set before the message.
                if (message != null && !StringUtils.isBlank(message)) {
                    boolean showRationale = Build.VERSION.SDK_INT >= 33 && activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                    activity.dismissFlag.setValue(Boolean.valueOf(showRationale));
                    activity.errorMessage.setValue(message);
                }
                return unit;
            }
            case 5: {
                TvMainActivity activity = this.activity;
                ShapeBase shapeBase = (ShapeBase) obj;
                SharedCompanion companion = TvMainActivity.Companion;
                // Dispatches on the event subtype; null and any subtype not listed are ignored.
                if (shapeBase instanceof SheetOpen) {
                    activity.setSheetVisible(true);
                } else if (shapeBase instanceof ShapeDefaults) {
                    activity.setScreenState(SettingsDestination.Settings);
                } else if (shapeBase instanceof TextMessage) {
                    activity.pinnedItem.setValue(((TextMessage) shapeBase).text);
                } else if (shapeBase instanceof AlertInfo) {
                    activity.focusedItem.setValue(new Pair(((AlertInfo) shapeBase).title, ((AlertInfo) shapeBase).message));
                }
                return unit;
            }
            case 6: {
                TvMainActivity activity = this.activity;
                ConnectionStatus status = (ConnectionStatus) obj;
                SharedCompanion companion = TvMainActivity.Companion;
                // Only real statuses are selected; null and NONE keep the previous selection. Kind
                // 7 is the branch that clears the selection on NONE.
                if (status != null && status != ConnectionStatus.NONE) {
                    activity.selectedChannel.setValue(status);
                }
                return unit;
            }
            case 7: {
                TvMainActivity activity = this.activity;
                ConnectionStatus status = (ConnectionStatus) obj;
                SharedCompanion companion = TvMainActivity.Companion;
                // Counterpart of kind 6: clears the selection only on NONE and leaves every other
                // value to kind 6.
                if (status == ConnectionStatus.NONE) {
                    activity.selectedChannel.setValue(null);
                }
                return unit;
            }
            case 8: {
                TvMainActivity activity = this.activity;
                TvTab screen = (TvTab) obj;
                SharedCompanion companion = TvMainActivity.Companion;
                // A null tab keeps the current one.
                if (screen != null) {
                    activity.selectedTab.setValue(screen);
                }
                return unit;
            }
            case 9: {
                TvMainActivity activity = this.activity;
                DiagnosisResult result = (DiagnosisResult) obj;
                SharedCompanion companion = TvMainActivity.Companion;
                // A diagnosis is shown only while protection is PROBLEM and the VPN is CONNECTED.
                // Otherwise it is dropped, not queued.
                if (result != null && activity.getViewModel().protectionState.getValue() == ProtectionState.PROBLEM && activity.getViewModel().vpnState.getValue() == VPNState.CONNECTED) {
                    SmartStatusConfig mainConfig = activity.getViewModel().getSmartStatusConfig();
                    // Each result kind has its own config switch. The banner is shown when there
                    // is no smart-status config or when the matching flag is true. For example,
                    // the result at position 1 with showDialogWhitelist false shows nothing.
                    // Positions beyond 3 throw NoWhenBranchMatchedException.
                    switch (result.ordinal()) {
                        case 0:
                            if (mainConfig != null && !mainConfig.showDialogOurSide) {
                            } else {
                                activity.bannerMessage.setValue(result);
                            }
                            break;
                        case 1:
                            if (mainConfig != null && !mainConfig.showDialogWhitelist) {
                            } else {
                                activity.bannerMessage.setValue(result);
                            }
                            break;
                        case 2:
                            if (mainConfig != null && !mainConfig.showDialogNoInternet) {
                            } else {
                                activity.bannerMessage.setValue(result);
                            }
                            break;
                        case 3:
                            if (mainConfig != null && !mainConfig.showDialogSubExpired) {
                            } else {
                                activity.bannerMessage.setValue(result);
                            }
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                return unit;
            }
            case 10: {
                TvMainActivity activity = this.activity;
                Destination it = (Destination) obj;
                SharedCompanion companion = TvMainActivity.Companion;
                // Throws on a null destination instead of ignoring it, unlike most branches here.
                Intrinsics.checkNotNullParameter(it, "it");
                activity.setScreenState(it);
                return unit;
            }
            case 11: {
                TvMainActivity activity = this.activity;
                // Unboxing makes a null value throw NullPointerException.
                boolean visible = ((Boolean) obj).booleanValue();
                SharedCompanion companion = TvMainActivity.Companion;
                activity.setSheetVisible(visible);
                return unit;
            }
            case 12: {
                TvMainActivity activity = this.activity;
                Boolean status = (Boolean) obj;
                // The booleanValue call only enforces non-null; the boxed value is what gets
                // stored. Kinds 13 and 14 follow the same pattern.
                status.booleanValue();
                SharedCompanion companion = TvMainActivity.Companion;
                activity.backgroundFlag.setValue(status);
                return unit;
            }
            case 13: {
                TvMainActivity activity = this.activity;
                Boolean status = (Boolean) obj;
                status.booleanValue();
                SharedCompanion companion = TvMainActivity.Companion;
                activity.overlayFlag.setValue(status);
                return unit;
            }
            case 14: {
                TvMainActivity activity = this.activity;
                Boolean status = (Boolean) obj;
                status.booleanValue();
                SharedCompanion companion = TvMainActivity.Companion;
                activity.subscriptionOpened.setValue(status);
                return unit;
            }
            case 15: {
                TvMainActivity activity = this.activity;
                ProtectionState status = (ProtectionState) obj;
                SharedCompanion companion = TvMainActivity.Companion;
                // The banner is cleared once protection is PROTECTED or NONE; any other state
                // keeps it.
                if (status == ProtectionState.PROTECTED || status == ProtectionState.NONE) {
                    activity.bannerMessage.setValue(null);
                }
                boolean protectedNow = status == ProtectionState.PROTECTED;
                // Count a successful connect only on the transition into PROTECTED.
                if (protectedNow && !activity.sheetVisible) {
                    // On a counted connect, a wall-clock install timestamp in milliseconds is also
                    // recorded, but only if none is stored yet.
                    SharedPreferences cachePrefs = activity.getApplicationContext().getSharedPreferences("tv_in_app_review", 0);
                    if (!cachePrefs.contains("installed_at_ms")) {
                        cachePrefs.edit().putLong("installed_at_ms", System.currentTimeMillis()).apply();
                    }
                    SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("tv_in_app_review", 0);
                    // Increments the stored connect count, starting from 0 when absent; for
                    // example, 4 becomes 5.
                    prefs.edit().putInt("successful_connects", prefs.getInt("successful_connects", 0) + 1).apply();
                }
                // Stores whether this update was PROTECTED in sheetVisible. The check above reads
                // that field on the next call to detect the transition.
                activity.sheetVisible = protectedNow;
                return unit;
            }
            case 16: {
                TvMainActivity activity = this.activity;
                SubVerifyResult dialogKind = (SubVerifyResult) obj;
                SharedCompanion companion = TvMainActivity.Companion;
                // Null results are ignored, so the previous dialog stays.
                if (dialogKind != null) {
                    activity.dialogMessage.setValue(dialogKind);
                }
                return unit;
            }
            case 17: {
                TvMainActivity activity = this.activity;
                Unit it = (Unit) obj;
                SharedCompanion companion = TvMainActivity.Companion;
                // consumeLastPaymentOutcome is called on every signal; any outcome other than
                // "success" does nothing further here.
                if (Intrinsics.areEqual(PaymentActivity.Companion.consumeLastPaymentOutcome(activity), "success")) {
                    try {
                        // Logging failures are reported and swallowed so the rest of the flow
                        // still runs.
                        core.EventLogger.INSTANCE.logEvent(activity, "subscription_purchased", "tv");
                    } catch (Throwable th) {
                        ResultKt.report(th);
                    }
                    VPNViewModel viewModel = activity.getViewModel();
                    Object viewModelCompanion = VPNViewModel.Companion;
                    long j2 = activity.subscriptionCounter;
                    // The pending-purchase time is cleared before the decision below. A later
                    // success signal then finds 0 and does not reconnect unless the counter is set
                    // again.
                    activity.subscriptionCounter = 0L;
                    // Reconnect only if the payment started within the last 30 minutes.
                    boolean reconnect = j2 != 0L && SystemClock.elapsedRealtime() - j2 <= 1800000L && !activity.isConnectionAvailable();

                    // Reconnect also requires that no connection is available. For example, a
                    // payment started 10 minutes ago with no connection gives reconnect true and
                    // the longer Russian text, which adds that the VPN is being turned on.
                    String message = reconnect ? "Подписка активирована — включаем VPN" : "Подписка активирована";
                    Object icon = CoroutineBuilders.blankImage();
                    ToastMessage snackbarMessage = new ToastMessage(50, 2200L, icon, message);
                    ToastBus.post(snackbarMessage);
                    // Hides the sheet and resets the screen to the empty routing state whether or
                    // not a reconnect follows.
                    activity.setSheetVisible(false);
                    activity.setScreenState(EmptyRoutingState.INSTANCE);
                    if (reconnect) {
                        try {
                            Object registry = Analytics.reasonPattern;
                        } catch (Throwable th3) {
                            ResultKt.report(th3);
                        }
                        try {
                            activity.getApplicationContext().getSharedPreferences("TvAutoconnectPrefs", 0).edit().putBoolean("user_turned_off", false).apply();
                        } catch (Throwable th4) {
                            ResultKt.report(th4);
                        }
                        // The resume job is launched only after user_turned_off has been reset to
                        // false.
                        CoroutineBuilders.launch(CoroutineBuilders.lifecycleScope(activity), null, new PaymentResumedJob(activity, null, 0), 3);
                    }
                }
                return unit;
            }
            case 18: {
                TvMainActivity activity = this.activity;
                Boolean it = (Boolean) obj;
                SharedCompanion companion = TvMainActivity.Companion;
                // Only an explicit TRUE triggers this branch. False, null and a null update-info
                // value are all ignored.
                if (Intrinsics.areEqual(it, Boolean.TRUE)) {
                    AppVersionChecker.UpdateDialogState versionInfo = (AppVersionChecker.UpdateDialogState) AppVersionChecker.updateInfo.getValue();
                    if (versionInfo != null) {
                        String message = versionInfo.message;
                        String title = versionInfo.title;
                        String buttonText = versionInfo.getMainButton();
                        // A non-forced update goes to the shared soft-update state; a forced one
                        // becomes a NetworkState dialog on the activity.
                        if (!versionInfo.isForced()) {
                            MutableState updateState = UpdateStateHolder.state;
                            // A blank title falls back to a built-in Russian header, and blank
                            // button text falls back to "Обновить".
                            String header = StringUtils.isBlank(title) ? "Доступно обновление" : title;
                            // The body joins the non-null, non-blank message and after-button text
                            // with a newline. For example, message "Fixes" with blank after-text
                            // gives "Fixes", and two blank parts give a null body.
                            ArrayList parts = ArrayUtils.filterNotNull(new String[]{message, versionInfo.getTextAfterButton()});
                            ArrayList nonBlank = new ArrayList<>();
                            for (Object part : parts) {
                                if (!StringUtils.isBlank((String) part)) {
                                    nonBlank.add(part);
                                }
                            }
                            String joined = CollectionOps.joinToString(nonBlank, "\n", null, null, null, 62);
                            String body = StringUtils.isBlank(joined) ? null : joined;
                            String st = StringUtils.isBlank(buttonText) ? "Обновить" : buttonText;
                            // Uses the same argument layout as the soft update in the default
                            // branch. It passes null where that branch passes the update id, and
                            // true for its dismissible argument.
                            UpdateStateHolder.setUpdate(new UpdateInfo(null, header, body, st, null, true));
                        } else {
                            String before = StringUtils.isBlank(buttonText) ? "Обновить" : buttonText;
                            boolean forced = versionInfo.isForced();
                            String apkUrl = versionInfo.getUpdateLink();
                            String versionNote = versionInfo.getTextAfterButton();
                            // Unlike the soft path, the forced dialog keeps a blank title or
                            // message as is; only the button label gets a default.
                            NetworkState networkState = new NetworkState(title, message, before, forced, apkUrl, versionNote);
                            activity.networkStatus.setValue(networkState);
                        }
                    }
                }
                return unit;
            }
            // Handles an AppUpdate. A null update withdraws earlier update state instead of
            // showing anything.
            default: {
                TvMainActivity activity = this.activity;
                MutableState state = activity.networkStatus;
                AppUpdate update = (AppUpdate) obj;
                SharedCompanion companion = TvMainActivity.Companion;
                if (update == null) {
                    UpdateInfo current = (UpdateInfo) UpdateStateHolder.state.getValue();
                    // Clears the shared soft update only when the current entry has a url; an
                    // entry without one is left in place.
                    if ((current != null ? current.url : null) != null) {
                        UpdateStateHolder.setUpdate(null);
                    }
                    // autoconnectRetry is set only by the hard-update path below, so a forced
                    // dialog that kind 18 put into networkStatus is not cleared here.
                    if (activity.autoconnectRetry) {
                        activity.autoconnectRetry = false;
                        state.setValue(null);
                    }
                } else {
                    String button = update.button;
                    String message = update.message;
                    String title = update.title;
                    // "hard" gives a forced, non-dismissible update. Any other level, including
                    // null, gives a soft update whose id (its dismissal's) defaults to "site".
                    if (Intrinsics.areEqual(update.level, "hard")) {
                        activity.autoconnectRetry = true;
                        // Blank fields fall back to built-in Russian texts. A blank versionName
                        // omits the version line; otherwise "2.1", for example, gives "Новая
                        // версия 2.1".
                        String st2 = StringUtils.isBlank(title) ? "Требуется обновление" : title;
                        String notification = StringUtils.isBlank(message) ? "Чтобы пользоваться VPN, обновите приложение." : message;
                        String buttonLabel = StringUtils.isBlank(button) ? "Обновить" : button;
                        String version = update.versionName;
                        if (StringUtils.isBlank(version)) {
                            version = null;
                        }
                        String versionText = version != null ? "Новая версия ".concat(version) : null;
                        // The hard dialog passes null where kind 18's forced dialog passes the
                        // update link.
                        state.setValue(new NetworkState(st2, notification, buttonLabel, true, null, versionText));
                    } else {
                        MutableState updateState = UpdateStateHolder.state;
                        String versionTag = StringUtils.isBlank(title) ? "Доступно обновление" : title;
                        String str2 = StringUtils.isBlank(message) ? null : message;
                        String buttonLabel = StringUtils.isBlank(button) ? "Обновить" : button;
                        String target = update.getUpdateId();
                        String targetOrSite = StringUtils.isBlank(target) ? "site" : target;
                        boolean dismissible = update.dismissible;
                        // The dismissible flag comes from the update itself, unlike kind 18's soft
                        // entry, which passes true.
                        UpdateStateHolder.setUpdate(new UpdateInfo(null, versionTag, str2, buttonLabel, targetOrSite, dismissible));
                    }
                }
                return unit;
            }
        }
    }
}
