/*
 * Captures every argument of a text composable call so the call can be replayed later as a
 * two-argument function taking the composer and an int. The invoke method picks the target by
 * classId. Id 0 calls ModifierUtil.text, with input cast to String and extra to ColorSource. Any
 * other id calls ModifierUtil.annotatedText, with input cast to AlignmentHolder and extra to Map.
 */
package app.core;

import java.util.Map;

public final class ComposeBridgeLambda extends LayoutNodeBase implements TwoArgFunction {
    public final int classId;
    public final Object extra;
    public final int changedFlagsOther;
    public final CharSequence input;
    public final UiModifier modifier;
    public final TextStyleSpec state;
    public final OneArgFunction onValueChange;
    public final int maxLines;
    public final boolean singleLine;
    public final int minLines;
    public final int fontSizeIndex;
    public final int changedFlags;

    public ComposeBridgeLambda(CharSequence input, UiModifier modifier, TextStyleSpec state, OneArgFunction onValueChange, int maxLines, boolean singleLine, int minLines, int fontSizeIndex, Object extra, int changedFlags, int changedFlagsOther, int classId) {
        super(2);
        this.classId = classId;
        this.input = input;
        this.modifier = modifier;
        this.state = state;
        this.onValueChange = onValueChange;
        this.maxLines = maxLines;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.fontSizeIndex = fontSizeIndex;
        this.extra = extra;
        this.changedFlags = changedFlags;
        this.changedFlagsOther = changedFlagsOther;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.classId) {
            case 0:
                UiComposer composer = (UiComposer) p0;
                ((Number) p1).intValue();
                // The int argument is unboxed but not used. The stored flags are ORed with 1 and
                // passed through ChangedFlags.update, so the replayed call receives the captured
                // flags plus that low bit.
                int $changed = ChangedFlags.update(this.changedFlags | 1);
                ModifierUtil.text((String) this.input, this.modifier, this.state, this.onValueChange, this.maxLines, this.singleLine, this.minLines, this.fontSizeIndex, (ColorSource) this.extra, composer, $changed, this.changedFlagsOther);
                return UnitValue.INSTANCE;
            default:
                UiComposer composer2 = (UiComposer) p0;
                ((Number) p1).intValue();
                int $changed2 = ChangedFlags.update(this.changedFlags | 1);
                // The same cast rule holds here: input must be an AlignmentHolder and extra a Map,
                // or the cast throws ClassCastException before any text is composed.
                ModifierUtil.annotatedText((AlignmentHolder) this.input, this.modifier, this.state, this.onValueChange, this.maxLines, this.singleLine, this.minLines, this.fontSizeIndex, (Map) this.extra, composer2, $changed2, this.changedFlagsOther);
                return UnitValue.INSTANCE;
        }
    }
}
