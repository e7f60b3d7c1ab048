package app.core;

import androidx.compose.ui.graphics.vector.ImageVector;

/** The home offer's benefit icons (Material's outlined event-busy, bolt and account-balance), each built on first use. */
public final class OutlinedIconCache {
    public static ImageVector eventBusy;
    public static ImageVector bolt;
    public static ImageVector accountBalance;

    private OutlinedIconCache() {
    }
}
