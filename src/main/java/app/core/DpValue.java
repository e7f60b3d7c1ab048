package app.core;

/** A Dp value under the name some screens build it by; see DpBox. */
public final class DpValue extends DpBox {
    public DpValue(float value) {
        super(value);
    }
}
