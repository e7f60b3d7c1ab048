/*
 * Builds the main VPN screen in Compose from the view model's LiveData streams. Each stream is
 * observed as state and combined into connected, busy and switching flags. Those flags choose the
 * main button label, the button style and a status line with its text, color and progress flag.
 * Remembered state holders for the URL to open, the present alert, the dialog alert, the dismissed
 * alert id, and the focus and sheet flags are created once and shared by the launched effects, the
 * click actions and the content lambda placed inside a top-start box node. After the node, a web
 * modal, a confirm dialog and a two-button dialog are drawn whenever their states hold a value.
 * handleAlertAction and onAlertButtonClick route alert functions into those same states, or into
 * navigation and view model calls.
 */
package app.core;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import core.ProtectionState;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import io.zallator.mobile.api.models.InfoAlert;
import io.zallator.mobile.api.models.InfoAlertDialogButton;
import io.zallator.mobile.api.models.MainConfig;
import io.zallator.mobile.api.models.SmartStatusConfig;
import io.zallator.mobile.api.models.SmartStatusTexts;
import io.zallator.mobile.api.models.SubPanel;
import io.zallator.mobile.api.models.TvButton;
import io.zallator.mobile.model.VPNState;
import io.zallator.mobile.site.R;
import io.zallator.mobile.viewmodel.VPNViewModel;

