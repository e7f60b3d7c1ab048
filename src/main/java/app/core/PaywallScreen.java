/*
 * Renders a TV paywall screen with Jetpack Compose. The screen has a header with a back button,
 * the plan title and price, and optional savings. Below it a body row pairs a caller-supplied QR
 * slot with a panel of payment instructions, a status line, payment-method buttons and an optional
 * note, and an action row closes the screen. PaywallContent builds this tree and delegates the
 * status line to AlertText and each numbered instruction to StepItem; all three follow the same
 * sequence of change flags, skip check, node emission and restart scope. The selected method id
 * decides the headline, the steps, the highlighted button and which button carries methodFocus,
 * and every startReusableNode or startReplaceGroup must be closed by its matching end call in the
 * same order.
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
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.Shape;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.foundation.layout.LayoutWeightElement;

import io.zallator.mobile.api.models.TvPaywallMethod;
import io.zallator.mobile.api.models.TvPaywallPlan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only static layout constants and composable functions; no instance state exists.
 */
public abstract class PaywallScreen {

    /**
     * Diameter of the circular number badge drawn by StepItem.
     */
    public static final float IconSize = 26;

    /**
     * Side length used for both the loading indicator and the alert icon in AlertText.
     */
    public static final float IconSpacing = 20;

    /**
     * Width of the box that hosts the QR slot in the body row.
     */
    public static final float CardWidth = 300;

    /**
     * Base for the instruction panel's width, which is multiplied by the current font scale: at
     * scale 1.2 the panel is 1.2 × 380 = 456 wide.
     */
    public static final float PanelHeight = 380;

