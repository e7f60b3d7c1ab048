package app.core;

/** Colours the screens use outside a colour scheme, packed. */
public final class ColorConstants {
    /** The default colour of the overflow fades: the default scheme's background. */
    public static final long defaultFadeColor = ComposeColors.argb(0xFF0E1013L);

    private ColorConstants() {
    }
}
