/*
 * Implements the paywall's side effects and its drawing, layer, text-fit, layout and content
 * callbacks as classes that Compose calls like lambdas. Suspend effects run through
 * PaywallEffectBlock. The lifecycle and configuration effects return a DisposableEffectResult that
 * removes what they registered. The effects share MutableState holders passed in by the caller:
 * LifecycleObserverEffect writes the resumed flag that PollEffect, RetryEffect and RefreshEffect
 * read. SelectPlanEffect moves a pending index into selectedIndex, which PaywallScreenContent also
 * reads and writes. Six of the eight suspend effects return at once while a dialog is shown, so
 * that run does nothing. Session work goes through PaymentStatusTracker's startPolling,
 * cooldownRemaining and settlePending.
 */
package app.core

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import io.zallator.mobile.api.models.TvPaywall
import io.zallator.mobile.api.models.TvPaywallPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

// The lambda and effect classes of PaywallComponents' one-screen paywall (PaywallPurgeButton) and of its
// cards, as the Java code constructs them. The payment sessions are PaymentStatusTracker's (one QR per
// plan and method, "tvKey" = the plan id).

/** A LaunchedEffect block written as a class: [invoke] starts [body] as a suspend lambda. */
abstract class PaywallEffectBlock : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Receives the scope the effect runs in, so a subclass can test it; RefreshEffect loops on
     * scope.isActive.
     */
    protected abstract suspend fun body(scope: CoroutineScope)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend CoroutineScope.() -> Unit = { body(this) }
        // At run time a suspend lambda with a receiver takes its continuation as an extra last
        // argument, which is what the cast relies on. The result is either the lambda's Unit or
        // the coroutine suspension marker, and the caller must pass it back unchanged.
        return (block as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
    }
}

/** A plan picked while its switch was pending becomes the selected plan (not while a dialog is over the paywall). */
class SelectPlanEffect(private val autoComplete: Boolean, private val dialogShown: Boolean, private val pending: MutableState<Any?>,
                       private val selectedIndex: MutableIntState, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) : PaywallEffectBlock() {
    override suspend fun body(scope: CoroutineScope) {
        // With a dialog shown, pending is left as it is, so the picked index waits for a later run
        // without the dialog.
        if (dialogShown) return
        // pending holds a boxed Int or null; null means no switch is waiting and selectedIndex
        // keeps its value.
        val index = pending.value as Int? ?: return
        selectedIndex.intValue = index
        // Clearing after the write makes the switch apply once: pending 2 sets selectedIndex to 2,
        // and the next run finds null and returns.
        pending.value = null
    }
}

/** The initial plan's card takes the focus once no dialog is over the paywall. */
class FocusPlanEffect(private val dialogShown: Boolean, private val focusManager: FocusManager, private val requesters: List<Any?>,
                      private val initialIndex: Int, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) : PaywallEffectBlock() {
    override suspend fun body(scope: CoroutineScope) {
        if (dialogShown) return
        // getOrNull gives null for an index past the list. runCatching swallows the
        // IllegalStateException requestFocus throws for a requester not yet attached, so the focus
        // then stays where it is.
        runCatching { (requesters.getOrNull(initialIndex) as FocusRequester?)?.requestFocus() }
    }
}

/** [resumed] follows the lifecycle (resumed or paused); the observer goes with the effect. */
class LifecycleObserverEffect(private val owner: LifecycleOwner, private val resumed: MutableState<Any?>,
                              @Suppress("UNUSED_PARAMETER") kind: Int) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Only resume and pause write resumed; other events keep its last value. Because ON_PAUSE
        // always comes before ON_STOP, a stopped screen still reads false.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) resumed.value = true
            else if (event == Lifecycle.Event.ON_PAUSE) resumed.value = false
        }
        // addObserver replays the events up to the owner's current state, so an owner that is
        // already resumed sets resumed to true at once.
        owner.lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            // Removing this same observer when the effect is disposed or relaunched stops an old
            // observer from writing into resumed.
            override fun dispose() = owner.lifecycle.removeObserver(observer)
        }
    }
}

