package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Crashlytics' custom-key map (firebase-crashlytics is not served here). Like the
 * SDK's it refuses a null key and keeps at most 64 keys (a new key past that is dropped); the
 * values are kept for the report that would carry them.
 */
public final class ReportWriter {
    private final Map<String, String> keys = new LinkedHashMap<>();

    public synchronized void write(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        if (keys.containsKey(key) || keys.size() < 64) {
            keys.put(key, value);
        }
    }

    public synchronized Map<String, String> getKeys() {
        return new LinkedHashMap<>(keys);
    }
}
