/*
 * Emits the TV paywall card body inside a BoxWithConstraints scope by driving the Composer
 * directly. Each instance chooses one body by variant, which is set by the constructor that built
 * it. Both variants share the same field slots, which hold different types per variant and are
 * cast back in invoke. Variant 0 nests layout nodes: a card-height box with the plan card, QR
 * image or a status message, then a column with a status row and the payment-method buttons.
 * Variant 1 checks whether its items exceed the available height and hands that flag and its state
 * to a scroll box.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import androidx.compose.foundation.ScrollState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


import io.zallator.mobile.api.models.PayQrResponse;
import io.zallator.mobile.api.models.TvPaywall;
import io.zallator.mobile.api.models.TvPaywallMethod;
import io.zallator.mobile.api.models.TvPaywallPlan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Composable body lambdas of the TV paywall card. Variant 0 lays out the
 * QR box next to the status and payment method column; variant 1 wraps the
 * body in a scroll indicator when the method list is taller than the card.
 */
public final class PaywallContent implements SuspendFunction3 {
    /**
     * 0 selects the QR-and-methods body and 1 the scroll-box body. invoke sends any value other
     * than 0 to the scroll-box body.
     */
    public final int variant;
    public final CardSpec cardSpec;
    public final boolean planMode;
    /**
     * The Object slots hold a different type in each variant; for example, plan holds a
     * TvPaywallPlan in variant 0 but the item list in variant 1. invoke casts by variant, so a
     * slot read under the wrong variant throws ClassCastException.
     */
    public final Object plan;
    public final FocusRequester planFocus;
    public final FocusRequester buttonFocus;
    public final Object methodFocus;
    public final Object onPlanFocused;
    public final Object onPlanClick;
    public final Object readyState;
    public final boolean qrReady;
    public final PollState pollState;
    public final ArrayList methods;
    public final boolean paymentFailed;
    public final Object paywall;
    public final Object statusModifier;
    public final Object listFocus;
    public final String selectedMethodId;
    public final Object onMethodSelected;

    /**
     * Fills each slot with the type that the variant 0 branch of invoke casts it back to.
     */
    public PaywallContent(CardSpec cardSpec, boolean planMode, TvPaywallPlan plan, FocusRequester planFocus,
            FocusRequester buttonFocus, FocusRequester methodFocus, Function1 onPlanFocused, Function0 onPlanClick,
            ReadyState readyState, boolean qrReady, PollState pollState, ArrayList methods, boolean paymentFailed,
            TvPaywall paywall, Modifier statusModifier, FocusRequester listFocus, String selectedMethodId,
            Function1 onMethodSelected) {
        this.variant = 0;
        this.cardSpec = cardSpec;
        this.planMode = planMode;
        this.plan = plan;
        this.planFocus = planFocus;
        this.buttonFocus = buttonFocus;
        this.methodFocus = methodFocus;
        this.onPlanFocused = onPlanFocused;
        this.onPlanClick = onPlanClick;
        this.readyState = readyState;
        this.qrReady = qrReady;
        this.pollState = pollState;
        this.methods = methods;
        this.paymentFailed = paymentFailed;
        this.paywall = paywall;
        this.statusModifier = statusModifier;
        this.listFocus = listFocus;
        this.selectedMethodId = selectedMethodId;
        this.onMethodSelected = onMethodSelected;
    }

    /**
     * Reuses the variant 0 slots for unrelated state. Items go in plan, the ScrollState in
     * methodFocus and the controller in onPlanClick. The index and state holders go in the
     * callback, readyState, paywall and statusModifier slots, and the default branch reads them
     * back from those same slots.
     */
    public PaywallContent(List items, CardSpec cardSpec, ScrollState scrollHolder, PollState pollState,
            boolean planMode, String selectedMethodId, List secondaryItems, boolean qrReady, boolean paymentFailed,
            ArrayList methods, IndexHolder firstIndex, StateHolder firstState, ListController controller,
            StateHolder secondState, IndexHolder secondIndex, StateHolder thirdState, FocusRequester planFocus,
            FocusRequester buttonFocus) {
        this.variant = 1;
        this.plan = items;
        this.cardSpec = cardSpec;
        this.methodFocus = scrollHolder;
        this.pollState = pollState;
        this.planMode = planMode;
        this.selectedMethodId = selectedMethodId;
        this.listFocus = secondaryItems;
        this.qrReady = qrReady;
        this.paymentFailed = paymentFailed;
        this.methods = methods;
        this.onPlanFocused = firstIndex;
        this.onMethodSelected = firstState;
        this.onPlanClick = controller;
        this.readyState = secondState;
        this.paywall = secondIndex;
        this.statusModifier = thirdState;
        this.planFocus = planFocus;
        this.buttonFocus = buttonFocus;
    }