/** Asks for the QR of the selected plan and method (PaymentStatusTracker.startPolling). */
internal class StartSessionEffect(private val dialogShown: Boolean, @Suppress("UNUSED_PARAMETER") hasRenewText: Boolean,
                         private val sessions: PaymentStatusTracker, private val planId: String,
                         private val requested: MutableState<Any?>, private val started: MutableState<Any?>,
                         private val selectedMethod: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) : PaywallEffectBlock() {
    override suspend fun body(scope: CoroutineScope) {
        if (dialogShown) return
        // requested is set before the call and started only after startPolling returns, so an
        // exception from it leaves requested true and started unset.
        requested.value = true
        // selectedMethod must hold a String here, because the cast throws on null.
        sessions.startPolling(planId, selectedMethod.value as String)
        started.value = true
    }
}

/** While a QR is shown, a new one is asked for when it expires (the tracker resends the payment). */
internal class PollEffect(private val state: Any?, private val dialogShown: Boolean, private val sessions: PaymentStatusTracker,
                 private val planId: String, private val resumed: MutableState<Any?>, private val selectedMethod: MutableState<Any?>,
                 @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) : PaywallEffectBlock() {
    override suspend fun body(scope: CoroutineScope) {
        // Only a ReadyState is renewed; any other payment state ends the effect without a request.
        val ready = state as? ReadyState ?: return
        if (dialogShown || resumed.value != true) return
        // The remaining cooldown is taken as milliseconds by delay, and a value of zero or less
        // does not wait. If the effect is cancelled during the wait, the request below is never
        // made.
        delay(sessions.cooldownRemaining(ready))
        sessions.startPolling(planId, selectedMethod.value as String)
    }
}

/** After a failed QR request the request is repeated (keeping the error on screen meanwhile). */
internal class RetryEffect(private val failed: Boolean, private val dialogShown: Boolean, @Suppress("UNUSED_PARAMETER") orientation: Int,
                  private val sessions: PaymentStatusTracker, @Suppress("UNUSED_PARAMETER") sessionKey: String,
                  private val planId: String, private val resumed: MutableState<Any?>, private val selectedMethod: MutableState<Any?>,
                  @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) : PaywallEffectBlock() {
    override suspend fun body(scope: CoroutineScope) {
        if (!failed || dialogShown || resumed.value != true) return
        // Cancelling the effect during this wait drops the retry.
        delay(RETRY_DELAY_MS)
        // keepError = true lets the tracker keep the failure visible while the new request runs.
        sessions.startPolling(planId, selectedMethod.value as String, keepError = true)
    }

    companion object {
        /**
         * A fixed wait: every relaunch after a failure waits the full 5000 ms, with no growth
         * between attempts.
         */
        const val RETRY_DELAY_MS = 5_000L
    }
}

/** The payment status poll: every [intervalMs] the pending payments are checked (the current plan's first). */
internal class RefreshEffect(private val dialogShown: Boolean, private val intervalMs: Long, private val sessions: PaymentStatusTracker,
                    private val resumed: MutableState<Any?>, private val planId: State<Any?>,
                    @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) : PaywallEffectBlock() {
    override suspend fun body(scope: CoroutineScope) {
        // These guards are checked once. A pause after the loop has started does not stop it; only
        // cancelling the effect does.
        if (dialogShown || resumed.value != true) return
        // When the scope is cancelled, isActive turns false and delay throws
        // CancellationException, so the loop ends either way.
        while (scope.isActive) {
            // Waiting comes first, so the first check happens intervalMs after the effect starts
            // rather than at once.
            delay(intervalMs)
            // planId is read on every pass, so a plan switched during the loop goes first from the
            // next pass on; null is passed through as it is.
            sessions.settlePending(planId.value as String?)
        }
    }
}

/** Each new QR (plan, method, generation) is reported once through onPaymentStarted. */
class PaymentStartedEffect(private val generation: Int?, @Suppress("UNUSED_PARAMETER") hasRenewText: Boolean,
                           private val reported: HashSet<Any?>, private val onPaymentStarted: Function0<*>,
                           private val handled: HashSet<Any?>, private val planId: String,
                           private val selectedMethod: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) : PaywallEffectBlock() {
    override suspend fun body(scope: CoroutineScope) {
        // Without a generation nothing is recorded or reported.
        val gen = generation ?: return
        // For example, plan "p1", method "sbp" and generation 3 give "p1:sbp:3"; a new generation
        // for the same plan and method is a new key.
        val key = "$planId:${selectedMethod.value}:$gen"
        // handled gets every key, including ones already reported.
        handled.add(key)
        // HashSet.add returns false for a key already present, so a relaunch with the same plan,
        // method and generation does not call onPaymentStarted again.
        if (reported.add(key)) onPaymentStarted.invoke()
    }
}

