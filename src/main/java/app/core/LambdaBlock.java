/*
 * Two-argument composable callback whose kind selects what it draws. Kind 0 renders the target as
 * a ComposableSlot, and any other kind draws it as an IconPainter icon. Both use the stored
 * modifier and offset.
 */
package app.core;

public final class LambdaBlock extends LayoutNodeBase implements Callable2 {
    public final int kind;
    public final Object target;
    public final UiModifier modifier;
    public final long offset;

    public LambdaBlock(Object target, UiModifier modifier, long offset, int flags, int kind) {
        // The 2 passed up matches the two arguments invoke takes.
        super(2);
        this.kind = kind;
        this.target = target;
        this.modifier = modifier;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                ((Number) obj2).intValue();
                // The changed flags passed on are built by ChangedFlags.update from a fixed value
                // (1 here, 441 for the icon), not taken from the second argument.
                SlotRenderer.render((ComposableSlot) this.target, this.modifier, this.offset, composer, ChangedFlags.update(1));
                return UnitResult.INSTANCE;
            default:
                UiComposer composer2 = (UiComposer) obj;
                ((Number) obj2).intValue();
                IconHelper.icon((IconPainter) this.target, this.modifier, this.offset, composer2, ChangedFlags.update(441));
                return UnitResult.INSTANCE;
        }
    }
}
