package app.core;

/** A TextAlign value under the name some screens build it by; see TextAlignment. */
public final class TextSemantics extends TextAlignment {
    public TextSemantics(int value) {
        super(value);
    }
}
