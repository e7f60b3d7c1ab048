/*
 * Compose UI for a TV FAQ screen. FaqScreen collects the view model's FAQ, main config and support
 * config flows. It keeps only questions that have both texts, sorts them and renders them in a
 * screen frame through FaqContentLambda. It then overlays a message sheet for the selected
 * question, and a support QR dialog when credits are requested. FaqItemRow draws one focusable,
 * clickable card, and FaqSection wraps support content in a section card. All three follow the
 * restart-group protocol: compute changed flags, skip when nothing changed, and register a
 * ScopeUpdate for recomposition.
 */
package app.core;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.tv.material3.ClickableSurfaceScale;
import androidx.tv.material3.ClickableSurfaceShape;
import io.zallator.mobile.api.models.FAQItem;
import io.zallator.mobile.api.models.MainConfig;
import io.zallator.mobile.api.models.SupportConfig;
import io.zallator.mobile.viewmodel.VPNViewModel;

import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.CoroutineScope;

public abstract class FaqComponents {
    /**
     * Equals 136: twice the 64 icon size plus 8.
     */
    public static final float heroSize = 64f * 2 + 8f;
    public static final float iconSize = 64.0f;
    public static final float imageSize = 128.0f;
    public static final float cardHeight = 98.0f;
    /**
     * Minimum row height. FaqItemRow passes it to heightIn, so every row is at least 64 tall.
     */
    public static final float minTouchSize = iconSize;
    public static final float paddingLarge = 24.0f;
    public static final float paddingMedium = 28.0f;
    public static final float paddingSmall = 22.0f;
    public static final float spacingSmall = 3.0f;
    public static final float spacingTiny = spacingSmall;

    /**
     * i carries the caller's changed bits, and each parameter takes a three-bit slot. viewModel
     * uses 2 or 4, trigger uses 16 or 32, and modifiers uses 128 or 256; in each pair the larger
     * value means changed.
     */
    public static final void FaqScreen(final VPNViewModel viewModel, final State trigger, Modifier modifiers, Composer composer, final int i) {
        SnapshotMutationPolicy policy = UiDefaults.INSTANCE;
        CoreUtils.checkNotNullParameter(viewModel, "viewModel");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1319056581);
        // 0x180 marks the modifier as defaulted, so the default modifier is used below
        int sizeChanged2 = i | (composerImpl.changedInstance(viewModel) ? 4 : 2) | (composerImpl.changed(trigger) ? 32 : 16) | 384;
        Modifier modifiers2;

