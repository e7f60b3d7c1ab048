package app.core;

import io.zallator.mobile.site.R;

/** What the about dialog shows besides its texts. */
public final class AboutAssets {
    /** The spacing the dialog uses when the font scale is large (above 1.05). */
    public static final float compactSpacing = 8;
    /** The brand logo. */
    public static final int logo = R.drawable.logo_brand_dedulya;

    private AboutAssets() {
    }
}
