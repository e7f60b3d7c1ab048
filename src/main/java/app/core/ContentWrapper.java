/*
 * Captures every argument of one StateCollector.collectContent call and, when invoked with a
 * Composer, replays them unchanged along with freshly computed change flags. The second invoke
 * argument is unboxed but otherwise ignored, so only the stored fields and the composer decide
 * what is passed on.
 */
package app.core;

import java.util.Map;

public final class ContentWrapper extends LayoutNodeBase implements Function2 {
    public final Modifier modifier;
    public final AlignmentHolder alignment;
    public final Function1 content;
    public final boolean enabled;
    public final Map colors;
    public final TextStyleHolder style;
    public final int maxLines;
    public final boolean softWrap;
    public final int minLines;
    public final int overflowLimit;
    public final ColorHolder textStyle;
    public final Function1 placeholder;
    /**
     * These are the change flags recorded with the original call; invoke passes them through
     * ViewCompatBase.updateChangedFlags rather than using them directly.
     */
    public final int flags;
    public final int extraFlags;

    public ContentWrapper(Modifier modifier, AlignmentHolder alignmentHolder, Function1 function11, boolean z, Map map, TextStyleHolder textStyleHolder, int i, boolean z2, int i2, int i3, ColorHolder textStyle, Function1 placeholder, int i4, int i5) {
        super(2);
        this.modifier = modifier;
        this.alignment = alignmentHolder;
        this.content = function11;
        this.enabled = z;
        this.colors = map;
        this.style = textStyleHolder;
        this.maxLines = i;
        this.softWrap = z2;
        this.minLines = i2;
        this.overflowLimit = i3;
        this.textStyle = textStyle;
        this.placeholder = placeholder;
        this.flags = i4;
        this.extraFlags = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Only flags gets its lowest bit forced on before the update; extraFlags is passed as
        // stored.
        int iUpdateChangedFlags = ViewCompatBase.updateChangedFlags(this.flags | 1);
        int iUpdateChangedFlags2 = ViewCompatBase.updateChangedFlags(this.extraFlags);

        StateCollector.collectContent(
                this.modifier,
                this.alignment,
                this.content,
                this.enabled,
                this.colors,
                this.style,
                this.maxLines,
                this.softWrap,
                this.minLines,
                this.overflowLimit,
                this.textStyle,
                this.placeholder,
                (Composer) obj,
                iUpdateChangedFlags,
                iUpdateChangedFlags2
        );
        return Unit.INSTANCE;
    }
}
