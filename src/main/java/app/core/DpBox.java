package app.core;

/** A Dp value as Java callers pass it (Java cannot box androidx.compose.ui.unit.Dp). */
public class DpBox {
    public final float value;

    public DpBox(float value) {
        this.value = value;
    }
}
