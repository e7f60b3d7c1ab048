/*
 * Composable body that builds a scrollable column for a paywall: title, optional subtitle, a
 * divider, a row of plan cards, a continue button, the selected plan's bill text and a terms
 * notice. The selected index lives in the shared MutableIntState. Each card's select lambda and
 * the continue lambda both capture it, so the selection drives both the card highlighting and the
 * bill text. The column and the row are emitted as explicit nodes, and each conditional branch
 * opens its own replace group so the slot layout stays stable across recompositions.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import io.zallator.mobile.api.models.TvPaywall;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import io.zallator.mobile.api.models.TvPaywallPlan;

import java.util.Iterator;
import java.util.List;

/** Composable body that lists the paywall plans with the continue button and terms. */
public final class PaywallPlansContent implements Callback2 {
    /**
     * Index of the selected plan. It is compared with each card's index and also picks the bill
     * text.
     */
    public final MutableIntState $state;
    public final CardSpec $dimens;
    /**
     * Must hold at least as many requesters as there are plans, because each card looks up its
     * requester by index.
     */
    public final List<FocusRequester> $focusRequesters;
    public final Callback1 $onPlanSelected;
    public final List<TvPaywallPlan> $plans;
    public final TvPaywall $paywall;
    public final PaywallColors $colors;
    public final VoidAction $onOpenTerms;

    public PaywallPlansContent(CardSpec dimens, TvPaywall paywall, PaywallColors colorScheme, List<TvPaywallPlan> list, Callback1 function1, VoidAction function0, List<FocusRequester> list2, MutableIntState state2) {
        this.$dimens = dimens;
        this.$paywall = paywall;
        this.$colors = colorScheme;
        this.$plans = list;
        this.$onPlanSelected = function1;
        this.$onOpenTerms = function0;
        this.$focusRequesters = list2;
        this.$state = state2;
    }

