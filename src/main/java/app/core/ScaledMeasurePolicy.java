/*
 * Measures a single child and scales it down to fit the available width. When the width is bounded
 * and the child's intrinsic width exceeds it, a scale below 1 is chosen in fixed steps. The child
 * is then measured at the unscaled width it would need, the layout reports the scaled size, and
 * the scale is handed to LayoutPlacer.
 */
package app.core;

import java.util.List;

public final class ScaledMeasurePolicy implements BoxMeasure {
    public final float alignmentLine;
    public final float minScale;
    public final ScaleStep stepSize;

    public ScaledMeasurePolicy(float f, float f2, ScaleStep scaleStep) {
        this.alignmentLine = f;
        this.minScale = f2;
        this.stepSize = scaleStep;
    }

    @Override
    public final MeasureResult measure(MeasureContext measureContext, List list, long j) {
        Intrinsics.checkParameterNotNull(measureContext, "$this$Layout");
        Intrinsics.checkParameterNotNull(list, "measurables");
        IntrinsicMeasurable intrinsicMeasurable = (IntrinsicMeasurable) CollectionHelper.first(list);
        int maxWidth = ConstraintsUtil.maxWidth(j);
        int intrinsicWidth = intrinsicMeasurable.maxIntrinsicWidth(ConstraintsUtil.maxHeight(j));
        boolean bounded = ConstraintsUtil.hasBoundedWidth(j);
        float scale = 1.0f;
        // Shrink the content in steps of alignmentLine until it fits, but not below minScale.
        if (bounded && intrinsicWidth > maxWidth && intrinsicWidth != 0) {
            float step = this.alignmentLine;
            // For example, maxWidth 200, intrinsic 300 and step 0.1 give 200/300/0.1 ≈ 6.67,
            // floored to 6, times 0.1 = 0.6, then clamped into [minScale, 1]; flooring keeps the
            // scaled child within the limit unless minScale forces a larger scale.
            scale = ErrorMessageFactory.clampFloat(((float) Math.floor((float) maxWidth / intrinsicWidth / step)) * step, this.minScale, 1.0f);
        }
        // Dividing by the scale gives the child more room, e.g. (int)(200 / 0.6) = 333, so once
        // scaled it fills the box; an unbounded width passes Integer.MAX_VALUE.
        int width = ConstraintsUtil.hasBoundedWidth(j) ? (int) (maxWidth / scale) : Integer.MAX_VALUE;
        // When stepSize is non-null and the width is bounded, min and max width are both set to
        // width, forcing that exact width; otherwise the min width is 0.
        Placeable placeable = intrinsicMeasurable.measure(ConstraintsUtil.copy(j, this.stepSize != null && ConstraintsUtil.hasBoundedWidth(j) ? width : 0, width, 0, 0, 8));
        // The reported width is the child's width times the scale, rounded, then clamped to the
        // incoming min and max width.
        int layoutWidth = ErrorMessageFactory.clampInt(BuiltinSerializers.roundToInt(placeable.width * scale), ConstraintsUtil.minWidth(j), maxWidth);
        int layoutHeight = ErrorMessageFactory.clampInt(placeable.height, ConstraintsUtil.minHeight(j), ConstraintsUtil.maxHeight(j));
        LayoutPlacer placer = new LayoutPlacer(placeable, layoutHeight, scale);
        return measureContext.layout(layoutWidth, layoutHeight, EmptyMap.INSTANCE, placer);
    }
}
