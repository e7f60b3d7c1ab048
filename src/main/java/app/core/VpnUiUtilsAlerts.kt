@file:JvmName("VpnUiUtilsKt")
@file:JvmMultifileClass

package app.core

import androidx.compose.runtime.Composable
import androidx.tv.material3.Border as BorderSpec
import androidx.tv.material3.ButtonBorder as Panel
import androidx.tv.material3.ClickableSurfaceBorder as Arrangement

// VpnUiUtilsKt's border builders (the alert views call them), compiled into the same VpnUiUtilsKt
// class as the rest of VpnUiUtilsKt.kt: one border for the resting, pressed and disabled states
// ([spacing]) and one for the focused ones ([alignment]).

@Composable
fun createDefaultArrangement(spacing:BorderSpec,alignment:BorderSpec):Arrangement{
return Arrangement(spacing,alignment,alignment,spacing,alignment)
}
@Composable
fun createDefaultPanel(spacing:BorderSpec,alignment:BorderSpec):Panel{
return panelBorder(spacing,alignment,alignment,spacing,alignment)
}

private fun panelBorder(border: BorderSpec, focused: BorderSpec, pressed: BorderSpec, disabled: BorderSpec, focusedDisabled: BorderSpec) =
    Panel(border, focused, pressed, disabled, focusedDisabled)

/** The clock icon of a pending payment (SubscriptionScreensKt.PaymentHistoryRow), built on first use. */
var primaryLayer: androidx.compose.ui.graphics.vector.ImageVector? = null
