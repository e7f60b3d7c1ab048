package app.core;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;

import io.zallator.mobile.api.models.InfoAlert;
import io.zallator.mobile.api.models.TvButton;
import io.zallator.mobile.viewmodel.VPNViewModel;

import java.util.List;

/**
 * Composable body of the VPN screen. It builds a column holding whichever alert applies, an effect
 * keyed on that alert, and a row with the traffic card and the offer screen.
 */
public final class VpnScreenContent implements Lambda2 {

    public final ContainerScope host;
    public final PaddingInsets insets;
    public final CardSpec uiState;
    public final InfoAlert primaryAlert;
    public final Context context;
    public final InfoAlert secondaryAlert;
    public final VoidAction onDismiss;
    public final Lambda1 onAction;
    public final VPNViewModel viewModel;
    public final float padding;
    public final Endpoint isConnected;
    public final Endpoint connectState;
    public final Endpoint errorState;
    public final Endpoint loadingState;
    public final Endpoint selectedState;
    public final FocusTarget scrollState;
    public final TvButton actionButton;
    public final QrInfo qrInfo;
    public final DetailItem serverInfo;
    public final boolean isEnabled;
    public final SelectionSource listener;
    public final String title;

    public final List items;
    public final ThemeSpec theme;

    public final boolean isSelected;
    public final boolean isExpanded;
    public final VoidAction onSelect;
    public final VoidAction onLongClick;

    public final String subtitle;
    public final String hint;
    public final boolean isLoading;
    public final Endpoint connectionState;

