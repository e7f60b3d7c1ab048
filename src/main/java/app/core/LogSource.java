package app.core;

/** A crash report's log record; LogEntry is its one kind. */
public abstract class LogSource {
}
