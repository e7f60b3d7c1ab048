/*
 * Builds a Compose root switcher: rootSelectorPanel draws a focusable list of every Destination in
 * Destination.SHARED, with an animated indicator behind the current one, and places the roots'
 * content below it through drawRootItems. The panel remembers per-root FocusRequesters and
 * FocusStateHolders and passes the holder map to drawRootItems, which provides each root's holder
 * through the rootsStyle composition local. withRootFocus reads that local so a modifier inside a
 * root's content links to that root's holder. drawRootItems composes the current root plus the
 * roots in its remembered shown set, in Destination.SHARED order. Each composable skips its body
 * when its parameters report unchanged and the composer allows skipping.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public abstract class RootPicker {

    static {
        VpnSettingsUtils.createMutableState(Boolean.TRUE, EmptyContext.INSTANCE);
    }

    // Composition local that supplies the focus state holder of the current root.
    public static final ProvidableCompositionLocal rootsStyle = new StaticProvidableCompositionLocal(new TaskDispatcher(17));
    
    /**
     * Padding that rootSelectorPanel puts on the root list before its surface background and
     * border, so the background covers the padded area.
     */
    public static final float contentPadding = 12;
    
    /**
     * Inner padding applied after the indicator drawBehind, so the list items are inset from the
     * area the indicator is drawn in.
     */
    public static final float itemSpacing = 8;
    
    /**
     * Indicator background when FlagHolder.ENABLED is true; otherwise the scheme's unselectedColor
     * is used.
     */
    public static final long indicatorColor = Intrinsics.toColor(4278914064L);
    
    /**
     * Target of the indicator's left-offset animation while rootFocusState is true.
     */
    public static final float indicatorWidth = 3;
    
    /**
     * Target of the same left-offset animation while rootFocusState is false; being negative, it
     * moves the indicator the other way from indicatorWidth.
     */
    public static final float unselectedOffset = -2;
    
    public static final float baseSpacing = 7;
    
    /**
     * Float arithmetic gives 10 + 7 / 2 = 13.5, not 13.
     */
    public static final float itemPadding = 10 + baseSpacing / 2;

    // Keeps every root that has been shown once composed, but only the selected one is laid out visibly.
    public static final void drawRootItems(final Destination selectedRoot, final boolean isPaused, final Map focusRequesters, final Map rootContentList, final ComposableLambda content, final Modifier modifier, Composer composer, final int changed) {
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Each parameter owns a 3-bit slot in changed: selectedRoot uses mask 6, isPaused 48,
        // focusRequesters 384, rootContentList 3072, content 24576 and modifier 196608. A slot the
        // caller left at 0 is filled here with its higher bit (4, 32, 256 …) when the value
        // differs from last time, or its lower bit (2, 16, 128 …) when it is equal.
        composerImpl.startRestartGroup(1343577873);
        int changed1 = (changed & 6) == 0 ? ((changed | (composerImpl.changed(selectedRoot) ? 4 : 2))) : changed;
        if ((changed & 48) == 0) {
            changed1 |= composerImpl.changed(isPaused) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            changed1 |= composerImpl.changedInstance(focusRequesters) ? 256 : 128;
        }
        if (((changed & 3072) == 0)) {
            changed1 |= composerImpl.changedInstance(rootContentList) ? 2048 : 1024;
        }
        if (((changed & 24576) == 0)) {
            changed1 |= composerImpl.changedInstance(content) ? 16384 : 8192;
        }
        if (((196608 & changed) == 0)) {
            changed1 |= composerImpl.changed(modifier) ? 131072 : 65536;
        }
        
        boolean expected = true;
        // 74898 is the sum of the six "equal" bits (2 + 16 + 128 + 1024 + 8192 + 65536), and the
        // mask adds bit 1. The body is skipped only when every slot reports equal, bit 1 is clear
        // and the composer is skipping; any differing parameter reruns everything.
        if (((changed1 & 74899) != 74898 || !composerImpl.getSkipping() ? expected : !expected)) {
            Object rememberedValue1 = composerImpl.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (rememberedValue1 == emptyMarker) {
                // First composition only: the shown set starts as just the root selected at that
                // moment.
                rememberedValue1 = VpnSettingsUtils.createMutableState(Collections.singleton(selectedRoot), emptyContext);
                composerImpl.updateRememberedValue(rememberedValue1);
            }
            Endpoint shownRootsState = (Endpoint) rememberedValue1;
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (rememberedValue2 == emptyMarker) {
                // One Boolean state per root, built once. A state is true only for the root equal
                // to selectedRoot, and only when isPaused is true. With roots A, B, C, selected B
                // and isPaused true, that gives false, true, false. Later changes to either
                // argument do not rebuild these states.
                List tuple = (List) Destination.SHARED.getValue();
                int capacity = EmptySerializers.mapCapacity(LazyFactory.sizeOrDefault(tuple, 10));
                // The map never starts with a capacity below 16, however few roots there are.
                LinkedHashMap selection = new LinkedHashMap(capacity >= 16 ? capacity : 16);
                Iterator it = tuple.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    selection.put(next, VpnSettingsUtils.createMutableState(Boolean.valueOf(isPaused && Intrinsics.areEqual((Destination) next, selectedRoot)), emptyContext));
                }
                rememberedValue2 = selection;
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            Map map = (Map) rememberedValue2;
            // SelectionLambda is rebuilt when the map instance changes or when the isPaused slot
            // (112 == 32) or the selectedRoot slot (14 == 4) reports a differing value, so it
            // always holds the current pair.
            boolean changed2 = composerImpl.changedInstance(map) | ((changed1 & 112) == 32) | ((changed1 & 14) == 4);
            Object rememberedValue3 = composerImpl.rememberedValue();
            if (changed2 || rememberedValue3 == emptyMarker) {
                rememberedValue3 = new SelectionLambda(map, isPaused, selectedRoot);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            EmptySerializers.sideEffect((Function0) rememberedValue3, composerImpl);
            Set visibleRoots;
            // When the selection is already shown, the stored set is reused as is. Otherwise a new
            // LinkedHashSet is built from it with the selection appended, and the stored set is
            // left untouched. Shown {A} with selection B gives {A, B}.
            if (((Set) shownRootsState.getValue()).contains(selectedRoot)) {
                visibleRoots = (Set) shownRootsState.getValue();
            } else {
                Set set = (Set) shownRootsState.getValue();
                Intrinsics.checkNotNullParameter(set, "<this>");
                LinkedHashSet extended = new LinkedHashSet(EmptySerializers.mapCapacity(set.size() + 1));
                extended.addAll((Collection) set);
                extended.add(selectedRoot);
                visibleRoots = extended;
            }
            // ActionLambda receives the shown-roots state and is recreated only when visibleRoots
            // is a different instance, i.e. when a new set was built above or the state holds a
            // new set.
            boolean changed3 = composerImpl.changedInstance(visibleRoots);
            Object rememberedValue4 = composerImpl.rememberedValue();
            if (changed3 || rememberedValue4 == emptyMarker) {
                rememberedValue4 = new ActionLambda(visibleRoots, 6, shownRootsState);
                composerImpl.updateRememberedValue(rememberedValue4);
            }
            EmptySerializers.sideEffect((Function0) rememberedValue4, composerImpl);
            Object rememberedValue5 = composerImpl.rememberedValue();
            if (rememberedValue5 == emptyMarker) {
                // Built once. It is passed Unit as its key, and that key never differs between
                // compositions.
                ChangeEffect eff = new ChangeEffect(shownRootsState, null);
                composerImpl.updateRememberedValue(eff);
                rememberedValue5 = eff;
            }
            EmptySerializers.effect(composerImpl, (Function2) rememberedValue5, Unit.INSTANCE);
            boolean changed4 = ((changed1 & 14) == 4) | ((changed1 & 112) == 32);
            Object rememberedValue6 = composerImpl.rememberedValue();
            if (changed4 || rememberedValue6 == emptyMarker) {
                // Recreated when selectedRoot or isPaused differs. It governs the container, whose
                // children each carry their root as layoutId.
                rememberedValue6 = new RootMeasurePolicy(isPaused, selectedRoot);
                composerImpl.updateRememberedValue(rememberedValue6);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) rememberedValue6;
            // The node steps that follow are used for every layout node in this file: start a
            // reusable node, create it when inserting or reuse the existing one, then set the
            // measure policy, the composition locals and the materialized modifier.
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localScope = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierUtil.materialize(composerImpl, modifier);
            
            Function0 nodeFactory = ComposeNodes.CONSTRUCTOR;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            
            CoroutineRunner.set(composerImpl, ComposeNodes.SET_MEASURE_POLICY, measurePolicy);
            CoroutineRunner.set(composerImpl, ComposeNodes.SET_DENSITY, localScope);
            Function2 updateRef = ComposeNodes.SET_RESET;
            // The compound key hash is written to the node only when the node is new or the stored
            // hash no longer matches.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), (Object) keyHash)) {
                Bezier.updateNode(keyHash, composerImpl, keyHash, updateRef);
            }
            CoroutineRunner.set(composerImpl, ComposeNodes.SET_MODIFIER, materialized);
            
            composerImpl.startReplaceableGroup(-1943713270);
            // Children follow the order of Destination.SHARED, not the order roots were added to
            // visibleRoots.
            for (Destination item : (List<Destination>) Destination.SHARED.getValue()) {
                boolean isSelected = visibleRoots.contains(item);
                if (isSelected) {
                    composerImpl.startReplaceableGroup(1992999046);
                    // Keying the movable group by the root lets each root's composition state move
                    // with that root if the set of visible roots before it changes.
                    composerImpl.startMovableGroup(341385620, item);
                    Modifier carried = Modifiers.EMPTY;
                    // Each visible root's box is tagged with its root as layoutId, attached to
                    // that root's FocusRequester from focusRequesters, and made a focus group.
                    Modifier mod = androidx.compose.foundation.FocusableKt.focusGroup(androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(androidx.compose.ui.layout.LayoutIdKt.layoutId(carried, item), (FocusRequester) EmptySerializers.mapGet(item, focusRequesters)));
                    MeasurePolicy itemPolicy = Boxes.boxMeasurePolicy(CacheLock.TOP_START, false);
                    int itemKeyHash = composerImpl.getCompoundKeyHash();
                    CompositionLocalMap itemLocalScope = composerImpl.getCurrentCompositionLocalMap();
                    Modifier itemModifier = ModifierUtil.materialize(composerImpl, mod);
                    
                    Function0 itemNodeFactory = ComposeNodes.CONSTRUCTOR;
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(itemNodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    
                    CoroutineRunner.set(composerImpl, ComposeNodes.SET_MEASURE_POLICY, itemPolicy);
                    CoroutineRunner.set(composerImpl, ComposeNodes.SET_DENSITY, itemLocalScope);
                    Function2 updateRef2 = ComposeNodes.SET_RESET;
                    if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), (Object) itemKeyHash)) {
                        Bezier.updateNode(itemKeyHash, composerImpl, itemKeyHash, updateRef2);
                    }
                    CoroutineRunner.set(composerImpl, ComposeNodes.SET_MODIFIER, itemModifier);
                    
                    // Within this root's box, rootsStyle is provided as the root's entry from
                    // rootContentList, and content runs through RootContentLambda with the root
                    // and the per-root state map.
                    ComposeLambdas.provideLocal(rootsStyle.provides(EmptySerializers.mapGet(item, rootContentList)), ComposeLambdas.composableLambda(1413575717, new RootContentLambda(content, item, map), composerImpl), composerImpl, 56);
                    
                    composerImpl.endNode();
                    composerImpl.endReplaceableGroup();
                } else {
                    // A root outside visibleRoots emits only an empty group under a different key,
                    // so none of its content is composed.
                    composerImpl.startReplaceableGroup(1967726885);
                }
                composerImpl.endReplaceableGroup();
            }
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
        } else {
            // With all inputs unchanged, the previous output is kept and nothing above runs.
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // On recomposition, the composable is invoked again with the same arguments and the
            // original changed flags.
            endRestartGroup.updateScope(new RootItemsUpdate(selectedRoot, isPaused, focusRequesters, rootContentList, content, modifier, changed));
        }
    }

    /**
     * Renders the root selector: a column holding a padded, bordered list of root labels with an
     * animated indicator behind the current root, keyboard handling for moving between roots, and
     * below it the weighted content area from drawRootItems. When isParentFocused is true, content
     * is also drawn in a full-size overlay box. currentRoot and onRootSelected must be non-null.
     */
    public static final void rootSelectorPanel(final Destination currentRoot, final boolean isParentFocused, final boolean isHoldingFocus, final Function1 onRootSelected, final Modifier rootCount, final int selectedIndex, final ComposableLambda content, final ComposableLambda content2, Composer composer, final int changed) {
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        Intrinsics.checkNotNullParameter(currentRoot, "currentRoot");
        Intrinsics.checkNotNullParameter(onRootSelected, "onRootSelected");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2053813142);
        // Same slot scheme as drawRootItems, spread over eight slots. onRootSelected sits in slot
        // 3 (mask 7168), selectedIndex in slot 5 (458752), content in slot 6 (3670016) and
        // content2 in slot 7 (29360128).
        int changed2 = (changed & 6) == 0 ? ((changed | (composerImpl.changed(currentRoot) ? 4 : 2))) : changed;
        if ((changed & 48) == 0) {
            changed2 |= composerImpl.changed(isParentFocused) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            changed2 |= composerImpl.changed(isHoldingFocus) ? 256 : 128;
        }
        if (((changed & 3072) == 0)) {
            changed2 |= composerImpl.changedInstance(onRootSelected) ? 2048 : 1024;
        }
        // The modifier slot is never compared for changes.
        changed2 |= 24576;
        if (((196608 & changed) == 0)) {
            changed2 |= composerImpl.changed(selectedIndex) ? 131072 : 65536;
        }
        if (((1572864 & changed) == 0)) {
            changed2 |= composerImpl.changedInstance(content) ? 1048576 : 524288;
        }
        if (((12582912 & changed) == 0)) {
            changed2 |= composerImpl.changedInstance(content2) ? 8388608 : 4194304;
        }
        Modifier actualModifier;
        boolean parentFocusFocused = true;
        // 4793490 adds the "equal" bit of all eight slots (2 + 16 + 128 + 1024 + 8192 + 65536 +
        // 524288 + 4194304). The modifier slot's forced 24576 supplies its 8192, so that slot
        // never blocks skipping.
        if (((4793491 & changed2) != 4793490 || !composerImpl.getSkipping() ? parentFocusFocused : !parentFocusFocused)) {
            final ColorScheme currentScheme = (ColorScheme) composerImpl.consume(ColorSchemes.schemeCache);
            final CardSpec dimensRecord = (CardSpec) composerImpl.consume(LocalDimens.DEFAULT);
            List shared = (List) Destination.SHARED.getValue();
            TextStyle text = ((Typography) composerImpl.consume(LocalAppTheme.CURRENT)).getTitleMedium();
            TextMeasurer textMeasurer = TextMeasurers.currentTextMeasurer(composerImpl);
            Density density = (Density) composerImpl.consume(CompositionLocals.LOCAL_DENSITY);
            // One label per root, looked up by the root's index, in Destination.SHARED order.
            composerImpl.startReplaceableGroup(-1970471943);
            ArrayList arrayList = new ArrayList(LazyFactory.sizeOrDefault(shared, 10));
            Iterator it = shared.iterator();
            while (it.hasNext()) {
                arrayList.add(ErrorMessageFactory.getLabel(composerImpl, ((Destination) it.next()).index));
            }
            composerImpl.endReplaceableGroup();
            // The widest-label width is remeasured only when the labels, the title style or the
            // density changes.
            boolean unknownBrowserError = composerImpl.changed(arrayList) | composerImpl.changed(text) | composerImpl.changed(density);
            Object rememberedValue7 = composerImpl.rememberedValue();
            if (unknownBrowserError || rememberedValue7 == Composer.Companion.getEmpty()) {
                Iterator it2 = arrayList.iterator();
                if (!it2.hasNext()) {
                    // An empty Destination.SHARED has no label to measure and ends composition
                    // with NoSuchElementException.
                    throw new NoSuchElementException();
                }
                // Widest label, in pixels.
                int width = (int) (TextMeasurers.measure(textMeasurer, (String) it2.next(), text) >> 32);
                while (it2.hasNext()) {
                    // The upper 32 bits of each measured long are taken as the width. Widths of
                    // 120, 95 and 140 leave width at 140.
                    int width2 = (int) (TextMeasurers.measure(textMeasurer, (String) it2.next(), text) >> 32);
                    if (width < width2) {
                        width = width2;
                    }
                }
                // The pixel maximum is converted to dp at the current density. That value is
                // handed to every list item as the shared label width.
                float widthDp = CompositionLocals.toDp(density, width);
                rememberedValue7 = new DpValue(widthDp);
                composerImpl.updateRememberedValue(rememberedValue7);
            }
            DpValue maxPreviewWidth = (DpValue) rememberedValue7;
            float value = maxPreviewWidth.value;
            // A currentRoot missing from Destination.SHARED falls back to index 0, so currentIndex
            // is always a valid position when the list is non-empty.
            int currentIndex = shared.indexOf(currentRoot);
            boolean zero = currentIndex >= 0;
            
            
            if (!zero) {
                currentIndex = 0;
            }
            Object rememberedValue8 = composerImpl.rememberedValue();
            Object emptyMarker2 = Composer.Companion.getEmpty();
            if (rememberedValue8 == emptyMarker2) {
                // One FocusRequester per list position, created once. These serve the label list's
                // focus and key handling, separately from the requesters keyed by root below.
                ArrayList arrayList2 = new ArrayList(LazyFactory.sizeOrDefault(shared, 10));
                Iterator it3 = shared.iterator();
                while (it3.hasNext()) {
                    it3.next();
                    arrayList2.add(new FocusRequester());
                }
                rememberedValue8 = arrayList2;
                composerImpl.updateRememberedValue(rememberedValue8);
            }
            List focusIndices = (List) rememberedValue8;
            Object rememberedValue9 = composerImpl.rememberedValue();
            if (rememberedValue9 == emptyMarker2) {
                int requesterCapacity = EmptySerializers.mapCapacity(LazyFactory.sizeOrDefault(shared, 10));
                // A second set of FocusRequesters, keyed by root, created once. drawRootItems
                // attaches them to the content boxes, and the focus effects here receive the same
                // map.
                LinkedHashMap requesters = new LinkedHashMap(requesterCapacity < 16 ? 16 : requesterCapacity);
                Iterator it4 = shared.iterator();
                while (it4.hasNext()) {
                    Object next2 = it4.next();
                    requesters.put(next2, new FocusRequester());
                }
                rememberedValue9 = requesters;
                composerImpl.updateRememberedValue(rememberedValue9);
            }
            Map focusRequesterMap = (Map) rememberedValue9;
            FocusManager focusManager = (FocusManager) composerImpl.consume(CompositionLocals.LOCAL_FOCUS_MANAGER);
            Object rememberedValue10 = composerImpl.rememberedValue();
            if (rememberedValue10 == emptyMarker2) {
                // Tracks focus for the label list. Its value picks the indicator's left-offset
                // target below.
                rememberedValue10 = VpnSettingsUtils.createMutableState(Boolean.FALSE, emptyContext);
                composerImpl.updateRememberedValue(rememberedValue10);
            }
            Endpoint rootFocusState = (Endpoint) rememberedValue10;
            Object rememberedValue11 = composerImpl.rememberedValue();
            if (rememberedValue11 == emptyMarker2) {
                // Tracks focus for the content area. It is filled through the onFocusChanged
                // handler there and also goes to ItemFocusEffect.
                rememberedValue11 = VpnSettingsUtils.createMutableState(Boolean.FALSE, emptyContext);
                composerImpl.updateRememberedValue(rememberedValue11);
            }
            Endpoint listFocusState = (Endpoint) rememberedValue11;
            // Rebuilt when isHoldingFocus (896 == 256), isParentFocused or currentRoot differs, or
            // when the requester map instance changes.
            boolean changed5 = (((changed2 & 896) == 256) | composerImpl.changedInstance(focusRequesterMap)) | ((changed2 & 112) == 32) | ((changed2 & 14) == 4);
            Object rememberedValue12 = composerImpl.rememberedValue();
            if (changed5 || rememberedValue12 == emptyMarker2) {
                rememberedValue12 = new ItemFocusEffect(isHoldingFocus, isParentFocused, listFocusState, focusRequesterMap, currentRoot, null);
                composerImpl.updateRememberedValue(rememberedValue12);
            }
            EmptySerializers.effect(composerImpl, (Function2) rememberedValue12, Boolean.valueOf(isHoldingFocus));
            Object rememberedValue13 = composerImpl.rememberedValue();
            if (rememberedValue13 == emptyMarker2) {
                // Seeded with the first currentRoot and never reseeded; later values pass only
                // through the FetchStatusCoroutine below.
                rememberedValue13 = VpnSettingsUtils.createMutableState(currentRoot, emptyContext);
                composerImpl.updateRememberedValue(rememberedValue13);
            }
            Endpoint currentFocusedRoot = (Endpoint) rememberedValue13;
            boolean changed6 = ((changed2 & 14) == 4) | ((changed2 & 112) == 32) | composerImpl.changedInstance(focusRequesterMap);
            Object rememberedValue14 = composerImpl.rememberedValue();
            if (changed6 || rememberedValue14 == emptyMarker2) {
                rememberedValue14 = new FetchStatusCoroutine(currentRoot, isParentFocused, currentFocusedRoot, rootFocusState, focusRequesterMap, null);
                composerImpl.updateRememberedValue(rememberedValue14);
            }
            // Keyed on currentRoot, so a different root gives the effect a new key.
            EmptySerializers.effect(composerImpl, (Function2) rememberedValue14, currentRoot);
            Object rememberedValue15 = composerImpl.rememberedValue();
            if (rememberedValue15 == emptyMarker2) {
                int stateCapacity = EmptySerializers.mapCapacity(LazyFactory.sizeOrDefault(shared, 10));
                LinkedHashMap states = new LinkedHashMap(stateCapacity < 16 ? 16 : stateCapacity);
                Iterator it5 = shared.iterator();
                while (it5.hasNext()) {
                    Object next3 = it5.next();
                    // One FocusStateHolder per root, created once. drawRootItems receives this map
                    // as rootContentList and provides each holder through rootsStyle.
                    states.put(next3, new FocusStateHolder());
                }
                rememberedValue15 = states;
                composerImpl.updateRememberedValue(rememberedValue15);
            }
            Map focusStates = (Map) rememberedValue15;
            Object rememberedValue16 = composerImpl.rememberedValue();
            if (rememberedValue16 == emptyMarker2) {
                // Holds the isParentFocused value seen at first composition, for the effect keyed
                // on isParentFocused below.
                rememberedValue16 = VpnSettingsUtils.createMutableState(Boolean.valueOf(isParentFocused), emptyContext);
                composerImpl.updateRememberedValue(rememberedValue16);
            }
            Endpoint lastParentFocusState = (Endpoint) rememberedValue16;
            boolean changed7 = ((changed2 & 112) == 32) | composerImpl.changedInstance(focusStates) | ((changed2 & 14) == 4) | composerImpl.changedInstance(focusRequesterMap);
            Object rememberedValue17 = composerImpl.rememberedValue();
            if (changed7 || rememberedValue17 == emptyMarker2) {
                rememberedValue17 = new FetchStatusCoroutine(isParentFocused, focusStates, currentRoot, lastParentFocusState, focusRequesterMap, null);
                composerImpl.updateRememberedValue(rememberedValue17);
            }
            EmptySerializers.effect(composerImpl, (Function2) rememberedValue17, Boolean.valueOf(isParentFocused));
            final RectangleShape rectangleShape = EdgeFactory.defaultEdge();
            boolean ringEnabled = (Boolean) FlagHolder.ENABLED.getValue();
            // With FlagHolder.ENABLED true, the indicator uses indicatorColor and items use the
            // scheme's selectedColor. Otherwise they use unselectedColor and backgroundColor.
            final long backgroundColor = ringEnabled ? RootPicker.indicatorColor : currentScheme.unselectedColor;
            Object rememberedValue18 = composerImpl.rememberedValue();
            if (rememberedValue18 == emptyMarker2) {
                // Cache of item bounds, empty at first. ArgLambda receives it when the list
                // renders.
                rememberedValue18 = VpnSettingsUtils.createMutableState(EmptyCollections.EMPTY, emptyContext);
                composerImpl.updateRememberedValue(rememberedValue18);
            }
            Endpoint boundsCacheState = (Endpoint) rememberedValue18;
            // safeIndex is null while the cache has no entry at currentIndex, for example before
            // any bounds are stored.
            DpRect safeIndex = (DpRect) CollectionHelper.getOrNull(currentIndex, (List) boundsCacheState.getValue());
            Object rememberedValue19 = composerImpl.rememberedValue();
            if (rememberedValue19 == emptyMarker2) {
                // Starts false and is shared by IndicatorLambda and IndicatorDrawLambda.
                rememberedValue19 = VpnSettingsUtils.createMutableState(Boolean.FALSE, emptyContext);
                composerImpl.updateRememberedValue(rememberedValue19);
            }
            Endpoint hasAnimatedState = (Endpoint) rememberedValue19;
            Object rememberedValue20 = composerImpl.rememberedValue();
            if (rememberedValue20 == emptyMarker2) {
                // Vertical offset and height of the indicator both start at 0 dp and are driven
                // only by IndicatorLambda.
                rememberedValue20 = new Animatable(new DpValue(0), AnimationDispatch.DEFAULT_SPEC, null, 12);
                composerImpl.updateRememberedValue(rememberedValue20);
            }
            Animatable topOffsetAnim = (Animatable) rememberedValue20;
            Object rememberedValue21 = composerImpl.rememberedValue();
            if (rememberedValue21 == emptyMarker2) {
                rememberedValue21 = new Animatable(new DpValue(0), AnimationDispatch.DEFAULT_SPEC, null, 12);
                composerImpl.updateRememberedValue(rememberedValue21);
            }
            Animatable heightAnim = (Animatable) rememberedValue21;
            // 3 while rootFocusState is true and -2 otherwise.
            float targetWidth = ((Boolean) rootFocusState.getValue()).booleanValue() ? RootPicker.indicatorWidth : RootPicker.unselectedOffset;
            Object rememberedValue22 = composerImpl.rememberedValue();
            if (rememberedValue22 == emptyMarker2) {
                // The first value is the target at first composition, so the indicator does not
                // animate in from 0.
                rememberedValue22 = new Animatable(new DpValue(targetWidth), AnimationDispatch.DEFAULT_SPEC, null, 12);
                composerImpl.updateRememberedValue(rememberedValue22);
            }
            Animatable leftOffsetAnim = (Animatable) rememberedValue22;
            DpValue maxPreviewWidth2 = new DpValue(targetWidth);
            boolean changed8 = composerImpl.changedInstance(leftOffsetAnim) | composerImpl.changed(targetWidth);
            Object rememberedValue23 = composerImpl.rememberedValue();
            if (changed8 || rememberedValue23 == emptyMarker2) {
                // AnimateToValue is recreated when the target or the Animatable differs. The
                // effect is keyed on a DpValue of that target.
                rememberedValue23 = new AnimateToValue(leftOffsetAnim, targetWidth, null, 1);
                composerImpl.updateRememberedValue(rememberedValue23);
            }
            EmptySerializers.effect(composerImpl, (Function2) rememberedValue23, maxPreviewWidth2);
            // The animated left offset is read on each composition and passed to the draw lambda.
            float value2 = ((DpValue) leftOffsetAnim.getValue()).value;
            Object rememberedValue24 = composerImpl.rememberedValue();
            if (rememberedValue24 == emptyMarker2) {
                // A one-slot array created once with the first selectedIndex. It is a mutable cell
                // that IndicatorLambda can read and write without causing recomposition.
                rememberedValue24 = new int[]{selectedIndex};
                composerImpl.updateRememberedValue(rememberedValue24);
            }
            int[] previousIndexRef = (int[]) rememberedValue24;
            boolean changedWrap3 = ((changed2 & 458752) == 131072);
            // Bits 458752 == 131072 mean selectedIndex differs from last time. The lambda is then
            // rebuilt, and also when the bounds at currentIndex change.
            boolean changed9 = changedWrap3 | (composerImpl.changed(safeIndex) | composerImpl.changedInstance(previousIndexRef)) | composerImpl.changedInstance(topOffsetAnim) | composerImpl.changedInstance(heightAnim) | composerImpl.changedInstance(leftOffsetAnim);
            Object rememberedValue25 = composerImpl.rememberedValue();
            if (changed9 || rememberedValue25 == emptyMarker2) {
                rememberedValue25 = new IndicatorLambda(safeIndex, previousIndexRef, selectedIndex, topOffsetAnim, heightAnim, leftOffsetAnim, hasAnimatedState, null);
                composerImpl.updateRememberedValue(rememberedValue25);
            }
            // Launched with safeIndex and selectedIndex as keys, so a new selection or newly
            // cached bounds give a new key pair.
            EmptySerializers.launch(safeIndex, Integer.valueOf(selectedIndex), (Function2) rememberedValue25, composerImpl);
            long surfaceColor = ringEnabled ? currentScheme.selectedColor : currentScheme.backgroundColor;
            
            // Outer full-size box aligned top-start; the column and, when the parent is focused,
            // the overlay are its children.
            Modifier fillMaxSize = androidx.compose.foundation.layout.SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            MeasurePolicy outerPolicy = Boxes.boxMeasurePolicy(CacheLock.TOP_START, false);
            int outerKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap outerLocalScope = composerImpl.getCurrentCompositionLocalMap();
            Modifier outerModifier = ModifierUtil.materialize(composerImpl, fillMaxSize);
            
            Function0 nodeFactory = ComposeNodes.CONSTRUCTOR;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            
            Function2 setMeasurePolicy = ComposeNodes.SET_MEASURE_POLICY;
            CoroutineRunner.set(composerImpl, setMeasurePolicy, outerPolicy);
            Function2 setDensity = ComposeNodes.SET_DENSITY;
            CoroutineRunner.set(composerImpl, setDensity, outerLocalScope);
            Function2 resetRef = ComposeNodes.SET_RESET;
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), (Object) outerKeyHash)) {
                Bezier.updateNode(outerKeyHash, composerImpl, outerKeyHash, resetRef);
            }
            Function2 setModifier = ComposeNodes.SET_MODIFIER;
            CoroutineRunner.set(composerImpl, setModifier, outerModifier);
            
            // A column inside the full-size box: the root list (aligned to the start), then the weighted content area.
            MeasurePolicy rowPolicy = LayoutMeasure.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), CacheLock.centerAlignment, composerImpl, 0);
            int rowKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rowLocalScope = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowModifier = ModifierUtil.materialize(composerImpl, fillMaxSize);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            CoroutineRunner.set(composerImpl, setMeasurePolicy, rowPolicy);
            CoroutineRunner.set(composerImpl, setDensity, rowLocalScope);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), (Object) rowKeyHash)) {
                Bezier.updateNode(rowKeyHash, composerImpl, rowKeyHash, resetRef);
            }
            CoroutineRunner.set(composerImpl, setModifier, rowModifier);
            
            // ScrollLambda gets !isParentFocused and is the first layout step on the label list.
            boolean changed10 = !isParentFocused;
            ScrollLambda partialSlotTableEntry = new ScrollLambda(changed10);
            Modifier carried2 = Modifiers.EMPTY;
            Modifier clickable = androidx.compose.ui.layout.LayoutModifierKt.layout(carried2, partialSlotTableEntry);
            Alignment.Horizontal wrapContentHeightOrWidth = CacheLock.START;
            Modifier aligned = clickable.then(new HorizontalAlignElement(wrapContentHeightOrWidth));
            // Padding comes before background and border, so both cover the padded area, with
            // rectangleShape from EdgeFactory.defaultEdge().
            Modifier mod3 = FoundationModifiers.background(PaddingModifiers.padding(aligned, 0.0f, RootPicker.contentPadding, 0.0f, 0.0f, 13), currentScheme.surfaceColor, rectangleShape);
            Border border = CollectionConverter.borderStroke(1, currentScheme.borderColor);
            Modifier mod4 = EmptySerializers.borderModifier(mod3, border.width, border.brush, rectangleShape);
            // The indicator is drawn after the background and border in the chain, so it appears
            // over them but behind the list items. It is redrawn with new lambdas when its bounds,
            // offset, animatables or color change.
            boolean changed11 = (composerImpl.changed(safeIndex) | composerImpl.changed(value2) | composerImpl.changedInstance(topOffsetAnim) | composerImpl.changedInstance(heightAnim)) | composerImpl.changed(backgroundColor);
            Object rememberedValue26 = composerImpl.rememberedValue();
            if (changed11 || rememberedValue26 == emptyMarker2) {
                rememberedValue26 = new IndicatorDrawLambda(safeIndex, value2, topOffsetAnim, heightAnim, backgroundColor, hasAnimatedState);
                composerImpl.updateRememberedValue(rememberedValue26);
            }
            Modifier drawn = androidx.compose.ui.draw.DrawModifierKt.drawBehind(mod4, (Function1) rememberedValue26);
            Modifier padded = PaddingModifiers.padding(drawn, RootPicker.itemSpacing);
            
            boolean changed12 = (composerImpl.changedInstance(focusIndices) | composerImpl.changed(currentIndex));
            Object rememberedValue27 = composerImpl.rememberedValue();
            if (changed12 || rememberedValue27 == emptyMarker2) {
                // Rebuilt when the requester list or currentIndex changes, so the list's focus
                // properties always use the current index.
                rememberedValue27 = new FocusChangeLambda(focusIndices, currentIndex, 1);
                composerImpl.updateRememberedValue(rememberedValue27);
            }
            Modifier withFocusProperties = androidx.compose.ui.focus.FocusPropertiesKt.focusProperties(padded, (Function1) rememberedValue27);
            Object rememberedValue28 = composerImpl.rememberedValue();
            if (rememberedValue28 == emptyMarker2) {
                // Created once around rootFocusState, the state that sets the indicator's
                // left-offset target.
                rememberedValue28 = new ActionWrapper(10, rootFocusState);
                composerImpl.updateRememberedValue(rememberedValue28);
            }
            Modifier focusable = androidx.compose.foundation.FocusableKt.focusGroup(androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(withFocusProperties, (Function1) rememberedValue28));
            boolean changed13 = (composerImpl.changed(currentIndex) | composerImpl.changedInstance(shared));
            // Slot 3 belongs to onRootSelected; a value of 2048 means the callback differs, so
            // both key handlers are rebuilt with the new callback.
            int rootSelectedBits = changed2 & 7168;
            boolean changed14 = changed13 | (rootSelectedBits == 2048) | composerImpl.changedInstance(focusIndices);
            Object rememberedValue29 = composerImpl.rememberedValue();
            if (changed14 || rememberedValue29 == emptyMarker2) {
                rememberedValue29 = new KeyHandlerLambda(currentIndex, shared, onRootSelected, focusIndices);
                composerImpl.updateRememberedValue(rememberedValue29);
            }
            // A preview handler sees key events before the focused child does, so the list can
            // move between roots ahead of the items.
            Modifier keyHandled = androidx.compose.ui.input.key.KeyInputModifierKt.onPreviewKeyEvent(focusable, (Function1) rememberedValue29);
            MeasurePolicy listPolicy = Boxes.boxMeasurePolicy(CacheLock.TOP_START, false);
            int listKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap listLocalScope = composerImpl.getCurrentCompositionLocalMap();
            Modifier listModifier = ModifierUtil.materialize(composerImpl, keyHandled);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            CoroutineRunner.set(composerImpl, setMeasurePolicy, listPolicy);
            CoroutineRunner.set(composerImpl, setDensity, listLocalScope);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), (Object) listKeyHash)) {
                Bezier.updateNode(listKeyHash, composerImpl, listKeyHash, resetRef);
            }
            CoroutineRunner.set(composerImpl, setModifier, listModifier);
            
            // currentIndex and the primary color go to render. The item lambda gets the roots,
            // requesters, colors, callback, dimens, the widest-label width and the title style.
            PickerTuningState.render(currentIndex, null, Defaults.SIZE, currentScheme.primaryColor, ComposeLambdas.composableLambda(-60893138, new DimensLambda(5, dimensRecord), composerImpl), ComposeLambdas.composableLambda(-997565099, new ArgLambda(boundsCacheState), composerImpl), ComposeLambdas.composableLambda(-1225399951, new ItemListLambda(shared, currentIndex, focusIndices, isHoldingFocus, currentScheme, surfaceColor, onRootSelected, dimensRecord, value, text), composerImpl), composerImpl, 1794432);
            composerImpl.endNode();
            float weightValue = 1.0f;
            Modifier weight = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifiers.EMPTY, weightValue);
            // The weight is the constant 1, so this check always passes.
            if (!(weightValue > 0.0d)) {
                throw new IllegalArgumentException("invalid weight " + weightValue + "; must be greater than zero");
            }
            // With weight 1 and fill true, the content area takes the column height left after the
            // label list.
            Modifier layoutId = weight.then(new LayoutWeightElement(weightValue, true));
            Object rememberedValue30 = composerImpl.rememberedValue();
            
            if (rememberedValue30 == emptyMarker2) {
                rememberedValue30 = new PlacementFunction(2);
                composerImpl.updateRememberedValue(rememberedValue30);
            }
            Modifier mod6 = androidx.compose.ui.layout.LayoutModifierKt.layout(layoutId, (Function3) rememberedValue30);
            
            Object rememberedValue31 = composerImpl.rememberedValue();
            if (rememberedValue31 == emptyMarker2) {
                rememberedValue31 = new ActionWrapper(11, listFocusState);
                composerImpl.updateRememberedValue(rememberedValue31);
            }
            // Focus changes in the content area go to listFocusState through ActionWrapper 11.
            Modifier focusTracked = androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(mod6, (Function1) rememberedValue31);
            Object rememberedValue32 = composerImpl.rememberedValue();
            if (rememberedValue32 == emptyMarker2) {
                rememberedValue32 = new LambdaAdapter(26);
                composerImpl.updateRememberedValue(rememberedValue32);
            }
            Modifier mod9 = androidx.compose.foundation.FocusableKt.focusGroup(androidx.compose.ui.focus.FocusPropertiesKt.focusProperties(focusTracked, (Function1) rememberedValue32));
            boolean unknownBrowserError2 = (rootSelectedBits == 2048) | (composerImpl.changedInstance(focusManager) | composerImpl.changedInstance(shared) | composerImpl.changed(currentIndex));
            Object rememberedValue33 = composerImpl.rememberedValue();
            if (unknownBrowserError2 || rememberedValue33 == emptyMarker2) {
                // Unlike the preview handler above, this one receives only key events the focused
                // content did not consume. It holds the FocusManager, the roots, currentIndex and
                // the callback.
                rememberedValue33 = new KeyHandlerLambda(focusManager, shared, currentIndex, onRootSelected);
                composerImpl.updateRememberedValue(rememberedValue33);
            }
            Modifier mod10 = androidx.compose.ui.input.key.KeyInputModifierKt.onKeyEvent(mod9, (Function1) rememberedValue33);
            // The content area is paused whenever the parent is not focused, and focusStates
            // becomes each root's rootsStyle value. Flags pass currentRoot's slot as is. Shifting
            // by 9 moves content2's bits (4194304, 8388608) to 8192 and 16384, the slot of
            // drawRootItems' content. All other slots are 0, so drawRootItems compares them
            // itself.
            drawRootItems(currentRoot, !isParentFocused, focusRequesterMap, focusStates, content2, mod10, composerImpl, (changed2 & 14) | (changed2 >> 9 & 0xe000));
            composerImpl.endNode();
            
            if (isParentFocused) {
                composerImpl.startReplaceableGroup(-508754500);
                MeasurePolicy overlayPolicy = Boxes.boxMeasurePolicy(CacheLock.TOP_START, false);
                int overlayKeyHash = composerImpl.getCompoundKeyHash();
                CompositionLocalMap overlayLocalScope = composerImpl.getCurrentCompositionLocalMap();
                Modifier overlayModifier = ModifierUtil.materialize(composerImpl, fillMaxSize);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                CoroutineRunner.set(composerImpl, setMeasurePolicy, overlayPolicy);
                CoroutineRunner.set(composerImpl, setDensity, overlayLocalScope);
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), (Object) overlayKeyHash)) {
                    Bezier.updateNode(overlayKeyHash, composerImpl, overlayKeyHash, resetRef);
                }
                CoroutineRunner.set(composerImpl, setModifier, overlayModifier);
                // Shifting by 18 moves content's bits (524288, 1048576) to 2 and 4, the first slot
                // of content's own flags.
                content.invoke(composerImpl, changed2 >> 18 & 14);
                composerImpl.endNode();
            } else {
                composerImpl.startReplaceableGroup(-531247418);
            }
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
            // After a full run the restart lambda receives Modifiers.EMPTY; after a skip it
            // receives the caller's modifier.
            actualModifier = Modifiers.EMPTY;
        } else {
            composerImpl.skipToGroupEnd();
            actualModifier = rootCount;
        }
        ScopeUpdateScope endRestartGroup2 = composerImpl.endRestartGroup();
        if (endRestartGroup2 != null) {
            endRestartGroup2.updateScope(new ScreenContentLambda(currentRoot, isParentFocused, isHoldingFocus, onRootSelected, actualModifier, selectedIndex, content, content2, changed));
        }
    }

    /**
     * Ties a modifier to the FocusStateHolder that drawRootItems provides through rootsStyle for
     * the enclosing root. Outside any provided value it returns the modifier as is. Otherwise it
     * adds a FocusRequester and an onFocusChanged handler that links focus changes to the holder.
     */
    public static final Modifier withRootFocus(Composer composer, Modifier modifier) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(1708370389);
        FocusStateHolder focusRequest = (FocusStateHolder) composerImpl.consume(rootsStyle);
        if (focusRequest == null) {
            // The replaceable group is closed before the early return so the composer's groups
            // stay balanced.
            composerImpl.endReplaceableGroup();
            return modifier;
        }
        Object rememberedValue = composerImpl.rememberedValue();
        Object emptyMarker = Composer.Companion.getEmpty();
        // The remembered requester is reused when present; on an empty slot one is obtained from
        // Bezier.obtainFocusRequester.
        FocusRequester focusRequester = (FocusRequester) (rememberedValue == emptyMarker ? Bezier.obtainFocusRequester(composerImpl) : rememberedValue);
        Modifier withRequester = androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(modifier, focusRequester);
        boolean unknownBrowserError = composerImpl.changedInstance(focusRequest);
        Object rememberedValue2 = composerImpl.rememberedValue();
        // Rebuilt when the holder instance changes, so the handler always targets the current
        // root's holder.
        if (unknownBrowserError || rememberedValue2 == emptyMarker) {
            rememberedValue2 = new FocusLinkLambda(focusRequest, 7, focusRequester);
            composerImpl.updateRememberedValue(rememberedValue2);
        }
        Modifier result = androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(withRequester, (Function1) rememberedValue2);
        composerImpl.endReplaceableGroup();
        return result;
    }
}
