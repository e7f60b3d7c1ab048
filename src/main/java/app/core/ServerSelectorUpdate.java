/*
 * Replays a ServerSelector call with the twenty arguments and changed flags it captured, for
 * Compose to run when that selector's scope restarts. Each field is stored as given and passed
 * back in the same position, so the recomposed selector sees the values of the call that created
 * this block, not newer ones.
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

/** Restart block of TrafficCardKt.ServerSelector: composes it again with the same arguments. */
public final class ServerSelectorUpdate implements Function2 {
    public final Function0 traffic;
    public final String serverName;
    /**
     * Held by reference and not copied here, so ServerSelector reads whatever the list contains at
     * replay time.
     */
    public final List serverNames;
    public final ButtonStyle connectionState;
    public final boolean connected;
    public final String statusText;
    public final long statusColor;
    public final boolean showStatus;
    public final String title;
    public final String subtitle;
    public final boolean compact;
    public final boolean toggleEnabled;
    public final boolean changeServerEnabled;
    public final boolean busy;
    public final String footerText;
    public final boolean showFooter;
    public final Function0 onToggle;
    public final Function0 onChangeServer;
    public final FocusRequester focusRequester;
    public final Modifier modifier;
    /**
     * The changed bits of the original call; invoke sets bit 0 on a copy so that the replay is
     * forced.
     */
    public final int changed;

    /**
     * The order matches ServerSelector's parameters one to one. Booleans and strings sit side by
     * side, so a swap compiles but mixes up the card.
     */
    public ServerSelectorUpdate(Function0 traffic, String serverName, List serverNames, ButtonStyle connectionState, boolean connected, String statusText, long statusColor, boolean showStatus, String title, String subtitle, boolean compact, boolean toggleEnabled, boolean changeServerEnabled, boolean busy, String footerText, boolean showFooter, Function0 onToggle, Function0 onChangeServer, FocusRequester focusRequester, Modifier modifier, int changed) {
        this.traffic = traffic;
        this.serverName = serverName;
        this.serverNames = serverNames;
        this.connectionState = connectionState;
        this.connected = connected;
        this.statusText = statusText;
        this.statusColor = statusColor;
        this.showStatus = showStatus;
        this.title = title;
        this.subtitle = subtitle;
        this.compact = compact;
        this.toggleEnabled = toggleEnabled;
        this.changeServerEnabled = changeServerEnabled;
        this.busy = busy;
        this.footerText = footerText;
        this.showFooter = showFooter;
        this.onToggle = onToggle;
        this.onChangeServer = onChangeServer;
        this.focusRequester = focusRequester;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // updateChangedFlags rewrites the stored flags for this re-entry; the second invoke
        // argument is not used.
        TrafficCardKt.ServerSelector(traffic, serverName, serverNames, connectionState, connected, statusText, statusColor, showStatus, title, subtitle, compact, toggleEnabled, changeServerEnabled, busy, footerText, showFooter, onToggle, onChangeServer, focusRequester, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
