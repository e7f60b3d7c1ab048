package app.core;

/** The smallest gap of the dialogs, in dp. */
public final class TinyPaddingHolder {
    public static final float tiny = 4;

    private TinyPaddingHolder() {
    }
}
