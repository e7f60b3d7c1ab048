package app.core;

/** A TextAlign value under the name some screens build it by; see TextAlignment. */
public final class TextSpacing extends TextAlignment {
    public TextSpacing(int value) {
        super(value);
    }
}
