package app.core;

public abstract class FieldKeys {
    /**
     * The five key names are passed in this order. Keep the order, since the options call receives
     * them by position.
     */
    public static final EventTarget KEYS = EventTarget.options("nm", "c", "o", "tr", "hd");
}
