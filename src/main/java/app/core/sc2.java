package app.core;

/** Content padding (start, top, end, bottom in dp) as Java callers build it; ow3.a turns it into PaddingValues. */
public final class sc2 {
    public final float start, top, end, bottom;

    public sc2(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
