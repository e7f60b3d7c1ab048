package app.core;

import android.content.Context;

/** What every start of the main screen runs: the app version check (once a minute at most). */
public final class StartupHelper {
    private StartupHelper() {
    }

    public static void start(Context context) {
        AppVersionChecker.INSTANCE.checkOnLaunch(context);
    }
}
