/*
 * Builds a TV traffic card in Compose: TrafficCard passes its arguments into TrafficCardContent
 * inside AppPanel, ServerSelector measures the widest server label for ServerSelectorContent,
 * ServerToggleButton and ServerLabel render a button and shrink-to-fit text, and TrafficArrows
 * reads a download/upload pair into two TrafficStat rows. Each composable opens a restart group,
 * folds compared arguments into dirty bit words, and skips its body when every slot reads
 * unchanged and the composer is skipping. Otherwise it emits content, closes the group and
 * registers an update lambda that reruns it. Static dimension floats and two cached arrow vectors
 * are shared across calls.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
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
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.tv.material3.Border;
import androidx.tv.material3.ClickableSurfaceColors;
import androidx.tv.material3.ClickableSurfaceScale;
import androidx.tv.material3.ClickableSurfaceShape;
import io.zallator.mobile.site.R;
import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;
import androidx.compose.foundation.layout.RowKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RefreshKt;

public abstract class TrafficCardKt {
    public static final float cardWidth;
    public static final float cardHeight;
    public static final float cardMaxWidth;
    public static final float smallSpacing;
    public static final float mediumSpacing;
    public static final float largeSpacing;
    public static final float iconSize;
    public static final float iconSizeLarge;
    public static final float smallGap;
    public static final float largeGap;
    public static final float iconSizeMedium;
    public static final float tinySpacing;

    static {
        // Assigned in order because the aliases copy earlier fields: largeSpacing takes cardWidth
        // (208), and iconSizeLarge and iconSizeMedium both end up as iconSize (18); a static final
        // field cannot be read by simple name before its assignment, so an alias must stay below
        // its source.
        cardWidth = 208;
        cardHeight = 48;
        cardMaxWidth = 120;
        smallSpacing = 4;
        mediumSpacing = 16;
        largeSpacing = cardWidth;
        iconSize = 18;
        iconSizeLarge = iconSize;
        smallGap = 12;
        largeGap = 24;
        iconSizeMedium = iconSizeLarge;
        tinySpacing = 8;
    }

    /**
     * Shows text whose font shrinks to fit: scale starts at 1.0 and readyToDraw at false, the
     * remembered ServerLabelFitCallback receives the 0.7 floor together with both states and is
     * passed as the text call's Function1 argument, and DrawWhenReadyBlock is given readyToDraw
     * for the draw step.
     */
    public static final void ServerLabel(String text, TextStyle style, long color, Modifier modifier, float minScale, Composer composer,
            int changed) {
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(410131200);
        // Bit flags recording which parameters changed since the last composition.
        int dirty = changed | (composerImpl.changed(text) ? 4 : 2) | (composerImpl.changed(style) ? 32 : 16)
                | (composerImpl.changed(color) ? 256 : 128) | 0x6c00;
        Modifier usedModifier;
        // 0x2493 selects bit 0 and the low bit of each three-bit parameter slot; the result 0x2492
        // holds only when every slot reads 'same' and no forced-recompose bit is set. Example: a
        // new text puts 4 in its slot, clearing bit 1, so the test fails and the body runs. The
        // 0x6c00 pre-filled for modifier and minScale, which are not compared, keeps those slots
        // from blocking the skip.
        if ((dirty & 0x2493) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            usedModifier = modifier;
        } else {
            // True when the text slot holds 4 ('changed'); a new text then replaces both
            // remembered states, restarting the fit from scale 1.0 with readyToDraw false.
            boolean textChanged = (dirty & 0xe) == 4;
            // rememberedValue() reads slots in call order and updateRememberedValue() writes them, so these remembered values must
            // keep their order and count on every pass.
            Object rememberedScale = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (textChanged || rememberedScale == empty) {
                rememberedScale = SnapshotStateKt.mutableStateOf(1.0F, policy);
                composerImpl.updateRememberedValue(rememberedScale);
            }
            MutableState scale = (MutableState) rememberedScale;
            Object rememberedReady = composerImpl.rememberedValue();
            if (textChanged || rememberedReady == empty) {
                rememberedReady = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composerImpl.updateRememberedValue(rememberedReady);
            }
            MutableState readyToDraw = (MutableState) rememberedReady;
            long fontSize = TextStyles.fontSize(style);
            float scaleValue = ((Number) scale.getValue()).floatValue();
            TextUnitMath.checkArithmetic(fontSize);
            // The font size is multiplied by the current scale while the 0xff00000000 mask keeps
            // the unit bits of the packed TextUnit, so 20sp at scale 0.85 becomes 17sp; the last
            // argument clears only bit 1, matching the position of the font-size argument.
            TextStyle scaledStyle = TypeStyle.copy(style, 0L, TextUnitMath.pack(TextUnitValue.value(fontSize) * scaleValue, 0xff00000000L & fontSize), null,
                    null, null, 0L, 0L, null, null, 0, 16777213);
            boolean readyChanged = composerImpl.changed(readyToDraw);
            Object rememberedDraw = composerImpl.rememberedValue();
            // Rebuilt only when the readyToDraw state object itself changes, which happens after a
            // text change replaces it above.
            if (readyChanged || rememberedDraw == empty) {
                rememberedDraw = new DrawWhenReadyBlock(2, readyToDraw);
                composerImpl.updateRememberedValue(rememberedDraw);
            }
            Function1 drawBlock = (Function1) rememberedDraw;
            Modifier.Companion baseModifier = Modifier.Companion;
            Modifier textModifier = androidx.compose.ui.draw.DrawModifierKt.drawWithContent(baseModifier, drawBlock);
            boolean statesChanged = composerImpl.changed(scale) | composerImpl.changed(readyToDraw);
            Object rememberedLayout = composerImpl.rememberedValue();
            // Recreated when either state object changes, so the callback always writes into the
            // same states this pass reads.
            if (statesChanged || rememberedLayout == empty) {
                rememberedLayout = new ServerLabelFitCallback(0.7F, scale, readyToDraw);
                composerImpl.updateRememberedValue(rememberedLayout);
            }
            // dirty & 0x38e forwards the text slot (bits 1-3) and color slot (bits 7-9); the style
            // slot is dropped because scaledStyle, not style, is what gets passed.
            ComposeCalls.text(text, textModifier, color, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, (Function1) rememberedLayout,
                    scaledStyle, composerImpl, dirty & 0x38e, 3504, 18424);
            usedModifier = baseModifier;
            // The update lambda below reads these, so after a composed pass it reruns with
            // Modifier.Companion and 0.7, while after a skip it keeps the caller's modifier and
            // minScale.
            minScale = 0.7F;
        }
        // endRestartGroup returns null when no restart scope is needed; otherwise the update
        // lambda lets Compose rerun this function alone with the same arguments and original
        // changed flags.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ServerLabelUpdate(text, style, color, usedModifier, minScale, changed));
        }
    }

    /**
     * Renders a TV clickable surface clipped to shape, padded 16 horizontally and 0 vertically.
     * Highlighted buttons show colors.o content on a 14% alpha tint of colors.o; others show
     * colors.g on colors.e. ServerToggleContent draws the inner content from busy, highlighted,
     * contentColor and text.
     */
    public static final void ServerToggleButton(String text, Function0 onClick, boolean enabled, boolean busy,
            boolean highlighted, Shape shape, Modifier modifier, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1779745342);
        int dirty = changed | (composerImpl.changed(text) ? 4 : 2) | (composerImpl.changedInstance(onClick) ? 32 : 16)
                | (composerImpl.changed(enabled) ? 256 : 128) | (composerImpl.changed(busy) ? 2048 : 1024)
                | (composerImpl.changed(highlighted) ? 16384 : 8192) | (composerImpl.changed(shape) ? 1048576 : 524288)
                | (composerImpl.changed(modifier) ? 8388608 : 4194304);
        // Seven parameters are compared, so 0x492493 tests bit 0 plus each slot's low bit, and
        // 0x492492 means every one reported 'same'.
        if ((dirty & 0x492493) == 4793490 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ColorSchemeBase colors = (ColorSchemeBase) composerImpl.consume(ColorSchemes.schemeCache);
            ScreenDimens dimens = (ScreenDimens) composerImpl.consume(LocalDimens.current);
            long containerColor;
            if (highlighted) {
                containerColor = ColorValue.withAlpha(0.14F, colors.o);
            } else {
                containerColor = colors.e;
            }
            long contentColor;
            if (highlighted) {
                contentColor = colors.o;
            } else {
                contentColor = colors.g;
            }
            // Example: enabled true, busy false and highlighted true give false, so an already
            // highlighted button does not accept clicks; busy or disabled buttons are likewise not
            // clickable.
            boolean clickable = enabled && !busy && !highlighted;
            Modifier buttonModifier = ClipKt.clip(modifier, shape);
            Shape defaultShape = TvButtonDefaults.containerShape;
            ClickableSurfaceShape buttonShape = TvButtonDefaults.shape(shape, 30);
            ClickableSurfaceScale buttonBorder = TvButtonDefaults.scale(29);
            float horizontal = 16;
            float vertical = 0;
            PaddingBox padding = new PaddingBox(horizontal, vertical, horizontal, vertical);
            // Only the third color depends on state: a highlighted button keeps containerColor
            // there, any other uses colors.f.
            ClickableSurfaceColors buttonColors = TvButtonDefaults.colors(containerColor, contentColor, highlighted ? containerColor : colors.f, contentColor,
                    containerColor, contentColor, containerColor, contentColor, composerImpl, 0);
            Border defaultArrangement = Border.Companion.getNone();
            // dirty >> 3 & 0xe moves onClick's slot (bits 4-6) into slot 0, matching onClick as
            // the first argument of the button call.
            TvButtonCalls.button(onClick, buttonModifier, clickable, buttonBorder, buttonShape, buttonColors,
                    TvButtonBorders.border(defaultArrangement, defaultArrangement, composerImpl, 0), padding,
                    AppContainer.rememberComposableLambda(107117614, new ServerToggleContent(busy, highlighted, contentColor, text), composerImpl), composerImpl,
                    dirty >> 3 & 0xe, 390, 2340);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ServerToggleButtonUpdate(text, onClick, enabled, busy, highlighted, shape, modifier, changed));
        }
    }

    /**
     * Checks that traffic, statusText, onToggle and onChangeServer are non-null, then passes every
     * argument into TrafficCardContent inside AppPanel, holding no state of its own. With bit 0
     * reserved, an int holds at most ten three-bit slots, so the parameters are spread over three
     * dirty words.
     */
    public static final void TrafficCard(boolean showTraffic, boolean connected, Function0 traffic, String serverName,
            List serverNames, ButtonStyle connectionState, String statusText, long statusColor, boolean busy,
            boolean toggleEnabled, boolean changeServerEnabled, Function0 onToggle, Function0 onChangeServer, Modifier modifier,
            FocusRequester focusRequester, boolean showStatus, String title, String subtitle, boolean compact, String footerText,
            boolean showFooter, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(traffic, "traffic");
        Intrinsics.checkNotNullParameter(statusText, "statusText");
        Intrinsics.checkNotNullParameter(onToggle, "onToggle");
        Intrinsics.checkNotNullParameter(onChangeServer, "onChangeServer");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1331009456);
        int dirty = changed | (composerImpl.changed(showTraffic) ? 4 : 2) | (composerImpl.changed(connected) ? 32 : 16)
                | (composerImpl.changedInstance(traffic) ? 256 : 128) | (composerImpl.changed(serverName) ? 2048 : 1024)
                | (composerImpl.changedInstance(serverNames) ? 16384 : 8192)
                | (composerImpl.changed(connectionState.ordinal()) ? 131072 : 65536)
                | (composerImpl.changed(statusText) ? 1048576 : 524288) | (composerImpl.changed(statusColor) ? 8388608 : 4194304)
                | (composerImpl.changed(busy) ? 536870912 : 268435456);
        // focusRequester is never compared: 0x30000 fills its slot (bits 16-18 of dirty1) with
        // constant bits, and 0x180 does the same for the third slot of dirty2, so neither can
        // block skipping.
        int dirty1 = 0x30000 | (composerImpl.changed(toggleEnabled) ? 4 : 2) | (composerImpl.changed(changeServerEnabled) ? 32 : 16)
                | (composerImpl.changedInstance(onToggle) ? 256 : 128) | (composerImpl.changedInstance(onChangeServer) ? 2048 : 1024)
                | (composerImpl.changed(modifier) ? 16384 : 8192) | (composerImpl.changed(showStatus) ? 1048576 : 524288)
                | (!composerImpl.changed(title) ? 4194304 : 8388608) | (composerImpl.changed(subtitle) ? 67108864 : 33554432)
                | (composerImpl.changed(compact) ? 536870912 : 268435456);
        int dirty2 = (composerImpl.changed(footerText) ? 4 : 2) | (composerImpl.changed(showFooter) ? 32 : 16) | 0x180;
        // Skips only when all three words show every compared slot as 'same' and the composer is
        // skipping; one changed argument anywhere reruns the whole card.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x12492493) == 306783378 && (dirty2 & 0x93) == 146
                && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // startDefaults() and endDefaults() must stay paired around this check.
            composerImpl.startDefaults();
            // When bit 0 of changed is set and defaults are still valid, the defaults group is
            // skipped; it holds no default expressions, so either path leaves the arguments as
            // passed.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            ScreenDimens dimens = (ScreenDimens) composerImpl.consume(LocalDimens.current);
            // dirty1 >> 12 & 0xe moves modifier's slot (bits 13-15 of dirty1) into slot 0,
            // matching modifier as AppPanel.render's first argument.
            AppPanel.render(modifier, null, false, false, null,
                    AppContainer.rememberComposableLambda(-1983189028,
                    new TrafficCardContent(dimens, showTraffic, traffic, serverName, serverNames, connectionState, connected,
                    statusText, statusColor, showStatus, title, subtitle, compact, toggleEnabled,
                    changeServerEnabled, busy, footerText, showFooter, onToggle, onChangeServer, focusRequester),
                    composerImpl), composerImpl, dirty1 >> 12 & 0xe | 0x30000, 30);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TrafficCardUpdate(showTraffic, connected, traffic, serverName, serverNames, connectionState, statusText,
                    statusColor, busy, toggleEnabled, changeServerEnabled, onToggle, onChangeServer, modifier,
                    focusRequester, showStatus, title, subtitle, compact, footerText, showFooter, changed));
        }
    }

    /**
     * Computes a shared button width, two remembered flags and an animated alpha, then composes
     * ServerSelectorContent inside a full-width container, passing those along with the arguments.
     */
    public static final void ServerSelector(Function0 traffic, String serverName, List serverNames, ButtonStyle connectionState,
            boolean connected, String statusText, long statusColor, boolean showStatus, String title, String subtitle,
            boolean compact, boolean toggleEnabled, boolean changeServerEnabled, boolean busy, String footerText,
            boolean showFooter, Function0 onToggle, Function0 onChangeServer, FocusRequester focusRequester, Modifier modifier, Composer composer,
            int changed) {
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(375890692);
        int dirty = changed | (composerImpl.changedInstance(traffic) ? 4 : 2) | (composerImpl.changed(serverName) ? 32 : 16)
                | (composerImpl.changedInstance(serverNames) ? 256 : 128)
                | (composerImpl.changed(connectionState.ordinal()) ? 2048 : 1024) | (composerImpl.changed(connected) ? 16384 : 8192)
                | (composerImpl.changed(statusText) ? 131072 : 65536) | (composerImpl.changed(statusColor) ? 1048576 : 524288)
                | (composerImpl.changed(showStatus) ? 8388608 : 4194304) | (composerImpl.changed(title) ? 67108864 : 33554432)
                | (composerImpl.changed(subtitle) ? 536870912 : 268435456);
        int dirty1 = (composerImpl.changed(compact) ? 4 : 2) | (composerImpl.changed(true) ? 32 : 16)
                | (composerImpl.changed(toggleEnabled) ? 256 : 128) | (composerImpl.changed(changeServerEnabled) ? 2048 : 1024)
                | (composerImpl.changed(busy) ? 16384 : 8192) | (composerImpl.changed(footerText) ? 131072 : 65536)
                | (composerImpl.changed(showFooter) ? 1048576 : 524288) | (composerImpl.changedInstance(onToggle) ? 8388608 : 4194304)
                | (composerImpl.changedInstance(onChangeServer) ? 67108864 : 33554432)
                | (composerImpl.changed(focusRequester) ? 536870912 : 268435456);
        int dirty2 = (composerImpl.changedInstance(null) ? 4 : 2) | (composerImpl.changed(modifier) ? 32 : 16);
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x12492493) == 306783378 && (dirty2 & 0x13) == 18
                && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ColorSchemeBase colors = (ColorSchemeBase) composerImpl.consume(ColorSchemes.schemeCache);
            ScreenDimens dimens = (ScreenDimens) composerImpl.consume(LocalDimens.current);
            Shape shape = RoundedCornerShapeKt.getCircleShape();
            Object rememberedDimmed = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Remembered without keys, so dimmed and secondState start false on first composition
            // and keep their values across recompositions; changed arguments do not reset them.
            if (rememberedDimmed == empty) {
                rememberedDimmed = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composerImpl.updateRememberedValue(rememberedDimmed);
            }
            MutableState dimmed = (MutableState) rememberedDimmed;
            Object rememberedFlag = composerImpl.rememberedValue();
            if (rememberedFlag == empty) {
                rememberedFlag = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composerImpl.updateRememberedValue(rememberedFlag);
            }
            MutableState secondState = (MutableState) rememberedFlag;
            // dimmed true targets 0.6, otherwise 1.0; dimAlpha is the animated State following
            // this target, and the content receives it together with dimmed itself.
            float targetAlpha = ((Boolean) dimmed.getValue()).booleanValue() ? 0.6F : 1.0F;
            ImageVector badge = null;
            State dimAlpha = FloatAnimations.animateFloatAsState(targetAlpha, null, "dim", composerImpl, 3072, 22);
            if (connected) {
                // Separate replace-group keys keep the badge lookup in its own group, so toggling
                // connected swaps groups rather than shifting slots; when not connected badge
                // stays null and every label is measured without it.
                composerImpl.startReplaceGroup(453751632);
                badge = VectorResources.get(composerImpl, R.drawable.ic_tv_power_badge);
            } else {
                composerImpl.startReplaceGroup(1181447065);
            }
            composerImpl.endReplaceGroup();
            String changeServerLabel = StringResources.get(composerImpl, R.string.tv_home_change_server);
            // Widest label among the current server, all server names and the change-server label.
            Ref.FloatRef maxWidth = new Ref.FloatRef();
            maxWidth.element = ServerButtonMeasures.width(serverName, badge, composerImpl, dirty >> 3 & 0xe | 0x180);
            // The loop runs once per server name, a count that can vary between passes, so it sits
            // in its own replace group. Example: current width 90 and names measuring 120 and 110
            // give 120; a change-server label measuring 100 with the refresh icon leaves 120. An
            // empty serverNames keeps the current server's width as the starting value.
            composerImpl.startReplaceGroup(453771313);
            for (String name : (List<String>) serverNames) {
                float current = maxWidth.element;
                ComparableDp currentWidth = new ComparableDp(current);
                float width = ServerButtonMeasures.width(name, badge, composerImpl, 384);
                maxWidth.element = ((ComparableDp) ComparisonsKt.maxOf(currentWidth, new ComparableDp(width))).value;
            }
            composerImpl.endReplaceGroup();
            float current = maxWidth.element;
            ComparableDp currentWidth = new ComparableDp(current);
            float labelWidth = ServerButtonMeasures.width(changeServerLabel, RefreshKt.getRefresh(Icons.Filled.INSTANCE), composerImpl, 384);
            maxWidth.element = ((ComparableDp) ComparisonsKt.maxOf(currentWidth, new ComparableDp(labelWidth))).value;
            // maxWidth is passed as the Ref itself, and its element is final by this point; the
            // container fills the full width on top of the caller's modifier.
            Common.container(modifier.then(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0F)), null,
                    AppContainer.rememberComposableLambda(-928625042,
                    new ServerSelectorContent(dimens, compact, traffic, shape, maxWidth, focusRequester, serverName, onToggle, badge,
                    connectionState, title, subtitle, colors, toggleEnabled, footerText, onChangeServer,
                    changeServerEnabled, busy, showFooter, dimAlpha, dimmed, showStatus, statusColor, statusText,
                    secondState), composerImpl), composerImpl, 3072, 6);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ServerSelectorUpdate(traffic, serverName, serverNames, connectionState, connected, statusText, statusColor,
                    showStatus, title, subtitle, compact, toggleEnabled, changeServerEnabled, busy, footerText,
                    showFooter, onToggle, onChangeServer, focusRequester, modifier, changed));
        }
    }

    /**
     * Draws painter with ContentScale.Fit through a layout modifier built from
     * PlaceAsMeasuredLayout(1), remembered once per call site since it has no keys.
     */
    public static final void PainterIcon(Painter painter, Modifier modifier, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(260998515);
        int dirty = (composerImpl.changedInstance(painter) ? 4 : 2) | changed | (composerImpl.changed(modifier) ? 32 : 16);
        if ((dirty & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Object layoutBlock = composerImpl.rememberedValue();
            if (layoutBlock == Composer.Companion.getEmpty()) {
                layoutBlock = new PlaceAsMeasuredLayout(1);
                composerImpl.updateRememberedValue(layoutBlock);
            }
            Images.image(painter, androidx.compose.ui.layout.LayoutModifierKt.layout(modifier, (Function3) layoutBlock), null, ContentScale.Companion.getFit(), 0.0F,
                    composerImpl, dirty & 0xe | 0x6030, 104);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DispatchingLambda2(changed, 1, painter, modifier));
        }
    }

    /**
     * Invokes traffic during composition for a Pair of download and upload counts, then emits a
     * Row node by hand holding two TrafficStat children. The row is drawn over colors.e in shape,
     * spaced by dimens.c, padded dimens.b horizontally and dimens.a_3 vertically, halved when
     * compact (12 becomes 6).
     */
    public static final void TrafficArrows(Function0 traffic, Modifier modifier, Shape shape, boolean compact, Composer composer,
            int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(866046590);
        if (((changed | (composerImpl.changedInstance(traffic) ? 4 : 2) | (composerImpl.changed(modifier) ? 32 : 16)
                | (composerImpl.changed(shape) ? 256 : 128)) & 0x493) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            ColorSchemeBase colors = (ColorSchemeBase) composerImpl.consume(ColorSchemes.schemeCache);
            ScreenDimens dimens = (ScreenDimens) composerImpl.consume(LocalDimens.current);
            // First is the download total and second the upload total; both are cast through
            // Number, so each must be numeric.
            Pair amounts = (Pair) traffic.invoke();
            long downloaded = ((Number) amounts.getFirst()).longValue();
            long uploaded = ((Number) amounts.getSecond()).longValue();
            Modifier background = FoundationModifiers.background(modifier, colors.e, shape);
            float horizontal = dimens.b;
            float vertical = dimens.a_3;
            Modifier padded = PaddingModifiers.padding(background, horizontal, compact ? vertical / 2 : vertical);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            Arrangement.Horizontal defaultArrangement = Arrangement.INSTANCE.getStart();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangements.spacedBy(dimens.c), verticalAlignment, composerImpl, 48);
            // These steps stand in for a Row call: gather key hash, locals and modifier, open a
            // node, then set measure policy, locals, key hash and modifier on it in that order.
            int compositeHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, padded);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // startNode() opens the row node and endNode() below closes it. When inserting, a new node
            // is created; otherwise useNode() reuses the existing one.
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeCalls.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            ComposeNodeCalls.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only for a newly inserted node or when the remembered hash
            // differs from the current one.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeHash)) {
                ComposeNodeCalls.setKeyHash(compositeHash, composerImpl, compositeHash, setHash);
            }
            ComposeNodeCalls.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            // Arrow icons are built once and cached.
            ImageVector downIcon = ch1.z;
            if (downIcon == null) {
                // Builds a 24x24 Filled.ArrowDownward vector from one black path and caches it in
                // ch1.z, so later compositions skip the path work; the drawn color comes from the
                // tint passed to TrafficStat.
                IconBuilder builder = new IconBuilder("Filled.ArrowDownward", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = PathFillTypes.NonZero;
                SolidFill fill = new SolidFill(ColorValue.black);
                PathBuilder path = new PathBuilder();
                path.moveTo(20.0F, 12.0F);
                path.lineToRelative(-1.41F, -1.41F);
                path.lineTo(13.0F, 16.17F);
                path.verticalLineTo(4.0F);
                path.horizontalLineToRelative(-2.0F);
                path.verticalLineToRelative(12.17F);
                path.lineToRelative(-5.58F, -5.59F);
                path.lineTo(4.0F, 12.0F);
                path.lineToRelative(8.0F, 8.0F);
                path.lineToRelative(8.0F, -8.0F);
                path.close();
                IconBuilder.addPath(builder, (ArrayList) path.getNodes(), fill, null, 1.0F, 0, 2);
                downIcon = builder.build();
                ch1.z = downIcon;
            }
            // Download is tinted colors.o and upload colors.q; ByteSizeFormat.format turns each total into its
            // label text.
            TrafficStat(downIcon, colors.o, ByteSizeFormat.format(downloaded), composerImpl, 0);
            ImageVector upIcon = UploadArrowIcon.icon;
            // Same pattern for the upward arrow, its path mirrored top to bottom, cached in
            // UploadArrowIcon.icon.
            if (upIcon == null) {
                IconBuilder builder = new IconBuilder("Filled.ArrowUpward", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = PathFillTypes.NonZero;
                SolidFill fill = new SolidFill(ColorValue.black);
                PathBuilder path = new PathBuilder();
                path.moveTo(4.0F, 12.0F);
                path.lineToRelative(1.41F, 1.41F);
                path.lineTo(11.0F, 7.83F);
                path.verticalLineTo(20.0F);
                path.horizontalLineToRelative(2.0F);
                path.verticalLineTo(7.83F);
                path.lineToRelative(5.58F, 5.59F);
                path.lineTo(20.0F, 12.0F);
                path.lineToRelative(-8.0F, -8.0F);
                path.lineToRelative(-8.0F, 8.0F);
                path.close();
                IconBuilder.addPath(builder, (ArrayList) path.getNodes(), fill, null, 1.0F, 0, 2);
                upIcon = builder.build();
                UploadArrowIcon.icon = upIcon;
            }
            TrafficStat(upIcon, colors.q, ByteSizeFormat.format(uploaded), composerImpl, 0);
            // Closes the row opened by startNode; both TrafficStat calls must stay between the two
            // so they become the row's children.
            composerImpl.endNode();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TrafficArrowsUpdate(traffic, modifier, shape, compact, changed));
        }
    }

    /**
     * Emits a row holding the icon at iconSize (18) in the given tint and the text in colors.g
     * with the labelLarge style, spaced by half of dimens.a_3.
     */
    public static final void TrafficStat(ImageVector icon, long tint, String text, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1814529264);
        int dirty = changed | (composerImpl.changed(icon) ? 4 : 2) | (composerImpl.changed(tint) ? 32 : 16)
                | (composerImpl.changed(text) ? 256 : 128);
        if ((dirty & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ColorSchemeBase colors = (ColorSchemeBase) composerImpl.consume(ColorSchemes.schemeCache);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            Arrangement.Horizontal defaultArrangement = Arrangement.INSTANCE.getStart();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangements.spacedBy(((ScreenDimens) composerImpl.consume(LocalDimens.current)).a_3 / 2), verticalAlignment, composerImpl, 48);
            int compositeHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier.Companion baseModifier = Modifier.Companion;
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, baseModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeCalls.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            ComposeNodeCalls.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeHash)) {
                ComposeNodeCalls.setKeyHash(compositeHash, composerImpl, compositeHash, setHash);
            }
            ComposeNodeCalls.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            // dirty << 6 & 0x1c00 moves tint's slot (bits 4-6) to slot 3 (bits 10-12), matching
            // tint as the fourth argument, while dirty & 0xe keeps icon in slot 0.
            IconRenderer.draw(icon, null, LayoutModifiers.size(baseModifier, iconSize), tint, composerImpl,
                    dirty & 0xe | 0x1b0 | dirty << 6 & 0x1c00, 0);
            TextStyle textStyle = ((Typography) composerImpl.consume(TypographyKt.getLocalTypography())).getLabelLarge();
            // dirty >> 6 & 0xe moves the text slot (bits 7-9) down to slot 0, matching text as the
            // first argument.
            ComposeCalls.text(text, null, colors.g, 0L, null, 0L, null, null, 0L, 0, false, 1, 0, null, textStyle, composerImpl,
                    dirty >> 6 & 0xe, 3072, 57338);
            composerImpl.endNode();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TrafficStatUpdate(changed, tint, icon, text));
        }
    }
}
