package app.core;

/** A TextAlign value under the name some screens box it by (3 = center). */
public final class cf3 extends TextAlignment {
    public cf3(int value) {
        super(value);
    }
}
