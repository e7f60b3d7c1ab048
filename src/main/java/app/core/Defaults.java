package app.core;

import app.core.n70;

public abstract class Defaults {
    public static final n70 defaultSpec;

    static {
        NodeUpdater updater = NodeUpdater.INSTANCE;
        defaultSpec = new n70(-1741544742, updater, false);
    }
}
