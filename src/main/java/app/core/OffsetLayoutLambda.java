package app.core;

public final class OffsetLayoutLambda implements Function1 {

    public final int mode;
    public final Placeable placeable;
    public final int offset;

    public OffsetLayoutLambda(Placeable placeable, int offset, int mode) {
        this.mode = mode;
        this.placeable = placeable;
        this.offset = offset;
    }

    @Override // Kotlin stdlib
    public final Object invoke(Object obj) {
        int mode = this.mode;
        LayoutScope layoutScope = (LayoutScope) obj;
        // Both modes place the child at x 0 and y -offset, moving it up; an offset of 12 puts its
        // top edge at -12.
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(layoutScope, "$this$layout");
                int i = this.offset;
                LayoutScope.place(layoutScope, this.placeable, 0, -i);
                break;
            default:
                Intrinsics.checkNotNullParameter(layoutScope, "$this$layout");
                int i2 = this.offset;
                LayoutScope.place(layoutScope, this.placeable, 0, -i2);
                break;
        }
        return Unit.INSTANCE;
    }
}
