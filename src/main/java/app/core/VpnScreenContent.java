/*
 * Compose content lambda with two modes, chosen by kind. In mode 1 it holds the home screen's
 * values in outer and hands itself to HomeScreens.HomeContent. In mode 0 it emits a layout node
 * aligned in the host box, showing at most one alert banner (primary before secondary) and a
 * launched effect keyed on which alert is visible. Inside that node sits a second node holding
 * TrafficCard and OfferScreen. Callbacks are stored in remembered slots and rebuilt only when the
 * values they are keyed on change, so each pass must read the slots in the same order.
 */
package app.core;

import android.content.Context;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.LayoutWeightElement;

import io.zallator.mobile.api.models.InfoAlert;
import io.zallator.mobile.api.models.TvButton;
import io.zallator.mobile.viewmodel.VPNViewModel;

import java.util.List;

public final class VpnScreenContent implements Function2 {

    public final BoxScope host;
    /**
     * Scroll state handed to the scroll-indicator modifier on the outer node.
     */
    public final ScrollState insets;
    /**
     * Only its spacing is read, feeding both the outer node's vertical arrangement and the inner
     * node's horizontal arrangement.
     */
    public final CardSpec uiState;
    public final InfoAlert primaryAlert;
    public final Context context;
    public final InfoAlert secondaryAlert;
    public final VoidAction onDismiss;
    public final Function1 onAction;
    public final VPNViewModel viewModel;
    /**
     * Used as the height of the inner full-width node, not as padding around content.
     */
    public final float padding;
    /**
     * Boolean state read on each body pass; it keys the ToggleCoroutine and is captured by both
     * focus-change handlers.
     */
    public final MutableState isConnected;
    public final MutableState connectState;
    public final MutableState errorState;
    public final MutableState loadingState;
    public final MutableState selectedState;
    /**
     * Despite its name, this is a FocusRequester; it goes to the ToggleCoroutine and to
     * TrafficCard.
     */
    public final FocusRequester scrollState;
    public final TvButton actionButton;
    public final StatusLine qrInfo;
    public final DetailItem serverInfo;
    public final boolean isEnabled;
    public final MutableState listener;
    public final String title;

    public final List items;
    public final ButtonStyle theme;

    public final boolean isSelected;
    public final boolean isExpanded;
    public final VoidAction onSelect;
    public final VoidAction onLongClick;

    public final String subtitle;
    public final String hint;
    public final boolean isLoading;
    /**
     * Its current value decides isConnecting: only a StatusMessage counts as connecting.
     */
    public final MutableState connectionState;

    /** 0: the body above; 1: the home screen's frame around it (outer holds the home screen's values). */
    public int kind;
    /**
     * Entries follow the frame constructor's parameter order, 29 in all: index 0 is metrics and
     * index 28 is keyStatus, with the booleans boxed.
     */
    public Object[] outer;

    /**
     * The home screen's frame (kind 1): the values VpnMainScreenKt.VpnScreen passes, in its order,
     * from which the frame builds the body (HomeScreens.HomeContent).
     */
    public VpnScreenContent(Object metrics, Object noticeAlert, Object context, Object bannerAlert, Object onOpenTariffs, Object onNavigate,
                            Object viewModel, Object sheetOpen, Object urlState, Object presentAlert, Object dialogAlert, Object dismissedAlertId,
                            Object mainFocus, Object tvButton, Object status, Object offer, boolean connected, Object connectTimes, Object buttonText,
                            Object buttonTexts, Object buttonStyle, boolean canInteract, boolean idleWithSubscription, Object onMainClick,
                            Object onSecondaryClick, Object offerSubtitle, Object serverLabel, boolean autoTarget, Object keyStatus, int kind) {
        // Delegates to the body constructor with null, 0f and false for every argument, so in a
        // frame instance all body fields are empty and only kind and outer carry data.
        this(null, null, null, null, null, null, null, null, null, 0f, null, null, null, null, null, null, null, null, null, false, null,
                null, null, null, false, false, null, null, null, null, false, null);
        // Set after delegation because the body constructor leaves kind at 0; invoke takes the
        // HomeContent path only when this is 1.
        this.kind = kind;
        this.outer = new Object[]{metrics, noticeAlert, context, bannerAlert, onOpenTariffs, onNavigate, viewModel, sheetOpen, urlState,
                presentAlert, dialogAlert, dismissedAlertId, mainFocus, tvButton, status, offer, connected, connectTimes, buttonText, buttonTexts,
                buttonStyle, canInteract, idleWithSubscription, onMainClick, onSecondaryClick, offerSubtitle, serverLabel, autoTarget, keyStatus};
    }