        // 0x93 keeps bit 0 and the three unchanged bits, and 146 is 2 + 16 + 128. The body is
        // therefore skipped only when every argument is unchanged, bit 0 is clear and the composer
        // allows skipping.
        if ((sizeChanged2 & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            modifiers2 = modifiers;
        } else {
            CardSpec cardSpec = (CardSpec) composerImpl.consume(LocalDimens.dimens);
            // Each flow is collected as snapshot state, so every new emission recomposes this
            // function. The FAQ list starts empty and both configs start as null.
            State faqState = StateCollector.collectAsState(viewModel.faqItems, NoItems.LIST, composerImpl, 48);
            MutableState configState = StateCollector.collectAsState(viewModel.mainConfig, (Object) null, composerImpl, 48);
            State supportState = StateCollector.collectAsState(viewModel.supportConfig, (Object) null, composerImpl, 48);
            SupportConfig supportCfg = SupportDialogs.validQrConfig((SupportConfig) supportState.getValue());
            String supportUrl = SupportDialogs.supportUrl((SupportConfig) supportState.getValue(), (MainConfig) configState.getValue());
            int triggerFlags = sizeChanged2 & 112;
            // triggerFlags is 32 only when the caller reported trigger as changed. In that case
            // the remembered effect lambdas are rebuilt.
            boolean flag = triggerFlags == 32;
            // rememberedValue reads the next remembered slot in call order. Every remember step
            // below must keep its position across recompositions, or the slots would be
            // mismatched.
            Object rememberedValue = composerImpl.rememberedValue();
            Object emptyRef = ComposerDefaults.EMPTY;
            if (flag || rememberedValue == emptyRef) {
                rememberedValue = new FaqStateLambda(trigger, null, 1);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            // Keyed on trigger, so the effect restarts whenever trigger is a different value.
            EmptySerializers.LaunchedEffect(composerImpl, (BinaryAction) rememberedValue, trigger);
            // The filtered and sorted list is cached and rebuilt only when the collected list
            // changes.
            flag = composerImpl.changed((List) faqState.getValue());
            rememberedValue = composerImpl.rememberedValue();
            if (flag || rememberedValue == emptyRef) {
                // keep only items with a non-blank title and description
                Iterable faqIterable = (List) faqState.getValue();
                ArrayList visibleItems = new ArrayList();
                for (Object item : faqIterable) {
                    FAQItem faqItem = (FAQItem) item;
                    if (faqItem.getQuestion() != null && !StringUtils.isBlank(faqItem.getQuestion())
                            && faqItem.getAnswer() != null && !StringUtils.isBlank(faqItem.getAnswer())) {
                        visibleItems.add(item);
                    }
                }
                // What gets cached is the sorted copy, not the filtered list.
                rememberedValue = CollectionHelper.sortedWith(visibleItems, new ItemComparator(18));
                composerImpl.updateRememberedValue(rememberedValue);
            }
            List faqList = (List) rememberedValue;
            rememberedValue = composerImpl.rememberedValue();
            if (rememberedValue == emptyRef) {
                // Currently selected question; null means no message sheet is open.
                rememberedValue = EmptyContext.stateOf(null, policy);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            MutableState selectedItem = (MutableState) rememberedValue;
            rememberedValue = composerImpl.rememberedValue();
            if (rememberedValue == emptyRef) {
                // Whether the support credits dialog is requested; starts false.
                rememberedValue = EmptyContext.stateOf(Boolean.FALSE, policy);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            MutableState showCredits = (MutableState) rememberedValue;
            flag = triggerFlags == 32;
            rememberedValue = composerImpl.rememberedValue();
            if (flag || rememberedValue == emptyRef) {
                rememberedValue = new ItemCallbackLambda(trigger, selectedItem, showCredits, null, 1);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            EmptySerializers.LaunchedEffect(composerImpl, (BinaryAction) rememberedValue, trigger);
            // Back handling is enabled while a question is selected or the credits flag is set, so
            // back is intercepted only while an overlay is requested.
            boolean BackHandlerEffect = (FAQItem) selectedItem.getValue() != null || (Boolean) showCredits.getValue();
            rememberedValue = composerImpl.rememberedValue();
            if (rememberedValue == emptyRef) {
                rememberedValue = new ActionLambda(selectedItem, 13, showCredits);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            EmptyContext.BackHandlerEffect(BackHandlerEffect, (VoidAction) rememberedValue, composerImpl, 48, 0);
            rememberedValue = composerImpl.rememberedValue();
            // Fallback focus target, used when the list has no items.
            FocusRequester firstFocusRequester = (FocusRequester) (rememberedValue == emptyRef ? ComposeSupport.rememberFocusRequester(composerImpl) : rememberedValue);
            boolean sizeChanged = composerImpl.changed(faqList.size());
            rememberedValue = composerImpl.rememberedValue();
            // Holds one FocusRequester per item and is rebuilt whenever the item count changes.
            // For 3 items the list holds 3 new requesters, and all earlier ones are dropped.
            if (sizeChanged || rememberedValue == emptyRef) {
                int faqItemsCount = faqList.size();
                ArrayList faqRefList = new ArrayList(faqItemsCount);
                rememberedValue = faqRefList;
                for (int index = 0; index < faqItemsCount; index++) {
                    faqRefList.add(new FocusRequester());
                }
                composerImpl.updateRememberedValue(rememberedValue);
            }
            List faqRefList = (List) rememberedValue;
            FocusRequester faqFocusRequester = (FocusRequester) CollectionHelper.firstOrNull(faqRefList);
            // Initial focus goes to the first item's requester. When the list is empty,
            // firstOrNull returns null and the fallback is used instead.
            FocusRequester focusRequester = faqFocusRequester != null ? faqFocusRequester : firstFocusRequester;
            rememberedValue = composerImpl.rememberedValue();
            if (rememberedValue == emptyRef) {
                // Index of the focused item. It starts at -1, which no list index can equal.
                rememberedValue = SnapshotIntStateKt.mutableIntStateOf(-1);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            MutableIntState focusedIndex = (MutableIntState) rememberedValue;
            rememberedValue = composerImpl.rememberedValue();
            if (rememberedValue == emptyRef) {
                rememberedValue = EmptyContext.stateOf(Boolean.FALSE, policy);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            MutableState scrollToFaq = (MutableState) rememberedValue;
            // Scroll state starts at the first item with zero offset.
            LazyListState dependency = LazyListStateKt.rememberLazyListState(0, 0, composerImpl, 0, 3);

            // Plain | rather than || evaluates changed(dependency) every time. The composer's
            // comparison slot for the list state is then recorded even when trigger already
            // changed.
            boolean createContent = triggerFlags == 32 | composerImpl.changed(dependency);
            rememberedValue = composerImpl.rememberedValue();
            if (createContent || rememberedValue == emptyRef) {
                rememberedValue = new VpnRefreshCoroutine(trigger, dependency, null, 4);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            EmptySerializers.LaunchedEffect(composerImpl, (BinaryAction) rememberedValue, trigger);
            rememberedValue = composerImpl.rememberedValue();
            if (rememberedValue == emptyRef) {
                // The scope is created once and stored inside a
                // CompositionScopedCoroutineScopeCanceller, which cancels it when the remembered
                // value is forgotten. Launched work therefore ends with this composition.
                CoroutineScope coroutineScope = EmptySerializers.createCompositionScope(composerImpl);
                CompositionScopedCoroutineScopeCanceller scopeHolder = new CompositionScopedCoroutineScopeCanceller(coroutineScope);
                composerImpl.updateRememberedValue(scopeHolder);
                rememberedValue = scopeHolder;
            }
            CoroutineScope scope = ((CompositionScopedCoroutineScopeCanceller) rememberedValue).getCoroutineScope();
            rememberedValue = composerImpl.rememberedValue();
            if (rememberedValue == emptyRef) {
                rememberedValue = EmptyContext.stateOf(Boolean.FALSE, policy);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            // Whether the support section has appeared; starts false and is handed to the content
            // lambda.
            MutableState supportAppear = (MutableState) rememberedValue;
            // The content lambda receives every remembered state, so the list, focus, scroll and
            // dialog flags share the same instances.
            ComposableLambda composableLambda = AppContainer.composableLambda(331568866, new FaqContentLambda(faqList, dependency, focusRequester, cardSpec, supportAppear, firstFocusRequester, supportUrl, scope, faqRefList, scrollToFaq, focusedIndex, showCredits, configState, selectedItem), composerImpl);
            Modifier.Companion defaultModifier = Modifier.Companion;
            // The frame always gets Modifier.Companion, not the caller's modifiers. When the body
            // runs, that same default is what the restart scope passes on.
            ScreenFrame.render(defaultModifier, true, composableLambda, composerImpl, 438, 0);
            FAQItem selectedItemValue = (FAQItem) selectedItem.getValue();
            // The two branches use different group keys, so the composer can tell the
            // sheet-present and sheet-absent states apart and replace one group with the other.
            if (selectedItemValue == null) {
                composerImpl.startReplaceableGroup(1372445966);
            } else {
                composerImpl.startReplaceableGroup(1372445967);
                // A null question or answer becomes an empty string for the sheet.
                String faqTitle = selectedItemValue.getQuestion() == null ? "" : selectedItemValue.getQuestion();
                String faqDescription = selectedItemValue.getAnswer() == null ? "" : selectedItemValue.getAnswer();
                ImageVector faqImageVector = CoreUtils.toVectorImage(selectedItemValue.getIcon());
                long faqTextColor = CoreUtils.toColorLong(selectedItemValue.getIconColor());
                Object closeAction = composerImpl.rememberedValue();
                if (closeAction == emptyRef) {
                    // Close callback, created once and bound to selectedItem.
                    closeAction = new SelectCallback(24, selectedItem);
                    composerImpl.updateRememberedValue(closeAction);
                }
                MessageTextKt.MessageSheet(faqTitle, faqDescription, faqImageVector, faqTextColor, (VoidAction) closeAction, composerImpl, 24576);
            }
            composerImpl.endReplaceableGroup();
            // The dialog opens only when credits are requested and the support URL is not blank.
            // Otherwise an empty group with its own key is emitted.
            if (((Boolean) showCredits.getValue()).booleanValue() && !StringUtils.isBlank(supportUrl)) {
                composerImpl.startReplaceableGroup(1372800390);
                rememberedValue = composerImpl.rememberedValue();
                if (rememberedValue == emptyRef) {
                    rememberedValue = new SelectCallback(25, showCredits);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                // A null QR config leaves both the title and the text null.
                SupportDialogs.ScanHintDialog(supportUrl, (VoidAction) rememberedValue, supportCfg == null ? null : supportCfg.getTitle(), supportCfg == null ? null : supportCfg.getText(), composerImpl, 48, 0);
            } else {
                composerImpl.startReplaceableGroup(1353656061);
            }
            composerImpl.endReplaceableGroup();
            modifiers2 = defaultModifier;
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        // A null scope means nothing here read snapshot state, so no recomposition callback is
        // needed. Otherwise ScopeUpdate re-invokes this function with the same arguments and the
        // original i.
        if (endRestartGroup == null) {
            return;
        } else {
            endRestartGroup.updateScope(new ScopeUpdate(viewModel, trigger, modifiers2, i, 3));
        }
    }

    /**
     * changed packs the caller's flags: item uses 2 or 4, onClick 16 or 32, and modifier 128 or
     * 256.
     */
    public static final void FaqItemRow(final FAQItem item, final VoidAction onClick, Modifier modifier, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1857984914);
        int sizeChanged = changed | (composerImpl.changedInstance(item) ? 4 : 2)
                | (composerImpl.changedInstance(onClick) ? 32 : 16)
                | (composerImpl.changed(modifier) ? 256 : 128);

        // Same skip rule as FaqScreen: all three arguments unchanged and bit 0 clear.
        if ((sizeChanged & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ColorScheme colorScheme = (ColorScheme) composerImpl.consume(LocalColors.schemeCache);
            CardSpec dimens = (CardSpec) composerImpl.consume(LocalDimens.dimens);
            // One rounded shape built from the theme's corner radius is reused for every surface
            // state below.
            Shape cardRadius = Edges.rounded(dimens.cornerRadius);

            Object rememberedValue = composerImpl.rememberedValue();
            Object emptyRef = ComposerDefaults.EMPTY;
            if (rememberedValue == emptyRef) {
                // Holds whether the row currently has focus; starts false and is updated by the
                // focus listener.
                rememberedValue = EmptyContext.stateOf(Boolean.FALSE, UiDefaults.INSTANCE);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            MutableState focusFlag = (MutableState) rememberedValue;

            // Full width, with a height of at least minTouchSize.
            Modifier baseModifier = LayoutModifiers.heightIn(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f), FaqComponents.minTouchSize, 0.0f, 2);
            rememberedValue = composerImpl.rememberedValue();
            if (rememberedValue == emptyRef) {
                rememberedValue = new FocusLambda(18, focusFlag);
                composerImpl.updateRememberedValue(rememberedValue);
            }

            Modifier modifier2 = androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(baseModifier, (UnaryAction) rememberedValue);
            // Plain | evaluates both changed calls, so each keeps its slot. The draw lambda is
            // rebuilt when the dimensions or the colour scheme change.
            boolean dimen = composerImpl.changed(dimens) | composerImpl.changed(colorScheme);
            rememberedValue = composerImpl.rememberedValue();
            if (dimen || rememberedValue == emptyRef) {
                rememberedValue = new DrawLambda(dimens, colorScheme, focusFlag, 3);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Modifier modifier3 = androidx.compose.ui.draw.DrawModifierKt.drawWithContent(modifier2, (UnaryAction) rememberedValue);
            ClickableSurfaceShape shape = new ClickableSurfaceShape(cardRadius, cardRadius, cardRadius, cardRadius, cardRadius);
            ClickableSurfaceScale border = UiDefaults.border(29);
            long secondaryTextColor = colorScheme.secondaryText;
            long textColor = colorScheme.text;
            long surfaceColor = colorScheme.surface;

            // The first trailing flags argument shifts onClick's changed bits into the first slot:
            // 32 >> 3 is 4 and 16 >> 3 is 2, masked with 14.
            ClickableSurfaceKt.ClickableSurface(onClick, modifier3, false, 0.0f, shape,
                    UiDefaults.colors(
                            secondaryTextColor, textColor, surfaceColor,
                            textColor, surfaceColor, textColor,
                            0L, 0L,
                            composerImpl, 0, 192),
                    border, CardGlows.glow(null, GlowPresets.standard, composerImpl, 1), null,
                    AppContainer.composableLambda(-1351558095, new ItemContentLambda(dimens, item, colorScheme, 2), composerImpl), composerImpl, (sizeChanged >> 3) & 14, 48, 1564);
        }

        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // Recomposition calls this function again with the original arguments and flags.
        endRestartGroup.updateScope(new ScopeUpdate(item, onClick, modifier, changed, 2));
    }

    /**
     * Flag slots follow parameter positions: isRefreshing uses 1024 or 2048, modifier 8192 or
     * 16384, and contentModifier 65536 or 131072. onAction's bits come only from i.
     */
    public static final void FaqSection(final VoidAction onAction, final boolean isRefreshing, Modifier modifier, Modifier contentModifier, Composer composer, int i) {
        final ComposerImpl c = (ComposerImpl) composer;
        c.startRestartGroup(559194756);
        int value = i | (c.changed(isRefreshing) ? 2048 : 1024)
                | (c.changed(modifier) ? 16384 : 8192)
                | (c.changed(contentModifier) ? 131072 : 65536);
        // 0x12493 covers bit 0 and the low bit of the first six slots. 74898 requires each of
        // those slots to read unchanged, with bit 0 clear.
        if ((value & 0x12493) == 74898 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            AppColors colorScheme = (AppColors) c.consume(LocalColors.schemeCache);
            CardSpec dimens = (CardSpec) c.consume(LocalDimens.dimens);
            // The shift moves modifier's bits into the first slot: 16384 >> 12 is 4 and 8192 >> 12
            // is 2. 0x30000 is then added on top.
            SectionCard.render(modifier, null, false, false, null, AppContainer.composableLambda(401638832, new SupportCardContent(dimens, contentModifier, onAction, isRefreshing, colorScheme, 0), c), c, (value >> 12 & 14) | 0x30000, 30);
        }
        ScopeUpdateScope endRestartGroup = c.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The restart callback keeps the original i, not the computed flags.
        endRestartGroup.updateScope(new SectionScopeUpdate(onAction, isRefreshing, modifier, contentModifier, i));
    }
}
