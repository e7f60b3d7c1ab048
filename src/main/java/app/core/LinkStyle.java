package app.core;

/** The colours the markdown helpers draw links (and e-mail addresses) and bold text in. */
public class LinkStyle {
    public final long linkColor;
    public final long strongColor;

    public LinkStyle(long linkColor, long strongColor) {
        this.linkColor = linkColor;
        this.strongColor = strongColor;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LinkStyle && ((LinkStyle) other).linkColor == linkColor && ((LinkStyle) other).strongColor == strongColor;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(linkColor) * 31 + Long.hashCode(strongColor);
    }
}
