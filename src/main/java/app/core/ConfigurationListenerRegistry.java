package app.core;

/**
 * Registration contract for configuration-change listeners of type hb0.
 */
public interface ConfigurationListenerRegistry {
    void addOnConfigurationChangedListener(hb0 listener);

    void removeOnConfigurationChangedListener(hb0 listener);
}
