package app.core;

/** Content padding under the name the home card builds it by; see PaddingBox. */
public final class sc2 extends PaddingBox {
    public sc2(float start, float top, float end, float bottom) {
        super(start, top, end, bottom);
    }
}
