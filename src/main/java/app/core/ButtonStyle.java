package app.core;

/** The home screen's main button style: the brand colour (connect, pay), busy, or connected. */
public enum ButtonStyle {
    Brand,
    Busy,
    Connected
}
