/*
 * Carries everything the server selector card's body draws, as one BoxWithConstraints content
 * lambda: the dimensions, texts, flags, callbacks and state the parent composable computed. invoke
 * hands the scope and this object itself to TrafficCardBodies.selectorContent, which reads the
 * fields directly, so these fields are the only channel from the parent to the body.
 */
package app.core;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;

/** Content of TrafficCardKt.ServerSelector: title, server, status and the two buttons (TrafficCardBodies.selectorContent). */
public final class ServerSelectorContent implements Function3 {
    public final ScreenDimens dimens;
    public final boolean compact;
    public final Function0 traffic;
    public final Shape shape;
    /**
     * A Kotlin Ref box shared by reference, so a width written through it is seen by every holder
     * of the same FloatRef, the parent included.
     */
    public final Ref.FloatRef maxWidth;
    public final FocusRequester focusRequester;
    public final String serverName;
    public final Function0 onToggle;
    public final ImageVector badge;
    public final ButtonStyle connectionState;
    public final String title;
    public final String subtitle;
    public final ColorSchemeBase colors;
    public final boolean toggleEnabled;
    public final String footerText;
    public final Function0 onChangeServer;
    public final boolean changeServerEnabled;
    public final boolean busy;
    public final boolean showFooter;
    /**
     * dimAlpha is read-only here, while dimmed and secondState are MutableState cells that can be
     * written, and Compose then recomposes whatever reads them.
     */
    public final State dimAlpha;
    public final MutableState dimmed;
    public final boolean showStatus;
    public final long statusColor;
    public final String statusText;
    public final MutableState secondState;

    /**
     * The parameters are positional and many share a type (six booleans, five strings, three
     * Function0 callbacks), so a swapped pair still compiles. Keep the order in step with the call
     * site.
     */
    public ServerSelectorContent(ScreenDimens dimens, boolean compact, Function0 traffic, Shape shape, Ref.FloatRef maxWidth, FocusRequester focusRequester, String serverName, Function0 onToggle, ImageVector badge, ButtonStyle connectionState, String title, String subtitle, ColorSchemeBase colors, boolean toggleEnabled, String footerText, Function0 onChangeServer, boolean changeServerEnabled, boolean busy, boolean showFooter, State dimAlpha, MutableState dimmed, boolean showStatus, long statusColor, String statusText, MutableState secondState) {
        this.dimens = dimens;
        this.compact = compact;
        this.traffic = traffic;
        this.shape = shape;
        this.maxWidth = maxWidth;
        this.focusRequester = focusRequester;
        this.serverName = serverName;
        this.onToggle = onToggle;
        this.badge = badge;
        this.connectionState = connectionState;
        this.title = title;
        this.subtitle = subtitle;
        this.colors = colors;
        this.toggleEnabled = toggleEnabled;
        this.footerText = footerText;
        this.onChangeServer = onChangeServer;
        this.changeServerEnabled = changeServerEnabled;
        this.busy = busy;
        this.showFooter = showFooter;
        this.dimAlpha = dimAlpha;
        this.dimmed = dimmed;
        this.showStatus = showStatus;
        this.statusColor = statusColor;
        this.statusText = statusText;
        this.secondState = secondState;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The scope must be a BoxWithConstraintsScope or the cast throws. The incoming changed
        // flags are dropped and 0 is passed, so selectorContent gets no per-argument change hints
        // from here.
        TrafficCardBodies.selectorContent((BoxWithConstraintsScope) scope, this, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
