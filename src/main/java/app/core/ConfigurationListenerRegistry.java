package app.core;

import android.content.res.Configuration;
import androidx.core.util.Consumer;

/**
 * Registration contract for configuration-change listeners (Consumer of Configuration).
 */
public interface ConfigurationListenerRegistry {
    void addOnConfigurationChangedListener(Consumer<Configuration> listener);

    void removeOnConfigurationChangedListener(Consumer<Configuration> listener);
}
