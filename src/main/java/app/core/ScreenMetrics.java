package app.core;

/** The screen dimensions under the name the home screen reads them by; see ScreenDimens. */
public abstract class ScreenMetrics extends ScreenDimens {
}