    @Override
    public final Object invoke(final Object scopeArg, final Object composerArg, final Object changedArg) {
        final Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                final TvPaywallPlan plan = (TvPaywallPlan) this.plan;
                final FocusRequester methodFocus = (FocusRequester) this.methodFocus;
                final Function1 onPlanFocused = (Function1) this.onPlanFocused;
                final Function0 onPlanClick = (Function0) this.onPlanClick;
                final ReadyState ready = (ReadyState) this.readyState;
                final TvPaywall paywall = (TvPaywall) this.paywall;
                final Modifier statusModifier = (Modifier) this.statusModifier;
                final FocusRequester listFocus = (FocusRequester) this.listFocus;
                final Function1 onMethodSelected = (Function1) this.onMethodSelected;
                final BoxWithConstraintsScope scope = (BoxWithConstraintsScope) scopeArg;
                final Composer composer = (Composer) composerArg;
                final int intValue = (Integer) changedArg;
                // The start alignment is shared by the weighted column and the inner column below.
                final Alignment.Horizontal start = Alignments.Start;
                // A null scope fails here, before any composer call is made.
                Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
                // When the scope bits of changedArg are unset, 4 (scope changed) or 2 (unchanged)
                // is ORed in. The body is skipped only if the result masked with 0x13 equals 0x12
                // and the composer is skipping. For example, changedArg 0x10 with an unchanged
                // scope gives 0x12 and may skip, while changedArg 0 gives 2 and always runs.
                if ((((intValue & 0x6) == 0x0
                        ? intValue | (((ComposerImpl) composer).changed(scope) ? 4 : 2)
                        : intValue) & 0x13) == 0x12) {
                    final ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // The card height is the smaller of the constant and the scope's max height; for
                // example, a max height below the constant caps cardHeight at that max height.
                float cardHeight = PaywallComponents.CARD_HEIGHT;
                if (Float.compare(cardHeight, ScreenUtils.maxHeight(scope)) > 0) {
                    cardHeight = ScreenUtils.maxHeight(scope);
                }
                final Modifier c = androidx.compose.foundation.layout.SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                final Arrangement.Vertical top = Arrangements.Top;
                final float fontScale = ScreenUtils.computeFontScale(composer);
                final CardSpec cardSpec = this.cardSpec;
                // A font scale below 1.08 uses compactGap; for example, 1.0 picks compactGap and
                // 1.15 picks gap.
                final float n = fontScale < 1.08f ? cardSpec.compactGap : cardSpec.gap;
                final float padding = cardSpec.padding;
                // The outer column fills the whole scope, centers its children horizontally and
                // spaces them by the chosen gap.
                final MeasurePolicy h = RowColumnLayouts.columnMeasure(Arrangements.spacedBy(n), Alignments.CenterHorizontally, composer, 0);
                final ComposerImpl composerImpl = (ComposerImpl) composer;
                final int currentCompoundKeyHash = composerImpl.getCompoundKeyHash();
                final CompositionLocalMap currentCompositionLocalScope = composerImpl.getCurrentCompositionLocalMap();
                final Modifier materialize = ModifierUtil.materialize(composer, c);
                final Function0 constructor = ComposeUiNodes.Constructor;
                // Every layout node here follows one sequence. It starts the node, creates it
                // while inserting or reuses the existing one otherwise, and then sets the measure
                // policy, composition locals, key hash and modifier. The key hash is rewritten
                // only while inserting or when the remembered value differs from the current hash.
                composerImpl.startNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                }
                else {
                    composerImpl.useNode();
                }
                final Function2 setMeasurePolicy = ComposeUiNodes.SetMeasurePolicy;
                Updater.set(composer, setMeasurePolicy, h);
                final Function2 setLocals = ComposeUiNodes.SetResolvedCompositionLocals;
                Updater.set(composer, setLocals, currentCompositionLocalScope);
                final Function2 setKeyHash = ComposeUiNodes.SetCompositeKeyHash;
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), currentCompoundKeyHash)) {
                    KeyHashUpdater.update(currentCompoundKeyHash, composerImpl, currentCompoundKeyHash, setKeyHash);
                }
                final Function2 setModifier = ComposeUiNodes.SetModifier;
                Updater.set(composer, setModifier, materialize);
                final Modifier companion2 = Modifier.Companion;
                // A centered box sized by cardHeight holds whichever card content the branch below
                // selects.
                final Modifier k = LayoutModifiers.size(companion2, cardHeight);
                final MeasurePolicy boxMeasure = Boxes.boxMeasure(Alignments.Center, false);
                final int currentCompoundKeyHash2 = composerImpl.getCompoundKeyHash();
                final CompositionLocalMap currentCompositionLocalScope2 = composerImpl.getCurrentCompositionLocalMap();
                final Modifier materialize2 = ModifierUtil.materialize(composer, k);
                composerImpl.startNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                }
                else {
                    composerImpl.useNode();
                }
                Updater.set(composer, setMeasurePolicy, boxMeasure);
                Updater.set(composer, setLocals, currentCompositionLocalScope2);
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), currentCompoundKeyHash2)) {
                    KeyHashUpdater.update(currentCompoundKeyHash2, composerImpl, currentCompoundKeyHash2, setKeyHash);
                }
                Updater.set(composer, setModifier, materialize2);
                final boolean planMode = this.planMode;
                final boolean qrReady = this.qrReady;
                final PollState pollState = this.pollState;
                final ArrayList methods = this.methods;
                // Branch order sets the priority. Plan mode with a plan comes first, then a ready
                // response with its QR, then a ready response without QR, which shows the
                // unavailable screen. Only when no response is ready does the poll state choose
                // between offline text, retry text and the loading status. Each branch opens its
                // own group key, so the composer can tell the branches apart across
                // recompositions.
                if (planMode && plan != null) {
                    composerImpl.startReplaceableGroup(412313611);
                    // methodFocus is attached to a button only inside the non-empty method list
                    // below, so the plan card receives it only when that list exists.
                    final FocusRequester focusRequester = !methods.isEmpty() ? methodFocus : null;
                    PaywallComponents.PlanCard(plan, cardHeight, this.planFocus, this.buttonFocus, focusRequester, onPlanFocused, onPlanClick, composer, 0);
                    composerImpl.endReplaceGroup();
                }
                else if (ready != null && qrReady) {
                    composerImpl.startReplaceableGroup(412329222);
                    final PayQrResponse response = ready.response;
                    final String qrUrl = response.getQrUrl();
                    // A null QR URL is passed on as an empty string; the QR type is taken from the
                    // response unchanged.
                    QrCode.QrImage(qrUrl == null ? "" : qrUrl, cardHeight, response.getQrType(), null, composer, 0);
                    composerImpl.endReplaceGroup();
                }
                else if (ready != null) {
                    composerImpl.startReplaceableGroup(412337062);
                    ScreenUtils.PaywallUnavailable(composer, 0);
                    composerImpl.endReplaceGroup();
                }
                else {
                    // An offline retry shows a fixed message; any other retry shows the message
                    // and text carried by the RetryState.
                    final boolean isRetry = pollState instanceof RetryState;
                    if (isRetry && ((RetryState) pollState).offline) {
                        composerImpl.startReplaceableGroup(412340151);
                        ScreenUtils.QrStatusText(new PaymentState("Нет связи с сервером", "QR-код появится сам, когда связь вернётся", false), composer, 0);
                        composerImpl.endReplaceGroup();
                    }
                    else if (isRetry) {
                        composerImpl.startReplaceableGroup(412349990);
                        final RetryState retryState = (RetryState) pollState;
                        ScreenUtils.QrStatusText(new PaymentState(retryState.message, retryState.text, false), composer, 0);
                        composerImpl.endReplaceGroup();
                    }
                    else {
                        composerImpl.startReplaceableGroup(412352590);
                        PaywallComponents.QrPaymentStatus(cardHeight, composer, 0);
                        composerImpl.endReplaceGroup();
                    }
                }
                // Closes the card box. The next column is a sibling in the outer column and is
                // given weight 1 and full width.
                composerImpl.endNode();
                final Modifier then = WeightModifiers.weight(1.0f).then(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0F));
                final MeasurePolicy j3 = LayoutMeasure.measure(Arrangements.spacedByVertical(padding), start, composer, 0);
                final int currentCompoundKeyHash3 = composerImpl.getCompoundKeyHash();
                final CompositionLocalMap currentCompositionLocalScope3 = composerImpl.getCurrentCompositionLocalMap();
                final Modifier materialize3 = ModifierUtil.materialize(composer, then);
                composerImpl.startNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                }
                else {
                    composerImpl.useNode();
                }
                Updater.set(composer, setMeasurePolicy, j3);
                Updater.set(composer, setLocals, currentCompositionLocalScope3);
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), currentCompoundKeyHash3)) {
                    KeyHashUpdater.update(currentCompoundKeyHash3, composerImpl, currentCompoundKeyHash3, setKeyHash);
                }
                Updater.set(composer, setModifier, materialize3);
                final Arrangement.Vertical spacedBy = Arrangements.spacedBy(padding);
                // The inner column is sized to its children's largest intrinsic width and holds
                // the status row and the method list.
                final Modifier l = androidx.compose.foundation.layout.IntrinsicKt.width(companion2, androidx.compose.foundation.layout.IntrinsicSize.Max);
                final MeasurePolicy j4 = LayoutMeasure.measure(spacedBy, start, composer, 0);
                final int currentCompoundKeyHash4 = composerImpl.getCompoundKeyHash();
                final CompositionLocalMap currentCompositionLocalScope4 = composerImpl.getCurrentCompositionLocalMap();
                final Modifier materialize4 = ModifierUtil.materialize(composer, l);
                composerImpl.startNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                }
                else {
                    composerImpl.useNode();
                }
                Updater.set(composer, setMeasurePolicy, j4);
                Updater.set(composer, setLocals, currentCompositionLocalScope4);
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), currentCompoundKeyHash4)) {
                    KeyHashUpdater.update(currentCompoundKeyHash4, composerImpl, currentCompoundKeyHash4, setKeyHash);
                }
                Updater.set(composer, setModifier, materialize4);
                // The status row follows its own priority. A failure shows only while the QR is
                // ready, then the waiting text, then the retry text. A ready response without QR
                // shows nothing, and any other state shows a waiting-for-QR line.
                if (this.paymentFailed && ready != null && qrReady) {
                    composerImpl.startReplaceableGroup(1197085553);
                    // The paywall's failedText is used when present. Otherwise the fixed fallback
                    // text differs between an empty and a non-empty method list.
                    String failedText = paywall.failedText;
                    if (failedText == null) {
                        if (methods.isEmpty()) {
                            failedText = "Оплата не прошла. Нажмите OK на плане, чтобы получить новый код";
                        }
                        else {
                            failedText = "Оплата не прошла. Выберите способ ещё раз";
                        }
                    }
                    PaywallComponents.PriceRow(failedText, true, statusModifier, composer, 48);
                    composerImpl.endReplaceGroup();
                }
                else if (ready != null && qrReady) {
                    composerImpl.startReplaceableGroup(1197100716);
                    // A null or blank waitingText falls back to the same default; for example, a
                    // string of spaces is blank, so the default is shown.
                    String waitingText = paywall.waitingText;
                    if (waitingText != null) {
                        if (StringUtils.isBlank(waitingText)) {
                            waitingText = null;
                        }
                        if (waitingText == null) {
                            waitingText = "Ждём оплату…";
                        }
                    }
                    else {
                        waitingText = "Ждём оплату…";
                    }
                    PaywallComponents.PriceRow(waitingText, false, statusModifier, composer, 48);
                    composerImpl.endReplaceGroup();
                }
                else if (pollState instanceof RetryState) {
                    composerImpl.startReplaceableGroup(1197110750);
                    final boolean offline = ((RetryState) pollState).offline;
                    // The second argument is true only when not offline, so a failed QR fetch is
                    // flagged and an offline retry is not.
                    PaywallComponents.PriceRow(offline ? "Нет связи, повторяем…" : "Не удалось получить QR-код", !offline, statusModifier, composer, 0);
                    composerImpl.endReplaceGroup();
                }
                else if (ready != null) {
                    // A ready response without QR still opens and closes its own group, but draws
                    // no status.
                    composerImpl.startReplaceableGroup(1197120627);
                    composerImpl.endReplaceGroup();
                }
                else {
                    composerImpl.startReplaceableGroup(1197122011);
                    PaywallComponents.PriceRow("Ждём QR-код…", false, statusModifier, composer, 54);
                    composerImpl.endReplaceGroup();
                }
                if (!methods.isEmpty()) {
                    composerImpl.startReplaceableGroup(-1543728083);
                    // Index of the selected method, or the first one when none matches
                    final Iterator iterator = methods.iterator();
                    // For example, with ids a, b and c and selectedMethodId b, the loop stops at
                    // 1. An id that matches none runs past the end and sets -1, which becomes null
                    // and then focus index 0 below.
                    int selectedIndex = 0;
                    String selectedMethodId;
                    while (true) {
                        final boolean hasNext = iterator.hasNext();
                        // This local is assigned before every exit from the loop, so it is defined
                        // afterward and used for each button's selected flag.
                        selectedMethodId = this.selectedMethodId;
                        if (!hasNext) {
                            selectedIndex = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(((TvPaywallMethod) iterator.next()).methodId, selectedMethodId)) {
                            break;
                        }
                        selectedIndex++;
                    }
                    Integer value = selectedIndex;
                    if (selectedIndex < 0) {
                        value = null;
                    }
                    final int focusIndex = value != null ? value.intValue() : 0;
                    final Arrangement.Vertical topArrangement = Arrangements.Top;
                    final Arrangement.Vertical spacedBy2 = Arrangements.spacedBy(cardSpec.spacing);
                    // Composer slots are positional, so the rememberedValue calls must keep the
                    // same order on every recomposition. The FocusLambda is rebuilt only when
                    // listFocus changes or on first composition, which is marked by the Empty
                    // sentinel.
                    final boolean listFocusChanged = composerImpl.changed(listFocus);
                    Object rememberedValue = composerImpl.rememberedValue();
                    final Object empty = Composers.Empty;
                    if (listFocusChanged || rememberedValue == empty) {
                        rememberedValue = new FocusLambda(listFocus, 2);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    // The remembered focus properties are applied to the method column, whose
                    // first child is the section header.
                    final Modifier a10 = androidx.compose.ui.focus.FocusPropertiesKt.focusProperties(companion2, (Function1) rememberedValue);
                    final MeasurePolicy j5 = LayoutMeasure.measure(spacedBy2, start, composer, 0);
                    final int currentCompoundKeyHash5 = composerImpl.getCompoundKeyHash();
                    final CompositionLocalMap currentCompositionLocalScope5 = composerImpl.getCurrentCompositionLocalMap();
                    final Modifier materialize5 = ModifierUtil.materialize(composer, a10);
                    final Function0 constructor2 = ComposeUiNodes.Constructor;
                    composerImpl.startNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(constructor2);
                    }
                    else {
                        composerImpl.useNode();
                    }
                    Updater.set(composer, ComposeUiNodes.SetMeasurePolicy, j5);
                    Updater.set(composer, ComposeUiNodes.SetResolvedCompositionLocals, currentCompositionLocalScope5);
                    final Function2 setKeyHash2 = ComposeUiNodes.SetCompositeKeyHash;
                    if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), currentCompoundKeyHash5)) {
                        KeyHashUpdater.update(currentCompoundKeyHash5, composerImpl, currentCompoundKeyHash5, setKeyHash2);
                    }
                    Updater.set(composer, ComposeUiNodes.SetModifier, materialize5);
                    SectionHeader.show("Способ оплаты", null, false, composer, 3078, 6);
                    // The per-method loop runs inside its own group, closed right after the loop.
                    composerImpl.startReplaceableGroup(794157280);
                    int i = 0;
                    for (Object item : methods) {
                        final int n3 = i + 1;
                        // i goes negative only after wrapping past Integer.MAX_VALUE; the helper
                        // throws an index overflow instead of continuing.
                        if (i < 0) {
                            CollectionConverter.throwIndexOverflow();
                            throw null;
                        }
                        final TvPaywallMethod method = (TvPaywallMethod) item;
                        // A button is marked selected when its methodId equals selectedMethodId.
                        // With no match no button is selected, although focus still goes to the
                        // first one.
                        final boolean b = Intrinsics.areEqual(method.methodId, selectedMethodId);
                        // The click action is remembered per button and rebuilt when
                        // onMethodSelected or this method instance changes. It is built from
                        // onMethodSelected and the method.
                        final boolean changed = composerImpl.changed(onMethodSelected) | composerImpl.changedInstance(method);
                        Object onClick = composerImpl.rememberedValue();
                        if (changed || onClick == empty) {
                            onClick = new ActionLambda(onMethodSelected, 8, method);
                            composerImpl.updateRememberedValue(onClick);
                        }
                        final Function0 function0 = (Function0) onClick;
                        // Only the button at focusIndex carries methodFocus, so requesting that
                        // focus lands on the selected method, or on the first one when none
                        // matches.
                        final Modifier modifier = i == focusIndex ? androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(companion2, methodFocus) : companion2;
                        // The focus properties are remembered per index and rebuilt only when i
                        // differs from the previous composition.
                        final boolean b2 = composerImpl.changed(i);
                        Object focusProperties = composerImpl.rememberedValue();
                        if (b2 || focusProperties == empty) {
                            focusProperties = new FocusPropertiesLambda(i);
                            composerImpl.updateRememberedValue(focusProperties);
                        }
                        PaywallComponents.MethodButton(method, b, function0, androidx.compose.ui.focus.FocusPropertiesKt.focusProperties(modifier, (Function1) focusProperties), composer, 0);
                        i = n3;
                    }
                    composerImpl.endReplaceGroup();
                    composerImpl.endNode();
                }
                else {
                    // An empty method list still opens a group, so both branches reach the shared
                    // endReplaceGroup below at the same depth.
                    composerImpl.startReplaceableGroup(-1590643917);
                }
                // Closes the group opened by either branch. The three endNode calls then close the
                // inner column, the weighted column and the outer column in that order, matching
                // the startNode calls above.
                composerImpl.endReplaceGroup();
                composerImpl.endNode();
                composerImpl.endNode();
                composerImpl.endNode();
                return unit;
            }
            default: {
                final List items = (List) this.plan;
                final ScrollState scrollHolder = (ScrollState) this.methodFocus;
                final List secondaryItems = (List) this.listFocus;
                final IndexHolder firstIndex = (IndexHolder) this.onPlanFocused;
                final StateHolder firstState = (StateHolder) this.onMethodSelected;
                final ListController controller = (ListController) this.onPlanClick;
                final StateHolder secondState = (StateHolder) this.readyState;
                final IndexHolder secondIndex = (IndexHolder) this.paywall;
                final StateHolder thirdState = (StateHolder) this.statusModifier;
                final BoxWithConstraintsScope scope = (BoxWithConstraintsScope) scopeArg;
                final Composer composer2 = (Composer) composerArg;
                final int intValue2 = (Integer) changedArg;
                Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
                // The same skip check as in variant 0: skip only when the masked changed bits
                // equal 0x12 and the composer is skipping.
                if ((((intValue2 & 0x6) == 0x0
                        ? intValue2 | (((ComposerImpl) composer2).changed(scope) ? 4 : 2)
                        : intValue2) & 0x13) == 0x12) {
                    final ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return unit;
                    }
                }
                // Total height is item height times count plus padding per gap. For example, 3
                // items of 40 with padding 8 give 2 × 8 + 120 = 136, which overflows a max height
                // of 120 because 136 > 128. An empty list gives gaps -1, clamped to 0, and a total
                // of 0, so it does not overflow.
                final float itemsHeight = ScreenUtils.methodItemHeight(composer2) * items.size();
                final CardSpec cardSpec = this.cardSpec;
                final float padding = cardSpec.padding;
                final int gaps = items.size() - 1;
                // True when the items and the gaps between them are taller than the available height
                final boolean overflows = Float.compare(padding * (gaps < 0 ? 0 : gaps) + itemsHeight, ScreenUtils.maxHeight(scope) + cardSpec.padding) > 0;
                // The overflow flag, the ScrollState and every other slot, cast back to its
                // variant 1 type, are passed to PaywallBodyLambda. That lambda is wrapped as a
                // composable lambda under key 1707590757 and placed inside the scroll box.
                PaywallBodies.scrollBox(0.0f, null,
                        AppContainer.composableLambda(1707590757,
                        new PaywallBodyLambda(overflows, scrollHolder, cardSpec, items, this.pollState, this.planMode,
                        this.selectedMethodId, secondaryItems, this.qrReady, this.paymentFailed, this.methods,
                        firstIndex, firstState, controller, secondState, secondIndex, thirdState, this.planFocus,
                        this.buttonFocus), composer2), composer2, 384, 3);
                return unit;
            }
        }
    }
}
