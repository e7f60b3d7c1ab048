/*
 * Gives TrafficCardKt.TrafficCard its column content as an object Java can build. The constructor
 * takes the card's state, labels, flags and callbacks, and invoke hands this object to
 * TrafficCardBodies.cardContent. That body passes most fields straight on to ServerSelector, then
 * uses dimens and showTraffic to add the traffic arrows below it.
 */
package app.core;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** Content of TrafficCardKt.TrafficCard: the server selector and the traffic (TrafficCardBodies.cardContent). */
public final class TrafficCardContent implements Function3 {
    /**
     * Only its spacing is read, as the top padding above the traffic arrows.
     */
    public final ScreenDimens dimens;
    /**
     * False leaves out TrafficArrows; the selector is composed either way.
     */
    public final boolean showTraffic;
    /**
     * Passed both to ServerSelector and to TrafficArrows.
     */
    public final Function0 traffic;
    public final String serverName;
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

    public TrafficCardContent(ScreenDimens dimens, boolean showTraffic, Function0 traffic, String serverName, List serverNames, ButtonStyle connectionState, boolean connected, String statusText, long statusColor, boolean showStatus, String title, String subtitle, boolean compact, boolean toggleEnabled, boolean changeServerEnabled, boolean busy, String footerText, boolean showFooter, Function0 onToggle, Function0 onChangeServer, FocusRequester focusRequester) {
        this.dimens = dimens;
        this.showTraffic = showTraffic;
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
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The scope must be a ColumnScope or the cast throws. The changed argument is not read and
        // 0 goes to cardContent, so cardContent gets no flags telling it which fields are
        // unchanged.
        TrafficCardBodies.cardContent((ColumnScope) scope, this, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
