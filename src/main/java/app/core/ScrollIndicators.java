/*
 * Draws a scroll indicator box and builds modifiers that attach an indicator to a scroll position.
 * DrawScrollIndicator follows the composer's restart-group protocol in order. It records which
 * arguments changed, skips when nothing did, and resolves defaults. It then converts thickness and
 * offset to pixels, caches an IndicatorPlacement keyed on those values, and registers a block that
 * re-runs the call.
 */
package app.core;

public abstract class ScrollIndicators {
    public static final SpringConfig SPRING = AnimationSpecs.spring(1.0F, 400.0F, null, 4);
    public static final float MAX_LENGTH;
    public static final float MIN_LENGTH;

    static {
        MAX_LENGTH = 160;
        MIN_LENGTH = 80;
    }

    public static final void DrawScrollIndicator(float offset, LayoutAlignment alignment, ComposableContent content, UiComposer composer, int changed, int defaults) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-1673615761);
        int offsetDefault = defaults & 1;
        // dirty flags: which parameters changed since the last composition
        int dirty = offsetDefault != 0 ? changed | 6 : (changed & 6) == 0 ? (composerImpl.changedFloat(offset) ? 4 : 2) | changed : changed;
        dirty |= (defaults & 2) == 0 && composerImpl.changedInstance(alignment) ? 32 : 16;
        // The mask 0x93 tests bits 1, 2, 16 and 128. Skipping needs 2 and 16, meaning both
        // arguments are unchanged, plus 128 from changed, with bit 1 clear.
        if ((dirty & 0x93) == 146 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // When bit 1 of changed is set and the defaults are still valid, the default block is
            // skipped and the passed values are kept.
            if ((changed & 1) != 0 && !composerImpl.isDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                if (offsetDefault != 0) {
                    offset = 0;
                }
                if ((defaults & 2) != 0) {
                    AlignmentCompanion.INSTANCE.getClass();
                    alignment = Alignments.DEFAULT;
                }
            }
            composerImpl.endDefaults();
            ScreenDensity density = (ScreenDensity) composerImpl.consume(LocalProviders.DENSITY);
            composerImpl.startReplaceGroup(-2026968340);
            // Thickness comes from the current IndicatorTheme and is converted with the current
            // density, so a change in either also rebuilds the placement below.
            float thicknessPx = density.toPx(((IndicatorTheme) composerImpl.consume(IndicatorThemeLocals.LOCAL)).thickness);
            composerImpl.end(false);
            float offsetPx = density.toPx(offset);
            boolean invalid = composerImpl.changedFloat(thicknessPx) | composerImpl.changedFloat(offsetPx) | composerImpl.changed(alignment);
            Object cached = composerImpl.rememberedValue();
            // The placement is rebuilt only when a pixel value or the alignment changed, or on
            // first composition when the remembered slot is empty.
            if (invalid || cached == ComposerSlots.EMPTY) {
                cached = new IndicatorPlacement(thicknessPx, offsetPx, alignment);
                composerImpl.updateRememberedValue(cached);
            }
            IndicatorPlacement placement = (IndicatorPlacement) cached;
            BoxLayout.layout(ClipModifiers.INSTANCE.withShape(placement), content, composerImpl, 56);
        }
        LayoutAlignment finalAlignment = alignment;
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block keeps the original changed and defaults values, so a re-run
            // repeats the same default handling.
            scope.updateBlock = new ScrollIndicatorRestart(offset, finalAlignment, content, changed, defaults);
        }
    }

    public static final UiModifier scrollIndicatorModifier(ScrollPosition scrollState) {
        Checks.checkNotNullParameter(scrollState, "scrollState");
        // This modifier starts from the empty modifier with element kind 2, whereas
        // withScrollIndicator appends kind 0 to an existing modifier.
        ScrollIndicatorElement element = new ScrollIndicatorElement(scrollState, 2);
        return ModifierUtil.chain(Modifiers.EMPTY, element);
    }

    public static final UiModifier withScrollIndicator(UiModifier modifier, ScrollPosition scrollState) {
        Checks.checkNotNullParameter(modifier, "<this>");
        Checks.checkNotNullParameter(scrollState, "scrollState");
        return ModifierUtil.chain(modifier, new ScrollIndicatorElement(scrollState, 0));
    }
}
