package app.core;

/** When the main button's last accepted press was (elapsedRealtime; 0: none), for its 700 ms debounce. */
public final class CommandTarget {
    public long timestamp;

    public CommandTarget(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