/** After a while without a QR the waiting box says the network is slow. */
class SlowNetworkTimer(private val slow: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?,
                       @Suppress("UNUSED_PARAMETER") kind: Int) : PaywallEffectBlock() {
    override suspend fun body(scope: CoroutineScope) {
        // slow is only set after the full wait. A cancellation sooner leaves it unchanged, and
        // nothing here sets it back to false.
        delay(SLOW_AFTER_MS)
        slow.value = true
    }

    companion object {
        const val SLOW_AFTER_MS = 8_000L
    }
}

/** Kind 2: the skeleton's pulse, 0 to 1 and back, for ever (produceState's producer). */
class DefaultLambda(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?,
                    @Suppress("UNUSED_PARAMETER") mask: Int) : Function2<ProduceStateScope<Float>, Continuation<Unit>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ProduceStateScope<Float>, continuation: Continuation<Unit>): Any? {
        val block: suspend ProduceStateScope<Float>.() -> Unit = {
            while (true) {
                // animate drives value from 0 to 1 over PULSE_MS, and the next line brings it
                // back, so one full cycle takes 1600 ms.
                animate(0f, 1f, animationSpec = tween(PULSE_MS)) { v, _ -> value = v }
                animate(1f, 0f, animationSpec = tween(PULSE_MS)) { v, _ -> value = v }
            }
        }
        // This uses the same run-time shape of suspend lambdas as PaywallEffectBlock.invoke.
        return (block as Function2<ProduceStateScope<Float>, Continuation<Unit>, Any?>).invoke(scope, continuation)
    }

    companion object {
        const val PULSE_MS = 800
    }
}

/** The skeleton block: the base colour, the highlight over it as strong as the pulse; corners of [radius] dp. */
class BorderLambda(private val radius: Float, private val base: Long, private val highlight: Long, private val pulse: State<Any?>) :
    Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) = with(scope) {
        // radius is in dp and converted with the draw scope's density: 8f gives 16 px at density
        // 2.
        val corner = CornerRadius(radius.dp.toPx())
        // base and highlight are packed colours; toULong keeps the Long's bits, which Color reads
        // as its packed value.
        drawRoundRect(Color(base.toULong()), cornerRadius = corner)
        // pulse is read while drawing, so each pulse frame redraws without recomposing. A null
        // pulse gives alpha 0 (base only), and coerceIn keeps alpha within 0..1.
        drawRoundRect(Color(highlight.toULong()), cornerRadius = corner, alpha = ((pulse.value as Float?) ?: 0f).coerceIn(0f, 1f))
    }
}

/** Layer blocks: kind 1 hides the status line in auto-complete mode, kind 2 shows the scan hint only when visible. */
class ClickHandler(private val kind: Int, private val flag: Boolean) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        // Kind 1 with flag true gives alpha 0; any other kind follows the flag directly. Alpha 0
        // hides the content but keeps its layout space.
        scope.alpha = if (kind == 1) (if (flag) 0f else 1f) else (if (flag) 1f else 0f)
    }
}

/** PriceRow's text shrinks in 10 % steps down to [minScale] while it overflows. */
class TextFitCallback(private val minScale: Float, private val scale: MutableFloatState) : Function1<TextLayoutResult, Unit> {
    override fun invoke(result: TextLayoutResult) {
        // Each layout callback shrinks by at most one step, so several layouts are needed to reach
        // the floor. The scale never grows back here.
        if ((result.didOverflowWidth || result.didOverflowHeight) && scale.floatValue > minScale) {
            // With minScale 0.7 the scale goes 1, 0.9, 0.81, 0.729 and then 0.7, since 0.6561 is
            // clamped; after that the guard above stops it.
            scale.floatValue = maxOf(minScale, scale.floatValue * 0.9f)
        }
    }
}

