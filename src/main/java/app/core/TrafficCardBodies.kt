package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import io.zallator.mobile.site.R

/** The bodies of the home card's lambdas (TrafficCardContent, ServerSelectorContent, ServerToggleContent): what TrafficCardKt's functions show. */
object TrafficCardBodies {
    /** ServerToggleContent: the toggle's content, a progress ring while busy, else the label (checked when highlighted). */
    @JvmStatic
    @Composable
    fun toggleContent(scope: RowScope, d: ServerToggleContent) {
        val color = Color(d.contentColor.toULong())
        if (d.busy) {
            CircularProgressIndicator(Modifier.size(TrafficCardKt.iconSize.dp), color, strokeWidth = 2.dp)
        } else {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                if (d.highlighted) {
                    Icon(Icons.Filled.Check, null, Modifier.size(TrafficCardKt.iconSize.dp), color)
                }
                Text(d.text, color = color, maxLines = 1, overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.labelLarge)
            }
        }
    }

    /** TrafficCardContent: the card: the server selector, then, a spacing below it, the traffic totals when shown. */
    @JvmStatic
    @Composable
    fun cardContent(scope: ColumnScope, d: TrafficCardContent) {
        TrafficCardKt.ServerSelector(d.traffic, d.serverName, d.serverNames, d.connectionState, d.connected,
            d.statusText, d.statusColor, d.showStatus, d.title, d.subtitle, d.compact, d.toggleEnabled,
            d.changeServerEnabled, d.busy, d.footerText, d.showFooter, d.onToggle, d.onChangeServer, d.focusRequester,
            Modifier, currentComposer, 0)
        if (d.showTraffic) {
            TrafficCardKt.TrafficArrows(d.traffic, Modifier.padding(top = d.dimens.spacing.dp), CircleShape, false, currentComposer, 0)
        }
    }

    /**
     * ServerSelectorContent: the home card: the offer's title and text, the status line (a progress ring while it
     * waits), the main button ([serverName] is its label; it is as wide as the widest label of
     * [serverNames], within the card; busy as its style says; it takes presses whatever the
     * subscription, its action decides), the change-server button while that is possible (pressable
     * with a subscription and a reachable backend, toggleEnabled), and the server's label. The content dims while no button inside has the
     * remote's focus.
     */
    @JvmStatic
    @Composable
    fun selectorContent(scope: BoxWithConstraintsScope, d: ServerSelectorContent) {
        val typography = MaterialTheme.typography
        val colors = d.colors
        Column(
            Modifier
                .graphicsLayer { alpha = (d.dimAlpha.value as Number).toFloat() }
                .onFocusChanged { d.dimmed.value = !it.hasFocus },
            verticalArrangement = Arrangement.spacedBy(d.dimens.spacing.dp)
        ) {
            if (!d.title.isNullOrEmpty()) {
                Text(d.title, color = Color(colors.textPrimary.toULong()), style = typography.titleLarge)
            }
            if (!d.subtitle.isNullOrEmpty() && !d.compact) {
                Text(d.subtitle, color = Color(colors.secondaryText.toULong()), style = typography.bodyMedium)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                if (d.showStatus) {
                    CircularProgressIndicator(Modifier.size(16.dp), Color(d.statusColor.toULong()), strokeWidth = 2.dp)
                }
                Text(d.statusText, color = Color(d.statusColor.toULong()), style = typography.bodyMedium)
            }
            val buttonWidth = minOf(d.maxWidth.element.dp, scope.maxWidth)
            Row(horizontalArrangement = Arrangement.spacedBy(d.dimens.spacing.dp)) {
                TrafficCardKt.ServerToggleButton(d.serverName ?: "", d.onToggle, true,
                    d.connectionState == ButtonStyle.Busy, false, d.shape,
                    Modifier.width(buttonWidth).focusRequester(d.focusRequester), currentComposer, 0)
                if (d.changeServerEnabled) {
                    TrafficCardKt.ServerToggleButton(stringResource(R.string.tv_home_change_server), d.onChangeServer,
                        d.toggleEnabled, d.busy, false, d.shape, Modifier, currentComposer, 0)
                }
            }
            if (!d.footerText.isNullOrEmpty()) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    if (d.badge != null) {
                        Icon(d.badge, null, Modifier.size(TrafficCardKt.iconSize.dp), Color.Unspecified)
                    }
                    TrafficCardKt.ServerLabel(d.footerText, typography.titleMedium, colors.textPrimary, Modifier,
                        0.7f, currentComposer, 0)
                }
            }
        }
    }
}

/** Layout blocks of the home card; kind 1 places PainterIcon's image at the size it measures to. */
class PlaceAsMeasuredLayout(val kind: Int) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return scope.layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }
}