    /**
     * Every field is stored as given, with no null checks here. invoke dereferences uiState,
     * qrInfo, isConnected and connectionState unconditionally, so they must be non-null.
     */
    public VpnScreenContent(ContainerScope host, PaddingInsets insets, CardSpec uiState, InfoAlert primaryAlert,
                            Context context, InfoAlert secondaryAlert, VoidAction onDismiss, Lambda1 onAction,
                            VPNViewModel viewModel, float padding, Endpoint isConnected, Endpoint connectState,
                            Endpoint errorState, Endpoint loadingState, Endpoint selectedState, FocusTarget scrollState,
                            TvButton actionButton, QrInfo qrInfo, DetailItem serverInfo, boolean isEnabled, SelectionSource listener,
                            String title, List items, ThemeSpec theme, boolean isSelected, boolean isExpanded,
                            VoidAction onSelect, VoidAction onLongClick, String subtitle, String hint, boolean isLoading,
                            Endpoint connectionState) {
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
        ComposeContext composer = (ComposeContext) composerObj;
        ComposeContextImpl impl;
        // The body is skipped only when the low two bits equal 2 (the caller reports no changed
        // inputs) and the composer also allows skipping.
        if ((((Integer) changedFlags).intValue() & 3) == 2 && (impl = (ComposeContextImpl) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            ModifierBase companion = ModifierBase.Companion;
            UiModifier base = androidx.compose.foundation.layout.c.c(companion, 0.88F).then(androidx.compose.foundation.layout.c.c);
            BoxAlign boxAlignment = CacheLock.boxAlignment;
            this.host.getClass();
            UiModifier scrollable = ScrollIndicators.withScrollIndicator(androidx.compose.foundation.layout.a_2.a.a(base, boxAlignment), this.insets);
            EmptyMarker top = Arrangements.top;
            CardSpec cardSpec = this.uiState;
            SpacedArrangement verticalArrangement = Arrangements.verticalSpacing(cardSpec.spacing);
            CrossAlign verticalAlignment = CacheLock.rowAlignment;
            LayoutPolicy measurePolicy = LayoutMeasure.measurePolicy(verticalArrangement, verticalAlignment, composer, 0);
            ComposeContextImpl impl1 = (ComposeContextImpl) composer;
            int compoundKeyHash = impl1.compoundKeyHash;
            LocalMap scope = impl1.currentLocalMap();
            UiModifier resolved = StateCollector.materialize(composer, scrollable);
            NodeCompanion.instance.getClass();
            NodeConstructor constructor = ComposeNodes.Constructor;
            // Node setup order is fixed: start the node, create it on first insertion or reuse it
            // on recomposition, then apply the measure policy, locals, key hash and modifier.
            impl1.startNode();
            if (impl1.inserting) {
                impl1.createNode(constructor);
            } else {
                impl1.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodes.setMeasurePolicy;
            CoroutineRunner.set(composer, setMeasurePolicy, measurePolicy);
            NodeSetter setDensity = ComposeNodes.setLocals;
            CoroutineRunner.set(composer, setDensity, scope);
            NodeSetter setCompoundKeyHash = ComposeNodes.setCompoundKeyHash;
            // The key hash is written only on insertion or when the stored value differs.
            if (impl1.inserting || !Equality.areEqual(impl1.rememberedValue(), compoundKeyHash)) {
                Bezier.applyKeyHash(compoundKeyHash, impl1, compoundKeyHash, setCompoundKeyHash);
            }
            NodeSetter setModifier = ComposeNodes.setModifier;
            CoroutineRunner.set(composer, setModifier, resolved);
            InfoAlert primary = primaryAlert;
            InfoAlert secondary = this.secondaryAlert;
            VoidAction onDismiss = this.onDismiss;
            VPNViewModel viewModel = this.viewModel;
            Endpoint isConnected = this.isConnected;
            EmptyMarker empty = Composers.empty;
            VPNViewModel model;
            // Show the primary alert if present, otherwise the secondary one
            if (primary != null) {
                // Each alert branch opens a group with its own key, so remembered slots from one
                // alert are never reused for the other.
                impl1.startGroup(-2059029942);
                Context context = this.context;
                boolean changed = impl1.changedInstance(context);
                Object remembered = impl1.rememberedValue();
                // The open and error handlers are rebuilt only when the Context instance changes.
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
                // The acknowledge and focus handlers are created once for this slot and never
                // refresh on later recompositions.
                if (remembered3 == empty) {
                    remembered3 = new ServiceProvider(8);
                    impl1.updateRememberedValue(remembered3);
                }
                VoidAction onAck = (VoidAction) remembered3;
                Object remembered4 = impl1.rememberedValue();
                if (remembered4 == empty) {
                    remembered4 = new FocusAction(8, isConnected);
                    impl1.updateRememberedValue(remembered4);
                }
                Lambda1 focusChanged = (Lambda1) remembered4;
                AlertView.AlertBanner(primary, onOpen, onError, onAck, androidx.compose.ui.focus.a_2.c(companion, focusChanged), composer, 3072);
                impl1.end(false);
                model = viewModel;
            } else {
                VoidAction dismiss = onDismiss;
                if (secondary != null) {
                    impl1.startGroup(-2058244991);
                    boolean changedAction = impl1.changed(dismiss);
                    Lambda1 onAction = this.onAction;
                    // The click handler is rebuilt when dismiss, onAction, the view model or the
                    // alert changes. The connect, error and loading states come from whichever
                    // build ran last.
                    boolean shouldUpdate = changedAction | impl1.changed(onAction) | impl1.changedInstance(viewModel) | impl1.changedInstance(secondary);
                    Object remembered = impl1.rememberedValue();
                    if (!shouldUpdate && remembered != empty) {
                        model = viewModel;
                        onDismiss = dismiss;
                    } else {
                        // Both paths set model and onDismiss, which OfferScreen reads after the
                        // alert block.
                        remembered = new AlertActionInvoker(secondary, onDismiss = dismiss, onAction, model = viewModel, connectState, this.errorState, loadingState);
                        impl1.updateRememberedValue(remembered);
                    }
                    VoidAction onClick = (VoidAction) remembered;
                    boolean changedSecondary = impl1.changedInstance(secondary);
                    Object rememberedSecondary = impl1.rememberedValue();
                    Endpoint selectedStateLocal = this.selectedState;
                    if (changedSecondary || rememberedSecondary == empty) {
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
                    Lambda1 focusChangedSecondary = (Lambda1) rememberedFocus;
                    AlertView.AlertBanner(secondary, onClick, onSecondaryError, onSecondaryAck, androidx.compose.ui.focus.a_2.c(companion, focusChangedSecondary), composer, 0);
                } else {
                    model = viewModel;
                    onDismiss = dismiss;
                    // An empty group still opens here, so the shared end call below stays balanced
                    // across all three branches.
                    impl1.startGroup(-2094185461);
                }
                impl1.end(false);
            }
            boolean booleanValue = (Boolean) isConnected.getValue();
            // Key of the effect: which alert is currently shown
            Integer integer = primary != null ? 2 : secondary != null ? 1 : 0;
            boolean changedConnected = impl1.changedValue(booleanValue);
            Object effectBlock = impl1.rememberedValue();
            FocusTarget scrollStateLocal = this.scrollState;
            // The effect block is rebuilt whenever the connected flag flips, so it always captures
            // the current value.
            if (changedConnected || effectBlock == empty) {
                effectBlock = new ToggleCoroutine(booleanValue, isConnected, scrollStateLocal, null);
                impl1.updateRememberedValue(effectBlock);
            }
            // The alert number is the effect key. For example, it moves from 2 to 0 when the
            // primary alert disappears and no secondary one exists.
            EmptySerializers.launchedEffect(composer, (Lambda2) effectBlock, integer);
            UiModifier sizedModifier = androidx.compose.foundation.layout.c.d(androidx.compose.foundation.layout.c.c(companion, 1.0F), this.padding);
            // The row reuses the column's spacing value, applied horizontally.
            LayoutPolicy rowPolicy = LayoutMeasure.measurePolicy(Arrangements.horizontalSpacing(cardSpec.spacing), verticalAlignment, composer, 0);
            int hash1 = impl1.compoundKeyHash;
            LocalMap scope1 = impl1.currentLocalMap();
            UiModifier contentModifier = StateCollector.materialize(composer, sizedModifier);
            impl1.startNode();
            if (impl1.inserting) {
                impl1.createNode(constructor);
            } else {
                impl1.useNode();
            }
            CoroutineRunner.set(composer, setMeasurePolicy, rowPolicy);
            CoroutineRunner.set(composer, setDensity, scope1);
            if (impl1.inserting || !Equality.areEqual(impl1.rememberedValue(), hash1)) {
                Bezier.applyKeyHash(hash1, impl1, hash1, setCompoundKeyHash);
            }
            CoroutineRunner.set(composer, setModifier, contentModifier);
            TvButton actionButtonLocal = this.actionButton;
            // This is true when there is no action button or its action is anything other than
            // "qr_link".
            boolean notQrLink = !Equality.areEqual(actionButtonLocal != null ? actionButtonLocal.action : null, "qr_link");
            QrInfo qrInfoLocal = this.qrInfo;
            String qrText = qrInfoLocal.text;
            long qrId = qrInfoLocal.id;
            boolean qrEnabled = qrInfoLocal.enabled;
            // Only a Connecting value counts as connecting; every other state is false.
            boolean isConnecting = (ConnectionState) this.connectionState.getValue() instanceof Connecting;
            DetailItem detailItem = this.serverInfo;
            String detailText = detailItem != null ? detailItem.description : null;
            // The card receives both the description (null when there is no server info) and an
            // explicit missing flag.
            boolean detailMissing = detailItem == null;
            UiModifier fillWidth = androidx.compose.foundation.layout.c.c(companion, 1.0F);
            // A weight must be positive; the constant 1.0 always passes this check.
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
            }
            // With fill set to true, the card takes its full weighted share of the row width.
            UiModifier weighted = fillWidth.then(new LayoutWeightElement(1.0F, true));
            SelectionSource listenerLocal = this.listener;
            boolean listenerChanged = impl1.changed(listenerLocal);
            Object onSelectRemembered = impl1.rememberedValue();
            // The select handler is rebuilt only when the listener changes.
            if (listenerChanged || onSelectRemembered == empty) {
                onSelectRemembered = new SelectAction(listenerLocal, 0);
                impl1.updateRememberedValue(onSelectRemembered);
            }
            VoidAction onSelectAction = (VoidAction) onSelectRemembered;
            TrafficCardKt.TrafficCard(this.isEnabled, notQrLink, onSelectAction, this.title, this.items, this.theme, qrText, qrId, isConnecting, this.isSelected, this.isExpanded, this.onSelect, this.onLongClick, weighted, scrollStateLocal, qrEnabled, this.subtitle, detailText, detailMissing, this.hint, this.isLoading, composer, 100663296);
            // This group opens and closes with nothing inside. The group structure must match
            // across recompositions, so keep the pair together.
            impl1.startGroup(1354012309);
            impl1.end(false);
            OfferScreenKt.OfferScreen(48, composer, onDismiss, androidx.compose.foundation.layout.c.c(companion, 1.0F), model);
            // This closes the row node and then the column node, in reverse of the order they were
            // opened.
            impl1.end(true);
            impl1.end(true);
        }
        return UnitValue.INSTANCE;
    }
}
