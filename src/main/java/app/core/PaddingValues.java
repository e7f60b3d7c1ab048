package app.core;

/** Content padding under the name the alert views build it by; see PaddingBox. */
public final class PaddingValues extends PaddingBox {
    public PaddingValues(float start, float top, float end, float bottom) {
        super(start, top, end, bottom);
    }
}
