package app.core;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import io.zallator.mobile.viewmodel.VPNViewModel;

import java.util.List;
import java.util.Set;
import androidx.compose.ui.ComposedModifierKt;

/** Composable content of the obfuscation settings screen. */
public final class ObfuscationSettingsContent implements SuspendFunction3 {
    /**
     * Source of layout spacing: rowSpacing spaces the header and footer rows and pads the footer,
     * and columnSpacing spaces the controls in the scrollable panel.
     */
    public final CardSpec dimens;
    /**
     * Only its muted color is read, to tint the caption under the title; the same object is also
     * handed to the server profile card's content.
     */
    public final ThemeColors debugInfo;
    /**
     * Run by the back icon button in the header row.
     */
    public final VoidAction submitAction;
    /**
     * Boolean toggle for the auto-selection section; while it is true and autoSelectLocked is
     * false, the pre-handover wait field is composed under the switch.
     */
    public final MutableState autoSelect;
    /**
     * Attached to the back button, so a focus request through this object lands on that button.
     */
    public final FocusRequester focusRequester;
    /**
     * Attached to the wrapper mode selector, the first interactive control inside the scrollable
     * panel.
     */
    public final FocusRequester scrollFocusRequester;
    public final MutableState retransmitCap;
    /**
     * Key set used in two ways: it goes into every VpnSettingsUtils.isSettingEnabled check and
     * into the server profile card. Handing in a different set instance makes the screen rebuild
     * the mode change handler.
     */
    public final Set serverKeys;
    public final MutableState failureThreshold;
    public final MutableState paddingHandshakeMin;
    /**
     * Free text edited in a plain input; its label says a list such as 0,1,3 rotates the format on
     * each hop and an empty value turns rotation off. The text is not parsed here.
     */
    public final MutableState modePool;
    public final MutableState keepaliveMs;
    /**
     * Boolean toggle for the emit section. It is read twice per pass: once to decide whether the
     * switch shows as on, and once to decide whether the header and padding fields are composed.
     */
    public final MutableState emitProfile;
    /**
     * Boolean toggle for the timing section, read the same two ways as emitProfile.
     */
    public final MutableState timingProfile;
    public final MutableState paddingTransportMin;
    public final MutableState firstNPadding;
    public final MutableState spinBit;
    public final MutableState scidLengthMin;
    public final MutableState emitVersion;
    /**
     * Integer mode chosen from 0, 1, 2 or 3, the only choices the selector offers. Value 3 adds an
     * MTU hint under the selector when the mode is not set by the server.
     */
    public final MutableState obfuscationMode;
    public final MutableState paddingTransportMax;
    public final MutableState retransmitGiveUp;
    public final MutableState rekeyMax;
    /**
     * Boolean toggle for port hopping; while it is true and hopLocked is false, the pool,
     * NO_HANDSHAKE, interval and threshold controls are composed.
     */
    public final MutableState hopEnabled;
    public final MutableState retransmitBase;
    public final MutableState paddingHandshakeMax;
    public final MutableState hopIntervalMin;
    public final MutableState scidLengthMax;
    public final MutableState dcidLengthMin;
    public final MutableState timingVersion;
    public final MutableState noHandshakeHop;
    public final MutableState hopIntervalMax;
    public final MutableState preHandoverWait;
    public final MutableState portPool;
    public final MutableState mtuBudget;
    public final MutableState rekeyMin;
    public final MutableState dcidLengthMax;
    public final MutableState antiProbe;
    /**
     * Server lock flags for the hop, timing, emit and auto-select sections. When one is true, that
     * section's switch shows as on and read-only whatever its state holds, and the section's
     * detail fields are not composed.
     */
    public final boolean hopLocked;
    public final boolean timingLocked;
    public final MutableState keyedPrf;
    public final MutableState innerMtuCap;
    public final boolean obfuscationLocked;
    /**
     * Second key set for the same lock checks; a new instance also makes the mode change handler
     * be rebuilt.
     */
    public final Set lockedKeys;
    public final boolean emitLocked;
    public final Context context;
    public final VPNViewModel viewModel;
    /**
     * Passed with localPrefix, serverKeys and the debug colors into the content of the server
     * profile card.
     */
    public final String serverPrefix;
    /**
     * Handed to both the apply and reset actions; nothing reads it while the screen composes.
     */
    public final MutableState reconnect;
    public final String localPrefix;
    public final boolean autoSelectLocked;

