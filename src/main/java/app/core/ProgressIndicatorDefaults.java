/*
 * Compose loading indicator that loads an image for modelUrl through ImageCache and draws it
 * centred in a box of the given size. When skin is "sbp", it also draws behind the box with a
 * brush built from a colour cycle and tints the image. An optional small rounded overlay box draws
 * an indicator colour. Remembered slots keep the overlay value, the loaded image, the colour cycle
 * and the brush across recompositions, and each is recomputed only when its inputs change. With no
 * image available, the function returns early and registers itself to rerun with the same
 * arguments.
 */
package app.core;

import android.content.Context;
import android.util.LruCache;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.List;

public abstract class ProgressIndicatorDefaults {
    /**
     * Eight colours fed to the ColorCycle; the first and last entries hold the same value.
     */
    public static final List INDICATOR_COLORS;
    /**
     * Inset around the image, also subtracted from the brush radius for the tint; the image is
     * drawn at size minus twice this.
     */
    public static final float INDICATOR_PADDING;

    static {
        INDICATOR_PADDING = 4;
        INDICATOR_COLORS = CollectionConverter.listOf(new IndicatorColor[]{new IndicatorColor(Intrinsics.saturate(4284176290L)), new IndicatorColor(Intrinsics.saturate(4280114391L)), new IndicatorColor(Intrinsics.saturate(4279216352L)), new IndicatorColor(Intrinsics.saturate(4284723759L)), new IndicatorColor(Intrinsics.saturate(4294620952L)), new IndicatorColor(Intrinsics.saturate(4293750566L)), new IndicatorColor(Intrinsics.saturate(4293077546L)), new IndicatorColor(Intrinsics.saturate(4284176290L))});
    }

