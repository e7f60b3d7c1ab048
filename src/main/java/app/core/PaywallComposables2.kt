/*
 * Re-exposes ScreenUtils' paywall sizes, link regex, price formatter and composables as JVM static
 * members and fields, so Java code can use them without Kotlin's Dp wrapper or object instance.
 * The sizes are unwrapped from Dp to plain floats once, when the object is first loaded. Each
 * function forwards its arguments unchanged, except LinkedText, which first turns a raw colour
 * long into a Color.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import io.zallator.mobile.api.models.TvPaywall
import io.zallator.mobile.api.models.TvPaywallPlan

/** ScreenUtils' paywall pieces and sizes (dp) under the name the paywall's Java code uses. */
object PaywallComposables2 {
    /**
     * Dp.value is the number of dp as a Float, so 320.dp reads here as 320f.
     */
    @JvmField val tabletWidth: Float = ScreenUtils.paywallTabletWidth.value
    @JvmField val maxWidth: Float = ScreenUtils.paywallMaxWidth.value
    @JvmField val paddingLarge: Float = ScreenUtils.paywallPadding.value
    @JvmField val paddingMedium: Float = ScreenUtils.paywallCardPadding.value

    /** The word of the terms text that becomes their link. */
    @JvmField val noOpHandler: Regex = ScreenUtils.termsLinkRegex

    /**
     * The text comes from ScreenUtils.formatRubles; a null amount is handed to it as is.
     */
    @JvmStatic
    fun formatPrice(amount: Int?): String = ScreenUtils.formatRubles(amount)

    @JvmStatic
    @Composable
    fun PlanCard(plan: TvPaywallPlan, isSelected: Boolean, onClick: () -> Unit, modifier: Modifier) =
        ScreenUtils.PlanCard(plan, isSelected, onClick, modifier)

    /** ScreenUtils.LinkedText; an unspecified [color] (the default) is the theme's text colour. */
    @JvmStatic
    @Composable
    fun LinkedText(text: String, link: IntRange, onOpen: () -> Unit, color: Long = Color.Unspecified.value.toLong(),
                   maxLines: Int = Int.MAX_VALUE, modifier: Modifier = Modifier) {
        // The long is read back as Color's packed bits. The default, Color.Unspecified's own bits,
        // becomes Unspecified again and falls back to LocalTvColors' textPrimary; any other value
        // is drawn as given.
        val textColor = Color(color.toULong()).takeIf { it != Color.Unspecified } ?: LocalTvColors.current.textPrimary
        ScreenUtils.LinkedText(text, link, onOpen, textColor, maxLines, modifier)
    }

    /**
     * Only the name differs: the call is ScreenUtils.PlanSelector, with onOpenDocuments allowed to
     * be null.
     */
    @JvmStatic
    @Composable
    fun PlanList(paywall: TvPaywall, plans: List<TvPaywallPlan>, selectedIndex: Int, focusRequester: FocusRequester,
                 onBack: () -> Unit, onOpenDocuments: (() -> Unit)?, onPlanSelected: (TvPaywallPlan) -> Unit) =
        ScreenUtils.PlanSelector(paywall, plans, selectedIndex, focusRequester, onBack, onOpenDocuments, onPlanSelected)
}
