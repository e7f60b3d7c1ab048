package app.core;

/** A Dp value under the name the QR dialog builds its button width by; see DpBox. */
public final class CloseOffset extends DpBox {
    public CloseOffset(float value) {
        super(value);
    }
}
