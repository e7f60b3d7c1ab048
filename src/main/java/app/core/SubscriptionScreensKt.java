/*
 * Builds subscription screens in Compose. SubscriptionScreen reads the view model's panel, payment
 * history, busy flag and config as State and maps the panel into a SubPanelUi. It hands that, many
 * remembered flags and focus requesters to SubscriptionContent, then may show a support dialog and
 * a confirmation built by SubscriptionActionButton. StatusChip, PaymentHistoryRow,
 * PaymentHistoryList and ThemedInfoSection draw single pieces with colors from
 * ColorSchemes.schemeCache and sizes from LocalDimens. Every composable follows the restart-group
 * protocol: compute changed bits, skip when nothing changed, otherwise emit, then register a
 * restart lambda with the same arguments.
 */
package app.core;

import androidx.compose.foundation.layout.LayoutWeightElement;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.Density;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import io.zallator.mobile.api.models.MainConfig;
import io.zallator.mobile.api.models.PaymentHistoryItem;
import io.zallator.mobile.api.models.SubPanel;
import io.zallator.mobile.api.models.SubPanelCta;
import io.zallator.mobile.viewmodel.VPNViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public abstract class SubscriptionScreensKt {
    public static final float LargeSize = 64;
    public static final float XLargeSize = 80;
    public static final float MediumPadding = 8;
    public static final float SmallPadding = 20;
    public static final float IconSize = 36;
    public static final float TinyPadding = 2;

    /**
     * Draws a panel through ConfirmationPanel.draw with ActionButtonContent as its body. The
     * panel's enabled argument is !z, so passing true, as SubscriptionScreen does with its busy
     * flag, disables it. voidAction goes both to the panel and into the content, while onLongClick
     * reaches only the content. The scroll state, focus requester and focus object are remembered
     * across recompositions.
     */
    public static final void SubscriptionActionButton(String str, boolean z, VoidAction voidAction, VoidAction onLongClick, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1706962749);
        // Each parameter owns a 3-bit slot in the changed mask, where 4<<(3*n) marks it different
        // and 2<<(3*n) the same. So str, z and onLongClick land on bits 1-2, 4-5 and 10-11.
        int i2 = (composerImpl.changed(str) ? 4 : 2) | i | (composerImpl.changed(z) ? 32 : 16) | (composerImpl.changedInstance(onLongClick) ? 2048 : 1024);
        // 1171 keeps bit 0, the force flag, plus the low same-bit of all four slots. It equals
        // 1170 (2+16+128+1024) only when force is clear and each slot reports same, and only then
        // may the body be skipped.
        if ((i2 & 1171) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ColorScheme colorScheme = (ColorScheme) composerImpl.consume(ColorSchemes.schemeCache);
            CardSpec dimensions = (CardSpec) composerImpl.consume(LocalDimens.current);
            Object remembered = composerImpl.rememberedValue();
            Object empty = ComposerCompanion.empty;
            if (remembered == empty) {
                remembered = NodeTools.i(composerImpl);
            }
            FocusRequester focusRequester = (FocusRequester) remembered;
            ScrollState scrollState = AppContainer.rememberScrollState(composerImpl);
            Modifier scrollIndicatorModifier = AppContainer.verticalScroll(Modifiers.companion, scrollState);
            float f = dimensions.radius;
            float f2 = dimensions.inset;
            // Horizontal padding is twice the inset: an inset of 8 gives 16 at start and end and 8
            // at top and bottom.
            PaddingValues paddingValues = new PaddingValues(2 * f2, f2, 2 * f2, f2);
            Arrangement.HorizontalOrVertical g = Arrangements.g(dimensions.spacing);
            ConfirmationPanel.draw(voidAction, null, !z, null, new RoundedCorners(f), false, null, paddingValues, g, null, scrollIndicatorModifier, AppContainer.N(1774156016, new ActionButtonContent(dimensions, scrollState, str, colorScheme, focusRequester, voidAction, onLongClick, z), composerImpl), composerImpl, 6, 618);
            // The focus object depends only on the remembered focusRequester, so it is built once
            // and handed to EmptySerializers.h with the constant key Unit.INSTANCE.
            Object focusEffect = composerImpl.rememberedValue();
            if (focusEffect == empty) {
                focusEffect = new FocusEffect(focusRequester, null, 3);
                composerImpl.updateRememberedValue(focusEffect);
            }
            EmptySerializers.h(composerImpl, (Function2) focusEffect, Unit.INSTANCE);
        }
        // endRestartGroup returns a scope only when this body must be able to rerun;
        // ActionButtonUpdate then re-invokes the composable with the same arguments and flags.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ActionButtonUpdate(str, z, voidAction, onLongClick, i));
        }
    }

    /**
     * Picks a chip color from panel.state and passes it, with the panel, to StatusChipContent
     * inside a full-width AppPanel. Both active states map to activeColor, blocked to
     * blockedColor, and expired and refunded to expiredColor; every other state keeps
     * defaultColor.
     */
    public static final void StatusChip(SubPanelUi panel, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2121832068);
        // Only the panel slot exists, so the mask 3 equal to 2 means no force bit and an unchanged
        // panel.
        if ((((composerImpl.changed(panel) ? 4 : 2) | i) & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ColorScheme colorScheme = (ColorScheme) composerImpl.consume(ColorSchemes.schemeCache);
            CardSpec dimensions = (CardSpec) composerImpl.consume(LocalDimens.current);
            String str = panel.state;
            long j = colorScheme.defaultColor;
            // Example: the placeholder state none, which SubscriptionScreen builds for a missing
            // panel, matches no case and keeps defaultColor.
            switch (str) {
                case "active_manual":
                    j = colorScheme.activeColor;
                    break;
                case "active_recurring":
                    j = colorScheme.activeColor;
                    break;
                case "blocked":
                    j = colorScheme.blockedColor;
                    break;
                case "expired":
                    j = colorScheme.expiredColor;
                    break;
                case "refunded":
                    j = colorScheme.expiredColor;
                    break;
            }
            Modifier fillMaxWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifiers.companion, 1.0f);
            AppPanel.render(fillMaxWidth, null, false, false, null, AppContainer.N(401611216, new StatusChipContent(panel, colorScheme, dimensions, j), composerImpl), composerImpl, 196614, 30);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new StatusChipUpdate(i, 8, panel));
        }
    }

    /**
     * A payment counts as successful only when its status string equals success after
     * lower-casing. Success uses activeColor and the ScopeKt.q icon; anything else uses
     * expiredColor and a lazily built vector icon. The content is PaymentRowContent in an
     * AppPanel, padded by dimensions.padding horizontally and dimensions.spacing vertically.
     */
    public static final void PaymentHistoryRow(PaymentHistoryItem paymentHistoryItem, Modifier modifier, Composer composer, int i) {
        ImageVector icon;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1079794666);
        // Two tracked slots: the item at bits 1-2 and the modifier at bits 4-5; mask 19 equal to
        // 18 means both report same and force is clear.
        int i2 = (composerImpl.changed(paymentHistoryItem) ? 4 : 2) | i | (composerImpl.changed(modifier) ? 32 : 16);
        if ((i2 & 19) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ColorScheme colorScheme = (ColorScheme) composerImpl.consume(ColorSchemes.schemeCache);
            CardSpec dimensions = (CardSpec) composerImpl.consume(LocalDimens.current);
            // Locale.ROOT keeps the lower-casing independent of the device language, so SUCCESS
            // and Success both match.
            String lowerCase = paymentHistoryItem.getStatusString().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            boolean equals = lowerCase.equals("success");
            long j = equals ? colorScheme.activeColor : colorScheme.expiredColor;
            long j2 = 0;
            if (equals) {
                icon = ScopeKt.q();
            } else {
                // The fallback icon is cached through VpnUiUtilsKt: the first non-success row that
                // finds it null builds it, and later rows reuse the stored ImageVector.
                icon = VpnUiUtilsKt.getPrimaryLayer();
                if (icon == null) {
                    // A 24 by 24 vector named Outlined.Schedule, filled with ColorValues.primary.
                    // The calls that follow add fixed geometry to connectionPoolConfig, whose
                    // collected list in field e becomes the vector's path through VectorBuilder.a.
                    VectorBuilder vectorBuilder = new VectorBuilder("Outlined.Schedule", 24.0f, 24.0f, 24.0f, 24.0f, j2, 0, false, 96);
                    int i3 = IconColors.defaultTint;
                    SolidColor solidColor = new SolidColor(ColorValues.primary);
                    ConnectionPoolConfig connectionPoolConfig = new ConnectionPoolConfig(26);
                    connectionPoolConfig.w(11.99f, 2.0f);
                    connectionPoolConfig.m(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                    connectionPoolConfig.D(4.47f, 10.0f, 9.99f, 10.0f);
                    connectionPoolConfig.m(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f);
                    connectionPoolConfig.C(17.52f, 2.0f, 11.99f, 2.0f);
                    connectionPoolConfig.k();
                    connectionPoolConfig.w(12.0f, 20.0f);
                    connectionPoolConfig.n(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f);
                    connectionPoolConfig.D(3.58f, -8.0f, 8.0f, -8.0f);
                    connectionPoolConfig.D(8.0f, 3.58f, 8.0f, 8.0f);
                    connectionPoolConfig.D(-3.58f, 8.0f, -8.0f, 8.0f);
                    connectionPoolConfig.k();
                    connectionPoolConfig.w(12.5f, 7.0f);
                    connectionPoolConfig.u(11.0f, 7.0f);
                    connectionPoolConfig.I(6.0f);
                    connectionPoolConfig.v(5.25f, 3.15f);
                    connectionPoolConfig.v(0.75f, -1.23f);
                    connectionPoolConfig.v(-4.5f, -2.67f);
                    connectionPoolConfig.k();
                    VectorBuilder.a(vectorBuilder, (ArrayList) connectionPoolConfig.e, solidColor, null, 1.0f, 0, 2);
                    // The built ImageVector is stored right away, so the construction runs at most
                    // once while the cached value stays non-null.
                    icon = vectorBuilder.b();
                    VpnUiUtilsKt.setPrimaryLayer(icon);
                }
            }
            Modifier fillMaxWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f);
            PaddingValues paddingValues = new PaddingValues(dimensions.padding, dimensions.spacing, dimensions.padding, dimensions.spacing);
            AppPanel.render(fillMaxWidth, null, true, true, paddingValues, AppContainer.N(1560601194, new PaymentRowContent(dimensions, j, paymentHistoryItem, colorScheme, icon), composerImpl), composerImpl, 200064, 2);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DispatchingLambda2(i, 6, paymentHistoryItem, modifier));
        }
    }

    /**
     * Emits a node by hand: a title, then either an empty-state panel or a weighted inner node
     * holding the items and a Scrollbars.a call. list holds the items and list2 is paired with it
     * inside ItemContent, together with function1 and a remembered index that starts at -1.
     * listState is shared by the scroll object, the item call and the scrollbar.
     */
    public static final void PaymentHistoryList(final List list, LazyListState listState, final List list2, final Function1 function1, Modifier modifier, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(607832327);
        // Slots: list at bits 1-2, listState 4-5, list2 7-8 and modifier 13-14; 9362 is
        // 2+16+128+1024+8192, the same-bit of all five slots.
        int i2 = i | (composerImpl.changedInstance(list) ? 4 : 2) | (composerImpl.changed(listState) ? 32 : 16) | (composerImpl.changedInstance(list2) ? 256 : 128) | (composerImpl.changed(modifier) ? 16384 : 8192);
        if ((i2 & 9363) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ColorScheme colorScheme = (ColorScheme) composerImpl.consume(ColorSchemes.schemeCache);
            CardSpec dimensions = (CardSpec) composerImpl.consume(LocalDimens.current);
            MeasurePolicy measurePolicy = LayoutMeasure.a(Arrangements.g(dimensions.spacing), CacheLock.centerVertically, composerImpl, 0);
            int i4 = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierUtil.C(composerImpl, modifier);
            NodeCompanion.b.getClass();
            Function0 nodeFactory = ComposeNodes.b;
            // A new node is created only while inserting. On recomposition the existing node is
            // reused, and its measure policy, composition locals and modifier are then written
            // again.
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            CoroutineRunner.o(composerImpl, ComposeNodes.f, measurePolicy);
            CoroutineRunner.o(composerImpl, ComposeNodes.e, localMap);
            Function2 nodeUpdater = ComposeNodes.g;
            // The compound key hash is written only on insert or when the remembered hash differs,
            // so a recomposition at the same position skips that update.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(i4))) {
                NodeTools.t(i4, composerImpl, i4, nodeUpdater);
            }
            CoroutineRunner.o(composerImpl, ComposeNodes.d, materialized);
            // The title is emitted before either branch with headlineSmall from LocalAppTheme and
            // titleColor, so it appears even when there are no items.
            ComposeCalls.text("\u0418\u0441\u0442\u043e\u0440\u0438\u044f \u043f\u043b\u0430\u0442\u0435\u0436\u0435\u0439", null, colorScheme.titleColor, 0L, null, 0L, null, null, 0L, 0, false, 1, 0, null, ((Typography) composerImpl.consume(LocalAppTheme.key)).getHeadlineSmall(), composerImpl, 6, 3072, 57338);
            // The two branches open replace groups with different keys, so switching between empty
            // and non-empty swaps whole subtrees instead of matching unrelated content.
            if (list.isEmpty()) {
                composerImpl.startReplaceGroup(-113589020);
                Modifier fillWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifiers.companion, 1.0f);
                float f = dimensions.inset;
                AppPanel.render(fillWidth, null, false, false, new PaddingValues(f, f, f, f), AppContainer.N(757847084, new EmptyHistoryContent(colorScheme, 0), composerImpl), composerImpl, 196614, 14);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-113052100);
                // intRef starts at -1 and is a single remembered object, so IndexProvider and
                // ItemContent both see the same value.
                Object indexHolder = composerImpl.rememberedValue();
                if (indexHolder == ComposerCompanion.empty) {
                    indexHolder = VpnHelpers.createIndexedValue(-1);
                    composerImpl.updateRememberedValue(indexHolder);
                }
                MutableIntState intRef = (MutableIntState) indexHolder;
                Object providerHolder = composerImpl.rememberedValue();
                if (providerHolder == ComposerCompanion.empty) {
                    providerHolder = new IndexProvider(6, intRef);
                    composerImpl.updateRememberedValue(providerHolder);
                }
                VoidAction focusedIndex = (VoidAction) providerHolder;
                // i7 moves listState's slot from bits 4-6 down to bits 1-3 so it can serve as a
                // callee's first-slot flags; i8 then ORs in 48 for the next slot.
                int i7 = (i2 >> 3) & 14;
                int i8 = i7 | 48;
                Intrinsics.checkNotNullParameter(listState, "listState");
                // i10 flips the listState slot. If i8&14 is 4 (different), i10 is 2 and the second
                // test forces a reset. If it is 2 (same), i10 is 4 and there is no reset. If it is
                // 0 (unknown), i10 is 6, and only then does composerImpl.changed(listState)
                // decide.
                int i10 = (i8 & 14) ^ 6;
                // The list state's changed flag is checked twice: once to reset the offset, once as the effect key.
                boolean resetOffset = (i10 > 4 && composerImpl.changed(listState)) || (i8 & 6) == 4;
                Object offsetHolder = composerImpl.rememberedValue();
                // Resetting offsetRef to 0 when listState changes stops an offset recorded for an
                // earlier list state from sizing the new list's bottom padding.
                if (resetOffset || offsetHolder == ComposerCompanion.empty) {
                    offsetHolder = VpnHelpers.createIndexedValue(0);
                    composerImpl.updateRememberedValue(offsetHolder);
                }
                MutableIntState offsetRef = (MutableIntState) offsetHolder;
                // ListScrollEffect captures listState, focusedIndex and offsetRef, so it is
                // rebuilt when listState or the offset state object changes, and then passed to
                // EmptySerializers.h keyed by listState.
                boolean changed = ((i10 > 4 && composerImpl.changed(listState)) || (i8 & 6) == 4) | composerImpl.changed(offsetRef);
                Object scrollEffect = composerImpl.rememberedValue();
                if (changed || scrollEffect == ComposerCompanion.empty) {
                    scrollEffect = new ListScrollEffect(listState, focusedIndex, offsetRef, null, 12);
                    composerImpl.updateRememberedValue(scrollEffect);
                }
                EmptySerializers.h(composerImpl, (Function2) scrollEffect, listState);
                // Reading offsetRef's value during composition subscribes this scope to it, so a
                // later change recomposes with a new bottom padding.
                int d = offsetRef.getIntValue();
                Modifier fillWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifiers.companion, 1.0f);
                if (!(1.0f > 0.0d)) {
                    throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
                }
                // Weight 1 with fill set to true lets this inner node take the space left along
                // the parent's main axis after the title.
                Modifier weighted = fillWidth.then(new LayoutWeightElement(1.0f, true));
                MeasurePolicy rowPolicy = RowColumnLayouts.b(Arrangements.g(dimensions.spacing), CacheLock.startHorizontally, composerImpl, 0);
                int i11 = composerImpl.getCompoundKeyHash();
                CompositionLocalMap localMap2 = composerImpl.getCurrentCompositionLocalMap();
                Modifier materialized2 = ModifierUtil.C(composerImpl, weighted);
                composerImpl.startNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                CoroutineRunner.o(composerImpl, ComposeNodes.f, rowPolicy);
                CoroutineRunner.o(composerImpl, ComposeNodes.e, localMap2);
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(i11))) {
                    NodeTools.t(i11, composerImpl, i11, nodeUpdater);
                }
                CoroutineRunner.o(composerImpl, ComposeNodes.d, materialized2);
                Arrangement.HorizontalOrVertical g = Arrangements.g(dimensions.itemSpacing);
                float f2 = AppPanel.spacing;
                float f3 = TvFades.largeSpacing;
                // Bottom content padding is the offset converted through the current Density plus
                // TvFades.largeSpacing; the other three sides use AppPanel.spacing.
                float bottom = CompositionLocals.toDp((Density) composerImpl.consume(CompositionLocals.density), d) + f3;
                PaddingValues contentPadding = new PaddingValues(f2, f2, f2, bottom);
                Modifier weight = WeightModifiers.weight(1.0f);
                Modifier fillElement = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                // The list's last rows fade into the theme's background.
                Modifier listModifier = TvFades.tvBottomFade(weight.then(fillElement), ((ColorScheme) composerImpl.consume(ColorSchemes.schemeCache)).background);
                // changedInstance compares by identity, so a new list object with equal contents
                // still rebuilds ItemContent, while the same instances keep the remembered one.
                boolean itemsChanged = composerImpl.changedInstance(list) | composerImpl.changedInstance(list2);
                Object itemContent = composerImpl.rememberedValue();
                if (itemsChanged || itemContent == ComposerCompanion.empty) {
                    itemContent = new ItemContent(list, list2, function1, intRef);
                    composerImpl.updateRememberedValue(itemContent);
                }
                // i2 & 112 forwards listState's changed slot (bits 4-6) unchanged to ScopeKt.e.
                ScopeKt.e(i2 & 112, 232, g, null, composerImpl, null, (Function1) itemContent, listState, listModifier, contentPadding, false);
                // Scrollbars.a gets the same listState and a full-width modifier whose bottom
                // padding is dimensions.gap, with i7 as its flags.
                Scrollbars.a(listState, PaddingModifiers.padding(fillElement, 0.0f, 0.0f, 0.0f, dimensions.gap, 7), composerImpl, i7);
                // This closes the inner node. The outer node closes after the replace group ends,
                // so both branches sit under the same outer node.
                composerImpl.endNode();
                composerImpl.endReplaceGroup();
            }
            composerImpl.endNode();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PaymentHistoryListUpdate(list, listState, list2, function1, modifier, i, 1));
        }
    }

    /**
     * Wraps QrDialogContent in a full-width Common.container. It passes str, str2, the bodyMedium
     * and titleSmall styles, dimensions, the value from ScreenUtils.p and the color scheme.
     */
    public static final void ThemedInfoSection(String str, String str2, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1653737317);
        // The str slot is checked only when the caller left its bits at 0 (unknown); bits the
        // caller already set are used as given.
        int i2 = (i & 6) == 0 ? (composerImpl.changed(str) ? 4 : 2) | i : i;
        if (((i2 | (composerImpl.changed(str2) ? 32 : 16)) & 19) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ColorScheme colorScheme = (ColorScheme) composerImpl.consume(ColorSchemes.schemeCache);
            CardSpec dimensions = (CardSpec) composerImpl.consume(LocalDimens.current);
            Typography appTheme = (Typography) composerImpl.consume(LocalAppTheme.key);
            Typography appTheme2 = (Typography) composerImpl.consume(LocalAppTheme.key);
            Modifier fillMaxWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifiers.companion, 1.0f);
            Common.container(fillMaxWidth, null, AppContainer.N(-1902107279, new QrDialogContent(str, str2, appTheme.getBodyMedium(), appTheme2.getTitleSmall(), dimensions, ScreenUtils.p(composerImpl), colorScheme), composerImpl), composerImpl, 3078, 6);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ThemedInfoSectionUpdate(i, 2, str, str2));
        }
    }

    /**
     * Reads subPanelLive, paymentHistory, actionInProgress and mainConfig through ModifierUtil.E,
     * starting from null, EmptyList.e, FALSE and null. Remembered MutableStates named endpoint to
     * endpoint9 are shared between SubscriptionContent and the handlers: endpoint4 gates the
     * confirmation and endpoint5 the support dialog. rememberedValue hands out slots in call
     * order, so adding, removing or reordering any remember block shifts every later slot.
     */
    public static final void SubscriptionScreen(final VPNViewModel vPNViewModel, final VoidAction voidAction, final VoidAction onOpenPopArtRewards, Modifier modifier, int i, Composer composer, int i2) {
        Modifier resultModifier;
        EmptyContext emptyContext = EmptyContext.A;
        Intrinsics.checkNotNullParameter(vPNViewModel, "viewModel");
        Intrinsics.checkNotNullParameter(voidAction, "onBack");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(89627619);
        // The modifier slot is ORed with 3072, setting bits 10 and 11 without asking the composer,
        // while i's slot at bits 13-14 is checked with changed(i).
        int i3 = i2 | (composerImpl.changedInstance(vPNViewModel) ? 4 : 2) | (composerImpl.changedInstance(voidAction) ? 32 : 16) | (composerImpl.changedInstance(onOpenPopArtRewards) ? 256 : 128) | 3072 | (composerImpl.changed(i) ? 16384 : 8192);
        if ((i3 & 9363) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            resultModifier = modifier;
        } else {
            // ScopeHolder keeps one CoroutineScope instance across recompositions, so the
            // changedInstance(coroutineScope) checks for KeyListHandler and RetryHandler stay
            // false after the first composition.
            Object scopeHolder = composerImpl.rememberedValue();
            Object companion = ComposerCompanion.empty;
            if (scopeHolder == companion) {
                scopeHolder = new ScopeHolder(EmptySerializers.y(composerImpl));
                composerImpl.updateRememberedValue(scopeHolder);
            }
            CoroutineScope coroutineScope = ((ScopeHolder) scopeHolder).e;
            ColorScheme colorScheme = (ColorScheme) composerImpl.consume(ColorSchemes.schemeCache);
            CardSpec dimensions = (CardSpec) composerImpl.consume(LocalDimens.current);
            State subPanelState = ModifierUtil.E(vPNViewModel.subPanelLive, null, composerImpl, 48);
            State historyState = ModifierUtil.E(vPNViewModel.paymentHistory, EmptyList.e, composerImpl, 48);
            State busyState = ModifierUtil.E(vPNViewModel.actionInProgress, Boolean.FALSE, composerImpl, 48);
            MainConfig mainConfig = (MainConfig) ModifierUtil.E(vPNViewModel.mainConfig, null, composerImpl, 48).getValue();
            String rawLink;
            // A missing config or a null link yields an empty string, so link is never null below.
            String link = (mainConfig == null || (rawLink = mainConfig.getLinkTelegram()) == null) ? null : StringUtils.n0(rawLink).toString();
            String str = "";
            if (link == null) {
                link = "";
            }
            Object intStateHolder = composerImpl.rememberedValue();
            if (intStateHolder == companion) {
                // endpoint is an int state starting at 0 and endpoint2 a boolean starting false;
                // both go to SubscriptionContent and to RetryHandler.
                intStateHolder = VpnSettingsUtils.createMutableState(0, emptyContext);
                composerImpl.updateRememberedValue(intStateHolder);
            }
            MutableState endpoint = (MutableState) intStateHolder;
            Object flagHolder = composerImpl.rememberedValue();
            if (flagHolder == companion) {
                flagHolder = VpnSettingsUtils.createMutableState(false, emptyContext);
                composerImpl.updateRememberedValue(flagHolder);
            }
            MutableState endpoint2 = (MutableState) flagHolder;
            SubPanel subPanel = (SubPanel) subPanelState.getValue();
            List list = (List) historyState.getValue();
            Boolean busy = (Boolean) busyState.getValue();
            boolean booleanValue = busy.booleanValue();
            // The SubPanelUi is rebuilt only when subPanel changes by equality, so the string
            // mapping and date formatting below run once per new panel rather than on every
            // recomposition.
            boolean panelChanged = composerImpl.changed(subPanel);
            Object panelHolder = composerImpl.rememberedValue();
            if (panelChanged || panelHolder == companion) {
                if (subPanel == null) {
                    // A null panel becomes a placeholder whose state and ctaAction are none and
                    // whose texts are all empty, so the later fields are non-null.
                    panelHolder = new SubPanelUi("none", "", "", "", "", "", "", "", false, false, "", "none");
                } else {
                    String str2 = subPanel.getState();
                    SubPanelCta cta = subPanel.getPrimaryCta();
                    boolean recurring = Intrinsics.areEqual(str2, "active_recurring");
                    // z marks an active subscription and is true for exactly the two states
                    // active_recurring and active_manual.
                    boolean z = recurring || Intrinsics.areEqual(str2, "active_manual");
                    // The label is one of two fixed strings chosen by state, and empty for every
                    // other state.
                    String str3 = Intrinsics.areEqual(str2, "active_recurring")
                            ? "\u0421\u043b\u0435\u0434\u0443\u044e\u0449\u0435\u0435 \u0441\u043f\u0438\u0441\u0430\u043d\u0438\u0435"
                            : Intrinsics.areEqual(str2, "active_manual") ? "\u0414\u043e\u0441\u0442\u0443\u043f \u0434\u043e" : "";
                    String str4 = cta.getAction();
                    // renew is shown as a buy action and cancel as no action; any other action
                    // passes through unchanged.
                    if (Intrinsics.areEqual(str4, "renew")) {
                        str4 = "buy";
                    } else if (Intrinsics.areEqual(str4, "cancel")) {
                        str4 = "none";
                    }
                    String str5 = cta.getText();
                    // An active subscription never keeps a buy CTA. Example: active_manual with
                    // action renew first becomes buy, then the text is cleared to empty and the
                    // action to none.
                    if (z && Intrinsics.areEqual(str4, "buy")) {
                        str5 = "";
                        str4 = "none";
                    }
                    Long l = subPanel.getValidUntil();
                    // A null or 0 validUntil leaves the date empty. Otherwise, for example, 86400
                    // seconds becomes 86400000 ms and is formatted with pattern d MMMM yyyy in the
                    // ru locale. Any exception from formatting becomes a Result failure and also
                    // yields an empty string.
                    if (l != null && l.longValue() != 0) {
                        Object formatted;
                        try {
                            // validUntil is given in seconds
                            formatted = new SimpleDateFormat("d MMMM yyyy", new Locale("ru")).format(new Date(l.longValue() * 1000));
                        } catch (Throwable th) {
                            formatted = ResultKt.createFailure(th);
                        }
                        str = formatted instanceof kotlin.Result.Failure ? "" : (String) formatted;
                    }
                    // canCancel comes straight from the panel, while the access value is the
                    // formatted date or an empty string.
                    panelHolder = new SubPanelUi(subPanel.getState(), subPanel.getTitle(), subPanel.getSubtitle(), subPanel.getPlanName(), subPanel.getPrice(), subPanel.getBillingPeriod(), str3, str, z, subPanel.getCanCancel(), str5, str4);
                }
                composerImpl.updateRememberedValue(panelHolder);
            }
            SubPanelUi subPanelUi = (SubPanelUi) panelHolder;
            Object holder3 = composerImpl.rememberedValue();
            if (holder3 == companion) {
                // endpoint3 starts null, and endpoint4 and endpoint5 start false.
                holder3 = VpnSettingsUtils.createMutableState(null, emptyContext);
                composerImpl.updateRememberedValue(holder3);
            }
            MutableState endpoint3 = (MutableState) holder3;
            Object holder4 = composerImpl.rememberedValue();
            if (holder4 == companion) {
                holder4 = VpnSettingsUtils.createMutableState(Boolean.FALSE, emptyContext);
                composerImpl.updateRememberedValue(holder4);
            }
            MutableState endpoint4 = (MutableState) holder4;
            Object holder5 = composerImpl.rememberedValue();
            if (holder5 == companion) {
                holder5 = VpnSettingsUtils.createMutableState(Boolean.FALSE, emptyContext);
                composerImpl.updateRememberedValue(holder5);
            }
            MutableState endpoint5 = (MutableState) holder5;
            Object requestEffect = composerImpl.rememberedValue();
            if (requestEffect == companion) {
                // SubscriptionRequest is created once and passed to EmptySerializers.h with the
                // constant key Unit.INSTANCE, so this composable never rebuilds it.
                requestEffect = new SubscriptionRequest(2, null, 4);
                composerImpl.updateRememberedValue(requestEffect);
            }
            EmptySerializers.h(composerImpl, (Function2) requestEffect, Unit.INSTANCE);
            Object holder6 = composerImpl.rememberedValue();
            if (holder6 == companion) {
                holder6 = VpnSettingsUtils.createMutableState(Boolean.FALSE, emptyContext);
                composerImpl.updateRememberedValue(holder6);
            }
            MutableState endpoint6 = (MutableState) holder6;
            // The key is whether any history exists; PaymentListEffect is rebuilt when the list
            // instance changes and holds endpoint6.
            Boolean hasHistory = !list.isEmpty();
            boolean historyChanged = composerImpl.changedInstance(list);
            Object historyEffect = composerImpl.rememberedValue();
            if (historyChanged || historyEffect == companion) {
                historyEffect = new PaymentListEffect(list, endpoint6, null, 2);
                composerImpl.updateRememberedValue(historyEffect);
            }
            EmptySerializers.h(composerImpl, (Function2) historyEffect, hasHistory);
            Object focusHolder = composerImpl.rememberedValue();
            if (focusHolder == companion) {
                focusHolder = NodeTools.i(composerImpl);
            }
            FocusRequester focusRequester = (FocusRequester) focusHolder;
            Object focusHolder2 = composerImpl.rememberedValue();
            if (focusHolder2 == companion) {
                focusHolder2 = NodeTools.i(composerImpl);
            }
            FocusRequester focusRequester2 = (FocusRequester) focusHolder2;
            // One LazyListState is remembered here and given to both KeyListHandler and
            // SubscriptionContent, so they refer to the same list state.
            LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composerImpl, 0, 3);
            // Requesters are rebuilt only when the size changes, one per index, and a new list of
            // the same length keeps the old ones. Example: going from 3 items to 5 creates 5 fresh
            // requesters and drops the earlier 3.
            boolean sizeChanged = composerImpl.changed(list.size());
            Object requestersHolder = composerImpl.rememberedValue();
            if (sizeChanged || requestersHolder == companion) {
                requestersHolder = new ArrayList(list.size());
                int size = list.size();
                for (int i4 = 0; i4 < size; i4++) {
                    ((ArrayList) requestersHolder).add(new FocusRequester());
                }
                composerImpl.updateRememberedValue(requestersHolder);
            }
            List list2 = (List) requestersHolder;
            Object indexHolder = composerImpl.rememberedValue();
            if (indexHolder == companion) {
                indexHolder = VpnHelpers.createIndexedValue(-1);
                composerImpl.updateRememberedValue(indexHolder);
            }
            // This index state starts at -1 and belongs to this screen's slot table. It is shared
            // by KeyListHandler and SubscriptionContent.
            MutableIntState intRef = (MutableIntState) indexHolder;
            Object holder7 = composerImpl.rememberedValue();
            if (holder7 == companion) {
                holder7 = VpnSettingsUtils.createMutableState(Boolean.FALSE, emptyContext);
                composerImpl.updateRememberedValue(holder7);
            }
            MutableState endpoint7 = (MutableState) holder7;
            Object focusChangeHolder = composerImpl.rememberedValue();
            if (focusChangeHolder == companion) {
                // KeyHandler gets endpoint7 and becomes the onFocusChanged callback;
                // KeyListHandler receives the same endpoint7, so focus and key handling share that
                // flag.
                focusChangeHolder = new KeyHandler(17, endpoint7);
                composerImpl.updateRememberedValue(focusChangeHolder);
            }
            Function1 function1 = (Function1) focusChangeHolder;
            Modifier modifier2 = Modifiers.companion;
            Modifier focusModifier = androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(modifier2, function1);
            // KeyListHandler captures the list, scope, listState and requester list, so any of
            // them changing rebuilds it: identity for the lists and the scope, equality for
            // listState.
            boolean keysChanged = composerImpl.changedInstance(list) | composerImpl.changedInstance(coroutineScope) | composerImpl.changed(listState) | composerImpl.changedInstance(list2);
            Object keyHandlerHolder = composerImpl.rememberedValue();
            if (keysChanged || keyHandlerHolder == companion) {
                keyHandlerHolder = new KeyListHandler(list, coroutineScope, intRef, listState, list2, endpoint7, 0);
                composerImpl.updateRememberedValue(keyHandlerHolder);
            }
            Modifier keyModifier = androidx.compose.ui.input.key.KeyInputModifierKt.onPreviewKeyEvent(focusModifier, (Function1) keyHandlerHolder);
            // z2 is true when cancellation is possible, or when a CTA exists for which
            // StringUtils.Y(ctaText) is false and whose action is not none.
            boolean z2 = subPanelUi.canCancel || !(StringUtils.Y(subPanelUi.ctaText) || Intrinsics.areEqual(subPanelUi.ctaAction, "none"));
            // str6 names a target with priority cancel, then cta, then back. Example: canCancel
            // false with an actionable CTA gives cta, and neither gives back.
            String str6 = subPanelUi.canCancel ? "cancel" : z2 ? "cta" : "back";
            Object focusHolder4 = composerImpl.rememberedValue();
            if (focusHolder4 == companion) {
                focusHolder4 = NodeTools.i(composerImpl);
            }
            FocusRequester focusRequester4 = (FocusRequester) focusHolder4;
            Object holder8 = composerImpl.rememberedValue();
            if (holder8 == companion) {
                holder8 = VpnSettingsUtils.createMutableState(Boolean.FALSE, emptyContext);
                composerImpl.updateRememberedValue(holder8);
            }
            MutableState endpoint8 = (MutableState) holder8;
            FocusManager focusManager = (FocusManager) composerImpl.consume(CompositionLocals.focusManager);
            boolean ctaChanged = composerImpl.changedInstance(focusManager) | composerImpl.changed(z2);
            Object ctaEffect = composerImpl.rememberedValue();
            if (ctaChanged || ctaEffect == companion) {
                // CtaEffect is rebuilt when the focus manager instance or z2 changes, and it is
                // keyed on str6, so a switch among cancel, cta and back passes a new key.
                ctaEffect = new CtaEffect(focusManager, endpoint8, focusRequester4, z2, focusRequester, focusRequester2, null);
                composerImpl.updateRememberedValue(ctaEffect);
            }
            EmptySerializers.h(composerImpl, (Function2) ctaEffect, str6);
            // z3 enables the back handler while either the support dialog flag endpoint5 or the
            // confirmation flag endpoint4 is set.
            boolean z3 = ((Boolean) endpoint5.getValue()).booleanValue() || ((Boolean) endpoint4.getValue()).booleanValue();
            boolean busyChanged = composerImpl.changed(booleanValue);
            Object dismissHandler = composerImpl.rememberedValue();
            if (busyChanged || dismissHandler == companion) {
                // DismissHandler captures booleanValue and the two dialog flags, so it is rebuilt
                // whenever the busy flag flips and always sees the current value.
                dismissHandler = new DismissHandler(2, endpoint4, endpoint5, booleanValue);
                composerImpl.updateRememberedValue(dismissHandler);
            }
            VpnSettingsUtils.BackHandlerEffect(z3, (VoidAction) dismissHandler, composerImpl, 0, 0);
            Object holder9 = composerImpl.rememberedValue();
            if (holder9 == companion) {
                holder9 = VpnSettingsUtils.createMutableState(Boolean.FALSE, emptyContext);
                composerImpl.updateRememberedValue(holder9);
            }
            MutableState endpoint9 = (MutableState) holder9;
            boolean busyChanged2 = composerImpl.changed(booleanValue);
            Object toggleEffect = composerImpl.rememberedValue();
            if (busyChanged2 || toggleEffect == companion) {
                // VpnToggleCoroutine captures the busy flag with endpoint9 and endpoint4, is
                // rebuilt when busy flips and is keyed on busy, so each transition passes a new
                // key.
                toggleEffect = new VpnToggleCoroutine(booleanValue, endpoint9, endpoint4, null);
                composerImpl.updateRememberedValue(toggleEffect);
            }
            EmptySerializers.h(composerImpl, (Function2) toggleEffect, busy);
            Object clickBlocker = composerImpl.rememberedValue();
            if (clickBlocker == companion) {
                // ClickBlocker is created once and installed as a preview key handler on the
                // outermost container's modifier.
                clickBlocker = new ClickBlocker(3);
                composerImpl.updateRememberedValue(clickBlocker);
            }
            // Every shared state, requester and callback goes into SubscriptionContent; the
            // dialogs below are composed after it.
            ScreenContainer.a(androidx.compose.ui.input.key.KeyInputModifierKt.onPreviewKeyEvent(modifier2, (Function1) clickBlocker), true, AppContainer.N(-1226727296, new SubscriptionContent(dimensions, voidAction, focusRequester2, keyModifier, colorScheme, focusRequester4, endpoint, endpoint8, endpoint2, endpoint4, endpoint3, list, listState, list2, subPanelUi, focusRequester, z2, onOpenPopArtRewards, link, endpoint5, intRef), composerImpl), composerImpl, 432, 0);
            // The support dialog is composed only when endpoint5 is set and StringUtils.Y(link) is
            // false.
            if (((Boolean) endpoint5.getValue()).booleanValue() && !StringUtils.Y(link)) {
                composerImpl.startReplaceGroup(-1358066482);
                Object supportDismiss = composerImpl.rememberedValue();
                if (supportDismiss == companion) {
                    supportDismiss = new DismissAction(18, endpoint5);
                    composerImpl.updateRememberedValue(supportDismiss);
                }
                SupportDialogs.ScanHintDialog(link, (VoidAction) supportDismiss, null, null, composerImpl, 0, 0);
            } else {
                // Each branch opens exactly one replace group, so the single endReplaceGroup that
                // follows always balances; the empty branch uses its own key.
                composerImpl.startReplaceGroup(-1379312673);
            }
            composerImpl.endReplaceGroup();
            // The confirmation names subPanelUi.accessValue (the access date) and is disabled while busy.
            // It dismisses through endpoint4 and runs RetryHandler as its long-click action.
            if (((Boolean) endpoint4.getValue()).booleanValue()) {
                composerImpl.startReplaceGroup(-1357840554);
                String str7 = subPanelUi.accessValue;
                Object confirmDismiss = composerImpl.rememberedValue();
                if (confirmDismiss == companion) {
                    confirmDismiss = new DismissAction(19, endpoint4);
                    composerImpl.updateRememberedValue(confirmDismiss);
                }
                VoidAction dismissAction = (VoidAction) confirmDismiss;
                // The confirmation handler is rebuilt when the coroutine scope or view model
                // instance changes, which keeps the captured objects current.
                boolean confirmChanged = composerImpl.changedInstance(null) | composerImpl.changedInstance(coroutineScope) | composerImpl.changedInstance(vPNViewModel);
                Object confirmHandler = composerImpl.rememberedValue();
                if (confirmChanged || confirmHandler == companion) {
                    confirmHandler = new RetryHandler(coroutineScope, vPNViewModel, endpoint2, endpoint4, endpoint);
                    composerImpl.updateRememberedValue(confirmHandler);
                }
                // 384 sets bits 7 and 8, the third slot of SubscriptionActionButton's changed
                // mask, which that function does not query for dismissAction itself.
                SubscriptionActionButton(str7, booleanValue, dismissAction, (VoidAction) confirmHandler, composerImpl, 384);
            } else {
                composerImpl.startReplaceGroup(-1379312673);
            }
            composerImpl.endReplaceGroup();
            resultModifier = modifier2;
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // SubscriptionScreenUpdate reruns the screen with these arguments and the caller's
            // original i2 flags.
            scope.updateScope(new SubscriptionScreenUpdate(vPNViewModel, voidAction, onOpenPopArtRewards, resultModifier, i, i2));
        }
    }
}