import java.util.LinkedHashSet;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class VpnMainScreenKt {
    /**
     * Shows link in a WebModal and re-registers itself as the restart scope. Compose can then
     * re-run just this call when link changes, without recomposing VpnScreen.
     */
    public static final void showMessageDialog(String link, Function0 onDismiss, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1788614712);
        // The link slot gets 4 when the composer reports link as changed and 2 otherwise. The
        // caller's bits for onDismiss (16 or 32) arrive untouched in changed.
        int dirty = (composerImpl.changed(link) ? 4 : 2) | changed;
        // Skips only when link is unchanged (bit 2), the caller marked onDismiss as unchanged (bit
        // 16), bit 1 is clear and the composer allows skipping. Example: VpnScreen passes 48 and
        // an unchanged link, so dirty = 2|48 = 50, and 50 & 0x13 = 18, so the body is skipped.
        if ((dirty & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // dirty & 0x7e forwards only the change bits of the first two parameters. The trailing
            // 12 marks the third and fourth WebModal parameters, passed here as null, as
            // defaulted.
            WebModalKt.WebModal(link, onDismiss, null, null, composerImpl, dirty & 0x7e, 12);
        }
        // endRestartGroup returns null when nothing read during this call can trigger a
        // recomposition. In that case no restart lambda is registered.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda gets the original changed value, not dirty, so the next run
            // recomputes the link comparison from scratch.
            scope.updateScope(new DispatchingLambda2(changed, 3, link, onDismiss));
        }
    }

    /**
     * Every input to the screen flows in through viewModel LiveData fields, events, focusRequest
     * and the callbacks. All derived values are recomputed on each composition, while mutable
     * holders are kept in the composer's remembered slots. The order of rememberedValue calls must
     * not change between compositions, because each call reads the next slot in sequence.
     */
    public static final void VpnScreen(VPNViewModel viewModel, State events, Function0 onOpenSubscription, Modifier modifier, int focusRequest, Function1 onNavigate, Function0 onOpenTariffs, Composer composer, int changed) {
        // These objects are shared by many remembered slots below. empty is the composer's marker
        // for a slot that has not yet been filled, and comparing against it is how each holder is
        // created only on the first composition.
        SnapshotMutationPolicy mutationPolicy = SnapshotStateKt.structuralEqualityPolicy();
        Long zeroLong = 0L;
        Object empty = Composer.Companion.getEmpty();
        Integer zeroInt = 0;
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(onOpenSubscription, "onOpenSubscription");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1536801885);
        int dirty;
        // Each parameter owns a three-bit group in changed. When the caller left the group at
        // zero, the composer compares the argument itself and sets 4/32/256 (changed) or 2/16/128
        // (unchanged) in the matching position.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(viewModel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(events) ? 32 : 16;
        }
        // The modifier slot is set to 0xc00 without comparing modifier. Because bit 1024 is then
        // always present, the modifier never blocks skipping.
        int dirty1 = ((changed & 0x180) == 0 ? dirty | (composerImpl.changedInstance(onOpenSubscription) ? 256 : 128) : dirty) | 0xc00;
        if ((changed & 0x6000) == 0) {
            dirty1 |= composerImpl.changed(focusRequest) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty1 |= composerImpl.changedInstance(onNavigate) ? 131072 : 65536;
        }
        // dirty2 holds the change bits for all seven parameters. eventsFlags, tariffFlags and
        // navigateFlags later extract single groups from it to decide which remembered lambdas
        // must be rebuilt.
        int dirty2 = (changed & 0x180000) == 0 ? dirty1 | (composerImpl.changedInstance(onOpenTariffs) ? 1048576 : 524288) : dirty1;
        Modifier modifier2;
        // 0x92493 selects the "unchanged" bit of every group plus bit 0. The value 599186 means
        // every group reported unchanged and bit 0 is clear. A single changed parameter, for
        // example onNavigate with 131072 set and 65536 clear, makes the check fail and the body
        // runs.
        if ((dirty2 & 0x92493) == 599186 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            // On a skip the passed modifier is forwarded to the restart scope. After a full run,
            // modifier2 is Modifier.Companion instead.
            modifier2 = modifier;
        } else {
            Modifier.Companion companion = Modifier.Companion;
            // The metrics, colors and Android context come from composition locals. They are
            // handed on to the content lambda, the status colors and the preference reads below.
            ScreenMetrics metrics = (ScreenMetrics) composerImpl.consume(ScreenMetricsKt.LocalScreenMetrics);
            AppColors colors = (AppColors) composerImpl.consume(AppColorsKt.LocalAppColors);
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            LiveData vpnStateLive = viewModel.vpnStateLive;
            VPNState disconnected = VPNState.DISCONNECTED;
            // Every observeAsState call gives an initial value used until the LiveData first
            // emits. The screen therefore starts as DISCONNECTED, not switching, with zero
            // retries, no status, NoOpPlatform key status, an assumed active subscription and no
            // config, panel or alert.
            MutableState vpnState = LiveDataStates.observeAsState(vpnStateLive, disconnected, composerImpl, 48);
            LiveData switchingLive = viewModel.isSwitchingLive;
            Boolean falseValue = Boolean.FALSE;
            State switching = LiveDataStates.observeAsState(switchingLive, falseValue, composerImpl, 48);
            State retryCount = LiveDataStates.observeAsState(viewModel.connectProgressLive, zeroInt, composerImpl, 48);
            MutableState primaryStatus = LiveDataStates.observeAsState(viewModel.primaryStatusLive, ConnectionStatus.NONE, composerImpl, 48);
            State protectionState = LiveDataStates.observeAsState(viewModel.protectionStateLive, ProtectionState.NONE, composerImpl, 48);
            MutableState keyStatus = LiveDataStates.observeAsState(viewModel.keyStatusLive, NoOpPlatform.INSTANCE, composerImpl, 48);
            State hasActiveSubscription = LiveDataStates.observeAsState(viewModel.activeSubscriptionLive, Boolean.TRUE, composerImpl, 48);
            State serverName = LiveDataStates.observeAsState(viewModel.serverNameLive, null, composerImpl, 48);
            // mainConfig stays null until the first config emission. The TV button selection below
            // treats that null as "not loaded yet" and falls back to the button saved in
            // preferences.
            MutableState mainConfig = LiveDataStates.observeAsState(viewModel.mainConfigLive, null, composerImpl, 48);
            State subPanel = LiveDataStates.observeAsState(viewModel.subPanelLive, null, composerImpl, 48);
            State infoAlert = LiveDataStates.observeAsState(viewModel.infoAlertLive, null, composerImpl, 48);
            // buildOffer runs on every composition. A null result removes the ready text and the
            // offer subtitle further down.
            DetailItem offer = OfferScreenKt.buildOffer(viewModel, composerImpl);
            int switchingIdle;
            // switchingIdle marks the gap during a server switch when the tunnel is down, no retry
            // is counted and no key is being fetched. Example: switching = true, DISCONNECTED,
            // retries 0, status LOADING gives 1, so the screen keeps presenting itself as
            // connected.
            if ((Boolean) switching.getValue() && (VPNState) vpnState.getValue() == disconnected && ((Number) retryCount.getValue()).intValue() == 0
                    && (ConnectionStatus) primaryStatus.getValue() != ConnectionStatus.GETTING_KEY) {
                switchingIdle = 1;
            } else {
                switchingIdle = 0;
            }
            boolean connected;
            // connected is true for CONNECTED, during the switching gap above, and while switching
            // in CONNECTING. Example: switching = true and CONNECTING gives connected = true, so
            // that state never counts as busy.
            if ((VPNState) vpnState.getValue() != VPNState.CONNECTED && switchingIdle == 0
                    && (!(Boolean) switching.getValue() || (VPNState) vpnState.getValue() != VPNState.CONNECTING)) {
                connected = false;
            } else {
                connected = true;
            }
            int busy;
            // busy needs connected to be false plus one of: CONNECTING without switching,
            // switching while DISCONNECTED with retries above zero or status GETTING_KEY, or
            // status GETTING_KEY on its own. Example: not switching, DISCONNECTED, GETTING_KEY
            // gives busy = 1.
            if (!connected && ((VPNState) vpnState.getValue() == VPNState.CONNECTING
                    || (Boolean) switching.getValue() && (VPNState) vpnState.getValue() == disconnected
                    || (ConnectionStatus) primaryStatus.getValue() == ConnectionStatus.GETTING_KEY)) {
                busy = 1;
            } else {
                busy = 0;
            }
            // serverChanging is 1 when the primary status is SERVER_CHANGE or the key status is a
            // StatusMessage. It changes both the label branch and the button style.
            int serverChanging = (ConnectionStatus) primaryStatus.getValue() != ConnectionStatus.SERVER_CHANGE && !((PlatformBase) keyStatus.getValue() instanceof StatusMessage) ? 0 : 1;
            // Keeps only the events group of dirty2. The value 32 means events was reported as
            // changed, and that rebuilds the effects that collect from it.
            int eventsFlags = dirty2 & 0x70;
            Object rememberedTimes = composerImpl.rememberedValue();
            if (rememberedTimes == empty) {
                // connectTimes starts as the pair (0, 0) and survives recompositions. SheetEffect
                // and the content lambda both receive this same holder.
                rememberedTimes = SnapshotStateKt.mutableStateOf(new Pair(zeroLong, zeroLong), mutationPolicy);
                composerImpl.updateRememberedValue(rememberedTimes);
            }
            MutableState connectTimes = (MutableState) rememberedTimes;
            Boolean connectedKey = connected;
            // The sheet effect is rebuilt when connected flips or when the events flags report a
            // change. The same two values are passed to Effects.launched2 as keys.
            boolean connectedChanged = composerImpl.changed(connected) | ((dirty2 & 0x70 ^ 0x30) > 32 && composerImpl.changed(events) || (dirty2 & 0x30) == 32);
            Object sheetEffect = composerImpl.rememberedValue();
            if (connectedChanged || sheetEffect == empty) {
                sheetEffect = new SheetEffect(connected, connectTimes, events, null);
                composerImpl.updateRememberedValue(sheetEffect);
            }
            Effects.launched2(connectedKey, events, (Function2) sheetEffect, composerImpl);
            Object rememberedRecheck = composerImpl.rememberedValue();
            if (rememberedRecheck == empty) {
                // recheckUntil is an uptime deadline in milliseconds that starts at 0, so
                // recentlyChecked is false until EffectHandler or CountdownEffect store a later
                // value.
                rememberedRecheck = SnapshotStateKt.mutableStateOf(zeroLong, mutationPolicy);
                composerImpl.updateRememberedValue(rememberedRecheck);
            }
            MutableState recheckUntil = (MutableState) rememberedRecheck;
            LifecycleOwner lifecycleOwner = (LifecycleOwner) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            // The lifecycle handler is rebuilt only when the viewModel or LifecycleOwner instance
            // changes. Effects.disposable uses the same two objects as keys, so a new owner
            // disposes the old registration first.
            boolean lifecycleChanged = composerImpl.changedInstance(viewModel) | composerImpl.changedInstance(lifecycleOwner);
            Object effectHandler = composerImpl.rememberedValue();
            if (lifecycleChanged || effectHandler == empty) {
                effectHandler = new EffectHandler(viewModel, lifecycleOwner, recheckUntil, 1);
                composerImpl.updateRememberedValue(effectHandler);
            }
            Effects.disposable(viewModel, lifecycleOwner, (Function1) effectHandler, composerImpl);
            int recentlyChecked;
            // Compares SystemClock.uptimeMillis against the deadline. Example: a deadline of now +
            // 5000 gives recentlyChecked = 1 during any composition in the next five seconds,
            // which selects the verified text in the health switch.
            if (SystemClock.uptimeMillis() < ((Number) recheckUntil.getValue()).longValue()) {
                recentlyChecked = 1;
            } else {
                recentlyChecked = 0;
            }
            Long recheckKey = ((Number) recheckUntil.getValue()).longValue();
            Object countdownEffect = composerImpl.rememberedValue();
            if (countdownEffect == empty) {
                // The countdown lambda is created once. Because Effects.launched is keyed by the
                // deadline value, each new deadline cancels the running coroutine and starts it
                // again.
                countdownEffect = new CountdownEffect(recheckUntil, null, 0);
                composerImpl.updateRememberedValue(countdownEffect);
            }
            Effects.launched(composerImpl, (Function2) countdownEffect, recheckKey);
            MainConfig currentConfig = (MainConfig) mainConfig.getValue();
            SubPanel currentPanel = (SubPanel) subPanel.getValue();
            // isSubscriptionActive runs again only when the current MainConfig or SubPanel value
            // differs from the last composition. Otherwise the remembered Boolean is kept as it
            // is.
            boolean configChanged = composerImpl.changed(currentConfig) | composerImpl.changed(currentPanel);
            Object subscriptionActive = composerImpl.rememberedValue();
            if (configChanged || subscriptionActive == empty) {
                subscriptionActive = OfferScreenKt.isSubscriptionActive(context, viewModel);
                composerImpl.updateRememberedValue(subscriptionActive);
            }
            ((Boolean) subscriptionActive).booleanValue();
            // The saved TV button is read from the TvAutoconnectPrefs preferences once, on the
            // first composition, and kept in its slot after that.
            Object savedButton = composerImpl.rememberedValue();
            if (savedButton == empty) {
                Intrinsics.checkNotNullParameter(context, "context");
                Object result;
                try {
                    SharedPreferences sharedPreferences = context.getApplicationContext()
                            .getSharedPreferences("TvAutoconnectPrefs", 0);
                    String text = sharedPreferences.getString("text", null);
                    String textConnected = sharedPreferences.getString("text_connected", null);
                    String textConnecting = sharedPreferences.getString("text_connecting", null);
                    // With all three keys absent the result is null. If any key is present, a
                    // TvButton is built with the missing texts as null. Example: only
                    // text_connected stored gives TvButton(null, value, null).
                    if (text == null && textConnected == null && textConnecting == null) {
                        result = null;
                    } else {
                        result = new TvButton(text, textConnected, textConnecting);
                    }
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                savedButton = (TvButton) (result instanceof kotlin.Result.Failure ? null : result);
                composerImpl.updateRememberedValue(savedButton);
            }
            TvButton savedTvButton = (TvButton) savedButton;
            MainConfig config = (MainConfig) mainConfig.getValue();
            TvButton tvButton;
            // The config's button wins when config and its tvButton are both non-null. If config
            // is still null, the saved preference button is used. If config is loaded but has no
            // tvButton, the result is null and the saved button is ignored.
            if (config == null || (tvButton = config.tvButton) == null) {
                if ((MainConfig) mainConfig.getValue() == null) {
                    tvButton = savedTvButton;
                } else {
                    tvButton = null;
                }
            }
            MainConfig config2 = (MainConfig) mainConfig.getValue();
            TvButton configButton;
            if (config2 != null) {
                configButton = config2.tvButton;
            } else {
                configButton = null;
            }
            MainConfig configKey = (MainConfig) mainConfig.getValue();
            // The TV button effect is rebuilt when the mainConfig holder, the config button or the
            // context instance change. It receives the same mainConfig state so it can read later
            // values.
            boolean buttonChanged = composerImpl.changed(mainConfig) | composerImpl.changed(configButton) | composerImpl.changedInstance(context);
            Object tvButtonEffect = composerImpl.rememberedValue();
            if (buttonChanged || tvButtonEffect == empty) {
                tvButtonEffect = new TvButtonEffect(configButton, context, mainConfig, null);
                composerImpl.updateRememberedValue(tvButtonEffect);
            }
            // Keyed by the current config and its button, so a new config emission restarts the
            // effect even when the button is equal.
            Effects.launched2(configKey, configButton, (Function2) tvButtonEffect, composerImpl);
            readState(vpnState);
            int retries = ((Number) retryCount.getValue()).intValue();
            String action;
            if (tvButton != null) {
                action = tvButton.action;
            } else {
                action = null;
            }
            String buttonText;
            // The label chain checks the button action first. For payment and qr_link, tvButton
            // cannot be null because action was read from it, and a blank custom text falls back
            // to the fixed literal.
            if (Intrinsics.areEqual(action, "payment")) {
                buttonText = trimOrNull(tvButton.text);
                if (buttonText == null) {
                    buttonText = "Оформить подписку";
                }
            } else if (Intrinsics.areEqual(action, "qr_link")) {
                buttonText = trimOrNull(tvButton.text);
                if (buttonText == null) {
                    buttonText = "Подробнее";
                }
            } else if (serverChanging == 0) {
                if (retries > 0) {
                    buttonText = trimOrNull(tvButton != null ? tvButton.textConnecting : null);
                    if (buttonText == null) {
                        buttonText = "Подключение…";
                    }
                } else if (busy == 0) {
                    if (connected) {
                        buttonText = trimOrNull(tvButton != null ? tvButton.textConnected : null);
                        if (buttonText == null) {
                            buttonText = "Отключиться";
                        }
                    } else {
                        buttonText = trimOrNull(tvButton != null ? tvButton.text : null);
                        if (buttonText == null) {
                            buttonText = "Подключиться";
                        }
                    }
                } else {
                    buttonText = trimOrNull(tvButton != null ? tvButton.textConnecting : null);
                    if (buttonText == null) {
                        buttonText = "Подключение…";
                    }
                }
            } else if (!connected) {
                buttonText = trimOrNull(tvButton != null ? tvButton.text : null);
                if (buttonText == null) {
                    buttonText = "Подключиться";
                }
            } else {
                buttonText = trimOrNull(tvButton != null ? tvButton.textConnected : null);
                if (buttonText == null) {
                    buttonText = "Отключиться";
                }
            }
            VPNState currentState = (VPNState) vpnState.getValue();
            int currentRetries = ((Number) retryCount.getValue()).intValue();
            Intrinsics.checkNotNullParameter(currentState, "state");
            // payment and qr_link always get Brand. Otherwise Busy is chosen when serverChanging,
            // retries above zero or busy is set, and Connected or Brand depends on connected.
            // Example: retries 2 gives Busy even while CONNECTED.
            ButtonStyle buttonStyle = !Intrinsics.areEqual(tvButton != null ? tvButton.action : null, "payment")
                    && !Intrinsics.areEqual(tvButton != null ? tvButton.action : null, "qr_link")
                    ? serverChanging == 0 && currentRetries <= 0 && busy == 0 ? connected ? ButtonStyle.Connected : ButtonStyle.Brand : ButtonStyle.Busy : ButtonStyle.Brand;
            boolean tvButtonChanged = composerImpl.changed(tvButton);
            Object rememberedTexts = composerImpl.rememberedValue();
            if (tvButtonChanged || rememberedTexts == empty) {
                // Builds every label the button can show: custom texts trimmed by cleanText first,
                // with nulls dropped, then the fixed labels. The list is rebuilt only when
                // tvButton changes.
                List texts = ArraysKt.filterNotNull(new String[]{cleanText(tvButton != null ? tvButton.text : null),
                        cleanText(tvButton != null ? tvButton.textConnected : null), cleanText(tvButton != null ? tvButton.textConnecting : null),
                        "Оформить подписку",
                        "Подробнее",
                        "Подключение…",
                        "Отключение…",
                        "Отключиться",
                        "Подключиться"});
                // LinkedHashSet drops duplicates and keeps first-occurrence order. Example: a
                // custom text equal to a fixed label appears once, at the earlier custom position.
                rememberedTexts = CollectionsKt.toList(new LinkedHashSet<>(texts));
                composerImpl.updateRememberedValue(rememberedTexts);
            }
            List buttonTexts = (List) rememberedTexts;
            VPNState stateForStatus = (VPNState) vpnState.getValue();
            ProtectionState health = (ProtectionState) protectionState.getValue();
            // The diagnosis is read from the flow's current value on each composition. It only
            // affects the health case that switches on it below.
            DiagnosisResult diagnosis = (DiagnosisResult) viewModel.diagnosisFlow.getValue();
            SmartStatusConfig smartStatusConfig = viewModel.getSmartStatusConfig();
            SmartStatusTexts smartStatusTexts;
            if (smartStatusConfig != null) {
                smartStatusTexts = smartStatusConfig.texts;
            } else {
                smartStatusTexts = null;
            }
            ConnectionStatus block = (ConnectionStatus) primaryStatus.getValue();
            int retriesForStatus = ((Number) retryCount.getValue()).intValue();
            String readyText;
            // readyText is null without an offer. With an offer, statusText is used, or the
            // status_ready resource when statusText is null. Each branch opens its own replace
            // group so the slot table stays aligned whichever branch runs.
            if (offer == null) {
                composerImpl.startReplaceGroup(1495105092);
                composerImpl.endReplaceGroup();
                readyText = null;
            } else {
                composerImpl.startReplaceGroup(1495105093);
                readyText = offer.statusText;
                if (readyText == null) {
                    composerImpl.startReplaceGroup(-1157818534);
                    readyText = StringResources.get(composerImpl, R.string.status_ready);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(-1157818937);
                    composerImpl.endReplaceGroup();
                }
                composerImpl.endReplaceGroup();
            }
            Json lazyJson = VPNViewModel.json;
            int showTapHint;
            // The tap hint needs the static repairPending flag (has_active_sub) and a has_connected_once value of
            // false. If that preference cannot be read, the value is treated as true and the hint
            // stays hidden.
            if (VPNViewModel.repairPending) {
                Intrinsics.checkNotNullParameter(context, "context");
                Object connectedOnce;
                try {
                    // A missing has_connected_once key reads as false, which allows the tap hint
                    // when repairPending is set.
                    connectedOnce = context.getSharedPreferences("AppPreferences", 0).getBoolean("has_connected_once", false);
                } catch (Throwable th) {
                    connectedOnce = ResultKt.createFailure(th);
                }
                Boolean trueValue = Boolean.TRUE;
                if (!(Boolean) (connectedOnce instanceof kotlin.Result.Failure ? trueValue : connectedOnce)) {
                    showTapHint = 1;
                } else {
                    showTapHint = 0;
                }
            } else {
                showTapHint = 0;
            }
            // The tap-to-connect resource is resolved on every composition. It is shown only when
            // the idle fallback reaches the tap hint.
            String tapToConnectText = StringResources.get(composerImpl, R.string.status_tap_to_connect);
            Intrinsics.checkNotNullParameter(colors, "colors");
            Intrinsics.checkNotNullParameter(stateForStatus, "state");
            Intrinsics.checkNotNullParameter(health, "health");
            Intrinsics.checkNotNullParameter(block, "block");
            Intrinsics.checkNotNullParameter(tapToConnectText, "tapToConnectText");
            long successColor = colors.success;
            long errorColor = colors.error;
            long neutralColor = colors.neutral;
            // Status line under the main button: text, color and whether progress is shown
            StatusLine status;
            // The case numbers come from the VpnMainScreenWhenMappings.vpnState table. Any state
            // whose entry is not 1, 2 or 3 goes to the default branch.
            switch (VpnMainScreenWhenMappings.vpnState[stateForStatus.ordinal()]) {
                case 1:
                    {
                        // The switch below uses the raw ProtectionState ordinal, not a mapping
                        // table, so reordering the enum constants changes which text appears.
                        // Ordinal 0 and any ordinal above 6 fall to the default connected text.
                        int ordinal = health.ordinal();
                        String workingText = "Интернет работает";
                        switch (ordinal) {
                            case 1:
                                {
                                    String checking;
                                    // A smart status text overrides the fixed fallback only when
                                    // both the texts object and the specific field are non-null.
                                    // The same pattern repeats for every case.
                                    if (smartStatusTexts == null || (checking = smartStatusTexts.checking) == null) {
                                        checking = "Проверяем соединение…";
                                    }
                                    status = new StatusLine(checking, neutralColor, true);
                                    break;
                                }
                            case 2:
                                {
                                    String reconnecting;
                                    if (smartStatusTexts == null || (reconnecting = smartStatusTexts.reconnecting) == null) {
                                        reconnecting = "Восстанавливаем подключение…";
                                    }
                                    status = new StatusLine(reconnecting, neutralColor, true);
                                    break;
                                }
                            case 3:
                                {
                                    String rechecking;
                                    if (smartStatusTexts == null || (rechecking = smartStatusTexts.rechecking) == null) {
                                        rechecking = "Перепроверяем…";
                                    }
                                    status = new StatusLine(rechecking, neutralColor, true);
                                    break;
                                }
                            case 4:
                                if (smartStatusTexts != null) {
                                    String internetRestored = smartStatusTexts.internetRestored;
                                    if (internetRestored != null) {
                                        workingText = internetRestored;
                                    }
                                }
                                // This case uses the success color together with a progress flag
                                // of true, unlike the other success lines.
                                status = new StatusLine(workingText, successColor, true);
                                break;
                            case 5:
                                // Within the recheck window, the verified text or its fallback
                                // replaces the working text. Outside it, internetWorking is used
                                // when present, and the shared working fallback otherwise.
                                if (recentlyChecked != 0) {
                                    if (smartStatusTexts != null) {
                                        workingText = smartStatusTexts.verified;
                                        if (workingText == null) {
                                            workingText = "Проверили — всё работает";
                                        }
                                    } else {
                                        workingText = "Проверили — всё работает";
                                    }
                                } else if (smartStatusTexts != null) {
                                    String internetWorking = smartStatusTexts.internetWorking;
                                    if (internetWorking != null) {
                                        workingText = internetWorking;
                                    }
                                }
                                status = new StatusLine(workingText, successColor, false);
                                break;
                            case 6:
                                {
                                    int diagnosisCase;
                                    // A null diagnosis maps to -1 and so shows the access problems
                                    // text. Entries 1, 2 and 3 of the diagnosis table select the
                                    // network-restricted, no-internet and check-subscription
                                    // texts, all in the error color.
                                    if (diagnosis == null) {
                                        diagnosisCase = -1;
                                    } else {
                                        diagnosisCase = VpnMainScreenWhenMappings.diagnosis[diagnosis.ordinal()];
                                    }
                                    if (diagnosisCase != 1) {
                                        if (diagnosisCase != 2) {
                                            if (diagnosisCase != 3) {
                                                String accessProblems;
                                                if (smartStatusTexts == null || (accessProblems = smartStatusTexts.accessProblems) == null) {
                                                    accessProblems = "Есть проблемы с доступом";
                                                }
                                                status = new StatusLine(accessProblems, errorColor, false);
                                                break;
                                            }
                                            String checkSubscription;
                                            if (smartStatusTexts == null || (checkSubscription = smartStatusTexts.checkSubscription) == null) {
                                                checkSubscription = "Проверьте подписку";
                                            }
                                            status = new StatusLine(checkSubscription, errorColor, false);
                                            break;
                                        }
                                        String noInternet;
                                        if (smartStatusTexts == null || (noInternet = smartStatusTexts.noInternet) == null) {
                                            noInternet = "Нет доступа к интернету";
                                        }
                                        status = new StatusLine(noInternet, errorColor, false);
                                        break;
                                    }
                                    String networkRestricted;
                                    if (smartStatusTexts == null || (networkRestricted = smartStatusTexts.networkRestricted) == null) {
                                        networkRestricted = "Сеть ограничивает доступ";
                                    }
                                    status = new StatusLine(networkRestricted, errorColor, false);
                                    break;
                                }
                            default:
                                {
                                    String connectedText;
                                    if (smartStatusTexts == null || (connectedText = smartStatusTexts.connected) == null) {
                                        connectedText = "Подключено";
                                    }
                                    status = new StatusLine(connectedText, successColor, false);
                                    break;
                                }
                        }
                        break;
                    }
                case 2:
                    status = new StatusLine("Подключение VPN…", neutralColor,
                            true);
                    break;
                case 3:
                    status = new StatusLine("Отключение…", neutralColor, true);
                    break;
                default:
                    {
                        // The idle branch checks in fixed priority: retries, the switching gap,
                        // NO_INTERNET, API_ERROR with a wrong clock, API_ERROR, LOADING,
                        // GETTING_KEY, SERVER_CHANGE, then the ready text, the tap hint and the
                        // fixed not-connected text.
                        if (retriesForStatus > 0) {
                            status = new StatusLine("Загружаем данные…",
                                    neutralColor, true);
                            break;
                        }
                        // The switching gap shows the same connected text and success color as a
                        // real connection, which matches connected being true in that case.
                        if (switchingIdle != 0) {
                            String connectedText;
                            if (smartStatusTexts == null || (connectedText = smartStatusTexts.connected) == null) {
                                connectedText = "Подключено";
                            }
                            status = new StatusLine(connectedText, successColor, false);
                            break;
                        }
                        if (block == ConnectionStatus.NO_INTERNET) {
                            status = new StatusLine("Нет интернета", errorColor,
                                    false);
                            break;
                        }
                        ConnectionStatus apiError = ConnectionStatus.API_ERROR;
                        if (block == apiError) {
                            boolean wrongTime = ClockCheck.wrongTime;
                            // With status API_ERROR, ClockCheck.wrongTime decides between the
                            // clock message and the server connection message. Example: API_ERROR
                            // with a correct clock falls through to the check below.
                            if (ClockCheck.wrongTime) {
                                status = new StatusLine("Неверные дата и время",
                                        errorColor, false);
                                break;
                            }
                        }
                        if (block == apiError) {
                            status = new StatusLine("Нет связи с сервером",
                                    errorColor, false);
                            break;
                        }
                        if (block == ConnectionStatus.LOADING) {
                            status = new StatusLine("Загружаем данные…",
                                    neutralColor, true);
                            break;
                        }
                        if (block == ConnectionStatus.GETTING_KEY) {
                            status = new StatusLine("Получаем ключ…",
                                    neutralColor, true);
                            break;
                        }
                        if (block == ConnectionStatus.SERVER_CHANGE) {
                            status = new StatusLine("Не подключено", neutralColor,
                                    false);
                            break;
                        }
                        // Only when no status matched: readyText takes priority over the tap hint,
                        // and both are shown in the neutral color without progress.
                        status = readyText != null ? new StatusLine(readyText, neutralColor, false)
                                : showTapHint != 0 ? new StatusLine(tapToConnectText, neutralColor, false)
                                : new StatusLine("Не подключено",
                                neutralColor, false);
                        break;
                    }
            }
            boolean isBusy;
            if (buttonStyle == ButtonStyle.Busy) {
                isBusy = true;
            } else {
                isBusy = false;
            }
            // True only when the subscription flag is set and the key status is still
            // NoOpPlatform, which is also its initial value before the first emission.
            boolean idleWithSubscription = (Boolean) hasActiveSubscription.getValue() && (PlatformBase) keyStatus.getValue() instanceof NoOpPlatform;
            // offline is 1 for NO_INTERNET, API_ERROR or LOADING. Example: an active subscription
            // with LOADING gives canInteract = false until the status moves on.
            int offline = (ConnectionStatus) primaryStatus.getValue() != ConnectionStatus.NO_INTERNET && readErrorState(primaryStatus) != ConnectionStatus.API_ERROR && readErrorState(primaryStatus) != ConnectionStatus.LOADING ? 0 : 1;
            boolean canInteract = (Boolean) hasActiveSubscription.getValue() && offline == 0;
            PlatformBase target = (PlatformBase) keyStatus.getValue();
            String serverLabel;
            // A StatusMessage key status shows its name. A ServerKeyStatus shows a numbered label
            // built from its serverKey, or from the observed server name when that key is null.
            // Every other status gives no label.
            if (target instanceof StatusMessage) {
                serverLabel = ((StatusMessage) target).name;
            } else if (target instanceof ServerKeyStatus) {
                String serverKey = ((ServerKeyStatus) target).serverKey;
                if (serverKey == null) {
                    serverKey = (String) serverName.getValue();
                }
                if (serverKey != null) {
                    // Stable five-digit number derived from the server key
                    serverLabel = StringHelpers.concat("Сервер #",
                            String.valueOf(Math.abs(serverKey.hashCode()) % 90000 + 10000));
                } else {
                    serverLabel = null;
                }
            } else {
                serverLabel = null;
            }
            String offerSubtitle;
            // The offer subtitle is shown only while the tunnel state equals DISCONNECTED and an
            // offer exists.
            if (offer != null && readState(vpnState) == disconnected) {
                offerSubtitle = offer.subtitle;
            } else {
                offerSubtitle = null;
            }
            boolean autoTarget = (PlatformBase) keyStatus.getValue() instanceof ServerKeyStatus;
            Object rememberedUrl = composerImpl.rememberedValue();
            if (rememberedUrl == empty) {
                // urlState holds the link to open in the web modal. Alert actions, the main click
                // and the message effect write to it, and the modal's dismiss action clears it.
                rememberedUrl = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedUrl);
            }
            MutableState urlState = (MutableState) rememberedUrl;
            int eventsChanged = eventsFlags == 32 ? 1 : 0;
            Object messageEffect = composerImpl.rememberedValue();
            if (eventsChanged != 0 || messageEffect == empty) {
                // The message collector is rebuilt when events changed, and Effects.launched is
                // keyed by events, so a new event source restarts collection.
                messageEffect = new MessageCollectEffect(events, urlState, null, 0);
                composerImpl.updateRememberedValue(messageEffect);
            }
            Effects.launched(composerImpl, (Function2) messageEffect, events);
            Object rememberedStyle = composerImpl.rememberedValue();
            if (rememberedStyle == empty) {
                // styleState starts from CommandTarget(0L) and is created once. The main click
                // receives the same instance.
                rememberedStyle = new CommandTarget(0L);
                composerImpl.updateRememberedValue(rememberedStyle);
            }
            CommandTarget styleState = (CommandTarget) rememberedStyle;
            Object styleEffect = composerImpl.rememberedValue();
            if (styleEffect == empty) {
                styleEffect = new TvCoroutine(styleState, null, 1);
                composerImpl.updateRememberedValue(styleEffect);
            }
            // Keyed by buttonStyle, so every style change restarts TvCoroutine with the shared
            // styleState.
            Effects.launched(composerImpl, (Function2) styleEffect, buttonStyle);
            boolean clickChanged = composerImpl.changed(isBusy) | composerImpl.changed(tvButton);
            int tariffFlags = dirty2 & 0x380000;
            // tariffFlags == 1048576 means onOpenTariffs was reported as changed. Any change among
            // busy, tvButton, the callback, context, connected or viewModel replaces the main
            // click lambda.
            boolean clickChanged2 = clickChanged | tariffFlags == 1048576 | composerImpl.changedInstance(context) | composerImpl.changed(connected) | composerImpl.changedInstance(viewModel);
            Object mainClick = composerImpl.rememberedValue();
            if (clickChanged2 || mainClick == empty) {
                mainClick = new TvAutoconnectAction(isBusy, tvButton, onOpenTariffs, context, connected, viewModel, styleState, urlState);
                composerImpl.updateRememberedValue(mainClick);
            }
            Function0 onMainClick = (Function0) mainClick;
            boolean viewModelChanged = composerImpl.changedInstance(viewModel);
            Object secondaryClick = composerImpl.rememberedValue();
            if (viewModelChanged || secondaryClick == empty) {
                secondaryClick = new ViewModelAction(viewModel, 0);
                composerImpl.updateRememberedValue(secondaryClick);
            }
            Function0 onSecondaryClick = (Function0) secondaryClick;
            boolean alertChanged = composerImpl.changed((InfoAlert) infoAlert.getValue());
            Object rememberedVisible = composerImpl.rememberedValue();
            if (alertChanged || rememberedVisible == empty) {
                InfoAlert currentAlert = (InfoAlert) infoAlert.getValue();
                // Visibility is decided by AlertRulesKt.shouldShow only when the alert value
                // changes. A null alert is never visible.
                rememberedVisible = currentAlert != null && AlertRulesKt.shouldShow(currentAlert);
                composerImpl.updateRememberedValue(rememberedVisible);
            }
            boolean alertVisible = (Boolean) rememberedVisible;
            Object rememberedDismissed = composerImpl.rememberedValue();
            if (rememberedDismissed == empty) {
                rememberedDismissed = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedDismissed);
            }
            MutableState dismissedAlertId = (MutableState) rememberedDismissed;
            InfoAlert bannerAlert = (InfoAlert) infoAlert.getValue();
            if (bannerAlert != null && alertVisible) {
                String alertId = bannerAlert.id;
                // A visible alert is hidden once its id equals the stored dismissed id. An alert
                // with a null id cannot be hidden this way. Example: id "a" with dismissed "a"
                // gives bannerAlert = null.
                if (alertId != null && Intrinsics.areEqual(alertId, (String) dismissedAlertId.getValue())) {
                    bannerAlert = null;
                }
            } else {
                bannerAlert = null;
            }
            Notice notice = (Notice) NoticeRepository.current.getValue();
            NoticeOverrides overrides = NoticeOverrides.INSTANCE;
            String messageOverride = (String) NoticeOverrides.message.getValue();
            boolean noticeChanged = composerImpl.changed(notice) | composerImpl.changed(messageOverride);
            Object rememberedNotice = composerImpl.rememberedValue();
            if (noticeChanged || rememberedNotice == empty) {
                InfoAlert alert;
                if (notice != null) {
                    // The notice is turned into an InfoAlert. A message override replaces the
                    // notice message and makes the alert non-dismissible. Example: a dismissible
                    // notice with an override gives dismissible = false.
                    alert = new InfoAlert(notice.id, notice.title, messageOverride == null ? notice.message : messageOverride,
                            Boolean.valueOf(notice.dismissible && messageOverride == null));
                } else {
                    alert = null;
                }
                composerImpl.updateRememberedValue(alert);
                rememberedNotice = alert;
            }
            InfoAlert noticeAlert = (InfoAlert) rememberedNotice;
            Object rememberedPresent = composerImpl.rememberedValue();
            if (rememberedPresent == empty) {
                rememberedPresent = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedPresent);
            }
            MutableState presentAlert = (MutableState) rememberedPresent;
            Object rememberedDialog = composerImpl.rememberedValue();
            if (rememberedDialog == empty) {
                rememberedDialog = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedDialog);
            }
            MutableState dialogAlert = (MutableState) rememberedDialog;
            int eventsChanged2 = eventsFlags == 32 ? 1 : 0;
            Object alertEffect = composerImpl.rememberedValue();
            if (eventsChanged2 != 0 || alertEffect == empty) {
                // AlertCollectEffect gets both alert holders, and the dialogs drawn after the node
                // read those same holders.
                alertEffect = new AlertCollectEffect(events, presentAlert, dialogAlert, null, 0);
                composerImpl.updateRememberedValue(alertEffect);
            }
            Effects.launched(composerImpl, (Function2) alertEffect, events);
            Object rememberedFocusIndex = composerImpl.rememberedValue();
            if (rememberedFocusIndex == empty) {
                // focusIndex starts at 0. Together with focusRequest, it forms the two keys of the
                // focus effect below.
                rememberedFocusIndex = SnapshotStateKt.mutableStateOf(zeroInt, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedFocusIndex);
            }
            State focusIndex = (MutableState) rememberedFocusIndex;
            Object rememberedMenu = composerImpl.rememberedValue();
            if (rememberedMenu == empty) {
                rememberedMenu = SnapshotStateKt.mutableStateOf(falseValue, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedMenu);
            }
            MutableState menuOpen = (MutableState) rememberedMenu;
            List keyBindings = KeyBindingsKt.getKeyBindings();
            Object rememberedMainFocus = composerImpl.rememberedValue();
            FocusRequester mainFocus = (FocusRequester) (rememberedMainFocus == empty ? ComposeSupport.rememberFocusRequester(composerImpl) : rememberedMainFocus);
            Object rememberedSheet = composerImpl.rememberedValue();
            if (rememberedSheet == empty) {
                rememberedSheet = SnapshotStateKt.mutableStateOf(falseValue, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedSheet);
            }
            MutableState sheetOpen = (MutableState) rememberedSheet;
            Object rememberedSecondFocus = composerImpl.rememberedValue();
            FocusRequester secondFocus = (FocusRequester) (rememberedSecondFocus == empty ? ComposeSupport.rememberFocusRequester(composerImpl) : rememberedSecondFocus);
            Object rememberedRestored = composerImpl.rememberedValue();
            if (rememberedRestored == empty) {
                rememberedRestored = SnapshotStateKt.mutableStateOf(falseValue, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedRestored);
            }
            MutableState focusRestored = (MutableState) rememberedRestored;
            FocusManager focusManager = (FocusManager) composerImpl.consume(CompositionLocalsKt.getLocalFocusManager());
            Integer currentFocus = ((Number) focusIndex.getValue()).intValue();
            Integer requestedFocus = focusRequest;
            // The focus effect is rebuilt when events changed or a different FocusManager instance
            // is provided. Because it is launched with focusIndex and focusRequest as keys, a new
            // focusRequest from the caller runs it again.
            boolean focusChanged = eventsFlags == 32 | composerImpl.changedInstance(focusManager);
            Object focusEffect = composerImpl.rememberedValue();
            if (focusChanged || focusEffect == empty) {
                focusEffect = new FocusEffect(events, focusManager, secondFocus, mainFocus, focusRestored, null);
                composerImpl.updateRememberedValue(focusEffect);
            }
            Effects.launched2(currentFocus, requestedFocus, (Function2) focusEffect, composerImpl);
            composerImpl.startReplaceGroup(1480112191);
            composerImpl.endReplaceGroup();
            Modifier fillModifier = androidx.compose.foundation.layout.SizeKt.fillMaxSize(companion, 1.0F);
            Object focusHandler = composerImpl.rememberedValue();
            if (focusHandler == empty) {
                focusHandler = new FocusChangeHandler(mainFocus, 1);
                composerImpl.updateRememberedValue(focusHandler);
            }
            // The focus properties hook built over mainFocus is applied first, and then the whole
            // box is made a focus group, so directional focus moves stay inside the screen.
            Modifier focusModifier = androidx.compose.foundation.FocusableKt.focusGroup(androidx.compose.ui.focus.FocusPropertiesKt.focusProperties(fillModifier, (Function1) focusHandler));
            boolean bindingsChanged = composerImpl.changedInstance(keyBindings);
            Object keyHandler = composerImpl.rememberedValue();
            if (bindingsChanged || keyHandler == empty) {
                keyHandler = new KeyEventHandler(2);
                composerImpl.updateRememberedValue(keyHandler);
            }
            // onPreviewKeyEvent sees key events before any child. The handler is replaced only
            // when the key bindings list instance changes.
            Modifier keyModifier = androidx.compose.ui.input.key.KeyInputModifierKt.onPreviewKeyEvent(focusModifier, (Function1) keyHandler);
            MeasurePolicy measurePolicy = BoxLayouts.measurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, keyModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeOps.nodeFactory();
            // Reuses the existing layout node on recomposition and creates one only while
            // inserting. The measure policy, locals and modifier are set on every run.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeCalls.set(composerImpl, NodeOps.setMeasurePolicy(), measurePolicy);
            ComposeNodeCalls.set(composerImpl, NodeOps.setLocalMap(), localMap);
            Function2 setHash = NodeOps.setKeyHash();
            // The compound key hash is written only on insertion or when the remembered hash
            // differs, which avoids redundant node updates.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                ComposeNodeCalls.setKeyHash(keyHash, composerImpl, keyHash, setHash);
            }
            ComposeNodeCalls.set(composerImpl, NodeOps.setModifier(), materialized);
            composerImpl.startReplaceGroup(474899754);
            // The content lambda captures all derived values and shared holders. Changing what the
            // screen shows means adding a value both here and in VpnScreenContent.
            AppThemeKt.AppTheme(null, false,
                    AppContainer.rememberComposableLambda(323320214,
                    new VpnScreenContent(metrics, noticeAlert, context, bannerAlert, onOpenTariffs, onNavigate, viewModel, sheetOpen, urlState, presentAlert, dialogAlert, dismissedAlertId, mainFocus, tvButton, status, offer, connected,
                    connectTimes, buttonText, buttonTexts, buttonStyle, canInteract, idleWithSubscription, onMainClick, onSecondaryClick, offerSubtitle, serverLabel, autoTarget, keyStatus, 1), composerImpl), composerImpl, 384, 3);
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(441443717);
            composerImpl.endReplaceGroup();
            composerImpl.endNode();
            // The modal appears whenever urlState holds a URL. Its dismiss action is built over
            // urlState and remembered once.
            String url = (String) urlState.getValue();
            if (url == null) {
                composerImpl.startReplaceGroup(1523390825);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1523390826);
                Object clearUrl = composerImpl.rememberedValue();
                if (clearUrl == empty) {
                    clearUrl = new ClearStateAction(3, urlState);
                    composerImpl.updateRememberedValue(clearUrl);
                }
                showMessageDialog(url, (Function0) clearUrl, composerImpl, 48);
                composerImpl.endReplaceGroup();
            }
            InfoAlert present = readAlert(presentAlert);
            if (present == null) {
                composerImpl.startReplaceGroup(1523513058);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1523513059);
                String presentLink;
                boolean opensLink;
                // Only a redirect_present alert whose link is non-null and fails StringsKt.isBlank sets
                // opensLink. Every other present alert leaves it false.
                if (Intrinsics.areEqual(present.function, "redirect_present") && (presentLink = present.getPresentLink()) != null && !StringsKt.isBlank(presentLink)) {
                    opensLink = true;
                } else {
                    opensLink = false;
                }
                String presentTitle = present.getPresentTitle();
                // Missing title, description or button text fall back to fixed literals. The
                // description falls back to an empty string rather than null.
                String title = presentTitle == null ? "Внимание" : presentTitle;
                String presentDescription = present.getPresentDescription();
                String description = presentDescription == null ? "" : presentDescription;
                String presentButton = present.getPresentButton();
                String confirmText = presentButton == null ? "OK" : presentButton;
                // The confirm action is rebuilt when opensLink or the present alert instance
                // change. The dismiss action over presentAlert is created once.
                boolean presentChanged = composerImpl.changed(opensLink) | composerImpl.changedInstance(present);
                Object confirmAction = composerImpl.rememberedValue();
                if (presentChanged || confirmAction == empty) {
                    confirmAction = new AlertDismissAction(opensLink, present, presentAlert, urlState);
                    composerImpl.updateRememberedValue(confirmAction);
                }
                Function0 onConfirm = (Function0) confirmAction;
                Object clearPresent = composerImpl.rememberedValue();
                if (clearPresent == empty) {
                    clearPresent = new ClearStateAction(2, presentAlert);
                    composerImpl.updateRememberedValue(clearPresent);
                }
                SupportDialogs.ConfirmDialog(title, confirmText, onConfirm, (Function0) clearPresent, null, description, "Закрыть", false, null, false,
                        false, composerImpl, 1575936, 0, 1936);
                composerImpl.endReplaceGroup();
            }
            InfoAlert dialog = readDialogAlert(dialogAlert);
            if (dialog == null) {
                composerImpl.startReplaceGroup(1524233343);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1524233344);
                // A null button list is treated as empty, so the first and second buttons are null
                // and the default labels are used.
                List dialogButtons = dialog.getDialogButtons();
                if (dialogButtons == null) {
                    dialogButtons = CollectionsKt.emptyList();
                }
                InfoAlertDialogButton firstButton = (InfoAlertDialogButton) CollectionsKt.getOrNull(dialogButtons, 0);
                InfoAlertDialogButton secondButton = (InfoAlertDialogButton) CollectionsKt.getOrNull(dialogButtons, 1);
                // The title falls back from the dialog title to the alert title, then to a fixed
                // literal. The text falls back from the dialog text to the description, then to
                // the message, which may still be null.
                String dialogTitle = dialog.getDialogTitle();
                if (dialogTitle == null) {
                    dialogTitle = dialog.getTitle();
                    if (dialogTitle == null) {
                        dialogTitle = "Внимание";
                    }
                }
                String dialogText = dialog.getDialogText();
                if (dialogText == null) {
                    dialogText = dialog.description;
                    if (dialogText == null) {
                        dialogText = dialog.message;
                    }
                }
                String firstText;
                if (firstButton == null || (firstText = firstButton.text) == null) {
                    firstText = "Понятно";
                }
                String secondText;
                if (secondButton == null || (secondText = secondButton.text) == null) {
                    secondText = "Закрыть";
                }
                int navigateFlags = dirty2 & 0x70000;
                // Each button lambda is rebuilt when onOpenTariffs or onNavigate changed, or when
                // the viewModel, the dialog instance or that button differ. The last argument, 0
                // or 1, tells the two buttons apart.
                boolean firstChanged = tariffFlags == 1048576 | navigateFlags == 131072 | composerImpl.changedInstance(viewModel) | composerImpl.changedInstance(dialog) | composerImpl.changed(firstButton);
                Object firstAction = composerImpl.rememberedValue();
                if (firstChanged || firstAction == empty) {
                    AlertButtonAction alertButtonAction = new AlertButtonAction(firstButton, dialogAlert, dialog, onOpenTariffs, onNavigate, viewModel, urlState, presentAlert, 0);
                    composerImpl.updateRememberedValue(alertButtonAction);
                    firstAction = alertButtonAction;
                }
                Function0 onFirst = (Function0) firstAction;
                boolean secondChanged = tariffFlags == 1048576 | navigateFlags == 131072 | composerImpl.changedInstance(viewModel) | composerImpl.changedInstance(dialog) | composerImpl.changed(secondButton);
                Object secondAction = composerImpl.rememberedValue();
                if (secondChanged || secondAction == empty) {
                    AlertButtonAction alertButtonAction2 = new AlertButtonAction(secondButton, dialogAlert, dialog, onOpenTariffs, onNavigate, viewModel, urlState, presentAlert, 1);
                    composerImpl.updateRememberedValue(alertButtonAction2);
                    secondAction = alertButtonAction2;
                }
                SupportDialogs.ConfirmDialog(dialogTitle, firstText, onFirst, (Function0) secondAction, null, dialogText, secondText, false, null, false, false, composerImpl, 0, 0, 1936);
                composerImpl.endReplaceGroup();
            }
            modifier2 = companion;
        }
        // The restart lambda re-invokes VpnScreen with the same arguments, modifier2 and the
        // original changed flags.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PaywallAction(viewModel, events, onOpenSubscription, modifier2, focusRequest, onNavigate, onOpenTariffs, changed));
        }
    }

    /**
     * Does nothing for a null button, a null or empty function, or "close". Otherwise the button
     * link is used, falling back to the alert link, and the call goes on to handleAlertAction.
     * Example: function "redirect" with a null button link opens the alert's link.
     */
    public static final void onAlertButtonClick(InfoAlert infoAlert, Function0 onOpenTariffs, Function1 onNavigate, VPNViewModel viewModel, MutableState urlState, MutableState presentState, MutableState dialogState, InfoAlertDialogButton button) {
        String function;
        if (button != null) {
            function = button.function;
        } else {
            function = null;
        }
        if (button != null && function != null && function.length() != 0 && !function.equals("close")) {
            String link = button.link;
            if (link == null) {
                link = infoAlert.link;
            }
            handleAlertAction(onOpenTariffs, onNavigate, viewModel, urlState, presentState, dialogState, function, link, infoAlert);
        }
    }

    /**
     * These readers cast the holder's value to the expected type. A holder with another value type
     * fails with a ClassCastException.
     */
    public static final VPNState readState(MutableState state) {
        return (VPNState) state.getValue();
    }

    public static final InfoAlert readAlert(MutableState state) {
        return (InfoAlert) state.getValue();
    }

    public static final InfoAlert readDialogAlert(MutableState state) {
        return (InfoAlert) state.getValue();
    }

    public static final ConnectionStatus readErrorState(MutableState state) {
        return (ConnectionStatus) state.getValue();
    }

    /**
     * Routes one alert function. Some functions write urlState, presentState or dialogState, which
     * VpnScreen turns into a modal or dialog. Others call a navigation callback or the view model
     * directly.
     */
    public static final void handleAlertAction(Function0 onOpenTariffs, Function1 onNavigate, VPNViewModel viewModel, MutableState urlState, MutableState presentState, MutableState dialogState, String function, String link, InfoAlert infoAlert) {
        if (function != null) {
            // A link is opened only when it is non-null and StringsKt.isBlank returns false for it. Unknown
            // functions fall through to opening the link, while share and smart are ignored.
            switch (function) {
                case "web_modal":
                case "redirect":
                    if (link != null && !StringsKt.isBlank(link)) {
                        urlState.setValue(link);
                        return;
                    }
                    return;
                case "share":
                case "smart":
                    return;
                case "server_change":
                    Json lazyJson = VPNViewModel.json;
                    // Asks the view model to switch servers with an empty string argument,
                    // whatever the link holds.
                    viewModel.switchServer("");
                    return;
                case "tarket":
                    onOpenTariffs.invoke();
                    return;
                case "screen":
                    // screen reads infoAlert.screen, not link. Any other or null screen name does
                    // nothing, and "subscription" opens tariffs in the same way as "tarket".
                    String screen = infoAlert.screen;
                    if (screen != null) {
                        switch (screen) {
                            case "settings":
                                onNavigate.invoke(SettingsDestination.Settings);
                                return;
                            case "support":
                                onNavigate.invoke(SupportDestination.Support);
                                return;
                            case "home":
                                onNavigate.invoke(EmptyRoutingState.Home);
                                return;
                            case "subscription":
                                onOpenTariffs.invoke();
                                return;
                            default:
                                return;
                        }
                    } else {
                        return;
                    }
                case "reconnect":
                    viewModel.refreshServerState();
                    return;
                case "dialog":
                    // Storing the alert makes VpnScreen draw its two-button dialog on the next
                    // composition.
                    dialogState.setValue(infoAlert);
                    return;
                case "redirect_present":
                case "present":
                    // Both functions store the alert in presentState. Only redirect_present with a
                    // non-blank present link sets opensLink in the confirm dialog.
                    presentState.setValue(infoAlert);
                    return;
                default:
                    if (link != null && !StringsKt.isBlank(link)) {
                        urlState.setValue(link);
                        return;
                    }
                    return;
            }
        } else {
            // With no function at all, a non-blank link is opened, the same as for an unknown
            // function.
            if (link != null && !StringsKt.isBlank(link)) {
                urlState.setValue(link);
            }
        }
    }

    /**
     * Returns null for null input or when the StringsKt.trim result has length zero. Callers can then fall
     * back to a default label with a single null check.
     */
    public static final String trimOrNull(String str) {
        if (str != null) {
            // Example: "  Go  " trims to "Go", while "   " trims to an empty string and gives
            // null.
            String trimmed = StringsKt.trim(str).toString();
            if (trimmed != null && trimmed.length() > 0) {
                return trimmed;
            }
        }
        return null;
    }

    /**
     * Uses the same trim-and-empty check as trimOrNull. It feeds the deduplicated label list,
     * where a blank custom text gives null and is filtered out.
     */
    public static final String cleanText(String str) {
        if (str != null) {
            String trimmed = StringsKt.trim(str).toString();
            if (trimmed != null && trimmed.length() > 0) {
                return trimmed;
            }
        }
        return null;
    }

    /** The web modal's restart (DispatchingLambda2 kind 3): showMessageDialog again. */
    public static final void TitledAction(String link, Function0 onDismiss, Composer composer, int changed) {
        showMessageDialog(link, onDismiss, composer, changed);
    }
}
