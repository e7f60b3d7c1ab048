/*
 * The single Settings destination, labelled by the tv_nav_settings string. Any SettingsDestination
 * equals any other, consistent with its fixed hash code and name.
 */
package app.core;

import io.zallator.mobile.site.R;

public final class SettingsDestination
        extends Destination {
    public static final SettingsDestination Settings = new SettingsDestination(R.string.tv_nav_settings);

    public SettingsDestination(int i) {
        super(i);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SettingsDestination;
    }

    public int hashCode() {
        return -875125190;
    }

    public String toString() {
        return "Settings";
    }
}
