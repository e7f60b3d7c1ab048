/*
 * Draws a button's contents as a fixed-height, full-width row holding an icon followed by a text
 * label, and picks the icon and text style from two flags. invoke receives the row scope, the
 * composer and an int of change flags. Unless the composer may skip, it opens a row layout node
 * and sets its measure policy, locals, key hash and modifier. It then emits the icon and the label
 * inside keyed groups and closes the node. When enabled is set, a progress spinner driven by
 * elapsed takes the icon's place; otherwise outlined picks one of two static icons.
 */
package app.core;

public final class ButtonContent implements TriFunction {
    public final boolean enabled;
    public final boolean outlined;
    public final long elapsed;
    public final String label;

    public ButtonContent(boolean enabled, boolean outlined, long elapsed, String label) {
        this.enabled = enabled;
        this.outlined = outlined;
        this.elapsed = elapsed;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        float height = TrafficCardKt.cardHeight;
        WeightModifiers weightModifiers = (WeightModifiers) obj;
        UiComposer composer = (UiComposer) obj2;
        int intValue = ((Number) obj3).intValue();
        Checks.checkNotNullParameter(weightModifiers, "$this$Button");
        // The body is skipped only when the flags have bit 4 set and bit 0 clear and the composer
        // also reports it may skip. For example, flags 16 with skipping true jump to the group
        // end, while flags 17 always recompose.
        if ((intValue & 17) != 16 || !((UiComposerImpl) composer).isSkipping()) {
            TextAppearance textStyle;
            // highlighted is 1 when either flag is set. It selects the larger gap, the medium icon
            // size and the emphasized label style.
            int highlighted = (this.enabled || this.outlined) ? 1 : 0;
            BaseModifier companion = BaseModifier.INSTANCE;
            UiModifier rowModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(LayoutModifiers.height(companion, height), 1.0f);
            RowComposeHelper rowComposeHelper = RowPolicies.create(Arrangements.spacedBy(highlighted != 0 ? TrafficCardKt.largeGap : TrafficCardKt.smallGap), Alignments.rowVertical, composer, 48);
            UiComposerImpl composerImpl = (UiComposerImpl) composer;
            int keyHash = composerImpl.hash;
            LayoutScope locals = composerImpl.currentLocals();
            UiModifier materialized = ModifierUtil.materialize(composer, rowModifier);
            NodeFactory nodeFactory = ComposeNodes.nodeFactory;
            composerImpl.startNode();
            // On first composition the row node is created from the factory; on recomposition the
            // existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            UpdaterOps.set(composer, ComposeNodes.setMeasurePolicy, rowComposeHelper);
            UpdaterOps.set(composer, ComposeNodes.setLocals, locals);
            NodeUpdater nodeUpdater = ComposeNodes.setKeyHash;
            // The key hash is written only while inserting or when the remembered value differs
            // from the current hash, so an unchanged node gets no update.
            if (composerImpl.inserting || !Checks.areEqual(composerImpl.rememberedValue(), keyHash)) {
                NodeTools.updateKeyHash(keyHash, composerImpl, keyHash, nodeUpdater);
            }
            UpdaterOps.set(composer, ComposeNodes.setModifier, materialized);
            float iconSize = highlighted != 0 ? TrafficCardKt.iconSizeMedium : TrafficCardKt.iconSizeSmall;
            // Each icon branch opens a group under its own fixed key, so the composer can tell the
            // spinner and the two static icons apart between recompositions.
            if (this.enabled) {
                composerImpl.startGroup(910693152);
                ProgressSpinner.render(LayoutModifiers.size(companion, iconSize), this.elapsed, 2, 0L, 0, composer, 384, 24);
                composerImpl.endGroup(false);
            } else if (this.outlined) {
                composerImpl.startGroup(-386258266);
                IconRenderer.render(CoroutineAwait.activeIcon(), null, LayoutModifiers.size(companion, iconSize), 0L, composer, 48, 8);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startGroup(-386251705);
                IconRenderer.render(EmptySerializers.idleIcon(), null, LayoutModifiers.size(companion, iconSize), 0L, composer, 48, 8);
                composerImpl.endGroup(false);
            }
            // Either branch opens its own keyed group, and the single endGroup after the if closes
            // whichever one was opened.
            if (highlighted != 0) {
                composerImpl.startGroup(-386242115);
                textStyle = ((AppTheme) composerImpl.consume(LocalAppTheme.key)).emphasizedLabel;
            } else {
                composerImpl.startGroup(-386240772);
                textStyle = ((AppTheme) composerImpl.consume(LocalAppTheme.key)).regularLabel;
            }
            composerImpl.endGroup(false);
            // Only the outlined flag forces emphasized weight. When enabled is set alone, the
            // label gets the emphasized style, but null is passed as the weight.
            TextWeight weight = this.outlined ? TextWeight.EMPHASIZED : null;
            TextComposables.text(this.label, null, 0L, 0L, weight, 0L, null, null, 0L, 2, false, 1, 0, null, textStyle, composer, 0, 3504, 51166);
            // Closes the row node opened by startNode; the icon and the label emitted in between
            // belong to it.
            composerImpl.endGroup(true);
        } else {
            ((UiComposerImpl) composer).skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