/** ThreeSlotRow's scale: the card's size against the standard card (CARD_WIDTH x CARD_HEIGHT). */
abstract class ScaleState {
    abstract val scale: Float
}

class ScaleSource(private val width: Float, private val height: Float) : ScaleState() {
    /**
     * Taking the smaller ratio keeps the card's proportions: a card twice the standard width but
     * of standard height gets min(2, 1) = 1.
     */
    override val scale: Float
        get() = minOf(width / PaywallComponents.CARD_WIDTH, height / PaywallComponents.CARD_HEIGHT)
}

/** ThreeSlotRow's layout: the strip at the top, the price at the bottom, the other slot centred between them. */
class BoxMeasurePolicy(private val scaleState: ScaleState) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Zero minimums let each child take its own size instead of being stretched to the row's
        // minimum.
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = measurables.map { it.measure(loose) }
        // With unbounded width, the widest child sets the width, or 0 when there are no children.
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else placeables.maxOfOrNull { it.width } ?: 0
        // With unbounded height, the children's heights are summed without the gaps.
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else placeables.sumOf { it.height }
        // The 8 dp gap follows the card scale: scale 0.5 at density 2 gives 8 px.
        val gap = (8.dp.toPx() * scaleState.scale).toInt()
        return layout(width, height) {
            // Children are placed by index, so the order of the measurables fixes which one is the
            // strip, the middle and the price.
            placeables.getOrNull(0)?.place((width - placeables[0].width) / 2, gap)
            placeables.getOrNull(2)?.let { it.place((width - it.width) / 2, height - it.height - gap) }
            // The middle slot is centred on the whole height, not between the other two, so it can
            // overlap them when the box is short.
            placeables.getOrNull(1)?.let { it.place((width - it.width) / 2, (height - it.height) / 2) }
        }
    }
}

/** Kind 9: the content of ThreeSlotRow, its three slots in order. */
class ListHolder(@Suppress("UNUSED_PARAMETER") kind: Int, private val slots: List<*>) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Slots emit in list order, which BoxMeasurePolicy's index placement depends on. A null
        // slot emits nothing, so each later slot moves down one index in the layout.
        for (slot in slots) (slot as Function2<Composer, Int, Any?>?)?.invoke(composer, 0)
    }
}

/**
 * The one-screen paywall's screen: the plans on the left (the selected one filled), the QR box, status and
 * methods (PaywallBodyEffect) on the right, the renewal note and the terms under them.
 */
