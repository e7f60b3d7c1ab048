/*
 * Holds the TV layout's dp sizes as inherited ScreenMetrics fields that the constructor fills with
 * fixed values. Many aliased names share one value through chained assignment.
 */
package app.core;

/** The screen dimensions of the TV layout, in dp; LocalDimens provides them. See ScreenDimens for the names. */
public final class CardSpec extends ScreenMetrics {
    public CardSpec() {
        a_3 = 12;
        // Chained assignment runs right to left: c gets 16 first, then b gets c's value.
        b = c = 16;
        spacing = paddingVertical = paddingCompact = innerPadding = cardPadding = width = 16;
        spacingSmall = smallSpacing = compactGap = innerSpacing = inset = titleTopPadding = 8;
        largeSpacing = sectionGap = spacingLarge = 24;
        // Every name in a chain ends at the same value, so giving one alias its own size means
        // taking it out of the chain.
        padding = paddingHorizontal = horizontalPadding = paddingRegular = topPadding = bottomPadding = 24;
        gap = itemGap = columnGap = itemSpacing = rowSpacing = columnSpacing = tabSpacing = 12;
        cornerRadius = radius = cardCornerRadius = 12;
        highlightRadius = 16;
        borderWidth = outlineWidth = 1;
        borderWidthFocused = 2;
        inputWidth = 320;
        inputHeight = 56;
        iconSize = 32;
        buttonWidth = 240;
    }
}
