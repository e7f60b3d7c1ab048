package app.core;

/** A message's markdown colours: links in the scheme's link colour, bold text in its code colour. */
public final class MarkdownColors extends LinkStyle {
    public MarkdownColors(long linkColor, long strongColor) {
        super(linkColor, strongColor);
    }
}