    /**
     * Stores each argument as given and adds no field of its own. The lifetime of every edited
     * value therefore belongs to whoever created the MutableState holders.
     */
    public ObfuscationSettingsContent(CardSpec dimens, VoidAction submitAction, FocusRequester focusRequester, ThemeColors debugInfo, FocusRequester scrollFocusRequester, Set serverKeys, Set lockedKeys, boolean emitLocked, boolean timingLocked, boolean autoSelectLocked, boolean hopLocked, String serverPrefix, String localPrefix, Context context, MutableState obfuscationMode, boolean obfuscationLocked, MutableState modePool, MutableState keyedPrf, MutableState antiProbe, MutableState emitProfile, MutableState dcidLengthMin, MutableState dcidLengthMax, MutableState scidLengthMin, MutableState scidLengthMax, MutableState spinBit, MutableState paddingHandshakeMin, MutableState paddingHandshakeMax, MutableState paddingTransportMin, MutableState paddingTransportMax, MutableState firstNPadding, MutableState mtuBudget, MutableState innerMtuCap, MutableState emitVersion, MutableState timingProfile, MutableState keepaliveMs, MutableState rekeyMin, MutableState rekeyMax, MutableState retransmitBase, MutableState retransmitCap, MutableState retransmitGiveUp, MutableState timingVersion, MutableState autoSelect, MutableState preHandoverWait, MutableState hopEnabled, MutableState portPool, MutableState noHandshakeHop, MutableState hopIntervalMin, MutableState hopIntervalMax, MutableState failureThreshold, VPNViewModel viewModel, MutableState reconnect) {
        this.dimens = dimens;
        this.submitAction = submitAction;
        this.focusRequester = focusRequester;
        this.debugInfo = debugInfo;
        this.scrollFocusRequester = scrollFocusRequester;
        this.serverKeys = serverKeys;
        this.lockedKeys = lockedKeys;
        this.emitLocked = emitLocked;
        this.timingLocked = timingLocked;
        this.autoSelectLocked = autoSelectLocked;
        this.hopLocked = hopLocked;
        this.serverPrefix = serverPrefix;
        this.localPrefix = localPrefix;
        this.context = context;
        this.obfuscationMode = obfuscationMode;
        this.obfuscationLocked = obfuscationLocked;
        this.modePool = modePool;
        this.keyedPrf = keyedPrf;
        this.antiProbe = antiProbe;
        this.emitProfile = emitProfile;
        this.dcidLengthMin = dcidLengthMin;
        this.dcidLengthMax = dcidLengthMax;
        this.scidLengthMin = scidLengthMin;
        this.scidLengthMax = scidLengthMax;
        this.spinBit = spinBit;
        this.paddingHandshakeMin = paddingHandshakeMin;
        this.paddingHandshakeMax = paddingHandshakeMax;
        this.paddingTransportMin = paddingTransportMin;
        this.paddingTransportMax = paddingTransportMax;
        this.firstNPadding = firstNPadding;
        this.mtuBudget = mtuBudget;
        this.innerMtuCap = innerMtuCap;
        this.emitVersion = emitVersion;
        this.timingProfile = timingProfile;
        this.keepaliveMs = keepaliveMs;
        this.rekeyMin = rekeyMin;
        this.rekeyMax = rekeyMax;
        this.retransmitBase = retransmitBase;
        this.retransmitCap = retransmitCap;
        this.retransmitGiveUp = retransmitGiveUp;
        this.timingVersion = timingVersion;
        this.autoSelect = autoSelect;
        this.preHandoverWait = preHandoverWait;
        this.hopEnabled = hopEnabled;
        this.portPool = portPool;
        this.noHandshakeHop = noHandshakeHop;
        this.hopIntervalMin = hopIntervalMin;
        this.hopIntervalMax = hopIntervalMax;
        this.failureThreshold = failureThreshold;
        this.viewModel = viewModel;
        this.reconnect = reconnect;
    }

