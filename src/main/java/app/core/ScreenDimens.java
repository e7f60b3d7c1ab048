package app.core;

/**
 * The app's screen dimensions in dp (LocalDimens provides them, CardSpec builds them). Screens read
 * them under several names (Dimens, ScreenDimens, ScreenMetrics, CardSpec), one class chain, so one object
 * serves every name; the fields below are the names they read.
 */
public abstract class ScreenDimens extends Dimens {
    /** a_3: vertical padding of a chip, b: its horizontal padding, c: spacing between chips. */
    public float a_3, b, c;
    public float spacing, spacingSmall, smallSpacing, compactGap, innerSpacing, largeSpacing, sectionGap;
    public float padding, paddingHorizontal, horizontalPadding, paddingVertical;
    public float gap, itemGap, columnGap, itemSpacing, rowSpacing, columnSpacing, tabSpacing;
    public float cornerRadius, radius, cardCornerRadius, highlightRadius;
    public float inset, innerPadding, cardPadding, width;
    public float borderWidth, outlineWidth, borderWidthFocused;
    public float topPadding, titleTopPadding, bottomPadding;
    public float inputWidth, inputHeight, iconSize;
}
