package app.core;

/** Content padding (start, top, end, bottom in dp) as Java callers build it (see LayoutModifiers.padding). */
public class PaddingBox {
    public final float start, top, end, bottom;

    public PaddingBox(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
