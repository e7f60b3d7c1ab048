/*
 * Composable body, called with a composer and change flags, that lays out a centred full-width
 * column: a coloured band, a spacer, then either the title with a linked part, a standalone terms
 * link, or the plain title. The terms action is wired only when a document is present. The
 * focus-properties lambda is remembered across recompositions until the focus requester list
 * changes. Every branch, including an empty one, opens its own replace group, so the slot
 * structure stays the same between recompositions.
 */
package app.core;

import io.zallator.mobile.api.models.TvPaywallDocument;

import java.util.List;

/** Composable body that shows the paywall document text and its terms link. */
public final class PaywallDocumentContent implements Callback2 {
    /**
     * Called when the terms link is clicked. It is dropped when $document is null.
     */
    public final VoidAction $onTermsClick;
    public final List<FocusTarget> $focusRequesters;
    public final PaywallColors $colors;
    public final TvPaywallDocument $document;
    public final CardSpec $dimens;
    public final String $title;
    public final AttemptCounter $state;

    public PaywallDocumentContent(CardSpec paywallDimens, PaywallColors colorScheme, VoidAction function0, List<FocusTarget> list, String str, TvPaywallDocument tvPaywallDocument, AttemptCounter state2) {
        this.$dimens = paywallDimens;
        this.$colors = colorScheme;
        this.$onTermsClick = function0;
        this.$focusRequesters = list;
        this.$title = str;
        this.$document = tvPaywallDocument;
        this.$state = state2;
    }

    @Override
    public final Object invoke(Object value, Object p1) {
        UiComposer $composer = (UiComposer) value;
        UiComposerImpl skipped;
        // When the low two bits of the change mask equal 2 and the composer reports that it may
        // skip, the previous output is kept and nothing below runs.
        if ((((Integer) p1).intValue() & 3) == 2 && (skipped = (UiComposerImpl) $composer).getSkipping()) {
            skipped.skipToGroupEnd();
        } else {
            Modifiers modifier = Modifiers.companion;
            UiModifier fillEverything = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f);
            HorizontalAlign centerAlignment = CacheLock.centerAlignment;
            EmptyMarker spaceSep = Arrangements.emptyMarker;
            CardSpec dimens = $dimens;
            float padding = dimens.padding;
            float two = 2;
            // Children are centred horizontally and spaced by half the card padding, for example 8
            // when the padding is 16.
            LayoutPolicy columnMeasure = LayoutMeasure.measure(Arrangements.spacedBy(padding / two), centerAlignment, $composer, 48);
            UiComposerImpl composer = (UiComposerImpl) $composer;
            int baseFlags = composer.compoundKeyHash;
            LayoutScope layoutScope = composer.currentLayoutScope();
            UiModifier materialized = StateCollector.materialize($composer, fillEverything);
            NodeFactory nodeFact = ComposeNodes.constructor;
            // The node is created on first insertion and reused on recomposition. Its measure
            // policy, composition locals, compound key hash and modifier are then set on it in
            // that order.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFact);
            } else {
                composer.useNode();
            }
            NodeUpdater setColSpan = ComposeNodes.setMeasurePolicy;
            CoroutineRunner.set($composer, setColSpan, columnMeasure);
            NodeUpdater setMsgText = ComposeNodes.setDensity;
            CoroutineRunner.set($composer, setMsgText, layoutScope);
            NodeUpdater setAccessibilityLabel = ComposeNodes.setLayoutDirection;
            // The compound key hash is written only when inserting or when it differs from the
            // remembered value, which avoids needless node updates.
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), Integer.valueOf(baseFlags))) {
                NodeTools.updateNode(baseFlags, composer, baseFlags, setAccessibilityLabel);
            }
            NodeUpdater materializeVal = ComposeNodes.setModifier;
            CoroutineRunner.set($composer, materializeVal, materialized);
            UiModifier screenSize = LayoutModifiers.height(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f), dimens.innerPadding);
            PaywallColors colors = $colors;
            // A full-width band of innerPadding height in the background colour, followed by a
            // spacer of half the padding.
            Boxes.Box(FoundationModifiers.background(screenSize, colors.backgroundColor, CoroutineAwait.rectangleShape), $composer, 0);
            WindowInsets2.draw($composer, LayoutModifiers.height(modifier, dimens.padding / two));
            TvPaywallDocument nullCoalesce = $document;
            ScrollValue linkRange = null;
            // the terms link is only offered when there is a document to open
            VoidAction voidAction = nullCoalesce != null ? $onTermsClick : null;
            List<FocusTarget> focusList = $focusRequesters;
            boolean savedVal = composer.changed(focusList);
            Object computedVal = composer.rememberedValue();
            // The focus lambda is rebuilt when the focus requester list changes or when nothing is
            // remembered yet. Otherwise it is reused.
            if (savedVal || computedVal == Composers.empty) {
                computedVal = new FocusOrderLambda(focusList, $state, 1);
                composer.updateRememberedValue(computedVal);
            }
            UiModifier focusOrderMod = androidx.compose.ui.focus.FocusPropertiesKt.focusProperties(modifier, (Callback1) computedVal);
            String title = $title;
            // The title is searched with PaywallComposables2.noOpHandler only when a terms action
            // exists. The range of a match becomes the clickable part.
            if (voidAction != null && title != null) {
                TextMatch matched = PaywallComposables2.noOpHandler.find(title);
                if (matched != null) {
                    linkRange = matched.range();
                }
            }
            if (title != null && linkRange != null) {
                composer.startReplaceGroup(-1391821215);
                // voidAction cannot be null here, because linkRange is set only when voidAction is
                // present.
                Checks.checkNotNull(voidAction);
                PaywallComposables2.LinkedText(title, linkRange, voidAction, colors.primaryTextColor, 4, focusOrderMod, $composer, 24576, 0);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceGroup(-1391427112);
                // With an action but no match, a standalone terms link is emitted before any plain
                // title.
                if (voidAction != null) {
                    composer.startReplaceGroup(-1391396174);
                    // the link covers the whole label
                    PaywallComposables2.LinkedText("Открыть условия", new ScrollValue(0, 14, 1), voidAction, 0L, 0, focusOrderMod, $composer, 6, 24);
                } else {
                    composer.startReplaceGroup(-1429442660);
                }
                composer.endReplaceableGroup(false);
                if (title != null) {
                    composer.startReplaceGroup(-1391140455);
                    CacheMap smallLocal = LocalAppTheme.key;
                    AppTheme themeSmall = (AppTheme) composer.consume(smallLocal);
                    TextStyleHolder smallTextStyle = themeSmall.smallStyle;
                    // With no link range, the title is shown in the theme's small style and the
                    // primary text colour.
                    ComposeCalls.text(title, null, colors.primaryTextColor, 0L, null, 0L, null, new AlignValue(3), 0L, 2, false, 4, 0, null, smallTextStyle, $composer, 0, 3120, 54778);
                } else {
                    // An empty group keeps the group nesting balanced when this branch has nothing
                    // to show.
                    composer.startReplaceGroup(-1429442660);
                }
                composer.endReplaceableGroup(false);
                composer.endReplaceableGroup(false);
            }
            composer.endReplaceableGroup(true);
        }
        return VoidResult.INSTANCE;
    }
}