    /**
     * Composes the screen into the column scope given as the first argument, with the composer and
     * change flags as the next two arguments. One pass runs the body from top to bottom, and the
     * method returns UnitValue.INSTANCE whether it composes or skips.
     */
    @Override
    public final Object invoke(Object $this$TvScreenScaffold, Object $composer, Object $changed) {
        ColumnScope $this$Column = (ColumnScope) $this$TvScreenScaffold;
        Composer composer = (Composer) $composer;
        int $dirty = (Integer) $changed;
        ComposerImpl skipComposer;
        // Skips the whole body when nothing it depends on changed. If the caller left the scope
        // bits empty, the composer is asked and 4 (changed) or 2 (same) is merged in. Masking with
        // 0x13 must then give 18. With $changed = 16 and an unchanged scope, 16|2 = 18 passes.
        // With a changed scope, 16|4 = 20 masks to 16, so the screen recomposes. The composer must
        // also report that it is skipping.
        if ((((($dirty & 6) == 0) ? $dirty | (((ComposerImpl) composer).changed($this$Column) ? 4 : 2) : $dirty) & 0x13) == 18
                && (skipComposer = (ComposerImpl) composer).getSkipping()) {
            // Keeps every node and remembered callback from the last pass as it is, without
            // reading any state.
            skipComposer.skipToGroupEnd();
        } else {
            // Modifier.Companion is the empty modifier, reused as the base for most children
            // below.
            Modifier modifier = Modifier.Companion;
            Modifier fillWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F);
            Alignment.Vertical headerAlignment = Alignments.centerVertically;
            Arrangement.Vertical defaultArrangement = Arrangements.DEFAULT;
            CardSpec dimens = this.dimens;

            // Header row: back button and title column
            MeasurePolicy rowMeasure = RowKt.rowMeasurePolicy(Arrangements.spacedBy(dimens.rowSpacing), headerAlignment, composer, 48);
            // All node and slot work below goes through this ComposerImpl view of the composer
            // that was passed in.
            ComposerImpl $composer2 = (ComposerImpl) composer;
            // Key hash and composition locals are captured before the node is opened, so the node
            // records the values at its own call site.
            int keyHash = $composer2.getCompoundKeyHash();
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            // Resolves any composed modifier elements against this composer before the modifier is
            // set on the node.
            Modifier rowModifier = ComposedModifierKt.materializeModifier($composer2, fillWidth);
            ComposeUiNode.Companion.getClass();
            // One factory serves every layout node opened in this method: header row, title
            // column, panel and footer row.
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Opens a reusable layout node. On the first pass a node is created from the factory,
            // on later passes the node already at this position is reused, and the setters that
            // follow update its properties.
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.setNodeProperty($composer2, setMeasurePolicy, rowMeasure);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.setNodeProperty($composer2, setLocalMap, localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The compound key hash is written only when the node is new or the remembered hash
            // differs, so an unchanged position does no extra work.
            if ($composer2.getInserting() || !Checks.areEqual($composer2.rememberedValue(), keyHash)) {
                KeyHashUpdater.apply(keyHash, $composer2, keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.setNodeProperty($composer2, setModifier, rowModifier);
            ImageVector backIcon = AppIcons.back();
            Modifier backModifier = androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(modifier, this.focusRequester);
            // The back button becomes a child of the header row because the row node is still open
            // at this point.
            NavIcon.iconButton(backIcon, this.submitAction, backModifier, false, $composer2, 48, 16);
            // The title column is nested inside the header row, next to the back button, and is
            // built with the same open, set and close steps.
            Arrangement.Vertical columnArrangement = Arrangements.top;
            Alignment.Horizontal columnAlignment = Alignments.start;
            MeasurePolicy columnMeasure = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, $composer2, 0);
            int keyHash2 = $composer2.getCompoundKeyHash();
            CompositionLocalMap localMap2 = $composer2.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier($composer2, modifier);
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            ComposeHelpers.setNodeProperty($composer2, setMeasurePolicy, columnMeasure);
            ComposeHelpers.setNodeProperty($composer2, setLocalMap, localMap2);
            if ($composer2.getInserting() || !Checks.areEqual($composer2.rememberedValue(), keyHash2)) {
                KeyHashUpdater.apply(keyHash2, $composer2, keyHash2, setKeyHash);
            }
            ComposeHelpers.setNodeProperty($composer2, setModifier, columnModifier);
            // Typography comes from a CompositionLocal; consume reads the value provided above
            // this screen.
            CompositionLocal typographyKey = LocalAppTheme.key;
            ComposeCalls.text("Обфускация", null, 0L, 0L, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, ((Typography) $composer2.consume(typographyKey)).getTitleLarge(), $composer2, 6, 0, 65534);
            // The caption 'параметры (debug)' uses bodySmall and the muted color taken from
            // debugInfo.
            TextStyle captionStyle = ((Typography) $composer2.consume(typographyKey)).getBodySmall();
            ThemeColors colors = this.debugInfo;
            ComposeCalls.text("параметры (debug)", null, colors.muted, 0L, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, captionStyle, $composer2, 6, 0, 65530);
            // The first endNode closes the title column and the second closes the header row.
            // Closes must mirror the opens, or the following children would be attached to the
            // wrong parent.
            $composer2.endNode();
            $composer2.endNode();

            // Scrollable settings panel
            Modifier panelWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 0.7F);
            Alignment.Horizontal panelAlignment = Alignments.center;
            // The modifier chain runs in this order: 70% width, horizontal centring, full width of
            // that area, the TV bottom fade, then vertical scrolling with a remembered scroll
            // state. Last comes padding of TvFades.bottomFadeHeight; because it follows
            // verticalScroll in the chain, it belongs to the scrolled content rather than to the
            // viewport.
            Modifier panelModifier = PaddingModifiers.padding(androidx.compose.foundation.ScrollKt.verticalScroll(TvFades.tvBottomFade(panelWidth.then(new HorizontalAlignElement(panelAlignment))
                    .then(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0F))), AppContainer.rememberScrollState($composer2), true, null, false), 0.0F, 0.0F, 0.0F, TvFades.bottomFadeHeight, 7);
            // Controls in the panel are stacked with columnSpacing between them and aligned to the
            // start edge.
            MeasurePolicy panelMeasure = ColumnKt.columnMeasurePolicy(Arrangements.spacedBy(dimens.columnSpacing), columnAlignment, $composer2, 0);
            int keyHash3 = $composer2.getCompoundKeyHash();
            CompositionLocalMap localMap3 = $composer2.getCurrentCompositionLocalMap();
            Modifier panelNodeModifier = ComposedModifierKt.materializeModifier($composer2, panelModifier);
            // The panel node stays open until the second endNode at the very end, so every section
            // and the footer row become its children and scroll with it.
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            ComposeHelpers.setNodeProperty($composer2, setMeasurePolicy, panelMeasure);
            ComposeHelpers.setNodeProperty($composer2, setLocalMap, localMap3);
            if ($composer2.getInserting() || !Checks.areEqual($composer2.rememberedValue(), keyHash3)) {
                KeyHashUpdater.apply(keyHash3, $composer2, keyHash3, setKeyHash);
            }
            ComposeHelpers.setNodeProperty($composer2, setModifier, panelNodeModifier);
            // Section 'Слои профиля' (profile layers) shows two expandable cards, one for the
            // server layer and one for the local layer.
            SectionHeaders.sectionHeader("Слои профиля", null, false, $composer2, 3078, 6);
            Set serverKeys = this.serverKeys;
            // The server card, titled as the server layer with priority, gets a body built from
            // both prefixes, serverKeys and the debug colors.
            ExpandableCards.card(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F),
                    "С сервера (np_be_*, приоритет)",
                    false, false, null, AppContainer.composableLambda(1904370579, new CardContentLambda(this.serverPrefix, this.localPrefix, serverKeys, colors), $composer2), $composer2, 196662, 28);
            Context context = this.context;
            // The local card's body receives only the context.
            ExpandableCards.card(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F),
                    "Локально (np_lo_*)", false, false, null,
                    AppContainer.composableLambda(1818772028, new ContextLambda(4, context), $composer2), $composer2, 196662, 28);

            // Section 'Режим обёртки' (wrapper mode): a mode selector followed by a text input for
            // the mode pool.
            SectionHeaders.sectionHeader("Режим обёртки", null, false, $composer2, 6, 14);
            List modes = CollectionConverter.listOf(new Integer[]{0, 1, 2, 3});
            MutableState obfuscationMode = this.obfuscationMode;
            int currentMode = ((Number) obfuscationMode.getValue()).intValue();
            boolean obfuscationLocked = this.obfuscationLocked;
            Set lockedKeys = this.lockedKeys;
            // Computed once here and reused for the hint. The change handler below receives the
            // same inputs rather than this result.
            boolean modeFromServer = VpnSettingsUtils.isSettingEnabled(serverKeys, obfuscationLocked, lockedKeys, "obfuscation_mode");
            String serverHint = "задано сервером (read-only)";
            // The hint is chosen in order. When the server sets the mode, the read-only text is
            // shown. Otherwise mode 3 shows the STUN note to keep MTU at or below 1350. Otherwise
            // the hint is null. For example, an unlocked mode of 2 gives null.
            String modeHint = modeFromServer
                    ? "задано сервером (read-only)"
                    : ((Number) obfuscationMode.getValue()).intValue() == 3
                    ? "STUN: держи MTU не выше 1350 (emit-профиль ниже), пока сервер не получит фикс паддинга"
                    : null;
            Modifier modeModifier = androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(modifier, this.scrollFocusRequester);
            Integer currentModeBoxed = currentMode;
            // A non-short-circuit | is used so both changedInstance calls always run; each call
            // reads its own slot, and skipping the second would shift later slot reads.
            boolean keysChanged = $composer2.changedInstance(serverKeys) | $composer2.changedInstance(lockedKeys);
            Object onModeChange = $composer2.rememberedValue();
            Object empty = Composers.Empty;
            // The handler is rebuilt when either key set instance changes or on the first pass, so
            // it always holds the current sets; it also receives the lock flag and the mode state.
            if (keysChanged || onModeChange == empty) {
                onModeChange = new ModeChangeHandler(serverKeys, obfuscationLocked, lockedKeys, obfuscationMode);
                $composer2.updateRememberedValue(onModeChange);
            }
            ComposeHelpers.modeSelector(modes, currentModeBoxed, (ValueCallback) onModeChange, new LabelFormatter(3), modeModifier, modeHint, $composer2, 54);
            MutableState modePool = this.modePool;
            String modePoolValue = (String) modePool.getValue();
            // This callback is created only on the first pass and keeps the modePool holder it was
            // built with. The same remember-once rule applies to every StateUpdater and
            // ValueUpdater below.
            Object onModePoolChange = $composer2.rememberedValue();
            if (onModePoolChange == empty) {
                onModePoolChange = new StateUpdater(4, modePool);
                $composer2.updateRememberedValue(onModePoolChange);
            }
            TextInputs.textInput(modePoolValue, (ValueCallback) onModePoolChange,
                    "mode_pool — ротация формата на хопе, напр. 0,1,3 (пусто = off)",
                    null, false, 0, 1, $composer2, 100663728, 248);

            // Section 'Крипто-маскировка' (crypto masking) has two switches, keyed_prf and
            // antiprobe, each of which can be set by the server through the key sets.
            SectionHeaders.sectionHeader("Крипто-маскировка", null, false, $composer2, 6, 14);
            // The lock check runs twice for keyed_prf, once for the hint and once for editability.
            // Both use the same inputs, so a server-set switch is always labelled read-only and
            // disabled together.
            String keyedPrfHint = VpnSettingsUtils.isSettingEnabled(serverKeys, obfuscationLocked, lockedKeys, "keyed_prf")
                    ? "задано сервером (read-only)"
                    : "стойкая маска + keyed-padding";
            MutableState keyedPrf = this.keyedPrf;
            boolean keyedPrfValue = (Boolean) keyedPrf.getValue();
            boolean keyedPrfEditable = !VpnSettingsUtils.isSettingEnabled(serverKeys, obfuscationLocked, lockedKeys, "keyed_prf");
            Object onKeyedPrfChange = $composer2.rememberedValue();
            if (onKeyedPrfChange == empty) {
                onKeyedPrfChange = new StateUpdater(5, keyedPrf);
                $composer2.updateRememberedValue(onKeyedPrfChange);
            }
            // Unlike the emit, timing, auto-select and hop switches, this switch shows the raw
            // state; a server lock disables it but does not force it on.
            SwitchRows.switchRow("keyed_prf", keyedPrfValue, (ValueCallback) onKeyedPrfChange, null, keyedPrfHint, keyedPrfEditable, $composer2, 390, 8);
            // antiprobe follows the keyed_prf pattern: a server-set hint or the SCID tag hint, the
            // raw state, and editability only when the key is not server-set.
            String antiProbeHint = VpnSettingsUtils.isSettingEnabled(serverKeys, obfuscationLocked, lockedKeys, "antiprobe")
                    ? "задано сервером (read-only)"
                    : "keyed-тег в SCID";
            MutableState antiProbe = this.antiProbe;
            boolean antiProbeValue = (Boolean) antiProbe.getValue();
            boolean antiProbeEditable = !VpnSettingsUtils.isSettingEnabled(serverKeys, obfuscationLocked, lockedKeys, "antiprobe");
            Object onAntiProbeChange = $composer2.rememberedValue();
            if (onAntiProbeChange == empty) {
                onAntiProbeChange = new StateUpdater(6, antiProbe);
                $composer2.updateRememberedValue(onAntiProbeChange);
            }
            SwitchRows.switchRow("antiprobe", antiProbeValue, (ValueCallback) onAntiProbeChange, null, antiProbeHint, antiProbeEditable, $composer2, 390, 8);

            // Section 'Заголовок / паддинг (emit)' (header and padding) is controlled by
            // emitLocked alone; the key sets play no part here.
            SectionHeaders.sectionHeader("Заголовок / паддинг (emit)", null, false, $composer2, 6, 14);
            boolean emitLocked = this.emitLocked;
            String emitHint = emitLocked
                    ? "задано сервером (read-only)"
                    : "безопасно на QUIC_MAIN";
            MutableState emitProfile = this.emitProfile;
            // A server lock forces the switch to show as on. For example, emitProfile = false with
            // emitLocked = true gives checked = true and editable = false.
            boolean emitChecked = (Boolean) emitProfile.getValue() || emitLocked;
            boolean emitEditable = !emitLocked;
            Object onEmitChange = $composer2.rememberedValue();
            if (onEmitChange == empty) {
                onEmitChange = new StateUpdater(7, emitProfile);
                $composer2.updateRememberedValue(onEmitChange);
            }
            SwitchRows.switchRow("Включить emit-профиль", emitChecked, (ValueCallback) onEmitChange, null, emitHint, emitEditable, $composer2, 390, 8);
            // Visibility uses the raw state, not emitChecked. Any locked section keeps its fields
            // hidden at the next check, whatever its state holds.
            boolean emitEnabled = (Boolean) emitProfile.getValue();
            MutableState dcidLengthMin = this.dcidLengthMin;
            MutableState dcidLengthMax = this.dcidLengthMax;
            MutableState scidLengthMin = this.scidLengthMin;
            MutableState scidLengthMax = this.scidLengthMax;
            MutableState spinBit = this.spinBit;
            MutableState paddingHandshakeMin = this.paddingHandshakeMin;
            MutableState paddingHandshakeMax = this.paddingHandshakeMax;
            MutableState paddingTransportMin = this.paddingTransportMin;
            MutableState paddingTransportMax = this.paddingTransportMax;
            MutableState firstNPadding = this.firstNPadding;
            MutableState mtuBudget = this.mtuBudget;
            MutableState innerMtuCap = this.innerMtuCap;
            MutableState emitVersion = this.emitVersion;
            // Fields are composed only when the state is true and there is no lock; for example
            // true and false gives fields, and true and true gives none. Each branch opens a
            // replace group with its own key, so the composer keeps the slots of the two shapes
            // apart.
            if (emitEnabled && !emitLocked) {
                $composer2.startReplaceGroup(659564093);
                String dcidMinValue = (String) dcidLengthMin.getValue();
                String dcidMaxValue = (String) dcidLengthMax.getValue();
                Object onDcidMinChange = $composer2.rememberedValue();
                if (onDcidMinChange == empty) {
                    onDcidMinChange = new StateUpdater(8, dcidLengthMin);
                    $composer2.updateRememberedValue(onDcidMinChange);
                }
                Object onDcidMaxChange = $composer2.rememberedValue();
                if (onDcidMaxChange == empty) {
                    onDcidMaxChange = new StateUpdater(9, dcidLengthMax);
                    $composer2.updateRememberedValue(onDcidMaxChange);
                }
                // Each range field receives its min and max strings and two separate callbacks,
                // both remembered before the call so the slot order stays fixed while the branch
                // is shown.
                VpnSettingsUtils.rangeField("Длина DCID", dcidMinValue, dcidMaxValue, (ValueCallback) onDcidMinChange, (ValueCallback) onDcidMaxChange, $composer2, 27654);
                String scidMinValue = (String) scidLengthMin.getValue();
                String scidMaxValue = (String) scidLengthMax.getValue();
                Object onScidMinChange = $composer2.rememberedValue();
                if (onScidMinChange == empty) {
                    onScidMinChange = new StateUpdater(10, scidLengthMin);
                    $composer2.updateRememberedValue(onScidMinChange);
                }
                Object onScidMaxChange = $composer2.rememberedValue();
                if (onScidMaxChange == empty) {
                    onScidMaxChange = new StateUpdater(11, scidLengthMax);
                    $composer2.updateRememberedValue(onScidMaxChange);
                }
                // The SCID length range uses the same min and max pattern as DCID, with its own
                // pair of remembered callbacks.
                VpnSettingsUtils.rangeField("Длина SCID", scidMinValue, scidMaxValue, (ValueCallback) onScidMinChange, (ValueCallback) onScidMaxChange, $composer2, 27654);
                boolean spinBitChecked = (Boolean) spinBit.getValue();
                Object onSpinBitChange = $composer2.rememberedValue();
                if (onSpinBitChange == empty) {
                    onSpinBitChange = new StateUpdater(12, spinBit);
                    $composer2.updateRememberedValue(onSpinBitChange);
                }
                // The spin bit switch shows the raw state, with the hint 'единственный видимый на
                // проводе' (the only one visible on the wire).
                SwitchRows.switchRow("Spin-бит random", spinBitChecked, (ValueCallback) onSpinBitChange, null,
                        "единственный видимый на проводе",
                        false, $composer2, 24966, 40);
                String handshakeMinValue = (String) paddingHandshakeMin.getValue();
                String handshakeMaxValue = (String) paddingHandshakeMax.getValue();
                Object onHandshakeMinChange = $composer2.rememberedValue();
                if (onHandshakeMinChange == empty) {
                    onHandshakeMinChange = new StateUpdater(13, paddingHandshakeMin);
                    $composer2.updateRememberedValue(onHandshakeMinChange);
                }
                Object onHandshakeMaxChange = $composer2.rememberedValue();
                if (onHandshakeMaxChange == empty) {
                    onHandshakeMaxChange = new StateUpdater(14, paddingHandshakeMax);
                    $composer2.updateRememberedValue(onHandshakeMaxChange);
                }
                // Handshake padding is another min and max range; both values stay strings and are
                // not checked here.
                VpnSettingsUtils.rangeField("Паддинг handshake", handshakeMinValue, handshakeMaxValue, (ValueCallback) onHandshakeMinChange, (ValueCallback) onHandshakeMaxChange, $composer2, 27654);
                String transportMinValue = (String) paddingTransportMin.getValue();
                String transportMaxValue = (String) paddingTransportMax.getValue();
                Object onTransportMinChange = $composer2.rememberedValue();
                if (onTransportMinChange == empty) {
                    // From transport padding on, callbacks are ValueUpdater instances instead of
                    // StateUpdater ones. Both are used only as ValueCallback and each holds just
                    // its state holder.
                    onTransportMinChange = new ValueUpdater(12, paddingTransportMin);
                    $composer2.updateRememberedValue(onTransportMinChange);
                }
                Object onTransportMaxChange = $composer2.rememberedValue();
                if (onTransportMaxChange == empty) {
                    onTransportMaxChange = new ValueUpdater(13, paddingTransportMax);
                    $composer2.updateRememberedValue(onTransportMaxChange);
                }
                VpnSettingsUtils.rangeField("Паддинг transport", transportMinValue, transportMaxValue, (ValueCallback) onTransportMinChange, (ValueCallback) onTransportMaxChange, $composer2, 27654);
                // First-N padding is a single text field bound to firstNPadding.
                String firstNValue = (String) firstNPadding.getValue();
                Object onFirstNChange = $composer2.rememberedValue();
                if (onFirstNChange == empty) {
                    onFirstNChange = new ValueUpdater(14, firstNPadding);
                    $composer2.updateRememberedValue(onFirstNChange);
                }
                VpnSettingsUtils.textField("Первые N с паддингом",
                        firstNValue, (ValueCallback) onFirstNChange, $composer2, 390);
                String mtuBudgetValue = (String) mtuBudget.getValue();
                Object onMtuBudgetChange = $composer2.rememberedValue();
                if (onMtuBudgetChange == empty) {
                    onMtuBudgetChange = new ValueUpdater(15, mtuBudget);
                    $composer2.updateRememberedValue(onMtuBudgetChange);
                }
                // The MTU budget is free text; no bound is enforced here, which also applies to
                // the 1350 figure in the mode hint.
                VpnSettingsUtils.textField("MTU-бюджет", mtuBudgetValue, (ValueCallback) onMtuBudgetChange, $composer2, 390);
                String innerMtuCapValue = (String) innerMtuCap.getValue();
                Object onInnerMtuCapChange = $composer2.rememberedValue();
                if (onInnerMtuCapChange == empty) {
                    onInnerMtuCapChange = new ValueUpdater(16, innerMtuCap);
                    $composer2.updateRememberedValue(onInnerMtuCapChange);
                }
                // Its label states that 0 turns the inner MTU cap off and that DF is 1.
                VpnSettingsUtils.textField("Inner-MTU cap (0=off, DF=1)", innerMtuCapValue, (ValueCallback) onInnerMtuCapChange, $composer2, 390);
                String emitVersionValue = (String) emitVersion.getValue();
                Object onEmitVersionChange = $composer2.rememberedValue();
                if (onEmitVersionChange == empty) {
                    onEmitVersionChange = new ValueUpdater(17, emitVersion);
                    $composer2.updateRememberedValue(onEmitVersionChange);
                }
                // The emit version is the last field of the emit branch; the replace group then
                // closes below.
                VpnSettingsUtils.textField("Версия emit-профиля", emitVersionValue,
                        (ValueCallback) onEmitVersionChange, $composer2, 390);
            } else {
                // The empty branch opens a group under key 643390587. Each section's empty branch
                // uses that key at its own position, so they do not collide.
                $composer2.startReplaceGroup(643390587);
            }
            // Closes whichever group the branch opened, so the slot table is balanced whether the
            // fields were shown or not.
            $composer2.endReplaceGroup();

            // Section 'Тайминги (timing)' follows the emit pattern: a hint chosen from
            // timingLocked, a switch forced on when locked, and fields composed only when the
            // state is on and there is no lock.
            SectionHeaders.sectionHeader("Тайминги (timing)", null, false, $composer2, 6, 14);
            boolean timingLocked = this.timingLocked;
            String timingHint = timingLocked
                    ? "задано сервером (read-only)"
                    : "безопасно на QUIC_MAIN";
            MutableState timingProfile = this.timingProfile;
            // Example: timingProfile = true with timingLocked = false gives a checked, editable
            // switch and shows the fields below.
            boolean timingChecked = (Boolean) timingProfile.getValue() || timingLocked;
            boolean timingEditable = !timingLocked;
            Object onTimingChange = $composer2.rememberedValue();
            if (onTimingChange == empty) {
                onTimingChange = new ValueUpdater(18, timingProfile);
                $composer2.updateRememberedValue(onTimingChange);
            }
            SwitchRows.switchRow("Включить timing-профиль",
                    timingChecked, (ValueCallback) onTimingChange, null, timingHint, timingEditable, $composer2, 390, 8);
            // As in the emit section, visibility reads the raw state rather than the forced
            // checked value.
            boolean timingEnabled = (Boolean) timingProfile.getValue();
            MutableState keepaliveMs = this.keepaliveMs;
            MutableState rekeyMin = this.rekeyMin;
            MutableState rekeyMax = this.rekeyMax;
            MutableState retransmitBase = this.retransmitBase;
            MutableState retransmitCap = this.retransmitCap;
            MutableState retransmitGiveUp = this.retransmitGiveUp;
            MutableState timingVersion = this.timingVersion;
            if (timingEnabled && !timingLocked) {
                $composer2.startReplaceGroup(660850283);
                String keepaliveValue = (String) keepaliveMs.getValue();
                Object onKeepaliveChange = $composer2.rememberedValue();
                if (onKeepaliveChange == empty) {
                    onKeepaliveChange = new ValueUpdater(19, keepaliveMs);
                    $composer2.updateRememberedValue(onKeepaliveChange);
                }
                // Keepalive jitter is entered in milliseconds; its label marks the direction as
                // downward.
                VpnSettingsUtils.textField("Keepalive-джиттер, мс (вниз)",
                        keepaliveValue, (ValueCallback) onKeepaliveChange, $composer2, 390);
                String rekeyMinValue = (String) rekeyMin.getValue();
                String rekeyMaxValue = (String) rekeyMax.getValue();
                Object onRekeyMinChange = $composer2.rememberedValue();
                if (onRekeyMinChange == empty) {
                    onRekeyMinChange = new ValueUpdater(20, rekeyMin);
                    $composer2.updateRememberedValue(onRekeyMinChange);
                }
                Object onRekeyMaxChange = $composer2.rememberedValue();
                if (onRekeyMaxChange == empty) {
                    onRekeyMaxChange = new ValueUpdater(21, rekeyMax);
                    $composer2.updateRememberedValue(onRekeyMaxChange);
                }
                // The rekey interval is a min and max range in seconds.
                VpnSettingsUtils.rangeField("Rekey, сек", rekeyMinValue, rekeyMaxValue, (ValueCallback) onRekeyMinChange, (ValueCallback) onRekeyMaxChange, $composer2, 27654);
                String retransmitBaseValue = (String) retransmitBase.getValue();
                Object onRetransmitBaseChange = $composer2.rememberedValue();
                if (onRetransmitBaseChange == empty) {
                    onRetransmitBaseChange = new ValueUpdater(22, retransmitBase);
                    $composer2.updateRememberedValue(onRetransmitBaseChange);
                }
                // Retransmit base, cap and give-up are three separate millisecond text fields,
                // each with its own remembered callback.
                VpnSettingsUtils.textField("Retransmit base, мс", retransmitBaseValue, (ValueCallback) onRetransmitBaseChange, $composer2, 390);
                String retransmitCapValue = (String) retransmitCap.getValue();
                Object onRetransmitCapChange = $composer2.rememberedValue();
                if (onRetransmitCapChange == empty) {
                    onRetransmitCapChange = new ValueUpdater(23, retransmitCap);
                    $composer2.updateRememberedValue(onRetransmitCapChange);
                }
                VpnSettingsUtils.textField("Retransmit cap, мс", retransmitCapValue, (ValueCallback) onRetransmitCapChange, $composer2, 390);
                String retransmitGiveUpValue = (String) retransmitGiveUp.getValue();
                Object onRetransmitGiveUpChange = $composer2.rememberedValue();
                if (onRetransmitGiveUpChange == empty) {
                    onRetransmitGiveUpChange = new ValueUpdater(24, retransmitGiveUp);
                    $composer2.updateRememberedValue(onRetransmitGiveUpChange);
                }
                VpnSettingsUtils.textField("Retransmit give-up, мс", retransmitGiveUpValue, (ValueCallback) onRetransmitGiveUpChange, $composer2, 390);
                String timingVersionValue = (String) timingVersion.getValue();
                Object onTimingVersionChange = $composer2.rememberedValue();
                if (onTimingVersionChange == empty) {
                    onTimingVersionChange = new ValueUpdater(25, timingVersion);
                    $composer2.updateRememberedValue(onTimingVersionChange);
                }
                // The timing version closes the timing branch.
                VpnSettingsUtils.textField("Версия timing-профиля", timingVersionValue,
                        (ValueCallback) onTimingVersionChange, $composer2, 390);
            } else {
                $composer2.startReplaceGroup(643390587);
            }
            $composer2.endReplaceGroup();

            // The auto-selection section has a single toggle, plus one extra field when the toggle
            // is on and not locked.
            SectionHeaders.sectionHeader("Автовыбор (R3.5 «Лоцман»)",
                    null, false, $composer2, 6, 14);
            boolean autoSelectLocked = this.autoSelectLocked;
            // The unlocked hint says the mode finds a working pair and stays on it; the locked
            // hint is the shared read-only text.
            String autoSelectHint = autoSelectLocked
                    ? "задано сервером (read-only)"
                    : "сам находит рабочую пару и держится за неё";
            MutableState autoSelect = this.autoSelect;
            // A lock forces the switch to show as on, just as in the emit and timing sections.
            boolean autoSelectChecked = (Boolean) autoSelect.getValue() || autoSelectLocked;
            boolean autoSelectEditable = !autoSelectLocked;
            Object onAutoSelectChange = $composer2.rememberedValue();
            if (onAutoSelectChange == empty) {
                onAutoSelectChange = new ValueUpdater(26, autoSelect);
                $composer2.updateRememberedValue(onAutoSelectChange);
            }
            SwitchRows.switchRow("Автовыбор порта и режима",
                    autoSelectChecked, (ValueCallback) onAutoSelectChange, null, autoSelectHint, autoSelectEditable, $composer2, 390, 8);
            boolean autoSelectEnabled = (Boolean) autoSelect.getValue();
            MutableState preHandoverWait = this.preHandoverWait;
            // Only the pre-handover wait field depends on this toggle.
            if (autoSelectEnabled && !autoSelectLocked) {
                $composer2.startReplaceGroup(661787754);
                String preHandoverValue = (String) preHandoverWait.getValue();
                Object onPreHandoverChange = $composer2.rememberedValue();
                if (onPreHandoverChange == empty) {
                    onPreHandoverChange = new ValueUpdater(27, preHandoverWait);
                    $composer2.updateRememberedValue(onPreHandoverChange);
                }
                // The label asks for the silence in seconds before moving, where 0 means never
                // move; the value stays a raw string.
                VpnSettingsUtils.textField("Тишина до переезда, сек (0 — не переезжать)",
                        preHandoverValue, (ValueCallback) onPreHandoverChange, $composer2, 390);
            } else {
                $composer2.startReplaceGroup(643390587);
            }
            $composer2.endReplaceGroup();

            // The port hopping section follows the same lock, hint and visibility rules as emit,
            // timing and auto-select.
            SectionHeaders.sectionHeader("Порт-хоппинг (hop)", null, false, $composer2, 6, 14);
            boolean hopLocked = this.hopLocked;
            // The ternary is written the other way round from the other sections but gives the
            // same result: the server hint when locked, the pool description otherwise.
            String hopHint = !hopLocked
                    ? "периодическая смена порта из пула"
                    : serverHint;
            MutableState hopEnabled = this.hopEnabled;
            // Example: hopEnabled = false with hopLocked = true gives a checked, read-only switch
            // and no hop fields.
            boolean hopChecked = (Boolean) hopEnabled.getValue() || hopLocked;
            boolean hopEditable = !hopLocked;
            Object onHopChange = $composer2.rememberedValue();
            if (onHopChange == empty) {
                onHopChange = new ValueUpdater(28, hopEnabled);
                $composer2.updateRememberedValue(onHopChange);
            }
            SwitchRows.switchRow("Включить hop", hopChecked, (ValueCallback) onHopChange, null, hopHint, hopEditable, $composer2, 390, 8);
            boolean hopActive = (Boolean) hopEnabled.getValue();
            MutableState portPool = this.portPool;
            MutableState noHandshakeHop = this.noHandshakeHop;
            MutableState hopIntervalMin = this.hopIntervalMin;
            MutableState hopIntervalMax = this.hopIntervalMax;
            MutableState failureThreshold = this.failureThreshold;
            // Four hop controls are composed only while hopping is on and there is no lock.
            if (hopActive && !hopLocked) {
                $composer2.startReplaceGroup(662337880);
                String portPoolValue = (String) portPool.getValue();
                Object onPortPoolChange = $composer2.rememberedValue();
                if (onPortPoolChange == empty) {
                    onPortPoolChange = new ValueUpdater(29, portPool);
                    $composer2.updateRememberedValue(onPortPoolChange);
                }
                // The label accepts a range such as 443-668 or a list such as 443,444,446; the
                // text goes into portPool without being parsed.
                TextInputs.textInput(portPoolValue, (ValueCallback) onPortPoolChange,
                        "Пул портов — 443-668 или 443,444,446",
                        null, false, 0, 1, $composer2, 100663728, 248);
                boolean noHandshakeChecked = (Boolean) noHandshakeHop.getValue();
                Object onNoHandshakeChange = $composer2.rememberedValue();
                if (onNoHandshakeChange == empty) {
                    onNoHandshakeChange = new StateUpdater(0, noHandshakeHop);
                    $composer2.updateRememberedValue(onNoHandshakeChange);
                }
                // This switch hops on NO_HANDSHAKE, with the hint that it moves away from a frozen
                // port; it shows the raw state.
                SwitchRows.switchRow("Хоп по NO_HANDSHAKE", noHandshakeChecked, (ValueCallback) onNoHandshakeChange, null,
                        "уходить от заморозки порта",
                        false, $composer2, 24966, 40);
                String intervalMinValue = (String) hopIntervalMin.getValue();
                String intervalMaxValue = (String) hopIntervalMax.getValue();
                Object onIntervalMinChange = $composer2.rememberedValue();
                if (onIntervalMinChange == empty) {
                    onIntervalMinChange = new StateUpdater(1, hopIntervalMin);
                    $composer2.updateRememberedValue(onIntervalMinChange);
                }
                Object onIntervalMaxChange = $composer2.rememberedValue();
                if (onIntervalMaxChange == empty) {
                    onIntervalMaxChange = new StateUpdater(2, hopIntervalMax);
                    $composer2.updateRememberedValue(onIntervalMaxChange);
                }
                // The hop interval is a min and max range in seconds; no check here keeps min at
                // or below max.
                VpnSettingsUtils.rangeField("Интервал хопа, сек",
                        intervalMinValue, intervalMaxValue, (ValueCallback) onIntervalMinChange, (ValueCallback) onIntervalMaxChange, $composer2, 27654);
                String thresholdValue = (String) failureThreshold.getValue();
                Object onThresholdChange = $composer2.rememberedValue();
                if (onThresholdChange == empty) {
                    onThresholdChange = new StateUpdater(3, failureThreshold);
                    $composer2.updateRememberedValue(onThresholdChange);
                }
                // The failure threshold is the number of failures before a hop; it is kept as text
                // like the other fields.
                VpnSettingsUtils.textField("Порог провалов до хопа",
                        thresholdValue, (ValueCallback) onThresholdChange, $composer2, 390);
            } else {
                $composer2.startReplaceGroup(643390587);
            }
            $composer2.endReplaceGroup();

            // Footer row: apply and reset buttons
            Modifier footerModifier = PaddingModifiers.padding(modifier, 0.0F, dimens.rowSpacing, 0.0F, 0.0F, 13);
            MeasurePolicy footerMeasure = RowKt.rowMeasurePolicy(Arrangements.spacedBy(dimens.rowSpacing), Alignments.centerVertically, $composer2, 0);
            int keyHash4 = $composer2.getCompoundKeyHash();
            CompositionLocalMap localMap4 = $composer2.getCurrentCompositionLocalMap();
            Modifier footerNodeModifier = ComposedModifierKt.materializeModifier($composer2, footerModifier);
            // The footer row is opened while the panel is still open, so the buttons sit at the
            // end of the scrolled content.
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            ComposeHelpers.setNodeProperty($composer2, setMeasurePolicy, footerMeasure);
            ComposeHelpers.setNodeProperty($composer2, setLocalMap, localMap4);
            if ($composer2.getInserting() || !Checks.areEqual($composer2.rememberedValue(), keyHash4)) {
                KeyHashUpdater.apply(keyHash4, $composer2, keyHash4, setKeyHash);
            }
            ComposeHelpers.setNodeProperty($composer2, setModifier, footerNodeModifier);
            // The apply action is rebuilt only when the context or view model instance changes.
            // The MutableState holders are fields fixed for this object, so they need no change
            // check.
            boolean contextChanged = $composer2.changedInstance(context);
            VPNViewModel viewModel = this.viewModel;
            boolean applyInputsChanged = contextChanged | $composer2.changedInstance(viewModel);
            Object onApply = $composer2.rememberedValue();
            MutableState reconnect = this.reconnect;
            if (applyInputsChanged || onApply == empty) {
                // The apply action receives every MutableState field, plus the context, view model
                // and reconnect state, in the order its constructor expects.
                onApply = new ApplySettingsAction(obfuscationMode, modePool, keyedPrf, antiProbe, emitProfile, dcidLengthMin, dcidLengthMax,
                        scidLengthMin, scidLengthMax, spinBit, paddingHandshakeMin, paddingHandshakeMax, paddingTransportMin, paddingTransportMax,
                        firstNPadding, mtuBudget, innerMtuCap, emitVersion, timingProfile, keepaliveMs, rekeyMin, rekeyMax, retransmitBase,
                        retransmitCap, retransmitGiveUp, timingVersion, hopEnabled, portPool, noHandshakeHop, hopIntervalMin, hopIntervalMax,
                        failureThreshold, autoSelect, preHandoverWait, context, viewModel, reconnect);
                $composer2.updateRememberedValue(onApply);
            }
            // The button 'Применить + переподключить' (apply and reconnect) runs the remembered
            // apply action.
            NavIcon.ActionButton("Применить + переподключить",
                    (VoidAction) onApply, null, false, false, null, false, null, null, false, false, null, $composer2, 6, 0, 4092);
            // The context is compared again in a new slot, so the reset check is independent of
            // the apply check above it.
            boolean resetInputsChanged = $composer2.changedInstance(context) | $composer2.changedInstance(viewModel);
            Object onReset = $composer2.rememberedValue();
            if (resetInputsChanged || onReset == empty) {
                // The reset action gets only the mode, the mode pool, the two crypto switches and
                // the four section toggles, with the context, view model and reconnect state; the
                // detail fields are not passed to it.
                onReset = new ResetVpnState(obfuscationMode, modePool, keyedPrf, antiProbe, emitProfile, timingProfile, hopEnabled, autoSelect, context, viewModel, reconnect);
                $composer2.updateRememberedValue(onReset);
            }
            NavIcon.resetButton(6, $composer2, (VoidAction) onReset, null, false);
            // The first endNode closes the footer row and the second closes the panel, matching
            // the order in which they were opened.
            $composer2.endNode();
            $composer2.endNode();
        }
        // The same unit value is returned whether the body was composed or skipped.
        return UnitValue.INSTANCE;
    }
}
