package app.core;

public interface TimedEvent extends Event {
}
