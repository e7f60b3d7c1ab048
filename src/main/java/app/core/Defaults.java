package app.core;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class Defaults {
    public static final ComposableLambda defaultSpec;
    /** The tint blend mode of built icons: BlendMode.SrcIn. */
    public static final int defaultBlend = 5;
    /** The tab rail's container colour: transparent. */
    public static final long SIZE = 0L;

    static {
        NodeUpdater updater = NodeUpdater.INSTANCE;
        defaultSpec = ComposableLambdaKt.composableLambdaInstance(-1741544742, false, updater);
    }
}
