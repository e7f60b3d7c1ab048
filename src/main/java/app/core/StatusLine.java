package app.core;

/** The status line under the main button: its text, its colour (packed) and whether a progress ring shows. */
public final class StatusLine {
    public final String text;
    public final long color;
    public final boolean progress;

    public StatusLine(String text, long color, boolean progress) {
        this.text = text;
        this.color = color;
        this.progress = progress;
    }
}