    /**
     * plan, method, onBack, onMethod, backFocus and methodFocus go through requireParam before
     * anything is emitted; the other references are not checked there. changed carries the
     * caller's change flags for the first ten parameters and changed1 for the remaining six, where
     * the sixth slot of changed1 belongs to the implicit empty modifier. On exit the function
     * registers itself to be re-invoked with the same arguments.
     */
    public static final void PaywallContent(TvPaywallPlan plan, ArrayList methods, String method, String statusText,
            boolean statusActive, boolean statusLoading, String note, String actionLabel, boolean showPlanDetails,
            VoidAction onAction, VoidAction onBack, ValueAction onMethod, FocusRequester backFocus,
            FocusRequester methodFocus, ContentSlot qrContent, Composer composer, int changed, int changed1) {
        Alignment.Horizontal start = Alignments.start;
        CommonUtils.requireParam(plan, "plan");
        CommonUtils.requireParam(method, "method");
        CommonUtils.requireParam(onBack, "onBack");
        CommonUtils.requireParam(onMethod, "onMethod");
        CommonUtils.requireParam(backFocus, "backFocus");
        CommonUtils.requireParam(methodFocus, "methodFocus");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The key identifies this call site in the slot table, and the group must be closed by
        // endRestartGroup whether or not the body is skipped.
        composerImpl.startRestartGroup(-2139750277);
        // Dirty flags: 2 bits per parameter, set only when the caller did not already provide them
        int dirty = (changed & 6) == 0 ? changed | (composerImpl.changed(plan) ? 4 : 2) : changed;
        // Each slot is three bits wide, so every mask is the previous one shifted left by three:
        // 6, 48, 384 and so on. Inside a slot, 4 means the value differs from the last composition
        // and 2 means it is the same. The composer is only asked when the caller left the slot at
        // zero.
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changedInstance(methods) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changed(method) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.changed(statusText) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerImpl.changed(statusActive) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composerImpl.changed(statusLoading) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= composerImpl.changed(note) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            dirty |= composerImpl.changed(actionLabel) ? 8388608 : 4194304;
        }
        if ((100663296 & changed) == 0) {
            dirty |= composerImpl.changed(showPlanDetails) ? 67108864 : 33554432;
        }
        if ((805306368 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onAction) ? 536870912 : 268435456;
        }
        // Parameters after onAction continue in a second word, which restarts the same three-bit
        // layout at onBack.
        int dirty1 = (changed1 & 6) == 0 ? changed1 | (composerImpl.changedInstance(onBack) ? 4 : 2) : changed1;
        if ((changed1 & 48) == 0) {
            dirty1 |= composerImpl.changedInstance(onMethod) ? 32 : 16;
        }
        if ((changed1 & 384) == 0) {
            dirty1 |= composerImpl.changed(backFocus) ? 256 : 128;
        }
        if ((changed1 & 3072) == 0) {
            dirty1 |= composerImpl.changed(methodFocus) ? 2048 : 1024;
        }
        if ((changed1 & 24576) == 0) {
            dirty1 |= composerImpl.changedInstance(qrContent) ? 16384 : 8192;
        }
        // The layout always starts from the empty Modifier, yet it still gets a change slot in
        // dirty1 so the skip check covers it.
        Modifier modifier = Modifier.Companion;
        if ((changed1 & 196608) == 0) {
            dirty1 |= composerImpl.changed(modifier) ? 131072 : 65536;
        }
        // 306783379 selects bit 0 plus the lower flag bit of all ten slots in dirty, and 74899
        // does the same for the six slots in dirty1. Matching values with bit 0 clear mean no slot
        // reported a change, so when the composer permits skipping, the previous output is kept.
        if ((dirty & 306783379) == 306783378 && (74899 & dirty1) == 74898 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Colors and spacing are read from composition locals, so a new value from either
            // provider recomposes this function even when every parameter is unchanged.
            ColorSet colorSet = (ColorSet) composerImpl.consume(ColorSetLocals.current);
            CardSpec cardSpec = (CardSpec) composerImpl.consume(CardSpecLocals.current);
            Modifier fillElement = androidx.compose.foundation.layout.SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            float paddingHorizontal = cardSpec.paddingHorizontal;
            float sectionGap = cardSpec.sectionGap;
            float itemGap = cardSpec.itemGap;
            // Root column: fills the screen, is padded by the card spec, and separates its
            // children by sectionGap.
            Modifier rootModifier = PaddingModifiers.padding(fillElement, paddingHorizontal,
                    cardSpec.paddingVertical);
            Arrangement.Vertical rootTop = Arrangements.top;
            MeasurePolicy rootPolicy = ColumnLayout.measurePolicy(Arrangements.spaced(sectionGap), start, composerImpl, 0);
            int rootKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rootLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier rootMaterialized = UiSupport.materialize(composerImpl, rootModifier);
            UiNode.companion.getClass();
            Function0 nodeFactory = NodeOps.constructor;
            // On first composition a layout node is created from nodeFactory; on later passes the
            // node already at this position is reused. The setters that follow then push the
            // measure policy, locals, key hash and modifier onto it.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = NodeOps.setMeasurePolicy;
            NodeUpdates.set(composerImpl, setMeasurePolicy, rootPolicy);
            Function2 setLocalMap = NodeOps.setLocalMap;
            NodeUpdates.set(composerImpl, setLocalMap, rootLocals);
            Function2 setCompositionKey = NodeOps.setCompositeKeyHash;
            // The compound key hash is written when inserting or when it differs from the
            // remembered value, so the node's key follows its position in the composition.
            if (composerImpl.getInserting() || !CommonUtils.areEqual(composerImpl.rememberedValue(), rootKeyHash)) {
                KeyHashes.apply(rootKeyHash, composerImpl, rootKeyHash, setCompositionKey);
            }
            Function2 setModifier = NodeOps.setModifier;
            NodeUpdates.set(composerImpl, setModifier, rootMaterialized);
            // Header row: back button, title line and optional savings, centered vertically and
            // spaced by sectionGap.
            Modifier headerModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F);
            Alignment.Vertical centerVertically = Alignments.centerVertically;
            MeasurePolicy headerPolicy = RowLayout.measurePolicy(Arrangements.spaced(sectionGap), centerVertically,
                    composerImpl, 48);
            int headerKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap headerLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier headerMaterialized = UiSupport.materialize(composerImpl, headerModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, headerPolicy);
            NodeUpdates.set(composerImpl, setLocalMap, headerLocals);
            if (composerImpl.getInserting() || !CommonUtils.areEqual(composerImpl.rememberedValue(), headerKeyHash)) {
                KeyHashes.apply(headerKeyHash, composerImpl, headerKeyHash, setCompositionKey);
            }
            NodeUpdates.set(composerImpl, setModifier, headerMaterialized);
            // Focus on the back button is driven through backFocus, which the caller owns and can
            // request.
            TvButtons.backButton(AppIcons.arrowBack(), onBack, androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(modifier, backFocus),
                    false, composerImpl, dirty1 << 6 & 0x380 | 0x30, 16);
            // A null title becomes an empty string, so the heading still shows the separator and
            // the formatted price instead of the text "null".
            String planTitle = plan.title;
            ComposeCalls.text((planTitle == null ? "" : planTitle) + " — " + ScreenUtils.formatPrice(plan.price), null, 0L,
                    0L, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    ((Typography) composerImpl.consume(LocalAppTheme.current)).getTitleLarge(), composerImpl, 0, 3120, 55294);
            // Each branch opens a group with its own key, so toggling showPlanDetails inserts or
            // removes only the savings block. The empty branch still opens and closes a group to
            // keep the structure balanced.
            if (showPlanDetails) {
                composerImpl.startReplaceGroup(1675793107);
                // dirty & 14 forwards the change flags of plan as the first slot of PlanSavings.
                PaywallComponents.PlanSavings(plan, composerImpl, dirty & 14);
            } else {
                composerImpl.startReplaceGroup(405667969);
            }
            composerImpl.endReplaceGroup();
            // Closes the header row.
            composerImpl.endNode();
            Modifier bodyWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F);
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
            }
            // Weight 1 with fill makes the body row take all vertical space left in the root
            // column after the header and the action row.
            Modifier bodyModifier = bodyWidth.then(new LayoutWeightElement(1.0F, true));
            // Body row: QR box and instruction panel, spaced by columnGap and vertically centered.
            MeasurePolicy bodyPolicy = RowLayout.measurePolicy(Arrangements.spacedCentered(cardSpec.columnGap),
                    centerVertically, composerImpl, 48);
            int bodyKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap bodyLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier bodyMaterialized = UiSupport.materialize(composerImpl, bodyModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, bodyPolicy);
            NodeUpdates.set(composerImpl, setLocalMap, bodyLocals);
            if (composerImpl.getInserting() || !CommonUtils.areEqual(composerImpl.rememberedValue(), bodyKeyHash)) {
                KeyHashes.apply(bodyKeyHash, composerImpl, bodyKeyHash, setCompositionKey);
            }
            NodeUpdates.set(composerImpl, setModifier, bodyMaterialized);
            // QR area: a box limited to CardWidth that fills the available width within that limit
            // and centers whatever qrContent draws. The slot lambda is wrapped through
            // Lambdas.remember under a fixed key.
            CommonUtils.box(LayoutModifiers.width(modifier, CardWidth)
                    .then(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0F)), Alignments.Center,
                    Lambdas.remember(-796931980, new SlotLambda(1, qrContent), composerImpl), composerImpl, 3126, 4);
            // A font scale below 1.08 counts as regular. The panel then uses compactGap and adds
            // an extra spacer before the status line; at 1.08 or above it uses itemGap and adds no
            // spacer.
            float fontScale = ScreenUtils.fontScale(composerImpl);
            boolean regularScale = fontScale < 1.08F;
            // The panel widens with larger text: at scale 1.0 it is 380 wide, at 1.3 it is 494.
            Modifier panelModifier = LayoutModifiers.width(modifier, fontScale * PanelHeight);
            MeasurePolicy panelPolicy = ColumnLayout.measurePolicy(
                    Arrangements.spaced(regularScale ? cardSpec.compactGap : itemGap), start, composerImpl, 0);
            int panelKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap panelLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier panelMaterialized = UiSupport.materialize(composerImpl, panelModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, panelPolicy);
            NodeUpdates.set(composerImpl, setLocalMap, panelLocals);
            if (composerImpl.getInserting() || !CommonUtils.areEqual(composerImpl.rememberedValue(), panelKeyHash)) {
                KeyHashes.apply(panelKeyHash, composerImpl, panelKeyHash, setCompositionKey);
            }
            NodeUpdates.set(composerImpl, setModifier, panelMaterialized);
            // Linear search for the first method whose id equals the selected id. If none matches,
            // next ends as null, and both the headline and the steps fall back to defaults chosen
            // by the method string alone.
            Iterator iterator = methods.iterator();
            Object next;
            do {
                if (!iterator.hasNext()) {
                    next = null;
                    break;
                }
                next = iterator.next();
            } while (!CommonUtils.areEqual(((TvPaywallMethod) next).id, method));
            TvPaywallMethod selected = (TvPaywallMethod) next;
            // Method title if present, otherwise a default headline per payment method
            String headline;
            // The labelled block exits as soon as a usable title is found; otherwise control falls
            // through to the defaults. A blank title is treated the same as a missing one.
            headlineFound: {
                if (selected != null) {
                    headline = selected.title;
                    if (headline != null) {
                        if (TextHelpers.isBlank(headline)) {
                            headline = null;
                        }
                        if (headline != null) {
                            break headlineFound;
                        }
                    }
                }
                // Only the exact ids "sbp" and "card" get their own wording; any other id, an
                // unknown one included, uses the third default.
                if (CommonUtils.areEqual(method, "sbp")) {
                    headline = "Оплатите через СБП";
                } else if (CommonUtils.areEqual(method, "card")) {
                    headline = "Оплатите картой";
                } else {
                    headline = "Оплатите с телефона";
                }
            }
            // Up to four non-empty instruction lines from the method, otherwise default steps
            List steps;
            stepsFound: {
                if (selected != null) {
                    JsonElement instructions = selected.instructions;
                    List lines;
                    // instructions may be a JSON array, a single JSON string with one step per
                    // line, or anything else. Array items that are not string primitives, such as
                    // numbers, objects or nulls, are dropped without error, and any other element
                    // shape yields no lines.
                    if (instructions instanceof JsonArray) {
                        Iterable iterable = (Iterable) instructions;
                        ArrayList values = new ArrayList<>();
                        lines = values;
                        for (JsonElement item : (Iterable<JsonElement>) iterable) {
                            JsonPrimitive scalar = item instanceof JsonPrimitive ? (JsonPrimitive) item : null;
                            String value = (scalar == null || !scalar.isString()) ? null : scalar.getContent();
                            if (value != null) {
                                values.add(value);
                            }
                        }
                    } else if (instructions instanceof JsonPrimitive) {
                        JsonPrimitive scalar = (JsonPrimitive) instructions;
                        if (scalar.isString()) {
                            // A string value is split at newline characters, so a value with an
                            // empty middle line yields one empty entry that the filter below
                            // removes.
                            lines = TextHelpers.split(scalar.getContent(), new char[]{'\n'}, 6);
                        } else {
                            lines = NoItems.LIST;
                        }
                    } else {
                        lines = NoItems.LIST;
                    }
                    // Each line is trimmed, empty results are removed, and the first four
                    // survivors are kept. Example: [" Scan ", "", "Pay", "a", "b", "c"] becomes
                    // Scan, Pay, a, b.
                    ArrayList trimmed = new ArrayList<>(Iterables2.sizeOr(lines, 10));
                    Iterator lineIterator = lines.iterator();
                    while (lineIterator.hasNext()) {
                        trimmed.add(TextHelpers.trim((String) lineIterator.next()).toString());
                    }
                    ArrayList nonEmpty = new ArrayList<>();
                    for (Object line : trimmed) {
                        if (((String) line).length() > 0) {
                            nonEmpty.add(line);
                        }
                    }
                    steps = ListOps.take(4, nonEmpty);
                    // An empty result becomes null so that instructions without usable text fall
                    // back to the defaults instead of showing an empty steps column.
                    if (steps.isEmpty()) {
                        steps = null;
                    }
                    if (steps != null) {
                        break stepsFound;
                    }
                }
                // Default steps have three lines each and are chosen with the same sbp, card or
                // other rule as the headline.
                if (CommonUtils.areEqual(method, "sbp")) {
                    steps = MiscUtils.listOf(new String[]{"Откройте камеру или приложение банка", "Наведите на QR-код",
                            "Подтвердите оплату в приложении банка"});
                } else if (CommonUtils.areEqual(method, "card")) {
                    steps = MiscUtils.listOf(new String[]{"Откройте камеру телефона", "Наведите на QR-код",
                            "Введите данные карты и оплатите"});
                } else {
                    steps = MiscUtils.listOf(new String[]{"Откройте камеру или приложение банка", "Наведите на QR-код",
                            "Подтвердите оплату"});
                }
            }
            ComposeCalls.text(headline, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    ((Typography) composerImpl.consume(LocalAppTheme.current)).getTitleMedium(), composerImpl, 0, 3120, 55294);
            Arrangement.Vertical stepsTop = Arrangements.top;
            // Steps column: children stacked from the top and spaced by itemGap.
            MeasurePolicy stepsPolicy = ColumnLayout.measurePolicy(Arrangements.spaced(itemGap), start, composerImpl, 0);
            int stepsKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap stepsLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier stepsMaterialized = UiSupport.materialize(composerImpl, modifier);
            UiNode.companion.getClass();
            Function0 stepsNodeFactory = NodeOps.constructor;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(stepsNodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, NodeOps.setMeasurePolicy, stepsPolicy);
            NodeUpdates.set(composerImpl, NodeOps.setLocalMap, stepsLocals);
            Function2 setCompositionKey2 = NodeOps.setCompositeKeyHash;
            if (composerImpl.getInserting() || !CommonUtils.areEqual(composerImpl.rememberedValue(), stepsKeyHash)) {
                KeyHashes.apply(stepsKeyHash, composerImpl, stepsKeyHash, setCompositionKey2);
            }
            NodeUpdates.set(composerImpl, NodeOps.setModifier, stepsMaterialized);
            // The loop runs inside one replace group, so StepItem calls are matched to earlier
            // ones by their position in the list.
            composerImpl.startReplaceGroup(-1179048752);
            Iterator stepIterator = steps.iterator();
            int index = 0;
            while (stepIterator.hasNext()) {
                Object step = stepIterator.next();
                int number = index + 1;
                // Steps are numbered from 1. The negative branch can only be reached after the int
                // counter overflows, and it stops the loop through indexOverflow and the throw.
                if (index < 0) {
                    MiscUtils.indexOverflow();
                    throw null;
                }
                StepItem(number, (String) step, composerImpl, 0);
                index = number;
            }
            composerImpl.endReplaceGroup();
            // Closes the steps column.
            composerImpl.endNode();
            // The spacer only appears at regular font scale, compensating for the tighter
            // compactGap used there.
            if (regularScale) {
                composerImpl.startReplaceGroup(21813851);
                Spacers.spacer(composerImpl, LayoutModifiers.height(modifier, itemGap));
            } else {
                composerImpl.startReplaceGroup(669853582);
            }
            composerImpl.endReplaceGroup();
            // (dirty >> 9) & 1022 moves the flags of statusText, statusActive and statusLoading
            // (bits 10 to 17) into AlertText's first three slots and clears bit 0.
            AlertText(statusText, statusActive, statusLoading, composerImpl, (dirty >> 9) & 1022);
            // The method row is emitted only when at least one method exists. The empty branch
            // reuses a group key, which keeps the group structure balanced.
            if (!methods.isEmpty()) {
                composerImpl.startReplaceGroup(676425737);
                Modifier methodsModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F);
                Arrangement.Vertical methodsTop = Arrangements.top;
                MeasurePolicy methodsPolicy = RowLayout.measurePolicy(Arrangements.spaced(itemGap), Alignments.top,
                        composerImpl, 0);
                int methodsKeyHash = composerImpl.getCompoundKeyHash();
                CompositionLocalMap methodsLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier methodsMaterialized = UiSupport.materialize(composerImpl, methodsModifier);
                UiNode.companion.getClass();
                Function0 methodsNodeFactory = NodeOps.constructor;
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(methodsNodeFactory);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdates.set(composerImpl, NodeOps.setMeasurePolicy, methodsPolicy);
                NodeUpdates.set(composerImpl, NodeOps.setLocalMap, methodsLocals);
                Function2 setCompositionKey3 = NodeOps.setCompositeKeyHash;
                if (composerImpl.getInserting() || !CommonUtils.areEqual(composerImpl.rememberedValue(), methodsKeyHash)) {
                    KeyHashes.apply(methodsKeyHash, composerImpl, methodsKeyHash, setCompositionKey3);
                }
                NodeUpdates.set(composerImpl, NodeOps.setModifier, methodsMaterialized);
                composerImpl.startReplaceGroup(-1027114569);
                // Each option's button gets weight 1, so all buttons share the row width equally.
                for (TvPaywallMethod option : (ArrayList<TvPaywallMethod>) methods) {
                    String optionId = option.id;
                    // A missing id is treated as the empty string, both for the selection test and
                    // for the value captured by the click handler.
                    if (optionId == null) {
                        optionId = "";
                    }
                    boolean isSelected = optionId.equals(method);
                    // The remembered handler is rebuilt when the onMethod slot reports a change
                    // (pattern 32 within 0x70), when this option's id changed, or when nothing is
                    // cached yet. Because no item key is used, these remembered values are matched
                    // by loop position, not by id.
                    boolean invalid = (dirty1 & 0x70) == 32 | composerImpl.changed(optionId);
                    Object cached = composerImpl.rememberedValue();
                    if (invalid || cached == Remembered.EMPTY) {
                        // The cached handler wraps onMethod together with this option's id, so
                        // selecting a button reports that id back to the caller.
                        cached = new ActionLambda(onMethod, 9, optionId);
                        composerImpl.updateRememberedValue(cached);
                    }
                    // Only the button whose id equals the selected id attaches methodFocus. When
                    // no option matches, methodFocus is attached to no button in this row.
                    PaywallComponents.MethodButton(option, isSelected, (VoidAction) cached,
                            WeightModifiers.weight(1.0F).then(optionId.equals(method)
                                    ? androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(modifier, methodFocus) : modifier),
                            composerImpl, 0);
                }
                composerImpl.endReplaceGroup();
                composerImpl.endNode();
            } else {
                composerImpl.startReplaceGroup(669853582);
            }
            composerImpl.endReplaceGroup();
            // The note shows only when it is non-null and not blank, in the tertiary text color
            // with up to two lines.
            if (note != null && !TextHelpers.isBlank(note)) {
                composerImpl.startReplaceGroup(677407848);
                TextStyle textStyleHolder = ((Typography) composerImpl.consume(LocalAppTheme.current)).getBodySmall();
                // (dirty >> 18) & 14 carries the change flags of note (bits 19 and 20) into the
                // first slot of the text call.
                ComposeCalls.text(note, null, colorSet.textTertiary, 0L, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                        textStyleHolder, composerImpl, (dirty >> 18) & 14, 3120, 55290);
            } else {
                composerImpl.startReplaceGroup(669853582);
            }
            composerImpl.endReplaceGroup();
            // The two endNode calls close the panel column and then the body row.
            composerImpl.endNode();
            composerImpl.endNode();
            // (dirty >> 21) & 14 moves the flags of actionLabel into the first slot, and (dirty >>
            // 24) & 112 moves those of onAction into the second.
            ScreenUtils.actionRow(actionLabel, onAction, composerImpl, ((dirty >> 21) & 14) | ((dirty >> 24) & 112));
            // Closes the root column opened at the start of the non-skipped branch.
            composerImpl.endNode();
        }
        // When a restart scope is returned, the block re-invokes PaywallContent with the original
        // arguments and flags on invalidation.
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new RecomposeBlock(plan, methods, method, statusText, statusActive, statusLoading,
                    note, actionLabel, showPlanDetails, onAction, onBack, onMethod, backFocus, methodFocus, qrContent,
                    changed, changed1));
        }
    }

    /**
     * Status line: an alert icon or a loading indicator followed by the text, all tinted with
     * statusActive when active and statusIdle otherwise. changed carries three slots, for text,
     * active and loading.
     */
    public static final void AlertText(String text, boolean active, boolean loading, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-90513979);
        int dirty = (changed & 6) == 0 ? (composerImpl.changed(text) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(active) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changed(loading) ? 256 : 128;
        }
        // 147 selects bit 0 and the lower flag bit of each of the three slots. A value of 146
        // means none changed, and only then, if skipping is allowed, is the previous row reused.
        if ((dirty & 147) != 146 || !composerImpl.getSkipping()) {
            ColorSet colorSet = (ColorSet) composerImpl.consume(ColorSetLocals.current);
            CardSpec cardSpec = (CardSpec) composerImpl.consume(CardSpecLocals.current);
            long color = active ? colorSet.statusActive : colorSet.statusIdle;
            Modifier modifier = Modifier.Companion;
            Modifier rowModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F);
            Alignment.Vertical centerVertically = Alignments.centerVertically;
            Arrangement.Vertical top = Arrangements.top;
            // Row filling the width, children spaced by itemGap and centered vertically.
            MeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangements.spaced(cardSpec.itemGap), centerVertically,
                    composerImpl, 48);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = UiSupport.materialize(composerImpl, rowModifier);
            UiNode.companion.getClass();
            Function0 nodeFactory = NodeOps.constructor;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, NodeOps.setMeasurePolicy, rowPolicy);
            NodeUpdates.set(composerImpl, NodeOps.setLocalMap, locals);
            Function2 setCompositionKey = NodeOps.setCompositeKeyHash;
            if (composerImpl.getInserting() || !CommonUtils.areEqual(composerImpl.rememberedValue(), keyHash)) {
                KeyHashes.apply(keyHash, composerImpl, keyHash, setCompositionKey);
            }
            NodeUpdates.set(composerImpl, NodeOps.setModifier, materialized);
            float f = IconSpacing;
            // While loading, the indicator takes the icon's place at the same IconSpacing size, so
            // the text keeps its position between states.
            if (loading) {
                composerImpl.startReplaceGroup(-18116695);
                PaywallComponents.loadingIndicator(LayoutModifiers.size(modifier, f), 2,
                        composerImpl, 54);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-17937236);
                // The alert icon vector is built once and cached
                ImageVector icon = UiSupport.circleAlertIcon;
                // The icon is 24 units square with a 24 × 24 viewport. It is built only when the
                // static field is still empty, and later calls reuse it.
                if (icon == null) {
                    float size = 24;
                    VectorIconBuilder builder = new VectorIconBuilder("circle-alert", size, size, 24.0F, 24.0F, 0L, 0,
                            false, 224);
                    SolidFill circleStroke = new SolidFill(CommonUtils.color(4278190080L));
                    ArrayList circlePath = new ArrayList<>(32);
                    // Three arcs of radius 10 trace a full circle around (12, 12): a quarter from
                    // (22, 12) to (12, 22), another quarter to (2, 12), and a half back to (22,
                    // 12).
                    circlePath.add(new PathMoveTo(22.0F, 12.0F));
                    circlePath.add(new PathArcTo(10.0F, 10.0F, 0.0F, false, true, 12.0F, 22.0F));
                    circlePath.add(new PathArcTo(10.0F, 10.0F, 0.0F, false, true, 2.0F, 12.0F));
                    circlePath.add(new PathArcTo(10.0F, 10.0F, 0.0F, false, true, 22.0F, 12.0F));
                    circlePath.add(PathClose.CLOSE);
                    VectorIconBuilder.addPath(builder, circlePath, null, circleStroke, 2.0F, 1, 1);
                    SolidFill barStroke = new SolidFill(CommonUtils.color(4278190080L));
                    ArrayList barPath = new ArrayList<>(32);
                    // A vertical bar from (12, 8) to (12, 12) forms the stem of the exclamation
                    // mark.
                    barPath.add(new PathMoveTo(12.0F, 8.0F));
                    barPath.add(new PathLineTo(12.0F, 12.0F));
                    VectorIconBuilder.addPath(builder, barPath, null, barStroke, 2.0F, 1, 1);
                    SolidFill dotStroke = new SolidFill(CommonUtils.color(4278190080L));
                    ArrayList dotPath = new ArrayList<>(32);
                    // A segment only 0.01 long, drawn with stroke width 2, shows as the dot under
                    // the stem.
                    dotPath.add(new PathMoveTo(12.0F, 16.0F));
                    dotPath.add(new PathLineTo(12.01F, 16.0F));
                    VectorIconBuilder.addPath(builder, dotPath, null, dotStroke, 2.0F, 1, 1);
                    icon = builder.build();
                    UiSupport.circleAlertIcon = icon;
                }
                // The icon is drawn at IconSpacing size with the status color computed above.
                IconRenderer.draw(icon, null, LayoutModifiers.size(modifier, f), color, composerImpl,
                        432, 0);
                composerImpl.endReplaceGroup();
            }
            // dirty & 14 forwards the text's change flags to the label; the label shares the
            // icon's color.
            LabelText.show(text, ((Typography) composerImpl.consume(LocalAppTheme.current)).getBodyMedium(), color, null, null,
                    0.0f, 0.0f, composerImpl, dirty & 14, 120);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new AlertRecomposeBlock(changed, text, active, loading));
        }
    }

    /**
     * One numbered instruction: a circular badge with the number, then the text. The number is
     * rendered with String.valueOf, so any int value appears as written.
     */
    public static final void StepItem(int number, String text, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1358574014);
        // Both arguments are compared against the slot table on every call, and the results are
        // OR'd into whatever flags the caller passed.
        int dirty = changed | (composerImpl.changed(number) ? 4 : 2) | (composerImpl.changed(text) ? 32 : 16);
        // 19 selects bit 0 and the lower flag bits of the number and text slots; 18 means neither
        // reported a change.
        if ((dirty & 19) != 18 || !composerImpl.getSkipping()) {
            ColorSet colorSet = (ColorSet) composerImpl.consume(ColorSetLocals.current);
            Alignment.Vertical centerVertically = Alignments.centerVertically;
            // Row with a fixed gap of 10 between badge and text, centered vertically.
            MeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangements.spaced(10), centerVertically, composerImpl, 54);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier modifier = Modifier.Companion;
            Modifier materialized = UiSupport.materialize(composerImpl, modifier);
            UiNode.companion.getClass();
            Function0 nodeFactory = NodeOps.constructor;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = NodeOps.setMeasurePolicy;
            NodeUpdates.set(composerImpl, setMeasurePolicy, rowPolicy);
            Function2 setLocalMap = NodeOps.setLocalMap;
            NodeUpdates.set(composerImpl, setLocalMap, locals);
            Function2 setCompositionKey = NodeOps.setCompositeKeyHash;
            if (composerImpl.getInserting() || !CommonUtils.areEqual(composerImpl.rememberedValue(), keyHash)) {
                KeyHashes.apply(keyHash, composerImpl, keyHash, setCompositionKey);
            }
            Function2 setModifier = NodeOps.setModifier;
            NodeUpdates.set(composerImpl, setModifier, materialized);
            // Badge: an IconSize square with a 1.5-wide circular border in the accent color and
            // its content centered.
            Modifier badgeSize = LayoutModifiers.size(modifier, IconSize);
            StrokeSpec stroke = MiscUtils.stroke((float) 1.5, colorSet.accent);
            Shape shape = RoundShapes.circle;
            Modifier badgeModifier = BorderModifiers.border(badgeSize, stroke.width, stroke.brush, shape);
            MeasurePolicy boxMeasure = Boxes.measurePolicy(Alignments.Center, false);
            int badgeKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap badgeLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier badgeMaterialized = UiSupport.materialize(composerImpl, badgeModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, boxMeasure);
            NodeUpdates.set(composerImpl, setLocalMap, badgeLocals);
            if (composerImpl.getInserting() || !CommonUtils.areEqual(composerImpl.rememberedValue(), badgeKeyHash)) {
                KeyHashes.apply(badgeKeyHash, composerImpl, badgeKeyHash, setCompositionKey);
            }
            NodeUpdates.set(composerImpl, setModifier, badgeMaterialized);
            String label = String.valueOf(number);
            ProvidableCompositionLocal themeLocal = LocalAppTheme.current;
            TextStyle labelStyle = ((Typography) composerImpl.consume(themeLocal)).getLabelLarge();
            ComposeCalls.text(label, null, colorSet.accent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                    composerImpl, 0, 0, 65530);
            // Closes the badge box, so the step text that follows is its sibling inside the row.
            composerImpl.endNode();
            TextStyle textStyleHolder = ((Typography) composerImpl.consume(themeLocal)).getBodySmall();
            // (dirty >> 3) & 14 moves the text's flags from the second slot into the first slot of
            // the text call.
            ComposeCalls.text(text, null, colorSet.textSecondary, 0L, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                    textStyleHolder, composerImpl, (dirty >> 3) & 14, 3120, 55290);
            // Closes the row.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // The restart block holds number, text and changed, so a single step can recompose on
            // its own.
            restartScope.updateScope(new AlertRecomposeBlock(number, changed, text));
        }
    }
}
