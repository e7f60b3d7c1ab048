/*
 * A Callable that runs ConfigLoader.load with the stored name, context, config and flags, so the
 * load can be handed to an executor.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Callable;

public final class LoadTask implements Callable {
    public final int mode;
    public final String name;
    public final Context context;
    public final ConfigHelper config;
    public final int flags;

    public LoadTask(String name, Context context, ConfigHelper config, int flags, int mode) {
        this.mode = mode;
        this.name = name;
        this.context = context;
        this.config = config;
        this.flags = flags;
    }

    @Override
    public final Object call() {
        LoadResult loadResult;
        int i = this.mode;
        switch (i) {
            // In mode 0, any exception from load reaches whoever calls call.
            case 0:
                return ConfigLoader.load(this.name, this.context, this.config, this.flags);
            // Any other mode catches every Throwable and returns LoadResult(-3) in its place.
            default:
                try {
                    loadResult = ConfigLoader.load(this.name, this.context, this.config, this.flags);
                } catch (Throwable unused) {
                    loadResult = new LoadResult(-3);
                }
                return loadResult;
        }
    }
}