    public static final void LoadingIndicator(String modelUrl, float size, String skin, Modifier modifier, Composer composer, int i) {
        int i2;
        Modifier restartModifier;
        RecomposeScope scope;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(742105181);
        // The low bits of i carry per-parameter change state: when the caller left modelUrl's bits
        // clear, the composer is asked and records 4 for changed or 2 for unchanged; size uses
        // bits 48 and skin uses bits 384 the same way.
        if ((i & 6) == 0) {
            i2 = i | (composerImpl.changed(modelUrl) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerImpl.changed(size) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composerImpl.changed(skin) ? 256 : 128;
        }
        int i3 = i2 | 27648;
        // Skips the whole body when the masked bits show no tracked parameter changed and the
        // composer allows skipping.
        if ((9363 & i3) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            restartModifier = modifier;
        } else {
            boolean isSbp = Intrinsics.areEqual(skin, "sbp");
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.b);
            boolean skinChanged = composerImpl.changed(isSbp);
            Object rememberedOverlay = composerImpl.rememberedValue();
            EmptyMarker emptyMarker = Composers.EMPTY;
            // The remembered overlay value restarts at 0 on first composition and whenever the
            // result of the sbp check changes.
            if (skinChanged || rememberedOverlay == emptyMarker) {
                rememberedOverlay = 0;
                composerImpl.updateRememberedValue(rememberedOverlay);
            }
            int overlayValue = ((Number) rememberedOverlay).intValue();
            boolean hasOverlay = overlayValue != 0;
            LruCache memoryCache = ImageCache.memoryCache;
            // Reloads when modelUrl changed, taken from the caller's bits or asked of the composer
            // when those are unset, or when hasOverlay changed; the non-short-circuit | always
            // runs changed(hasOverlay), so the composer's slot sequence stays fixed.
            boolean reload = ((((i3 & 14) ^ 6) > 4 && composerImpl.changed(modelUrl)) || (i3 & 6) == 4) | composerImpl.changed(hasOverlay);
            Object rememberedImage = composerImpl.rememberedValue();
            if (reload || rememberedImage == emptyMarker) {
                rememberedImage = ImageCache.load(modelUrl, hasOverlay);
                composerImpl.updateRememberedValue(rememberedImage);
            }
            CachedImage image = (CachedImage) rememberedImage;
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // With no image yet, nothing is drawn and a restart block is registered so the call
            // repeats on recomposition.
            if (image == null) {
                scope = composerImpl.currentRecomposeScope();
                if (scope != null) {
                    scope.updateBlock = new ProgressIndicatorCall(modelUrl, size, skin, emptyModifier, i, 0);
                    return;
                }
                return;
            }
            // The brush radius is 7/32 of size, so size 64 gives 14, and the tint filter gets that
            // value less the padding, which is 10.
            float f3 = size * 0.21875f;
            float padding = INDICATOR_PADDING;
            float f5 = f3 - padding;
            Object rememberedColors = composerImpl.rememberedValue();
            // The colour cycle is created once and kept for the life of this call site.
            if (rememberedColors == emptyMarker) {
                rememberedColors = new ColorCycle(INDICATOR_COLORS);
                composerImpl.updateRememberedValue(rememberedColors);
            }
            ColorFill colorFill = (ColorFill) rememberedColors;
            Modifier sizedModifier = LayoutModifiers.size(emptyModifier, size);
            Modifier drawModifier;
            if (isSbp) {
                // Replaceable groups with distinct keys keep the slot table aligned when skin
                // switches between sbp and other values.
                composerImpl.startReplaceableGroup(1860397077);
                boolean radiusChanged = composerImpl.changed(f3);
                Object rememberedBrush = composerImpl.rememberedValue();
                // The brush is rebuilt only when the radius changes, and it wraps the same
                // remembered colour cycle each time.
                if (radiusChanged || rememberedBrush == emptyMarker) {
                    rememberedBrush = new RotatingBrush(colorFill, f3);
                    composerImpl.updateRememberedValue(rememberedBrush);
                }
                drawModifier = androidx.compose.ui.draw.DrawModifierKt.drawBehind(emptyModifier, (Function1) rememberedBrush);
                composerImpl.endReplaceableGroup(false);
            } else {
                composerImpl.startReplaceableGroup(1860665909);
                composerImpl.endReplaceableGroup(false);
                drawModifier = emptyModifier;
            }
            Modifier boxModifier = sizedModifier.then(drawModifier);
            Alignment alignment = CacheLock.CENTER_ALIGNMENT;
            MeasurePolicy measurePolicy = Boxes.boxMeasurePolicy(alignment, false);
            int i4 = composerImpl.compoundKeyHash;
            LayoutScope layoutScope = composerImpl.getCompositionLocalScope();
            Modifier collectedModifier = StateCollector.collect(composerImpl, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeNodes.CONSTRUCTOR;
            // Creates a layout node on first insertion or reuses the existing one, then sets
            // measure policy, locals, key and modifier in that order.
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodes.SET_MEASURE_POLICY;
            CoroutineRunner.set(composerImpl, setMeasurePolicy, measurePolicy);
            NodeSetter setLayoutScope = ComposeNodes.SET_LAYOUT_SCOPE;
            CoroutineRunner.set(composerImpl, setLayoutScope, layoutScope);
            NodeSetter setKey = ComposeNodes.SET_KEY;
            // The key is rewritten only when inserting or when the stored value differs from the
            // current compound key hash.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i4)) {
                Bezier.reconcileKey(i4, composerImpl, i4, setKey);
            }
            NodeSetter setModifier = ComposeNodes.SET_MODIFIER;
            CoroutineRunner.set(composerImpl, setModifier, collectedModifier);
            // The image is drawn at size less twice the padding and inset by the padding, so size
            // 64 gives 56; it is tinted only for sbp.
            ImageCache.draw(image, size - (padding * 2), PaddingModifiers.padding(emptyModifier, padding), 0L, 0L, false, isSbp ? new TintFilter(f5) : null, composerImpl, 196992, 24);
            if (overlayValue != 0) {
                composerImpl.startReplaceableGroup(-1964932219);
                // The overlay box is 22% of size, with corners rounded at 20% of that and inner
                // padding of 14%; for example, size 100 gives a 22 box, a 4.4 radius and 3.08
                // padding.
                float f6 = 0.22f * size;
                Modifier overlayModifier = PaddingModifiers.padding(FoundationModifiers.background(LayoutModifiers.size(emptyModifier, f6), IndicatorColor.TRANSPARENT, CornerShapes.rounded(0.2f * f6)), f6 * 0.14f);
                MeasurePolicy overlayMeasurePolicy = Boxes.boxMeasurePolicy(alignment, false);
                int i5 = composerImpl.compoundKeyHash;
                LayoutScope overlayLayoutScope = composerImpl.getCompositionLocalScope();
                Modifier collectedOverlayModifier = StateCollector.collect(composerImpl, overlayModifier);
                composerImpl.startNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                CoroutineRunner.set(composerImpl, setMeasurePolicy, overlayMeasurePolicy);
                CoroutineRunner.set(composerImpl, setLayoutScope, overlayLayoutScope);
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i5)) {
                    Bezier.reconcileKey(i5, composerImpl, i5, setKey);
                }
                CoroutineRunner.set(composerImpl, setModifier, collectedOverlayModifier);
                CollectionConverter.drawIndicator(ResultKt.indicatorColor(composerImpl, overlayValue), null, null, Easings.LINEAR, 0.0f, composerImpl, 24624, 108);
                composerImpl.endReplaceableGroup(true);
            } else {
                // An empty group with its own key keeps the slot layout consistent when there is
                // no overlay; the following endReplaceableGroup closes whichever branch ran.
                composerImpl.startReplaceableGroup(-1969692641);
            }
            composerImpl.endReplaceableGroup(false);
            // Ends the outer box node opened above.
            composerImpl.endReplaceableGroup(true);
            restartModifier = emptyModifier;
        }
        scope = composerImpl.currentRecomposeScope();
        if (scope == null) {
            return;
        }
        // Lets recomposition rerun this function with the same arguments; restartModifier is the
        // caller's modifier when the body was skipped and the empty modifier otherwise.
        scope.updateBlock = new ProgressIndicatorCall(modelUrl, size, skin, restartModifier, i, 1);
    }
}
