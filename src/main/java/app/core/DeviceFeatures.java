package app.core;

import android.content.Context;

/**
 * The server's TV-button policy as saved in TvAutoconnectPrefs (from main.tv_button): whether the
 * server sent a button at all, and whether it lets the tunnel come up on its own after boot.
 */
public final class DeviceFeatures {
    private DeviceFeatures() {
    }

    public static boolean hasTvButtonAction(Context context) {
        return context.getApplicationContext().getSharedPreferences("TvAutoconnectPrefs", Context.MODE_PRIVATE).contains("tv_button_action");
    }

    public static boolean shouldAutoConnect(Context context) {
        android.content.SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("TvAutoconnectPrefs", Context.MODE_PRIVATE);
        return "connect".equals(prefs.getString("tv_button_action", null)) && prefs.getBoolean("autoconnect_on_boot", false);
    }
}
