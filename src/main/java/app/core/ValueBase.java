package app.core;

/** Base of the crash report's value classes (OperatingSystem). */
public abstract class ValueBase {
}
