/*
 * Places one child in the given layout scope with a layer built from the stored alignment, then
 * returns Unit.
 */
package app.core;

public final class LayoutPlacer implements Function1 {
    public final Placeable placeable;
    public final int containerWidth;
    public final float alignment;

    public LayoutPlacer(Placeable placeable, int containerWidth, float alignment) {
        this.placeable = placeable;
        this.containerWidth = containerWidth;
        this.alignment = alignment;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutScope layout = (LayoutScope) obj;
        Intrinsics.checkNotNullParameter(layout, "$this$layout");
        int mW = placeable.height;
        // The offset is half the gap between containerWidth and the child's height: 100 and 40
        // give 30, and a child taller than the width gives a negative offset.
        LayoutScope.placeLayered(layout, placeable, 0, (containerWidth - mW) / 2, new LayerBlock(1, alignment), 4);
        return Unit.INSTANCE;
}
}