internal class PaywallScreenContent(
    private val spec: CardSpec, private val paywall: TvPaywall, private val onBack: Function0<*>, private val planRequesters: List<*>,
    private val colors: ThemeColors, @Suppress("UNUSED_PARAMETER") showQr: Boolean, private val plan: TvPaywallPlan,
    private val selectedIndex: MutableIntState, private val methods: ArrayList<*>, private val paymentState: PollState?,
    @Suppress("UNUSED_PARAMETER") hasSession: Boolean, private val renewText: String?, private val showSwitchHint: Boolean,
    private val actionFocus: FocusRequester, private val methodFocus: FocusRequester, @Suppress("UNUSED_PARAMETER") planId: String,
    private val plans: List<*>, private val dialogShown: Boolean, @Suppress("UNUSED_PARAMETER") activePlanIndex: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") sessions: PaymentStatusTracker, @Suppress("UNUSED_PARAMETER") sessionStarted: MutableState<Any?>,
    private val refreshTick: MutableIntState, @Suppress("UNUSED_PARAMETER") pendingPlanIndex: MutableState<Any?>,
    private val selectedMethod: MutableState<Any?>, private val planChanged: MutableState<Any?>, private val onDocuments: Function0<*>?,
) : Function2<Composer, Int, Unit> {
    /**
     * The screen is kept as a composable lambda that invoke runs with the composer it receives.
     */
    private val body: @Composable () -> Unit = { Content() }

    override fun invoke(composer: Composer, changed: Int) {
        ComposeValues.unchecked<(Composer, Int) -> Unit>(body).invoke(composer, changed)
    }

    @Composable
    internal fun Content() {
        // spec.padding serves both as the outer padding and as the gap between the two halves.
        val padding = spec.padding.dp
        Row(Modifier.fillMaxSize().padding(padding), horizontalArrangement = Arrangement.spacedBy(padding)) {
            // Both halves take equal weight; the left one scrolls so the plans, savings and notes
            // stay reachable on a short screen.
            Column(Modifier.weight(1f).fillMaxHeight().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(spec.spacing.dp)) {
                // actionFocus is attached to the back button and is also passed twice to
                // PaywallBodyEffect below.
                TvIconButton(AppIcons.back, { onBack.invoke() }, Modifier.focusRequester(actionFocus))
                Text(paywall.title ?: "", color = Color(colors.textPrimary.toULong()), style = MaterialTheme.typography.headlineSmall)
                // A blank subtitle is treated as missing.
                paywall.subtitle?.takeIf { it.isNotBlank() }?.let {
                    Text(it, color = Color(colors.textSecondary.toULong()), style = MaterialTheme.typography.bodyMedium)
                }
                Column(Modifier.focusGroup(), verticalArrangement = Arrangement.spacedBy(spec.spacingSmall.dp)) {
                    // planRequesters may be shorter than plans. Cards past its end get a plain
                    // Modifier and cannot be focused by index.
                    plans.forEachIndexed { index, item ->
                        val requester = planRequesters.getOrNull(index) as FocusRequester?
                        ScreenUtils.PlanCard(item as TvPaywallPlan, index == selectedIndex.intValue, {
                            // planChanged is only set when a different card is clicked; nothing
                            // here sets it back.
                            if (selectedIndex.intValue != index) planChanged.value = true
                            selectedIndex.intValue = index
                        }, if (requester != null) Modifier.focusRequester(requester) else Modifier)
                    }
                }
                // The savings shown are those of the plan passed in, not of plans[selectedIndex].
                PaywallComponents.PlanSavings(plan, currentComposer, 0)
                if (showSwitchHint) {
                    Text("Оплата пойдёт по новому тарифу", color = Color(colors.textSecondary.toULong()),
                        style = MaterialTheme.typography.bodySmall)
                }
                // A null renewText shows nothing.
                renewText?.let { Text(it, color = Color(colors.textMuted.toULong()), style = MaterialTheme.typography.bodySmall) }
                // The notice appears only when onDocuments is given, and clicking it calls
                // onDocuments.
                if (onDocuments != null) ScreenUtils.AutoRenewNotice("Продолжая, вы соглашаетесь с условиями") { onDocuments.invoke() }
            }
            Box(Modifier.weight(1f).fillMaxHeight()) {
                // The right half gets the selected card's requester, or a new unattached
                // FocusRequester when there is none. The method callback stores the chosen id in
                // selectedMethod, the refresh callback increments refreshTick, and the first
                // callback ignores its argument.
                PaywallComponents.PaywallBodyEffect(
                    paywall, methods, selectedMethod.value as String?, paymentState, dialogShown, true, false, plan,
                    planRequesters.getOrNull(selectedIndex.intValue) as FocusRequester? ?: FocusRequester(), methodFocus,
                    { _: Any? -> Unit }, { refreshTick.intValue++ }, actionFocus, actionFocus,
                    { id: Any? -> selectedMethod.value = id as String }, Modifier.fillMaxSize(), currentComposer, 0
                )
            }
        }
    }
}

/** Kind 9 of ActionLambda as an effect: the context's orientation in [orientation], updated on configuration changes. */
fun orientationEffect(context: Context, orientation: MutableIntState): DisposableEffectResult {
    // The current orientation is written at once, so readers have a value before any configuration
    // change.
    orientation.intValue = context.resources.configuration.orientation
    val callbacks = object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            // The value is a Configuration.ORIENTATION_* constant.
            orientation.intValue = newConfig.orientation
        }

        // ComponentCallbacks requires this method; here it does nothing.
        @Deprecated("Deprecated in Java")
        override fun onLowMemory() {}
    }
    // The context keeps the callbacks until dispose unregisters this same object; until then they
    // can keep writing into orientation.
    context.registerComponentCallbacks(callbacks)
    return object : DisposableEffectResult {
        override fun dispose() = context.unregisterComponentCallbacks(callbacks)
    }
}