    public VpnScreenContent(BoxScope host, ScrollState insets, CardSpec uiState, InfoAlert primaryAlert,
                            Context context, InfoAlert secondaryAlert, VoidAction onDismiss, Function1 onAction,
                            VPNViewModel viewModel, float padding, MutableState isConnected, MutableState connectState,
                            MutableState errorState, MutableState loadingState, MutableState selectedState, FocusRequester scrollState,
                            TvButton actionButton, StatusLine qrInfo, DetailItem serverInfo, boolean isEnabled, MutableState listener,
                            String title, List items, ButtonStyle theme, boolean isSelected, boolean isExpanded,
                            VoidAction onSelect, VoidAction onLongClick, String subtitle, String hint, boolean isLoading,
                            MutableState connectionState) {
        this.host = host;
        this.insets = insets;
        this.uiState = uiState;
        this.primaryAlert = primaryAlert;
        this.context = context;
        this.secondaryAlert = secondaryAlert;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.viewModel = viewModel;
        this.padding = padding;
        this.isConnected = isConnected;
        this.connectState = connectState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.selectedState = selectedState;
        this.scrollState = scrollState;
        this.actionButton = actionButton;
        this.qrInfo = qrInfo;
        this.serverInfo = serverInfo;
        this.isEnabled = isEnabled;
        this.listener = listener;
        this.title = title;
        this.items = items;
        this.theme = theme;
        this.isSelected = isSelected;
        this.isExpanded = isExpanded;
        this.onSelect = onSelect;
        this.onLongClick = onLongClick;
        this.subtitle = subtitle;
        this.hint = hint;
        this.isLoading = isLoading;
        this.connectionState = connectionState;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedFlags) {
        // The frame path passes 0 as its own changed flags and never checks whether it could skip.
        if (this.kind == 1) {
            HomeScreens.HomeContent(this, (Composer) composerObj, 0);
            return UnitValue.INSTANCE;
        }
        Composer composer = (Composer) composerObj;
        ComposerImpl impl;
        // Two low bits equal to 2 mean the caller reports no changed inputs, so if the composer
        // allows skipping the whole body is skipped. For example, flags 6 give 6 & 3 = 2 and can
        // skip, while flags 3 always recompose.
        if ((((Integer) changedFlags).intValue() & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            Modifier.Companion companion = Modifier.Companion;
            // The 0.88 width fraction comes first in the chain, so the later fillMaxSize fills
            // only the remaining constraints: a 1000 px wide box yields an 880 px wide,
            // full-height node.
            Modifier base = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 0.88F).then(androidx.compose.foundation.layout.SizeKt.fillMaxSize(Modifier.Companion, 1.0F));
            Alignment boxAlignment = CacheLock.boxAlignment;
            // getClass() throws NullPointerException when host is null, before any alignment is
            // applied.
            this.host.getClass();
            // The alignment inside the host box is applied first, then the scroll-indicator
            // wrapper driven by insets.
            Modifier scrollable = ScrollModifiers.withScrollIndicator(androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(base, boxAlignment), this.insets);
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            CardSpec cardSpec = this.uiState;
            Arrangement.HorizontalOrVertical verticalArrangement = Arrangements.verticalSpacing(cardSpec.spacing);
            Object verticalAlignment = CacheLock.rowAlignment;
            MeasurePolicy measurePolicy = LayoutMeasure.measurePolicy(verticalArrangement, verticalAlignment, composer, 0);
            ComposerImpl impl1 = (ComposerImpl) composer;
            // The key hash, composition locals and resolved modifier are gathered before the node
            // starts; the setters below write them into the new or reused node.
            int compoundKeyHash = impl1.getCompoundKeyHash();
            CompositionLocalMap scope = impl1.getCurrentCompositionLocalMap();
            Modifier resolved = StateCollector.materialize(composer, scrollable);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeNodes.constructor;
            impl1.startNode();
            // On the first composition at this position a node is built from the constructor; on
            // recomposition the existing node is reused and only its properties are reset.
            if (impl1.getInserting()) {
                impl1.createNode(constructor);
            } else {
                impl1.useNode();
            }
            Function2 setMeasurePolicy = ComposeNodes.setMeasurePolicy;
            CoroutineRunner.set(composer, setMeasurePolicy, measurePolicy);
            Function2 setDensity = ComposeNodes.setDensity;
            CoroutineRunner.set(composer, setDensity, scope);
            Function2 setCompoundKeyHash = ComposeNodes.setCompositeKeyHash;
            // The key hash is written only on insertion or when the slot's remembered value
            // differs from the current hash, which avoids a redundant write on every pass.
            if (impl1.getInserting() || !Equality.areEqual(impl1.rememberedValue(), compoundKeyHash)) {
                Bezier.applyKeyHash(compoundKeyHash, impl1, compoundKeyHash, setCompoundKeyHash);
            }
            Function2 setModifier = ComposeNodes.setModifier;
            CoroutineRunner.set(composer, setModifier, resolved);
            InfoAlert primary = primaryAlert;
            InfoAlert secondary = this.secondaryAlert;
            VoidAction onDismiss = this.onDismiss;
            VPNViewModel viewModel = this.viewModel;
            MutableState isConnected = this.isConnected;
            Object empty = Composers.Empty;
            VPNViewModel model;
            // Show the primary alert if present, otherwise the secondary one
            if (primary != null) {
                // Each branch opens a replace group with its own key, including the empty one for
                // no alert, so switching between primary, secondary and none replaces this group's
                // slots rather than reading another branch's remembered callbacks.
                impl1.startReplaceGroup(-2059029942);
                Context context = this.context;
                // changedInstance compares by identity, so a different Context object rebuilds the
                // SoftUpdateTask; the two tasks differ only in their int argument, 0 and 1.
                boolean changed = impl1.changedInstance(context);
                Object remembered = impl1.rememberedValue();
                // Composers.Empty marks a slot that has never been written, so each callback is
                // built on the first pass even when nothing changed.
                if (changed || remembered == empty) {
                    remembered = new SoftUpdateTask(context, 0);
                    impl1.updateRememberedValue(remembered);
                }
                VoidAction onOpen = (VoidAction) remembered;
                boolean changed2 = impl1.changedInstance(context);
                Object remembered2 = impl1.rememberedValue();
                if (changed2 || remembered2 == empty) {
                    remembered2 = new SoftUpdateTask(context, 1);
                    impl1.updateRememberedValue(remembered2);
                }
                VoidAction onError = (VoidAction) remembered2;
                Object remembered3 = impl1.rememberedValue();
                // This no-op acknowledgement has no keys, so it is built once and then reused for
                // as long as the group lives.
                if (remembered3 == empty) {
                    remembered3 = (VoidAction) () -> UnitValue.INSTANCE;
                    impl1.updateRememberedValue(remembered3);
                }
                VoidAction onAck = (VoidAction) remembered3;
                Object remembered4 = impl1.rememberedValue();
                if (remembered4 == empty) {
                    // Focus handler over isConnected, created on the first pass only because it
                    // has no keys.
                    remembered4 = new FocusAction(8, isConnected);
                    impl1.updateRememberedValue(remembered4);
                }
                Function1 focusChanged = (Function1) remembered4;
                AlertView.AlertBanner(primary, onOpen, onError, onAck, androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(companion, focusChanged), composer, 3072);
                impl1.endReplaceGroup();
                model = viewModel;
            } else {
                VoidAction dismiss = onDismiss;
                if (secondary != null) {
                    impl1.startReplaceGroup(-2058244991);
                    boolean changedAction = impl1.changed(dismiss);
                    Function1 onAction = this.onAction;
                    // The click handler is rebuilt when dismiss, onAction, the view model or the
                    // secondary alert changes; changed compares with equals, while changedInstance
                    // compares by identity.
                    boolean shouldUpdate = changedAction | impl1.changed(onAction) | impl1.changedInstance(viewModel) | impl1.changedInstance(secondary);
                    Object remembered = impl1.rememberedValue();
                    // On reuse, model and onDismiss are still assigned, so code after the branch
                    // sees the same values whether or not the invoker was rebuilt.
                    if (!shouldUpdate && remembered != empty) {
                        model = viewModel;
                        onDismiss = dismiss;
                    } else {
                        remembered = new AlertActionInvoker(secondary, onDismiss = dismiss, onAction, model = viewModel, connectState, this.errorState, loadingState);
                        impl1.updateRememberedValue(remembered);
                    }
                    VoidAction onClick = (VoidAction) remembered;
                    boolean changedSecondary = impl1.changedInstance(secondary);
                    Object rememberedSecondary = impl1.rememberedValue();
                    MutableState selectedStateLocal = this.selectedState;
                    if (changedSecondary || rememberedSecondary == empty) {
                        // Two SecondaryAction handlers over the same alert and selection state,
                        // differing only in their int argument; both are rebuilt when the
                        // secondary alert instance changes.
                        rememberedSecondary = new SecondaryAction(secondary, selectedStateLocal, 0);
                        impl1.updateRememberedValue(rememberedSecondary);
                    }
                    VoidAction onSecondaryError = (VoidAction) rememberedSecondary;
                    boolean changedSecondary2 = impl1.changedInstance(secondary);
                    Object rememberedSecondary2 = impl1.rememberedValue();
                    if (changedSecondary2 || rememberedSecondary2 == empty) {
                        rememberedSecondary2 = new SecondaryAction(secondary, selectedStateLocal, 1);
                        impl1.updateRememberedValue(rememberedSecondary2);
                    }
                    VoidAction onSecondaryAck = (VoidAction) rememberedSecondary2;
                    Object rememberedFocus = impl1.rememberedValue();
                    if (rememberedFocus == empty) {
                        rememberedFocus = new FocusAction(9, isConnected);
                        impl1.updateRememberedValue(rememberedFocus);
                    }
                    Function1 focusChangedSecondary = (Function1) rememberedFocus;
                    AlertView.AlertBanner(secondary, onClick, onSecondaryError, onSecondaryAck, androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(companion, focusChangedSecondary), composer, 0);
                } else {
                    model = viewModel;
                    onDismiss = dismiss;
                    // With no alert, an empty group is opened under its own key; the
                    // endReplaceGroup that follows closes either this group or the secondary
                    // branch's group.
                    impl1.startReplaceGroup(-2094185461);
                }
                impl1.endReplaceGroup();
            }
            // Unboxing throws NullPointerException if the state holds null; reading the value here
            // also makes this body recompose when isConnected changes.
            boolean booleanValue = (Boolean) isConnected.getValue();
            // Key of the effect: which alert is currently shown
            Integer integer = primary != null ? 2 : secondary != null ? 1 : 0;
            boolean changedConnected = impl1.changed(booleanValue);
            Object effectBlock = impl1.rememberedValue();
            FocusRequester scrollStateLocal = this.scrollState;
            // The effect block is rebuilt when the connected flag flips and is then passed to
            // launchedEffect together with the alert key.
            if (changedConnected || effectBlock == empty) {
                effectBlock = new ToggleCoroutine(booleanValue, isConnected, scrollStateLocal, null);
                impl1.updateRememberedValue(effectBlock);
            }
            EmptySerializers.launchedEffect(composer, (Function2) effectBlock, integer);
            // Inner node spans the full width, with its height fixed to the padding value.
            Modifier sizedModifier = LayoutModifiers.height(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0F), this.padding);
            // Same alignment as the outer node, but horizontal spacing taken from the card spec.
            MeasurePolicy rowPolicy = LayoutMeasure.measurePolicy(Arrangements.horizontalSpacing(cardSpec.spacing), verticalAlignment, composer, 0);
            int hash1 = impl1.getCompoundKeyHash();
            CompositionLocalMap scope1 = impl1.getCurrentCompositionLocalMap();
            Modifier contentModifier = StateCollector.materialize(composer, sizedModifier);
            impl1.startNode();
            if (impl1.getInserting()) {
                impl1.createNode(constructor);
            } else {
                impl1.useNode();
            }
            CoroutineRunner.set(composer, setMeasurePolicy, rowPolicy);
            CoroutineRunner.set(composer, setDensity, scope1);
            if (impl1.getInserting() || !Equality.areEqual(impl1.rememberedValue(), hash1)) {
                Bezier.applyKeyHash(hash1, impl1, hash1, setCompoundKeyHash);
            }
            CoroutineRunner.set(composer, setModifier, contentModifier);
            TvButton actionButtonLocal = this.actionButton;
            // True when there is no action button or its action is anything but "qr_link"; for
            // example, a button with action "open" gives true.
            boolean notQrLink = !Equality.areEqual(actionButtonLocal != null ? actionButtonLocal.action : null, "qr_link");
            StatusLine qrInfoLocal = this.qrInfo;
            // qrInfo is dereferenced without a check, so it must be non-null; its color and
            // progress fields are passed on as qrId and qrEnabled.
            String qrText = qrInfoLocal.text;
            long qrId = qrInfoLocal.color;
            boolean qrEnabled = qrInfoLocal.progress;
            // A null state value passes the cast and yields false; a non-null value that is not a
            // PlatformBase throws ClassCastException.
            boolean isConnecting = (PlatformBase) this.connectionState.getValue() instanceof StatusMessage;
            DetailItem detailItem = this.serverInfo;
            // With no server info the card receives a null description and detailMissing true.
            String detailText = detailItem != null ? detailItem.description : null;
            boolean detailMissing = detailItem == null;
            Modifier fillWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0F);
            // The weight is the constant 1.0, so this check never throws.
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
            }
            // Weight 1.0 with fill set to true asks the parent to give the card the space left by
            // unweighted siblings and to make it fill that space.
            Modifier weighted = fillWidth.then(new LayoutWeightElement(1.0F, true));
            MutableState listenerLocal = this.listener;
            boolean listenerChanged = impl1.changed(listenerLocal);
            Object onSelectRemembered = impl1.rememberedValue();
            // The select callback is rebuilt only when a different listener state object arrives.
            if (listenerChanged || onSelectRemembered == empty) {
                onSelectRemembered = new SelectAction(listenerLocal, 0);
                impl1.updateRememberedValue(onSelectRemembered);
            }
            VoidAction onSelectAction = (VoidAction) onSelectRemembered;
            TrafficCardKt.TrafficCard(this.isEnabled, notQrLink, onSelectAction, this.title, this.items, this.theme, qrText, qrId, isConnecting, this.isSelected, this.isExpanded, this.onSelect, this.onLongClick, weighted, scrollStateLocal, qrEnabled, this.subtitle, detailText, detailMissing, this.hint, this.isLoading, composer, 100663296);
            impl1.startReplaceGroup(1354012309);
            impl1.endReplaceGroup();
            // model and onDismiss hold this.viewModel and this.onDismiss on every branch, so
            // OfferScreen always gets the instance's own values.
            OfferScreenKt.OfferScreen(48, composer, onDismiss, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0F), model);
            // The first endNode closes the inner node and the second closes the outer one,
            // matching the two startNode calls in reverse.
            impl1.endNode();
            impl1.endNode();
        }
        return UnitValue.INSTANCE;
    }
}