    @Override
    public final Object invoke(Object value, Object p1) {
        Composer $composer = (Composer) value;
        ComposerImpl skipped;
        // When the low two bits of the change mask equal 2 and the composer may skip, the whole
        // body is skipped and the previous UI is kept.
        if ((((Integer) p1).intValue() & 3) == 2 && (skipped = (ComposerImpl) $composer).getSkipping()) {
            skipped.skipToGroupEnd();
        } else {
            Alignment topStart = CacheLock.startAlignment;
            androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
            Modifier modifier = Modifiers.companion;
            Modifier paywallWidth = LayoutModifiers.width(boxScope.align(modifier, topStart), PaywallComposables2.tabletWidth);
            // The column is pinned to the top-start of the enclosing box, given the tablet width
            // and paddingLarge padding, and made vertically scrollable. The scroll state is
            // remembered, so the offset survives recomposition.
            Modifier screenSize = ScrollStates.verticalScroll(PaddingModifiers.padding(paywallWidth, 0.0f, PaywallComposables2.paddingLarge, 0.0f, 0.0f, 13), ScrollStates.rememberScrollState($composer));
            ProvidableCompositionLocal bottomLocal = LocalDimens.key;
            ComposerImpl composer = (ComposerImpl) $composer;
            // The bottom padding comes from the dimens provided through composition, not from
            // $dimens.
            Modifier planMod = PaddingModifiers.padding(screenSize, 0.0f, 0.0f, 0.0f, ((CardSpec) composer.consume(bottomLocal)).bottomPadding, 7);
            Alignment.Horizontal centerAlignment = CacheLock.centerAlignment;
            Arrangement.Vertical spaceSep = Arrangements.emptyMarker;
            CardSpec dimens = $dimens;
            float padding = dimens.padding;
            // Column children are centred and spaced by the full card padding.
            MeasurePolicy columnMeasure = LayoutMeasure.measure(Arrangements.spacedBy(padding), centerAlignment, composer, 48);
            int startSpan = composer.getCompoundKeyHash();
            CompositionLocalMap layoutScope = composer.getCurrentCompositionLocalMap();
            Modifier materialized = StateCollector.materialize(composer, planMod);
            Function0 nodeFact = ComposeNodes.constructor;
            // The column node is created on first insertion and reused afterwards. Its measure
            // policy, locals, compound key hash and modifier are set before any child is emitted.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFact);
            } else {
                composer.useNode();
            }
            Function2 setColSpan = ComposeNodes.setMeasurePolicy;
            CoroutineRunner.set(composer, setColSpan, columnMeasure);
            Function2 setMsgText = ComposeNodes.setDensity;
            CoroutineRunner.set(composer, setMsgText, layoutScope);
            Function2 setAccessibilityLabel = ComposeNodes.setLayoutDirection;
            if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), Integer.valueOf(startSpan))) {
                NodeTools.updateNode(startSpan, composer, startSpan, setAccessibilityLabel);
            }
            Function2 materializeVal = ComposeNodes.setModifier;
            CoroutineRunner.set(composer, materializeVal, materialized);
            TvPaywall paywall = $paywall;
            String title = paywall.title;
            // A missing title is shown as an empty string rather than leaving out the text.
            String str = title == null ? "" : title;
            ProvidableCompositionLocal titleLocal = LocalAppTheme.key;
            Typography titleTheme = (Typography) composer.consume(titleLocal);
            TextStyle titleStyle = titleTheme.getTitleLarge();
            ComposeCalls.text(str, null, 0L, 0L, null, 0L, null, new AlignValue(3), 0L, 2, false, 1, 0, null, titleStyle, composer, 0, 3120, 54782);
            String subtitle = paywall.subtitle;
            PaywallColors colors = $colors;
            // A null or blank subtitle emits an empty group under a different key instead of the
            // text.
            if (subtitle != null && !StringChecks.isBlank(subtitle)) {
                composer.startReplaceGroup(487713854);
                String str2 = paywall.subtitle;
                Typography subtitleTheme = (Typography) composer.consume(titleLocal);
                TextStyle subtitleStyle = subtitleTheme.getBodyMedium();
                ComposeCalls.text(str2, null, colors.secondaryTextColor, 0L, null, 0L, null, new AlignValue(3), 0L, 2, false, 2, 0, null, subtitleStyle, composer, 0, 3120, 54778);
            } else {
                composer.startReplaceGroup(463352318);
            }
            composer.endReplaceGroup();
            float halfPad = padding / 2;
            // The divider is 80% of the width and 1 high, padded by half the column padding.
            Modifier spacedDivider = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(PaddingModifiers.padding(modifier, 0.0f, halfPad, 1), 0.8f);
            Modifier separator = LayoutModifiers.height(spacedDivider, 1);
            Boxes.Box(FoundationModifiers.background(separator, colors.backgroundColor, CoroutineAwait.rectangleShape), composer, 0);
            Modifier plansModifier = PaddingModifiers.padding(modifier, 0.0f, halfPad, 0.0f, 0.0f, 13);
            // The plan cards sit in a top-aligned row spaced by dimens.gap. The row is a second
            // node inside the column and is closed by the first endNode.
            MeasurePolicy rowMeasure = LayoutMeasure.measure(Arrangements.spacedBy(dimens.gap), CacheLock.topAlignment, composer, 0);
            int oldKey = composer.getCompoundKeyHash();
            CompositionLocalMap rowLayoutScope = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = StateCollector.materialize(composer, plansModifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFact);
            } else {
                composer.useNode();
            }
            CoroutineRunner.set(composer, setColSpan, rowMeasure);
            CoroutineRunner.set(composer, setMsgText, rowLayoutScope);
            if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), Integer.valueOf(oldKey))) {
                NodeTools.updateNode(oldKey, composer, oldKey, setAccessibilityLabel);
            }
            CoroutineRunner.set(composer, materializeVal, rowModifier);
            composer.startReplaceGroup(-678028956);
            List<TvPaywallPlan> planMap = $plans;
            MutableIntState selection = $state;
            int index = 0;
            Iterator iterator = planMap.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // A negative index means the counter has wrapped past Integer.MAX_VALUE, which is
                // reported as an index overflow.
                if (index < 0) {
                    CollectionConverter.throwIndexOverflow();
                    throw null;
                }
                TvPaywallPlan tvPaywallPlan = (TvPaywallPlan) item;
                // Example: with three plans and a selection of 1, only the second card is drawn as
                // selected. A selection of 5 highlights no card.
                boolean isOn = index == selection.getIntValue();
                boolean savedIndex = composer.changed(index);
                Object onSelect = composer.rememberedValue();
                // Each card's select lambda is remembered per position and rebuilt only when its
                // index changes. It captures the shared selection state.
                if (savedIndex || onSelect == Composers.empty) {
                    onSelect = new PlanSelectLambda(index, selection);
                    composer.updateRememberedValue(onSelect);
                }
                // List.get throws here if the focus requester list is shorter than the plan list.
                Modifier focusableVal = androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(modifier, $focusRequesters.get(index));
                PaywallComposables2.PlanCard(tvPaywallPlan, isOn, (VoidAction) onSelect, focusableVal, composer, 0);
                index = nextIndex;
            }
            composer.endReplaceGroup();
            composer.endNode();
            Modifier endItems = LayoutModifiers.maxWidth(modifier, PaywallComposables2.maxWidth);
            Modifier detailLabel = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(endItems, 1.0f);
            Modifier chainTop = PaddingModifiers.padding(detailLabel, 0.0f, dimens.gap, 0.0f, 0.0f, 13);
            boolean idxChanged = composer.changed(planMap);
            Callback1 handler = $onPlanSelected;
            boolean changed = idxChanged | composer.changedInstance(handler);
            Object finish = composer.rememberedValue();
            // The continue lambda is rebuilt when the plan list or the selection handler changes,
            // so it uses the current list and handler.
            if (changed || finish == Composers.empty) {
                finish = new PlanDismissLambda(planMap, handler, selection, 2);
                composer.updateRememberedValue(finish);
            }
            NavIcon.button("Продолжить", (VoidAction) finish, chainTop, false, false, null, true, null, null, false, false, null, composer, 1572870, 0, 4024);
            // getOrNull gives null for an out-of-range selection, which shows an empty caption
            // instead of failing.
            TvPaywallPlan tvPaywallPlan2 = (TvPaywallPlan) CollectionHelper.getOrNull(selection.getIntValue(), planMap);
            String str3 = tvPaywallPlan2 != null ? tvPaywallPlan2.billText : null;
            String str4 = str3 == null ? "" : str3;
            ProvidableCompositionLocal captionLocal = LocalAppTheme.key;
            Typography captionTheme = (Typography) composer.consume(captionLocal);
            TextStyle captionStyle = captionTheme.getBodySmall();
            ComposeCalls.text(str4, null, colors.secondaryTextColor, 0L, null, 0L, null, new AlignValue(3), 0L, 2, false, 1, 0, null, captionStyle, composer, 0, 3120, 54778);
            String termsText = "Продолжая, вы соглашаетесь с условиями";
            // only the word "условиями" is the clickable part
            int textRangeStart = StringChecks.indexOf(termsText, "условиями", 0, false, 6);
            IntRange linkTextRange = ErrorMessageFactory.textRange(textRangeStart, textRangeStart + 9);
            VoidAction onOpenTerms = $onOpenTerms;
            // Without a terms handler, the notice is shown as plain small label text in the
            // secondary colour.
            if (onOpenTerms != null) {
                composer.startReplaceGroup(490951742);
                PaywallComposables2.LinkedText(termsText, linkTextRange, onOpenTerms, 0L, 0, null, composer, 6, 56);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(491057762);
                Typography baseTextTheme = (Typography) composer.consume(captionLocal);
                TextStyle baseTextStyle = baseTextTheme.getLabelSmall();
                ComposeCalls.text(termsText, null, colors.secondaryTextColor, 0L, null, 0L, null, new AlignValue(3), 0L, 0, false, 0, 0, null, baseTextStyle, composer, 6, 0, 65018);
                composer.endReplaceGroup();
            }
            // Closes the column node opened before the title.
            composer.endNode();
        }
        return VoidResult.INSTANCE;
    }
}
