package app.core;

/** The screen dimensions under the name the home screen reads them by; see co3. */
public abstract class ScreenMetrics extends co3 {
}
