/*
 * Builds the pieces of a TV payment screen and the screen itself by calling the Compose Composer
 * directly. Each function follows the same pattern. It opens a restart group and folds
 * per-parameter changed bits into a flags int to decide whether it can skip. It remembers state
 * and callbacks in a fixed slot order, emits layout nodes, and finally registers an update lambda
 * that re-runs it with the same arguments. PaywallPurgeButton is the stateful root: it derives the
 * default method and plan, the poll interval and the session lifetime, owns a
 * PaymentStatusTracker, launches the session, poll, retry, refresh and notification effects, and
 * hands everything to PaywallScreenContent. The other functions are leaf widgets that read the
 * same ThemeColors and CardSpec composition locals; PriceRow and QrPaymentStatus draw their
 * placeholders through SkeletonBlock.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.font.FontWeight;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.graphics.RectangleShapeKt;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import io.zallator.mobile.api.models.TvPaywall;
import io.zallator.mobile.api.models.TvPaywallMethod;
import io.zallator.mobile.api.models.TvPaywallPlan;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import androidx.compose.ui.ComposedModifierKt;

public abstract class PaywallComponents {
    /**
     * QrPaymentStatus compares its size against this width to choose the compact layout: a size of
     * 180 is compact, while 210 or more is not.
     */
    public static final float CARD_WIDTH = 210;
    public static final float CARD_HEIGHT = 248;
    /**
     * Fixed height that MethodButton applies after fillMaxWidth, so a button is always this tall
     * whatever height the caller's modifier asks for.
     */
    public static final float BUTTON_HEIGHT = 44;

    /** Три слота, размещаемые одной measure-policy с учётом размеров карточки. */
    public static final void ThreeSlotRow(float height, float width, ComposableLambda stripContent,
            ComposableLambda otherContent, ComposableLambda priceContent, Modifier modifier, Composer composer,
            int packedValue) {
        // Lays out three caller-supplied slots inside one layout node, and measures them with a
        // policy built from a remembered scale that is derived from width and height.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Every path through this function has to reach the endRestartGroup call at the bottom, or
        // the composer's group stack becomes unbalanced.
        composerImpl.startRestartGroup(-535008432);
        // Each compared parameter adds a pair of bits: the higher one when the composer reports a
        // change, the lower one otherwise. For example, height adds 4 if it changed and 2 if not.
        // The three content lambdas are not compared here, so their bits come only from
        // packedValue.
        int flags = packedValue | (composerImpl.changed(height) ? 4 : 2) | (composerImpl.changed(width) ? 32 : 16)
                | (composerImpl.changed(modifier) ? 131072 : 65536);
        // Skipping needs two things: the masked flags must show every tracked parameter as
        // unchanged, and the composer must be in a skipping pass. Otherwise the whole body runs
        // again.
        if ((0x12493 & flags) == 74898 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            List slots = CollectionConverter.asList(new Function2[]{stripContent, otherContent, priceContent});
            // sizeChanged becomes 1 when the height or width bits carry the changed value. For
            // instance, going from width 210 to width 240 yields a fresh ScaleSource(240, height)
            // in place of the remembered one.
            int sizeChanged = ((flags & 0xe) == 4 ? 1 : 0) | ((flags & 0x70) == 32 ? 1 : 0);
            Object rememberedScale = composerImpl.rememberedValue();
            Object empty = Composers.Empty;
            // rememberedValue reads slots in call order, so this block, the policy block and the
            // key-hash check below must keep their order between compositions.
            if (sizeChanged != 0 || rememberedScale == empty) {
                rememberedScale = new ScaleSource(width, height);
                composerImpl.updateRememberedValue(rememberedScale);
            }
            ScaleState scaleState = (ScaleState) rememberedScale;
            ListHolder slotList = new ListHolder(9, slots);
            ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1953651383, true, slotList);
            // A new ScaleSource is a different instance, so changed(scaleState) is true and the
            // measure policy gets rebuilt too. Size changes therefore reach layout through both
            // remembered values.
            boolean scaleChanged = composerImpl.changed(scaleState);
            Object rememberedPolicy = composerImpl.rememberedValue();
            if (scaleChanged || rememberedPolicy == empty) {
                rememberedPolicy = new BoxMeasurePolicy(scaleState);
                composerImpl.updateRememberedValue(rememberedPolicy);
            }
            MeasurePolicy layoutPolicy = (MeasurePolicy) rememberedPolicy;
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localsMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            NodeHolder.instance.getClass();
            Function0 constructor = ComposeNodes.Constructor;
            // The key hash, the composition locals and the materialized modifier are all collected
            // before startNode. On the first composition the node is created; after that the
            // existing one is reused. In both cases the policy, locals, key hash and modifier are
            // then applied to it.
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, ComposeNodes.SetMeasurePolicy, layoutPolicy);
            NodeUpdates.set(composerImpl, ComposeNodes.SetCompositionLocals, localsMap);
            Function2 setKeyHash = ComposeNodes.SetCompositeKeyHash;
            // The composite key hash is only written to the node when it is being inserted or when
            // the stored value differs from the current one.
            if (composerImpl.getInserting() || !Common.areEqual(composerImpl.rememberedValue(), keyHash)) {
                ComposeUtils.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
            }
            NodeUpdates.set(composerImpl, ComposeNodes.SetModifier, materialized);
            // The wrapped slot lambda runs between startNode and endNode, so the three slots
            // become children of this node and are measured by layoutPolicy.
            content.invoke(composerImpl, 0);
            composerImpl.endNode();
        }
        // A non-null scope means this group can be recomposed on its own. The registered update
        // calls ThreeSlotRow again with the original arguments and packedValue.
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ThreeSlotRowUpdate(height, width, stripContent, otherContent, priceContent, modifier,
                    packedValue));
        }
    }

    /** Карточка плана. */
    public static final void PlanCard(TvPaywallPlan plan, float width, FocusRequester focusRequester,
            FocusRequester previousFocus, FocusRequester nextFocus, Function1 onFocused, Function0 onClick,
            Composer composer, int changed) {
        // Draws one focusable, clickable plan card of the given width. It wires focus to the
        // supplied requesters, and both entering composition and focus changes are routed to
        // onFocused.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1996005467);
        // The flags pack changed bits for all seven parameters. The two callbacks are compared by
        // instance with changedInstance, while the others are compared with changed.
        int flags = changed | (composerImpl.changed(plan) ? 4 : 2) | (composerImpl.changed(width) ? 32 : 16)
                | (composerImpl.changed(focusRequester) ? 256 : 128) | (composerImpl.changed(previousFocus) ? 2048 : 1024)
                | (composerImpl.changed(nextFocus) ? 16384 : 8192)
                | (composerImpl.changedInstance(onFocused) ? 131072 : 65536)
                | (composerImpl.changedInstance(onClick) ? 1048576 : 524288);
        if ((0x92493 & flags) == 599186 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ThemeColors colors = (ThemeColors) composerImpl.consume(ColorSchemes.schemeCache);
            CardSpec spec = (CardSpec) composerImpl.consume(LocalDimens.current);
            // The corner radius scales with card width: a width of 210 gives 0.21875 × 210 =
            // 45.9375.
            Shape cardShape = RoundedShapes.rounded(0.21875F * width);
            // Only the onFocused slot is tested. When its bits equal 131072, meaning the instance
            // changed, both remembered wrappers around it are rebuilt so they never hold a stale
            // callback.
            int onFocusedBits = 0x70000 & flags;
            int disposeChanged = onFocusedBits == 131072 ? 1 : 0;
            Object rememberedDispose = composerImpl.rememberedValue();
            Object empty = Composers.Empty;
            if (disposeChanged != 0 || rememberedDispose == empty) {
                rememberedDispose = new WrappingCallback(onFocused, 3);
                composerImpl.updateRememberedValue(rememberedDispose);
            }
            Function1 disposeCallback = (Function1) rememberedDispose;
            // This disposable effect is keyed on a constant. It is therefore set up when the card
            // enters composition and is not restarted by argument changes, even though its
            // callback instance may be replaced.
            Effects.disposableEffect(UnitHolder.INSTANCE, disposeCallback, composerImpl);
            // Modifier order matters. The size comes first, then the focus requester is attached,
            // then focus-change handling, and finally the focus properties that link to the
            // neighbouring cards.
            Modifier focusModifier = androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(
                    LayoutModifiers.size(Modifiers.companion, width), focusRequester);
            int focusChanged = onFocusedBits == 131072 ? 1 : 0;
            Object rememberedFocus = composerImpl.rememberedValue();
            if (focusChanged != 0 || rememberedFocus == empty) {
                rememberedFocus = new WrappingCallback(onFocused, 4);
                composerImpl.updateRememberedValue(rememberedFocus);
            }
            Modifier focusEvents = androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(focusModifier, (Function1) rememberedFocus);
            // The neighbour focus properties are rebuilt when either previousFocus or nextFocus
            // reports a change.
            int neighboursChanged = ((flags & 0x1c00) == 2048 ? 1 : 0) | ((0xe000 & flags) == 16384 ? 1 : 0);
            Object rememberedProperties = composerImpl.rememberedValue();
            if (neighboursChanged != 0 || rememberedProperties == empty) {
                rememberedProperties = new ActionLambda(previousFocus, 8, nextFocus);
                composerImpl.updateRememberedValue(rememberedProperties);
            }
            Modifier cardModifier = androidx.compose.ui.focus.FocusPropertiesKt.focusProperties(focusEvents, (Function1) rememberedProperties);
            // The same rounded shape is passed for all five surface states, so the outline does
            // not change on focus or press.
            SurfaceShapes shapes = new SurfaceShapes(cardShape, cardShape, cardShape, cardShape, cardShape);
            SurfaceScale scale = UiDefaults.scale(29);
            long containerColor = colors.surface;
            long contentColor = colors.onSurface;
            // In the unfocused state the card uses surface and onSurface with a border of
            // spec.borderWidth in colors.border. When focused it uses surfaceHighlight and a
            // thicker borderWidthFocused outline. The body is QrPaywallContent. The shift flags >>
            // 18 & 0xe moves onClick's bits into the callee's first slot: a changed onClick gives
            // 1048576 >> 18 = 4.
            Surfaces.clickable(onClick, cardModifier, false, 0.0F, shapes,
                    UiDefaults.colors(containerColor, contentColor, colors.surfaceHighlight, contentColor, containerColor,
                            contentColor, 0L, 0L, composerImpl, 0, 192),
                    scale,
                    SurfaceBorders.of(new PanelBorder(CollectionConverter.border(spec.borderWidth, colors.border), cardShape),
                            new PanelBorder(CollectionConverter.border(spec.borderWidthFocused, colors.borderFocused),
                                    cardShape),
                            composerImpl, 0),
                    null, Composables.rememberLambda(574504762, new QrPaywallContent(width, spec, colors, plan), composerImpl),
                    composerImpl, flags >> 18 & 0xe, 48, 1564);
        }
        // The update re-invokes PlanCard with the original changed value, not the computed flags.
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new PlanCardUpdate(plan, width, focusRequester, previousFocus, nextFocus, onFocused,
                    onClick, changed));
        }
    }

    /** Анимированный skeleton-блок. */
    public static final void SkeletonBlock(Modifier modifier, float cardWidth, Composer composer, int changed) {
        // Draws an empty box whose background is painted by a remembered lambda. That lambda
        // combines a produced pulse value with a muted base colour and the theme highlight.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1723226476);
        int flags;
        // The composer is only asked about modifier when the caller left that slot's bits at zero.
        // Otherwise the caller's bits are trusted as they are.
        if ((changed & 6) == 0) {
            flags = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composerImpl.changed(cardWidth) ? 32 : 16;
        }
        // The 0x13 mask covers the modifier and cardWidth slots. Skipping happens only when both
        // read as unchanged and the composer is skipping.
        if ((flags & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ThemeColors colors = (ThemeColors) composerImpl.consume(ColorSchemes.schemeCache);
            Float startingAlpha = 0.0F;
            Object rememberedProducer = composerImpl.rememberedValue();
            Object empty = Composers.Empty;
            // The producer has no inputs, so it is remembered once. The pulse state it drives
            // starts at 0.0 and keeps running across recompositions.
            if (rememberedProducer == empty) {
                rememberedProducer = new DefaultLambda(2, null, 12);
                composerImpl.updateRememberedValue(rememberedProducer);
            }
            State pulse = StateFactory.produceState(composerImpl, (Function2) rememberedProducer, startingAlpha);
            long highlight = colors.highlight;
            // The base colour is textMuted at 25% alpha, and the highlight is drawn over it using
            // the pulse value.
            long base = ColorValues.withAlpha(0.25F, colors.textMuted);
            // The draw lambda is rebuilt when cardWidth, either colour or the pulse State instance
            // changes, so the drawing always captures current values.
            boolean brushChanged = (flags & 0x70) == 32 | composerImpl.changed(base) | composerImpl.changed(highlight)
                    | composerImpl.changed(pulse);
            Object rememberedBrush = composerImpl.rememberedValue();
            if (brushChanged || rememberedBrush == empty) {
                BorderLambda drawer = new BorderLambda(cardWidth, base, highlight, pulse);
                composerImpl.updateRememberedValue(drawer);
                rememberedBrush = drawer;
            }
            // The box has no children; everything visible comes from drawBehind on the caller's
            // modifier.
            Boxes.box(androidx.compose.ui.draw.DrawModifierKt.drawBehind(modifier, (Function1) rememberedBrush), composerImpl, 0);
        }
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new SkeletonBlockUpdate(modifier, cardWidth, changed));
        }
    }

    /** Колонка с подсказкой выбранного метода оплаты и основным содержимым. */
    public static final void PaywallBodyEffect(TvPaywall paywall, ArrayList methods, String selectedMethodId,
            PollState paymentState, boolean connected, boolean showQr, boolean autoComplete, TvPaywallPlan plan,
            FocusRequester planFocusRequester, FocusRequester methodFocusRequester, Function1 onMethodFocused,
            Function0 onRetry, FocusRequester qrFocusRequester, FocusRequester backFocusRequester,
            Function1 onMethodSelected, Modifier modifier, Composer composer, int changed) {
        // Shows a one-line scan hint for the selected payment method above a full-width weighted
        // container. The container holds PaywallContent, which receives every flag, requester and
        // callback passed in here.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-561649845);
        // The changed bits are spread over three ints because there are more parameters than one
        // int has slot pairs for. flags2 starts with fixed bits in two of its slots.
        int flags = changed | (composerImpl.changedInstance(paywall) ? 4 : 2)
                | (composerImpl.changedInstance(methods) ? 32 : 16) | (composerImpl.changed(selectedMethodId) ? 256 : 128)
                | (composerImpl.changed(paymentState) ? 2048 : 1024) | (composerImpl.changed(connected) ? 16384 : 8192);
        int flags1 = flags | (composerImpl.changed(showQr) ? 131072 : 65536)
                | (composerImpl.changed(autoComplete) ? 1048576 : 524288) | (composerImpl.changed(plan) ? 8388608 : 4194304)
                | (composerImpl.changed(methodFocusRequester) ? 536870912 : 268435456);
        int flags2 = 0xc06 | (composerImpl.changedInstance(onRetry) ? 32 : 16)
                | (composerImpl.changed(qrFocusRequester) ? 256 : 128)
                | (composerImpl.changedInstance(onMethodSelected) ? 16384 : 8192)
                | (composerImpl.changed(modifier) ? 131072 : 65536);
        // The body recomposes unless all three hold: flags1 and flags2 both match their
        // all-unchanged patterns, and the composer is skipping.
        if ((flags1 & 0x12492493) != 306783378 || (0x12493 & flags2) != 74898 || !composerImpl.getSkipping()) {
            ThemeColors colors = (ThemeColors) composerImpl.consume(ColorSchemes.schemeCache);
            CardSpec spec = (CardSpec) composerImpl.consume(LocalDimens.current);
            // This is a linear search for the first method whose methodId equals selectedMethodId.
            // With methods [card, sbp] and "sbp" selected it stops on the second entry; with an
            // unknown id the loop runs out and found stays null.
            Iterator iterator = methods.iterator();
            String scanHint;
            Object found;
            do {
                boolean hasNext = iterator.hasNext();
                scanHint = null;
                if (!hasNext) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!Common.areEqual(((TvPaywallMethod) found).methodId, selectedMethodId));
            TvPaywallMethod method = (TvPaywallMethod) found;
            ReadyState qrState;
            // Only a ReadyState counts as a QR state; any other payment state, or null, leaves
            // qrState null.
            if (paymentState instanceof ReadyState) {
                qrState = (ReadyState) paymentState;
            } else {
                qrState = null;
            }
            // The hint is visible only when three things are true: the state is ready, showQr is
            // set, and autoComplete is off. For example, a ready state with autoComplete true
            // keeps the hint hidden.
            boolean hintVisible = qrState != null && showQr && !autoComplete;
            int alphaChanged = (flags1 & 0x380000) == 1048576 ? 1 : 0;
            Object rememberedLayer = composerImpl.rememberedValue();
            Object empty = Composers.Empty;
            // The graphics-layer block depends only on autoComplete and is rebuilt when that
            // slot's bits report a change. The resulting layered modifier is passed into
            // PaywallContent.
            if (alphaChanged != 0 || rememberedLayer == empty) {
                rememberedLayer = new ClickHandler(1, autoComplete);
                composerImpl.updateRememberedValue(rememberedLayer);
            }
            Function1 layerBlock = (Function1) rememberedLayer;
            Modifier companion = Modifiers.companion;
            Modifier layered = androidx.compose.ui.graphics.GraphicsLayerModifierKt.graphicsLayer(companion, layerBlock);
            Arrangement.Vertical arrangement = Arrangements.DEFAULT;
            // The column spaces its children by spec.spacing and aligns them to the start edge.
            MeasurePolicy columnPolicy = ColumnLayouts.measurePolicy(Arrangements.spacedBy(spec.spacing), Alignments.Start,
                    composerImpl, 0);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localsMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            NodeHolder.instance.getClass();
            Function0 constructor = ComposeNodes.Constructor;
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, ComposeNodes.SetMeasurePolicy, columnPolicy);
            NodeUpdates.set(composerImpl, ComposeNodes.SetCompositionLocals, localsMap);
            Function2 setKeyHash = ComposeNodes.SetCompositeKeyHash;
            if (composerImpl.getInserting() || !Common.areEqual(composerImpl.rememberedValue(), keyHash)) {
                ComposeUtils.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
            }
            NodeUpdates.set(composerImpl, ComposeNodes.SetModifier, materialized);
            // hint falls back to an empty string when no method matched or the method has no
            // scanHint. The text node is therefore always emitted, and only its layer visibility
            // varies.
            if (method != null) {
                scanHint = method.scanHint;
            }
            String hint = scanHint == null ? "" : scanHint;
            TextStyle bodyStyle = ((Typography) composerImpl.consume(LocalAppTheme.Current)).getBodyMedium();
            long textColor = colors.onSurface;
            // The hint's layer block is keyed on hintVisible alone and is rebuilt whenever that
            // boolean flips.
            boolean visibleChanged = composerImpl.changed(hintVisible);
            Object rememberedHintLayer = composerImpl.rememberedValue();
            if (visibleChanged || rememberedHintLayer == empty) {
                rememberedHintLayer = new ClickHandler(2, hintVisible);
                composerImpl.updateRememberedValue(rememberedHintLayer);
            }
            ComposeCalls.text(hint, androidx.compose.ui.graphics.GraphicsLayerModifierKt.graphicsLayer(companion, (Function1) rememberedHintLayer),
                    textColor, 0L, null, 0L, null, null, 0L, 2, false, 2, 2, null, bodyStyle, composerImpl, 0, 27696,
                    38904);
            Modifier fillWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0F);
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
            }
            // fillMaxWidth plus a weight of 1 makes the content container take all the column
            // height left after the hint.
            Common.container(fillWidth.then(new LayoutWeightElement(1.0F, true)), null,
                    Composables.rememberLambda(-906158849,
                            new PaywallContent(spec, autoComplete, plan, planFocusRequester, methodFocusRequester,
                                    backFocusRequester, onMethodFocused, onRetry, qrState, showQr, paymentState, methods,
                                    connected, paywall, layered, qrFocusRequester, selectedMethodId, onMethodSelected),
                            composerImpl),
                    composerImpl, 3072, 6);
            // This closes the column node opened above. The container and the hint are its two
            // children.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new PaywallContentUpdate(paywall, methods, selectedMethodId, paymentState, connected,
                    showQr, autoComplete, plan, planFocusRequester, methodFocusRequester, onMethodFocused, onRetry,
                    qrFocusRequester, backFocusRequester, onMethodSelected, modifier, changed));
        }
    }

    /** Экран оплаты: сессии оплаты, опрос статуса и эффекты фокуса. */
    public static final void PaywallPurgeButton(TvPaywall paywall, List plans, boolean connected, Function1 renewNote,
            Function0 onBack, Function0 onSecondaryAction, Function2 onPaid, Function0 onPaymentStarted,
            boolean showQr, boolean autoComplete, Composer composer, int changed, int changed1) {
        // Root of the payment screen. It filters the methods and picks defaults, clamps timing
        // values, remembers a PaymentStatusTracker and the selection state, launches the effects
        // that drive sessions and polling, and renders PaywallScreenContent in a surface.
        SnapshotMutationPolicy policy = UiDefaults.POLICY;
        // These four callbacks are checked for null up front. paywall, plans and onSecondaryAction
        // are not checked here.
        Common.checkNotNullParameter(renewNote, "renewNote");
        Common.checkNotNullParameter(onBack, "onBack");
        Common.checkNotNullParameter(onPaid, "onPaid");
        Common.checkNotNullParameter(onPaymentStarted, "onPaymentStarted");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(859796427);
        int flags;
        // Each slot is compared only when the caller left its bits at zero. Caller-supplied bits
        // are kept unchanged.
        if ((changed & 6) == 0) {
            flags = (composerImpl.changedInstance(paywall) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composerImpl.changedInstance(plans) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composerImpl.changed(connected) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= composerImpl.changedInstance(renewNote) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            flags |= composerImpl.changedInstance(onBack) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            flags |= composerImpl.changedInstance(onSecondaryAction) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            flags |= composerImpl.changedInstance(onPaid) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            flags |= composerImpl.changedInstance(onPaymentStarted) ? 8388608 : 4194304;
        }
        int modifierBits = changed & 0x6000000;
        Modifier companion = Modifiers.companion;
        // The function takes no modifier, so the modifier slot is filled by comparing the fixed
        // companion Modifier.
        if (modifierBits == 0) {
            flags |= composerImpl.changed(companion) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            flags |= composerImpl.changed(showQr) ? 536870912 : 268435456;
        }
        int flags1;
        if ((changed1 & 6) == 0) {
            flags1 = changed1 | (composerImpl.changed(autoComplete) ? 4 : 2);
        } else {
            flags1 = changed1;
        }
        // There are 11 parameters spread across changed and changed1; the body runs unless both
        // match their all-unchanged patterns and the composer is skipping.
        if ((flags & 0x12492493) != 306783378 || (flags1 & 3) != 2 || !composerImpl.getSkipping()) {
            ThemeColors colors = (ThemeColors) composerImpl.consume(ColorSchemes.schemeCache);
            CardSpec spec = (CardSpec) composerImpl.consume(LocalDimens.current);
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            FocusManager focusManager = (FocusManager) composerImpl.consume(UiLocals.FOCUS_MANAGER);
            Object rememberedScope = composerImpl.rememberedValue();
            Object empty = Composers.Empty;
            // The coroutine scope is created once and kept inside a ScopeHolder. As a result the
            // tracker and later reads see the same scope across recompositions.
            if (rememberedScope == empty) {
                CoroutineScope createdScope = Effects.createScope(composerImpl);
                ScopeHolder holder = new ScopeHolder(createdScope);
                composerImpl.updateRememberedValue(holder);
                rememberedScope = holder;
            }
            CoroutineScope coroutineScope = ((ScopeHolder) rememberedScope).scope;
            Iterable paywallMethods = paywall.methods;
            // A null method list becomes empty. Entries with a null or blank methodId are dropped,
            // so from [card, "  ", null-id] only card remains.
            Iterable methodSource = paywallMethods == null ? EmptyList.INSTANCE : paywallMethods;
            ArrayList methods = new ArrayList<>();
            for (Object item : methodSource) {
                String itemId = ((TvPaywallMethod) item).methodId;
                if (itemId != null && !Strings.isBlank(itemId)) {
                    methods.add(item);
                }
            }
            // The default method is looked up only among the filtered methods. A defaultMethodId
            // that points at a dropped entry therefore does not match.
            Iterator methodIterator = methods.iterator();
            Object matchedMethod;
            do {
                if (!methodIterator.hasNext()) {
                    matchedMethod = null;
                    break;
                }
                matchedMethod = methodIterator.next();
            } while (!Common.areEqual(((TvPaywallMethod) matchedMethod).methodId, paywall.defaultMethodId));
            TvPaywallMethod defaultMethod = (TvPaywallMethod) matchedMethod;
            // Метод по умолчанию, иначе первый доступный, иначе СБП.
            String initialMethodId;
            // Worked cases: if the default id matches an entry, that id is used. If there is no
            // match but methods is [card], the result is "card". If methods is empty, or the first
            // entry has a null id, the result falls through to "sbp".
            if (defaultMethod == null || (initialMethodId = defaultMethod.methodId) == null) {
                TvPaywallMethod firstMethod = (TvPaywallMethod) Lists.firstOrNull(methods);
                if (firstMethod != null) {
                    initialMethodId = firstMethod.methodId;
                } else {
                    initialMethodId = null;
                }
                if (initialMethodId == null) {
                    initialMethodId = "sbp";
                }
            }
            // Интервал опроса: по умолчанию 3 с, не меньше 1 с.
            Long pollInterval = paywall.pollIntervalMs;
            long pollIntervalMs;
            if (pollInterval != null) {
                if (pollInterval.longValue() <= 0L) {
                    pollInterval = null;
                }
                if (pollInterval != null) {
                    pollIntervalMs = pollInterval;
                } else {
                    pollIntervalMs = 3000L;
                }
            } else {
                pollIntervalMs = 3000L;
            }
            // Traced values: a null or non-positive interval gives 3000, 500 becomes 1000 after
            // the floor, and 5000 stays 5000.
            if (pollIntervalMs < 1000L) {
                pollIntervalMs = 1000L;
            }
            // Время жизни сессии: по умолчанию 900 с, не меньше 60 с.
            Long ttl = paywall.sessionTtlSeconds;
            long ttlSeconds;
            if (ttl != null) {
                if (ttl.longValue() <= 0L) {
                    ttl = null;
                }
                if (ttl != null) {
                    ttlSeconds = ttl;
                } else {
                    ttlSeconds = 900L;
                }
            } else {
                ttlSeconds = 900L;
            }
            // Traced values: null or 0 seconds gives 900, which becomes 900000 ms. 30 seconds is
            // raised to 60, giving 60000 ms. 1200 seconds gives 1200000 ms.
            long ttlMs = (ttlSeconds < 60L ? 60L : ttlSeconds) * 1000L;
            Object rememberedSessions = composerImpl.rememberedValue();
            // The tracker is built only on the first composition, using the application context,
            // the remembered scope, the plans and ttlMs that are current at that moment. Later
            // changes to plans or the TTL are not passed into it.
            if (rememberedSessions == empty) {
                Context applicationContext = context.getApplicationContext();
                Common.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                rememberedSessions = new PaymentStatusTracker(applicationContext, coroutineScope, plans, ttlMs);
                composerImpl.updateRememberedValue(rememberedSessions);
            }
            PaymentStatusTracker sessions = (PaymentStatusTracker) rememberedSessions;
            Object rememberedMethodState = composerImpl.rememberedValue();
            if (rememberedMethodState == empty) {
                // The selected method state is seeded once from initialMethodId. After that, a
                // different default does not overwrite a choice that has already been made.
                rememberedMethodState = StateFactory.mutableStateOf(initialMethodId, policy);
                composerImpl.updateRememberedValue(rememberedMethodState);
            }
            MutableState selectedMethod = (MutableState) rememberedMethodState;
            // Finds the index of the plan whose id equals paywall.defaultPlanId, or -1 if there is
            // none. With plans [month, year] and a default of "year" the index is 1.
            Iterator planIterator = plans.iterator();
            int defaultPlanIndex = 0;
            while (true) {
                if (!planIterator.hasNext()) {
                    defaultPlanIndex = -1;
                    break;
                }
                if (Common.areEqual(((TvPaywallPlan) planIterator.next()).id, paywall.defaultPlanId)) {
                    break;
                }
                defaultPlanIndex++;
            }
            Integer planIndex = defaultPlanIndex;
            if (defaultPlanIndex < 0) {
                planIndex = null;
            }
            int initialIndex;
            if (planIndex == null) {
                // When no plan matches the default, the plan with id "year" is tried next, and
                // index 0 is the last resort. For example, [month, year] with no default gives 1,
                // while [month, week] gives 0.
                Iterator yearIterator = plans.iterator();
                int yearIndex = 0;
                while (true) {
                    if (!yearIterator.hasNext()) {
                        yearIndex = -1;
                        break;
                    }
                    if (Common.areEqual(((TvPaywallPlan) yearIterator.next()).id, "year")) {
                        break;
                    }
                    yearIndex++;
                }
                planIndex = yearIndex;
                if (yearIndex < 0) {
                    planIndex = null;
                }
                if (planIndex == null) {
                    initialIndex = 0;
                } else {
                    initialIndex = planIndex;
                }
            } else {
                initialIndex = planIndex;
            }
            Object rememberedIndex = composerImpl.rememberedValue();
            if (rememberedIndex == empty) {
                // The plan index state is seeded once. initialIndex still feeds the focus effect's
                // key below, so a new default can move focus without changing the selection.
                rememberedIndex = ValueFactory.mutableIntStateOf(initialIndex);
                composerImpl.updateRememberedValue(rememberedIndex);
            }
            MutableIntState selectedIndex = (MutableIntState) rememberedIndex;
            // An index beyond the list, for example 2 after the plans shrink from three to two,
            // makes getOrNull return null and the first plan is shown instead.
            TvPaywallPlan plan = (TvPaywallPlan) Lists.getOrNull(selectedIndex.getIntValue(), plans);
            if (plan == null) {
                plan = (TvPaywallPlan) Lists.first(plans);
            }
            // A plan without an id is handled as the empty string in every tracker call and effect
            // key below.
            String planId = plan.id;
            if (planId == null) {
                planId = "";
            }
            String methodId = (String) selectedMethod.getValue();
            sessions.getClass();
            // The session state is looked up under a key built from the plan and the method. It is
            // null until the tracker stores something for that pair, and hasSession is asked per
            // plan only.
            String sessionKey = sessions.keyFor(planId, methodId);
            PollState paymentState = (PollState) sessions.getSessions().get(sessionKey);
            boolean hasSession = sessions.hasSession(planId);
            // One FocusRequester is created per plan. The list is rebuilt when the plan count
            // changes, so it always has the same length as plans.
            boolean sizeChanged = composerImpl.changed(plans.size());
            Object rememberedRequesters = composerImpl.rememberedValue();
            if (sizeChanged || rememberedRequesters == empty) {
                int size = plans.size();
                ArrayList requesters = new ArrayList<>(size);
                for (int index = 0; index < size; index++) {
                    requesters.add(new FocusRequester());
                }
                composerImpl.updateRememberedValue(requesters);
                rememberedRequesters = requesters;
            }
            List planRequesters = (List) rememberedRequesters;
            Object rememberedMethodFocus = composerImpl.rememberedValue();
            FocusRequester methodFocus = (FocusRequester) (rememberedMethodFocus == empty
                    ? ComposeUtils.rememberFocusRequester(composerImpl) : rememberedMethodFocus);
            Object rememberedPending = composerImpl.rememberedValue();
            if (rememberedPending == empty) {
                rememberedPending = StateFactory.mutableStateOf(null, policy);
                composerImpl.updateRememberedValue(rememberedPending);
            }
            // pendingPlanIndex, activePlanIndex and planChanged are each seeded once, with null,
            // null and false. They are shared by the select effect, the switch-hint check below
            // and PaywallScreenContent.
            MutableState pendingPlanIndex = (MutableState) rememberedPending;
            Object rememberedActive = composerImpl.rememberedValue();
            if (rememberedActive == empty) {
                rememberedActive = StateFactory.mutableStateOf(null, policy);
                composerImpl.updateRememberedValue(rememberedActive);
            }
            MutableState activePlanIndex = (MutableState) rememberedActive;
            Object rememberedPlanChanged = composerImpl.rememberedValue();
            if (rememberedPlanChanged == empty) {
                rememberedPlanChanged = StateFactory.mutableStateOf(Boolean.FALSE, policy);
                composerImpl.updateRememberedValue(rememberedPlanChanged);
            }
            MutableState planChanged = (MutableState) rememberedPlanChanged;
            Object rememberedActionFocus = composerImpl.rememberedValue();
            FocusRequester actionFocus = (FocusRequester) (rememberedActionFocus == empty
                    ? ComposeUtils.rememberFocusRequester(composerImpl) : rememberedActionFocus);
            Integer pendingValue = (Integer) pendingPlanIndex.getValue();
            Boolean autoCompleteKey = autoComplete;
            Boolean connectedKey = connected;
            boolean enabled = true;
            int connectedBits = flags & 0x380;
            // The select effect object is rebuilt when the autoComplete or connected bits report a
            // change. It is keyed on the pending index, autoComplete and connected.
            int selectInvalid = ((flags1 & 0xe) == 4 ? 1 : 0) | (connectedBits == 256 ? 1 : 0);
            Object rememberedSelect = composerImpl.rememberedValue();
            if (selectInvalid != 0 || rememberedSelect == empty) {
                rememberedSelect = new SelectPlanEffect(autoComplete, connected, pendingPlanIndex, selectedIndex, null);
                composerImpl.updateRememberedValue(rememberedSelect);
            }
            Effects.launchedEffect3(pendingValue, autoCompleteKey, connectedKey, (Function2) rememberedSelect, composerImpl);
            boolean showSwitchHint;
            // The switch hint shows only when all of the following hold: autoComplete is off, an
            // active index exists, that index differs from the selected one, and either a pending
            // index is set or planChanged is true. For example, active 0, selected 1 and pending 1
            // gives true, while active 1 with selected 1 gives false.
            if (!autoComplete && (Integer) activePlanIndex.getValue() != null) {
                Integer activeValue = (Integer) activePlanIndex.getValue();
                int currentIndex = selectedIndex.getIntValue();
                if ((activeValue == null || activeValue.intValue() != currentIndex)
                        && ((Integer) pendingPlanIndex.getValue() != null || (Boolean) planChanged.getValue())) {
                    showSwitchHint = true;
                } else {
                    showSwitchHint = false;
                }
            } else {
                showSwitchHint = false;
            }
            Boolean focusKey = connected;
            // The focus effect is rebuilt when connected, the focus manager, the requester list or
            // initialIndex changes, but it is keyed only on connected.
            boolean focusInvalid = connectedBits == 256 | composerImpl.changedInstance(focusManager)
                    | composerImpl.changedInstance(planRequesters) | composerImpl.changed(initialIndex);
            Object rememberedFocus = composerImpl.rememberedValue();
            if (focusInvalid || rememberedFocus == empty) {
                rememberedFocus = new FocusPlanEffect(connected, focusManager, planRequesters, initialIndex, null);
                composerImpl.updateRememberedValue(rememberedFocus);
            }
            Effects.launchedEffect(composerImpl, (Function2) rememberedFocus, focusKey);
            // The orientation value is read from remembered state, so any change to it recomposes
            // this function. The retry and refresh effects below use it as a key.
            int orientation = currentOrientation(composerImpl);
            LifecycleOwner lifecycleOwner = (LifecycleOwner) composerImpl.consume(
                    AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            Object rememberedResumed = composerImpl.rememberedValue();
            if (rememberedResumed == empty) {
                rememberedResumed = StateFactory.mutableStateOf(Boolean.TRUE, policy);
                composerImpl.updateRememberedValue(rememberedResumed);
            }
            // resumed starts true and is updated by the lifecycle observer effect. The observer is
            // re-registered when the LifecycleOwner instance changes.
            MutableState resumed = (MutableState) rememberedResumed;
            boolean ownerChanged = composerImpl.changedInstance(lifecycleOwner);
            Object rememberedObserver = composerImpl.rememberedValue();
            if (ownerChanged || rememberedObserver == empty) {
                rememberedObserver = new LifecycleObserverEffect(lifecycleOwner, resumed, 0);
                composerImpl.updateRememberedValue(rememberedObserver);
            }
            Effects.disposableEffect(lifecycleOwner, (Function1) rememberedObserver, composerImpl);
            // The plan's own note wins when it is non-blank. A null or blank note (for example "
            // ") falls back to the renewNote callback. hasRenewText then records whether either
            // source produced a non-null string.
            String renewText = plan.renewNote;
            if (renewText != null) {
                if (Strings.isBlank(renewText)) {
                    renewText = null;
                }
                if (renewText == null) {
                    renewText = (String) renewNote.invoke(plan);
                }
            } else {
                renewText = (String) renewNote.invoke(plan);
            }
            boolean hasRenewText;
            if (renewText != null) {
                hasRenewText = true;
            } else {
                hasRenewText = false;
            }
            Object rememberedTick = composerImpl.rememberedValue();
            if (rememberedTick == empty) {
                rememberedTick = ValueFactory.mutableIntStateOf(0);
                composerImpl.updateRememberedValue(rememberedTick);
            }
            // refreshTick starts at 0 and is handed to PaywallScreenContent. Because it is part of
            // both the start and retry keys, changing it gives those effects new keys.
            MutableIntState refreshTick = (MutableIntState) rememberedTick;
            Object rememberedStarted = composerImpl.rememberedValue();
            if (rememberedStarted == empty) {
                rememberedStarted = StateFactory.mutableStateOf(Boolean.FALSE, policy);
                composerImpl.updateRememberedValue(rememberedStarted);
            }
            MutableState sessionStarted = (MutableState) rememberedStarted;
            Object rememberedRequested = composerImpl.rememberedValue();
            if (rememberedRequested == empty) {
                rememberedRequested = StateFactory.mutableStateOf(Boolean.FALSE, policy);
                composerImpl.updateRememberedValue(rememberedRequested);
            }
            MutableState sessionRequested = (MutableState) rememberedRequested;
            Object[] startKeys = new Object[4];
            startKeys[0] = connected;
            Boolean hasRenewKey = hasRenewText;
            Integer tickKey = refreshTick.getIntValue();
            startKeys[1] = sessionKey;
            startKeys[2] = hasRenewKey;
            startKeys[3] = tickKey;
            // The start effect object is rebuilt when connected, hasRenewText or planId changes.
            // Its keys include sessionKey, which already changes whenever the plan or method
            // changes.
            boolean startInvalid = connectedBits == 256 | composerImpl.changed(hasRenewText) | composerImpl.changed(planId);
            Object rememberedStart = composerImpl.rememberedValue();
            if (startInvalid || rememberedStart == empty) {
                rememberedStart = new StartSessionEffect(connected, hasRenewText, sessions, planId, sessionRequested,
                        sessionStarted, selectedMethod, null);
                composerImpl.updateRememberedValue(rememberedStart);
            }
            Effects.launchedEffectN(startKeys, (Function2) rememberedStart, composerImpl);
            ReadyState qrState;
            if (paymentState instanceof ReadyState) {
                qrState = (ReadyState) paymentState;
            } else {
                qrState = null;
            }
            // generation is non-null only for a ready QR state. It is used as a key by the poll
            // effect and the payment-started effect.
            Integer generation;
            if (qrState != null) {
                generation = qrState.generation;
            } else {
                generation = null;
            }
            Object[] pollKeys = new Object[4];
            pollKeys[0] = connected;
            pollKeys[1] = sessionKey;
            pollKeys[2] = generation;
            (pollKeys[3] = (Boolean) resumed.getValue()).getClass();
            // The poll effect captures paymentState, so it is rebuilt whenever that value changes,
            // in addition to when connected or planId changes.
            boolean pollInvalid = connectedBits == 256 | composerImpl.changed(paymentState) | composerImpl.changed(planId);
            Object rememberedPoll = composerImpl.rememberedValue();
            if (pollInvalid || rememberedPoll == empty) {
                rememberedPoll = new PollEffect(paymentState, connected, sessions, planId, resumed, selectedMethod, null);
                composerImpl.updateRememberedValue(rememberedPoll);
            }
            Effects.launchedEffectN(pollKeys, (Function2) rememberedPoll, composerImpl);
            Object[] retryKeys = new Object[6];
            // failed is true only for an ErrorState. Together with orientation, resumed and the
            // tick, it forms the retry effect's six keys.
            boolean failed = paymentState instanceof ErrorState;
            retryKeys[0] = connected;
            retryKeys[1] = sessionKey;
            retryKeys[2] = failed;
            (retryKeys[3] = (Boolean) resumed.getValue()).getClass();
            retryKeys[4] = orientation;
            retryKeys[5] = refreshTick.getIntValue();
            boolean retryInvalid = connectedBits == 256 | composerImpl.changed(failed) | composerImpl.changed(orientation)
                    | composerImpl.changed(sessionKey) | composerImpl.changed(planId);
            Object rememberedRetry = composerImpl.rememberedValue();
            if (retryInvalid || rememberedRetry == empty) {
                rememberedRetry = new RetryEffect(failed, connected, orientation, sessions, sessionKey, planId, resumed,
                        selectedMethod, null);
                composerImpl.updateRememberedValue(rememberedRetry);
            }
            Effects.launchedEffectN(retryKeys, (Function2) rememberedRetry, composerImpl);
            // The refresh effect reads the plan id through this updated State. A plan switch
            // therefore reaches the running effect without planId being one of its keys.
            State latestPlanId = StateFactory.rememberUpdatedState(planId, composerImpl);
            Boolean refreshConnectedKey = connected;
            Boolean resumedKey = (Boolean) resumed.getValue();
            resumedKey.getClass();
            Integer orientationKey = orientation;
            boolean refreshInvalid = connectedBits == 256 | composerImpl.changed(pollIntervalMs)
                    | composerImpl.changed(latestPlanId);
            Object rememberedRefresh = composerImpl.rememberedValue();
            if (refreshInvalid || rememberedRefresh == empty) {
                rememberedRefresh = new RefreshEffect(connected, pollIntervalMs, sessions, resumed, latestPlanId, null);
                composerImpl.updateRememberedValue(rememberedRefresh);
            }
            Effects.launchedEffect3(refreshConnectedKey, resumedKey, orientationKey, (Function2) rememberedRefresh,
                    composerImpl);
            // Reading the tracker's plan state here subscribes this composition to it. The status
            // effect is rebuilt when status changes or when the onPaid bits report a change, and
            // it is keyed on status.
            PlanResult status = (PlanResult) sessions.getPlanState().getValue();
            boolean statusInvalid = composerImpl.changed(status) | (flags & 0x380000) == 1048576;
            Object rememberedStatus = composerImpl.rememberedValue();
            if (statusInvalid || rememberedStatus == empty) {
                rememberedStatus = new FirstScreenHostCoroutine(status, onPaid, null, 8);
                composerImpl.updateRememberedValue(rememberedStatus);
            }
            Effects.launchedEffect(composerImpl, (Function2) rememberedStatus, status);
            Object rememberedHandled = composerImpl.rememberedValue();
            if (rememberedHandled == empty) {
                // These two sets are created once and the same instances are kept across
                // recompositions. The payment-started effect receives both, so their contents
                // persist between runs of that effect.
                rememberedHandled = new HashSet<>();
                composerImpl.updateRememberedValue(rememberedHandled);
            }
            HashSet handledKeys = (HashSet) rememberedHandled;
            Object rememberedReported = composerImpl.rememberedValue();
            if (rememberedReported == empty) {
                rememberedReported = new HashSet<>();
                composerImpl.updateRememberedValue(rememberedReported);
            }
            HashSet reportedKeys = (HashSet) rememberedReported;
            Boolean hasRenewKey1 = hasRenewText;
            // The started effect is rebuilt on changes to generation, hasRenewText or planId, or
            // when the onPaymentStarted bits read 8388608 (changed). It is keyed on generation and
            // hasRenewText.
            boolean startedInvalid = composerImpl.changed(generation) | composerImpl.changed(hasRenewText)
                    | composerImpl.changedInstance(reportedKeys)
                    | ((flags & 0x1c00000) != 8388608 ? false : enabled) | composerImpl.changedInstance(handledKeys)
                    | composerImpl.changed(planId);
            Object rememberedStartedEffect = composerImpl.rememberedValue();
            if (startedInvalid || rememberedStartedEffect == empty) {
                PaymentStartedEffect startedEffect = new PaymentStartedEffect(generation, hasRenewText, reportedKeys,
                        onPaymentStarted, handledKeys, planId, selectedMethod, null);
                composerImpl.updateRememberedValue(startedEffect);
                rememberedStartedEffect = startedEffect;
            }
            Effects.launchedEffect2(generation, hasRenewKey1, (Function2) rememberedStartedEffect, composerImpl);
            // Everything computed above is captured by PaywallScreenContent. The shift flags >> 24
            // & 0xe moves the modifier slot's bits into the surface call's first slot: 67108864 >>
            // 24 = 4.
            Screens.surface(companion, false,
                    Composables.rememberLambda(-334000370,
                            new PaywallScreenContent(spec, paywall, onBack, planRequesters, colors, showQr, plan,
                                    selectedIndex, methods, paymentState, hasSession, renewText, showSwitchHint,
                                    actionFocus, methodFocus, planId, plans, connected, activePlanIndex, sessions,
                                    sessionStarted, refreshTick, pendingPlanIndex, selectedMethod, planChanged,
                                    onSecondaryAction),
                            composerImpl),
                    composerImpl, flags >> 24 & 0xe | 0x180, 2);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // The update passes the original changed and changed1 values, so the next run
            // recomputes the flags from scratch.
            restartScope.updateScope(new PaywallPurgeButtonUpdate(paywall, plans, connected, renewNote, onBack,
                    onSecondaryAction, onPaid, onPaymentStarted, showQr, autoComplete, changed, changed1));
        }
    }

    /** Кнопка метода оплаты. */
    public static final void MethodButton(TvPaywallMethod method, boolean selected, Function0 onClick, Modifier modifier,
            Composer composer, int changed) {
        // Renders a full-width, fixed-height, clickable button for one payment method, with
        // colours and border that depend on selection.
        Common.checkNotNullParameter(onClick, "onClick");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2107217424);
        int flags = changed | (composerImpl.changedInstance(method) ? 4 : 2) | (composerImpl.changed(selected) ? 32 : 16)
                | (composerImpl.changedInstance(onClick) ? 256 : 128) | (composerImpl.changed(modifier) ? 2048 : 1024);
        // The 0x493 mask covers all four parameter slots; the button is skipped only when all of
        // them are unchanged.
        if ((flags & 0x493) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ThemeColors colors = (ThemeColors) composerImpl.consume(ColorSchemes.schemeCache);
            CardSpec spec = (CardSpec) composerImpl.consume(LocalDimens.current);
            Shape shape = RoundedShapes.rounded(spec.cornerRadius);
            // isSbp is true only for the exact id "sbp" and is passed to the button content along
            // with the method and selection flag.
            boolean isSbp = Common.areEqual(method.methodId, "sbp");
            Modifier buttonModifier = LayoutModifiers.height(
                    androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F), BUTTON_HEIGHT);
            SurfaceShapes shapes = new SurfaceShapes(shape, shape, shape, shape, shape);
            SurfaceScale scale = UiDefaults.scale(29);
            // A selected button stays primary/onPrimary in the default, focused and pressed
            // states. An unselected one goes surface to surfaceHighlight when focused, and back to
            // surface when pressed.
            long containerColor = selected ? colors.primary : colors.surface;
            long contentColor = selected ? colors.onPrimary : colors.onSurface;
            long focusedContainerColor;
            if (selected) {
                focusedContainerColor = colors.primary;
            } else {
                focusedContainerColor = colors.surfaceHighlight;
            }
            long focusedContentColor;
            if (selected) {
                focusedContentColor = colors.onPrimary;
            } else {
                focusedContentColor = colors.onSurface;
            }
            long pressedContainerColor;
            if (selected) {
                pressedContainerColor = colors.primary;
            } else {
                pressedContainerColor = colors.surface;
            }
            long pressedContentColor;
            if (selected) {
                pressedContentColor = colors.onPrimary;
            } else {
                pressedContentColor = colors.onSurface;
            }
            // The unfocused border is 1 wide, in primary when selected and border otherwise. The
            // focused border uses spec.borderWidthFocused, in onSurface when selected. flags >> 6
            // & 0xe passes onClick's bits: 256 >> 6 = 4.
            Surfaces.clickable(onClick, buttonModifier, false, 0.0F, shapes,
                    UiDefaults.colors(containerColor, contentColor, focusedContainerColor, focusedContentColor,
                            pressedContainerColor, pressedContentColor, 0L, 0L, composerImpl, 0, 192),
                    scale,
                    SurfaceBorders.of(
                            new PanelBorder(CollectionConverter.border(1, selected ? colors.primary : colors.border), shape),
                            new PanelBorder(CollectionConverter.border(spec.borderWidthFocused,
                                    selected ? colors.onSurface : colors.borderFocused), shape),
                            composerImpl, 0),
                    null,
                    Composables.rememberLambda(995952689, new PaywallLogoContent(spec, isSbp, method, selected),
                            composerImpl),
                    composerImpl, flags >> 6 & 0xe, 48, 1564);
        }
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new MethodButtonUpdate(method, selected, onClick, modifier, changed, 1));
        }
    }

    /** Плашка с текстом; без доступности — с точкой-skeleton слева. Шрифт ужимается, если текст не помещается. */
    public static final void PriceRow(String pricePerMonth, boolean available, Modifier modifier, Composer composer,
            int changed) {
        // Draws a pill-shaped row containing the price text. When not available, a pulsing dot is
        // placed before the text, and the text's font size is multiplied by a remembered scale.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1992794083);
        int flags;
        if ((changed & 6) == 0) {
            flags = (composerImpl.changed(pricePerMonth) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composerImpl.changed(available) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composerImpl.changed(modifier) ? 256 : 128;
        }
        if ((flags & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ThemeColors colors = (ThemeColors) composerImpl.consume(ColorSchemes.schemeCache);
            CardSpec spec = (CardSpec) composerImpl.consume(LocalDimens.current);
            long tint;
            // The tint is success when available and textSecondary otherwise. It colours both the
            // text and, at 18% alpha, the pill background.
            if (available) {
                tint = colors.success;
            } else {
                tint = colors.textSecondary;
            }
            // The background is clipped to a circle shape before being filled, then padded by
            // spacing horizontally and spacingSmall vertically.
            Modifier background = FoundationModifiers.background(Composables.clip(modifier, RoundedShapes.CIRCLE),
                    ColorValues.withAlpha(0.18F, tint), RectangleShapeKt.getRectangleShape());
            float spacing = spec.spacing;
            float spacingSmall = spec.spacingSmall;
            Modifier padded = PaddingModifiers.padding(background, spacing, spacingSmall);
            Alignment.Vertical centerVertically = Alignments.CenterVertically;
            MeasurePolicy rowPolicy = RowLayouts.measurePolicy(Arrangements.spacedBy(spacingSmall), centerVertically,
                    composerImpl, 48);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localsMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, padded);
            NodeHolder.instance.getClass();
            Function0 constructor = ComposeNodes.Constructor;
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, ComposeNodes.SetMeasurePolicy, rowPolicy);
            NodeUpdates.set(composerImpl, ComposeNodes.SetCompositionLocals, localsMap);
            Function2 setKeyHash = ComposeNodes.SetCompositeKeyHash;
            if (composerImpl.getInserting() || !Common.areEqual(composerImpl.rememberedValue(), keyHash)) {
                ComposeUtils.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
            }
            NodeUpdates.set(composerImpl, ComposeNodes.SetModifier, materialized);
            // Each branch opens a replace group with its own key. That keeps the optional
            // SkeletonBlock's slots separate from the text that follows, whichever branch is
            // taken.
            if (!available) {
                composerImpl.startReplaceGroup(-707316421);
                SkeletonBlock(LayoutModifiers.size(Modifiers.companion, Formats.DOT_SIZE), 2,
                        composerImpl, 54);
            } else {
                composerImpl.startReplaceGroup(-769702309);
            }
            composerImpl.endReplaceGroup();
            TextStyle captionStyle = ((Typography) composerImpl.consume(LocalAppTheme.Current)).getBodySmall();
            // minScale shrinks as the system font scale grows: a font scale of 1.0 gives 0.7,
            // while 1.4 gives 0.5.
            float minScale = 0.7F / Formats.fontScale(composerImpl);
            int textBits = flags & 0xe;
            int textChanged = textBits == 4 ? 1 : 0;
            Object rememberedScale = composerImpl.rememberedValue();
            Object empty = Composers.Empty;
            // The scale state is recreated at 1.0 whenever the price text changes, so a new string
            // starts at full size.
            if (textChanged != 0 || rememberedScale == empty) {
                rememberedScale = FloatStates.mutableFloatStateOf(1.0F);
                composerImpl.updateRememberedValue(rememberedScale);
            }
            MutableFloatState textScale = (MutableFloatState) rememberedScale;
            long fontSize = Formats.fontSize(captionStyle);
            float scale = textScale.getFloatValue();
            ValueFactory.checkUnit(fontSize);
            // The caption's font size is multiplied by the current scale. For example, 14 × 0.85 =
            // 11.9 in the same unit. All other style fields are copied unchanged.
            TextStyle scaledStyle = TextStyleHolder.copy(captionStyle, 0L,
                    ValueFactory.textUnit(TextUnits.value(fontSize) * scale, fontSize & 0xff00000000L), null, null, null,
                    0L, 0L, null, null, 0, 16777213);
            // The text is allowed two lines only once the scale has reached or gone below
            // minScale. Above that it is limited to one line.
            int maxLines = textScale.getFloatValue() <= minScale ? 2 : 1;
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString());
            }
            LayoutWeightElement element = new LayoutWeightElement(1.0F, false);
            boolean layoutChanged = composerImpl.changed(textScale) | composerImpl.changed(minScale);
            Object rememberedLayout = composerImpl.rememberedValue();
            if (layoutChanged || rememberedLayout == empty) {
                // The layout callback holds minScale and the textScale state. Any value it writes
                // to textScale flows back into scaledStyle and maxLines on the next composition.
                rememberedLayout = new TextFitCallback(minScale, textScale);
                composerImpl.updateRememberedValue(rememberedLayout);
            }
            ComposeCalls.text(pricePerMonth, element, tint, 0L, null, 0L, null, null, 0L, maxLines, false, 1, 0,
                    (Function1) rememberedLayout, scaledStyle, composerImpl, textBits, 3456, 18424);
            composerImpl.endNode();
        }
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new PriceRowUpdate(pricePerMonth, available, modifier, changed, 1));
        }
    }

    /** Заглушка на время подготовки QR-кода. */
    public static final void QrPaymentStatus(float size, Composer composer, int changed) {
        // Shows a fixed-size placeholder while a QR code is being prepared. It holds a pulsing
        // skeleton block and two centred lines of text, and the second line changes once a
        // remembered flag is set.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1258380747);
        // Only the size slot is tracked. The placeholder skips when size is unchanged and the
        // composer is skipping.
        if ((((changed & 6) == 0 ? changed | (composerImpl.changed(size) ? 4 : 2) : changed) & 3) == 2
                && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ThemeColors colors = (ThemeColors) composerImpl.consume(ColorSchemes.schemeCache);
            CardSpec spec = (CardSpec) composerImpl.consume(LocalDimens.current);
            Object rememberedSlow = composerImpl.rememberedValue();
            Object empty = Composers.Empty;
            if (rememberedSlow == empty) {
                // slowNetwork starts false. The timer effect is keyed on a constant, so it is
                // launched once per entry into composition and receives this state.
                rememberedSlow = StateFactory.mutableStateOf(Boolean.FALSE, UiDefaults.POLICY);
                composerImpl.updateRememberedValue(rememberedSlow);
            }
            MutableState slowNetwork = (MutableState) rememberedSlow;
            Object rememberedTimer = composerImpl.rememberedValue();
            if (rememberedTimer == empty) {
                rememberedTimer = new SlowNetworkTimer(slowNetwork, null, 1);
                composerImpl.updateRememberedValue(rememberedTimer);
            }
            Effects.launchedEffect(composerImpl, (Function2) rememberedTimer, UnitHolder.INSTANCE);
            int compact;
            // compact is 1 when size is below CARD_WIDTH; for example, 180 gives compact spacing
            // and styles, while 210 gives the regular ones.
            if (Float.compare(size, PaywallComponents.CARD_WIDTH) < 0) {
                compact = 1;
            } else {
                compact = 0;
            }
            Modifier companion = Modifiers.companion;
            Modifier sized = LayoutModifiers.size(companion, size);
            // Uses the same corner ratio as PlanCard, so a placeholder of card width lines up with
            // the card's outline: 210 × 0.21875 = 45.9375.
            float cornerRadius = 0.21875F * size;
            Modifier background = FoundationModifiers.background(
                    Composables.clip(sized, RoundedShapes.rounded(cornerRadius)), colors.surface, RectangleShapeKt.getRectangleShape());
            float borderWidth = spec.borderWidth;
            float spacing = spec.spacing;
            float spacingSmall = spec.spacingSmall;
            StrokeSpec stroke = CollectionConverter.border(borderWidth, colors.border);
            Shape shape = RoundedShapes.rounded(cornerRadius);
            Modifier bordered = Effects.border(background, stroke.width, stroke.brush, shape);
            MeasurePolicy boxPolicy = Boxes.measurePolicy(Alignments.Center, false);
            int boxKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composerImpl, bordered);
            NodeHolder.instance.getClass();
            Function0 constructor = ComposeNodes.Constructor;
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeNodes.SetMeasurePolicy;
            NodeUpdates.set(composerImpl, setMeasurePolicy, boxPolicy);
            Function2 setLocals = ComposeNodes.SetCompositionLocals;
            NodeUpdates.set(composerImpl, setLocals, boxLocals);
            Function2 setKeyHash = ComposeNodes.SetCompositeKeyHash;
            if (composerImpl.getInserting() || !Common.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
                ComposeUtils.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
            }
            Function2 setModifier = ComposeNodes.SetModifier;
            NodeUpdates.set(composerImpl, setModifier, boxMaterialized);
            Alignment.Horizontal centerHorizontally = Alignments.CenterHorizontally;
            Arrangement.Vertical arrangement = Arrangements.DEFAULT;
            // Compact mode tightens both the gap between items and the horizontal padding, from
            // spec.spacing to spec.spacingSmall.
            Arrangement.Vertical columnSpacing = Arrangements.spacedBy(compact != 0 ? spacingSmall : spacing);
            Modifier padded = PaddingModifiers.padding(companion, compact != 0 ? spacingSmall : spacing,
                    0.0F, 2);
            MeasurePolicy columnPolicy = ColumnLayouts.measurePolicy(columnSpacing, centerHorizontally, composerImpl, 48);
            int columnKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composerImpl, padded);
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, columnPolicy);
            NodeUpdates.set(composerImpl, setLocals, columnLocals);
            if (composerImpl.getInserting() || !Common.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
                ComposeUtils.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
            }
            NodeUpdates.set(composerImpl, setModifier, columnMaterialized);
            // The skeleton is 22% of the size square, and its drawing width is 1.8% of the size:
            // 210 gives 46.2 and 3.78.
            SkeletonBlock(LayoutModifiers.size(companion, 0.22F * size), 0.018F * size, composerImpl, 0);
            TextStyle titleStyle;
            // Compact mode uses headlineSmall for the title and bodySmall for the subtitle; the
            // regular layout uses labelLarge and bodyMedium.
            if (compact != 0) {
                composerImpl.startReplaceGroup(1819771132);
                titleStyle = ((Typography) composerImpl.consume(LocalAppTheme.Current)).getHeadlineSmall();
            } else {
                composerImpl.startReplaceGroup(1819772475);
                titleStyle = ((Typography) composerImpl.consume(LocalAppTheme.Current)).getLabelLarge();
            }
            composerImpl.endReplaceGroup();
            ComposeCalls.text("Готовим QR-код", null, colors.onSurface, 0L, null, 0L, null, new TextAlignment(3), 0L, 0,
                    false, 0, 0, null, titleStyle, composerImpl, 6, 0, 65018);
            // The subtitle changes from the short-wait text to the slow-connection text once
            // slowNetwork becomes true.
            String subtitle = ((Boolean) slowNetwork.getValue()).booleanValue()
                    ? "Связь медленная — ещё немного"
                    : "Это займёт пару секунд";
            TextStyle subtitleStyle;
            if (compact != 0) {
                composerImpl.startReplaceGroup(1819781787);
                subtitleStyle = ((Typography) composerImpl.consume(LocalAppTheme.Current)).getBodySmall();
            } else {
                composerImpl.startReplaceGroup(1819783098);
                subtitleStyle = ((Typography) composerImpl.consume(LocalAppTheme.Current)).getBodyMedium();
            }
            composerImpl.endReplaceGroup();
            ComposeCalls.text(subtitle, null, colors.textSecondary, 0L, null, 0L, null, new TextAlignment(3), 0L, 0,
                    false, 0, 0, null, subtitleStyle, composerImpl, 0, 0, 65018);
            // Two nodes were opened, so two endNode calls are needed: the first closes the column
            // and the second closes the outer box.
            composerImpl.endNode();
            composerImpl.endNode();
        }
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new QrPaymentStatusUpdate(changed, size));
        }
    }

    /** Старая цена и бейдж экономии плана; без положительной экономии ничего не рисует. */
    public static final void PlanSavings(TvPaywallPlan plan, Composer composer, int changed) {
        // Shows a struck-through old price and a savings badge for a plan. When saveAmount is null
        // or not positive it emits nothing at all.
        Common.checkNotNullParameter(plan, "plan");
        Integer price = plan.price;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1732595654);
        if ((((changed & 6) == 0 ? changed | (composerImpl.changed(plan) ? 4 : 2) : changed) & 3) != 2
                || !composerImpl.getSkipping()) {
            Integer saveAmount = plan.saveAmount;
            Integer savings;
            // A saveAmount of null, 0 or -100 takes this exit. Because the bottom of the function
            // is skipped on this path, the restart group has to be closed and its update
            // registered right here.
            if (saveAmount == null || (savings = saveAmount.intValue() <= 0 ? null : saveAmount) == null) {
                ScopeUpdateScope earlyScope = composerImpl.endRestartGroup();
                if (earlyScope != null) {
                    earlyScope.updateScope(new PlanSavingsUpdate(plan, changed, 1));
                }
                return;
            }
            ThemeColors colors = (ThemeColors) composerImpl.consume(ColorSchemes.schemeCache);
            CardSpec spec = (CardSpec) composerImpl.consume(LocalDimens.current);
            Alignment.Vertical centerVertically = Alignments.CenterVertically;
            Arrangement.Vertical arrangement = Arrangements.DEFAULT;
            MeasurePolicy rowPolicy = RowLayouts.measurePolicy(Arrangements.spacedBy(spec.spacing), centerVertically,
                    composerImpl, 48);
            int rowKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier companion = Modifiers.companion;
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, companion);
            NodeHolder.instance.getClass();
            Function0 constructor = ComposeNodes.Constructor;
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeNodes.SetMeasurePolicy;
            NodeUpdates.set(composerImpl, setMeasurePolicy, rowPolicy);
            Function2 setLocals = ComposeNodes.SetCompositionLocals;
            NodeUpdates.set(composerImpl, setLocals, rowLocals);
            Function2 setKeyHash = ComposeNodes.SetCompositeKeyHash;
            if (composerImpl.getInserting() || !Common.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                ComposeUtils.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
            }
            Function2 setModifier = ComposeNodes.SetModifier;
            NodeUpdates.set(composerImpl, setModifier, rowMaterialized);
            Integer priceOld = plan.priceOld;
            // The old price appears only when both prices are present and priceOld is greater. For
            // example, 1990 over 1490 is shown, while 1490 over 1490 is not.
            if (priceOld != null && price != null && priceOld.intValue() > price.intValue()) {
                composerImpl.startReplaceGroup(1937191402);
                String oldPriceText = Formats.formatPrice(priceOld);
                TextStyle oldPriceStyle = ((Typography) composerImpl.consume(LocalAppTheme.Current)).getLabelLarge();
                ComposeCalls.text(oldPriceText, null, colors.textMuted, 0L, null, 0L, TextDecorations.LINE_THROUGH, null,
                        0L, 0, false, 1, 0, null, oldPriceStyle, composerImpl, 100663296, 3072, 57082);
            } else {
                composerImpl.startReplaceGroup(1876270016);
            }
            composerImpl.endReplaceGroup();
            // The badge is a capsule filled with primary, padded by spacing horizontally and half
            // of spacingSmall vertically.
            Modifier badge = PaddingModifiers.padding(FoundationModifiers.background(
                    Composables.clip(companion, RoundedShapes.capsule()), colors.primary, RectangleShapeKt.getRectangleShape()),
                    spec.spacing, spec.spacingSmall / 2);
            MeasurePolicy boxPolicy = Boxes.measurePolicy(Alignments.Default, false);
            int boxKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composerImpl, badge);
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, boxPolicy);
            NodeUpdates.set(composerImpl, setLocals, boxLocals);
            if (composerImpl.getInserting() || !Common.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
                ComposeUtils.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
            }
            NodeUpdates.set(composerImpl, setModifier, boxMaterialized);
            // The badge text is the fixed prefix followed by the formatted savings amount, drawn
            // in onPrimary with the emphasis weight.
            String savingsText = ComposeUtils.concat("экономия ", Formats.formatPrice(savings));
            TextStyle badgeStyle = ((Typography) composerImpl.consume(LocalAppTheme.Current)).getLabelLarge();
            FontWeight weight = FontWeights.EMPHASIS;
            ComposeCalls.text(savingsText, null, colors.onPrimary, 0L, weight, 0L, null, null, 0L, 0, false, 1, 0, null,
                    badgeStyle, composerImpl, 196608, 3072, 57306);
            composerImpl.endNode();
            // The two endNode calls close the badge box first and then the outer row.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new PlanSavingsUpdate(plan, changed, 0));
            return;
        }
    }

    /** Значение, которое обновляет disposable-эффект, привязанный к текущему контексту. */
    public static final int currentOrientation(Composer composer) {
        // Returns an int from remembered state that starts at 0. It is maintained by a disposable
        // effect that is keyed on the current Context and re-registered when that Context instance
        // changes.
        ProvidableCompositionLocal contextLocal = AndroidCompositionLocals_androidKt.getLocalContext();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Context context = (Context) composerImpl.consume(contextLocal);
        Object rememberedValue = composerImpl.rememberedValue();
        Object empty = Composers.Empty;
        if (rememberedValue == empty) {
            rememberedValue = ValueFactory.mutableIntStateOf(0);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        MutableIntState orientation = (MutableIntState) rememberedValue;
        boolean contextChanged = composerImpl.changedInstance(context);
        Object rememberedEffect = composerImpl.rememberedValue();
        if (contextChanged || rememberedEffect == empty) {
            rememberedEffect = new ActionLambda(context, 9, orientation);
            composerImpl.updateRememberedValue(rememberedEffect);
        }
        Effects.disposableEffect(context, (Function1) rememberedEffect, composerImpl);
        // Reading the state's value here means callers recompose whenever the effect changes it;
        // PaywallPurgeButton relies on this for its retry and refresh keys.
        return orientation.getIntValue();
    }

    /** The status line's spinner (PaywallScreen.AlertText): a progress ring with strokeWidth dp lines. */
    public static final void loadingIndicator(Modifier modifier, float strokeWidth, Composer composer, int changed) {
        // Delegates unchanged to PaywallSpinner.spinner, passing the caller's modifier, stroke
        // width and changed bits through.
        PaywallSpinner.spinner(modifier, strokeWidth, composer, changed);
    }
}
