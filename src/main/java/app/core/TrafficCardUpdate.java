/*
 * Re-runs TrafficCardKt.TrafficCard with the exact arguments of its last call whenever Compose
 * restarts that scope. The constructor copies twenty-one arguments and the changed flags into
 * final fields, and invoke replays them in TrafficCard's parameter order with a composer from the
 * runtime.
 */
package app.core;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import java.util.List;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of TrafficCardKt.TrafficCard: composes it again with the same arguments. */
public final class TrafficCardUpdate implements Function2 {
    public final boolean showTraffic;
    public final boolean connected;
    public final Function0 traffic;
    public final String serverName;
    public final List serverNames;
    public final ButtonStyle connectionState;
    public final String statusText;
    /**
     * statusColor stays a long here and reaches TrafficCard as one.
     */
    public final long statusColor;
    public final boolean busy;
    public final boolean toggleEnabled;
    public final boolean changeServerEnabled;
    public final Function0 onToggle;
    public final Function0 onChangeServer;
    /**
     * The caller's modifier; TrafficCardContent has no such field, since cardContent gives
     * ServerSelector a bare Modifier.
     */
    public final Modifier modifier;
    public final FocusRequester focusRequester;
    public final boolean showStatus;
    public final String title;
    public final String subtitle;
    public final boolean compact;
    public final String footerText;
    public final boolean showFooter;
    /**
     * Flags of the last call; invoke sets bit 0 before updateChangedFlags so the replay runs
     * instead of being skipped.
     */
    public final int changed;

    /**
     * Takes the arguments in the same order invoke passes them to TrafficCard. Many neighbours
     * share a type; busy, toggleEnabled and changeServerEnabled, for example, are all booleans, so
     * swapping two would still compile but exchange the flags.
     */
    public TrafficCardUpdate(boolean showTraffic, boolean connected, Function0 traffic, String serverName, List serverNames, ButtonStyle connectionState, String statusText, long statusColor, boolean busy, boolean toggleEnabled, boolean changeServerEnabled, Function0 onToggle, Function0 onChangeServer, Modifier modifier, FocusRequester focusRequester, boolean showStatus, String title, String subtitle, boolean compact, String footerText, boolean showFooter, int changed) {
        this.showTraffic = showTraffic;
        this.connected = connected;
        this.traffic = traffic;
        this.serverName = serverName;
        this.serverNames = serverNames;
        this.connectionState = connectionState;
        this.statusText = statusText;
        this.statusColor = statusColor;
        this.busy = busy;
        this.toggleEnabled = toggleEnabled;
        this.changeServerEnabled = changeServerEnabled;
        this.onToggle = onToggle;
        this.onChangeServer = onChangeServer;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.showStatus = showStatus;
        this.title = title;
        this.subtitle = subtitle;
        this.compact = compact;
        this.footerText = footerText;
        this.showFooter = showFooter;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The second argument is not read.
        TrafficCardKt.TrafficCard(showTraffic, connected, traffic, serverName, serverNames, connectionState, statusText, statusColor, busy, toggleEnabled, changeServerEnabled, onToggle, onChangeServer, modifier, focusRequester, showStatus, title, subtitle, compact, footerText, showFooter, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
