/*
 * Builds the Compose-for-TV paywall, where the user picks a plan and then pays by scanning a QR
 * code for a chosen payment method while the payment status is polled. PaywallScreen reads the
 * options from the view model, settles the layout variant and plan list, and hands them to
 * PaywallBody. PaywallBody switches between plan choice, the auto-renew confirmation dialogs, the
 * document dialog and the payment step. PaymentStepScreen keeps the payment's shared state in
 * remembered MutableStates (payment id, QR state, failure flag, running job, request serial) and
 * passes the same instances to every helper that starts, polls, retries or expires a request.
 * Starting or switching a QR request goes through selectPaymentMethod. Formatting helpers and
 * @JvmStatic wrappers for callers without Compose's Kotlin API complete the object.
 */
package app.core

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import io.zallator.mobile.api.models.PayStatusResponse
import io.zallator.mobile.api.models.TvPaywall
import io.zallator.mobile.api.models.TvPaywallMethod
import io.zallator.mobile.api.models.TvPaywallPlan
import io.zallator.mobile.viewmodel.VPNViewModel
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Stateless holder: every piece of screen state lives in remembered MutableStates created by the
 * composables and passed into these functions, so the object itself keeps nothing between calls.
 */
object ScreenUtils {
    /** rememberTextMeasurer() of the caller's slot (ThemedInfoSection's text measurer). */
    @JvmStatic
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun p(c: androidx.compose.runtime.Composer): androidx.compose.ui.text.TextMeasurer {
        // The three composition locals are consumed before the slot is read, so the same locals
        // are read on every call whether or not a cached measurer exists.
        val resolver = c.consume(androidx.compose.ui.platform.LocalFontFamilyResolver)
        val density = c.consume(androidx.compose.ui.platform.LocalDensity)
        val direction = c.consume(androidx.compose.ui.platform.LocalLayoutDirection)
        // If the caller's current slot already holds a TextMeasurer, that instance is reused;
        // otherwise a new one is built with a layout cache of 8 entries and written into the slot
        // for the next recomposition.
        val remembered = c.rememberedValue()
        if (remembered is androidx.compose.ui.text.TextMeasurer) return remembered
        return androidx.compose.ui.text.TextMeasurer(resolver, density, direction, 8).also { c.updateRememberedValue(it) }
    }


    // Ищет в тексте условий фрагмент, который становится ссылкой
    val termsLinkRegex = Regex("услови[а-яё]*", RegexOption.IGNORE_CASE)

    // Константы для экрана оплаты
    val paywallSpacingSmall = 8.dp
    val paywallBorderWidth = 1.dp
    val paywallSpacingTiny = 4.dp
    /**
     * Items are spaced by the same 8 dp as the small spacing, so changing paywallSpacingSmall
     * changes both.
     */
    val paywallItemSpacing = paywallSpacingSmall
    val paywallPanelWidth = 300.dp
    /**
     * The QR code is as wide as the side panel (300 dp), so it fills the panel's width.
     */
    val paywallQrSize = paywallPanelWidth
    val paywallTabletWidth = 640.dp
    val paywallPadding = 20.dp
    val paywallIconSize = 72.dp
    val paywallCardExtraHeight = 18.dp
    val paywallTitleFontSize = 18.sp
    val paywallCornerRadius = 22.dp
    val paywallMinHeight = 240.dp
    val paywallContentPadding = paywallPadding
    /**
     * Card padding reuses the 18 dp value that planCardMinHeight adds on top of the text height.
     */
    val paywallCardPadding = paywallCardExtraHeight
    val paywallMaxHeight = 372.dp
    /**
     * The maximum width is the tablet width of 640 dp.
     */
    val paywallMaxWidth = paywallTabletWidth

    // Задержки между повторными запросами QR-кода
    val qrRetryDelaysMs = listOf(5000L, 15000L, 45000L)

    @Composable
    fun PlanCard(
        plan: TvPaywallPlan,
        isSelected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier
    ) {
        val colors = LocalTvColors.current
        val dimens = LocalTvDimens.current
        val shape = RoundedCornerShape(dimens.cornerRadius)
        // A null discount counts as 0, so the card shows no discount.
        val discount = plan.discountPercent ?: 0
        // Both conditions must hold: a positive percent and a positive saved amount. A null
        // saveAmount gives false, so a plan with discountPercent 20 and no saveAmount is drawn
        // without a discount.
        val hasDiscount = discount > 0 && plan.saveAmount?.let { it > 0 } ?: false

        // A focused scale of 1 keeps the card at its size; focus is shown only by the wider
        // focusBorder and the surfaceFocused colour. Pressed colours equal the resting ones.
        Surface(
            onClick = onClick,
            modifier = modifier
                .fillMaxWidth()
                .height(planCardMinHeight()),
            shape = ClickableSurfaceDefaults.shape(shape = shape),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = colors.surface,
                contentColor = colors.onSurface,
                focusedContainerColor = colors.surfaceFocused,
                focusedContentColor = colors.onSurface,
                pressedContainerColor = colors.surface,
                pressedContentColor = colors.onSurface
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
            border = ClickableSurfaceDefaults.border(
                border = Border(BorderStroke(1.dp, colors.outline), shape = shape),
                focusedBorder = Border(BorderStroke(dimens.focusBorderWidth, colors.focusBorder), shape = shape)
            )
        ) {
            // hasDiscount is computed here so the content only branches on a boolean.
            PlanCardContent(dimens, isSelected, colors, plan, hasDiscount)
        }
    }

    @Composable
    fun QrErrorBox(state: QrError) {
        val colors = LocalTvColors.current
        val dimens = LocalTvDimens.current
        // Fills whatever space the caller gives, such as the QR area, so the error message takes
        // the place of the code.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.surface, RoundedCornerShape(dimens.cornerRadius))
        ) {
            QrErrorContent(dimens, state, colors)
        }
    }

    /**
     * Draws centered text with the range link turned into a focusable chip placed inline. link
     * must lie inside text; substring throws for a range past its end.
     */
    @Composable
    fun LinkedText(
        text: String,
        link: IntRange,
        onOpen: () -> Unit,
        color: Color = LocalTvColors.current.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        modifier: Modifier = Modifier
    ) {
        val colors = LocalTvColors.current
        val dimens = LocalTvDimens.current
        val density = LocalDensity.current
        val style = MaterialTheme.typography.bodySmall
        // IntRange.last is inclusive, so one is added to get the exclusive end that substring
        // expects.
        val linkEnd = link.last + 1
        val linkText = text.substring(link.first, linkEnd)
        // Spaces next to the link are trimmed because the chip brings its own side padding of
        // paywallSpacingSmall.
        val before = text.substring(0, link.first).trimEnd(' ')
        val after = text.substring(linkEnd).trimStart(' ')

        // Размер места под кнопку-ссылку считается по тексту ссылки с отступами по бокам
        val linkSize = rememberTextMeasurer().measure(linkText, style).size
        val fontSizePx = with(density) { style.fontSize.toPx() }
        // Placeholder sizes are given in em, meaning multiples of the style's font size, so the
        // pixel sizes are divided by the font size in px. Example: at density 2 and a 12 sp font
        // with fontScale 1, fontSizePx is 24. The padding is 8 dp, or 16 px, on each side; with a
        // 100 px link the width is (32 + 100) / 24 = 5.5 em.
        val placeholder = Placeholder(
            width = ((with(density) { paywallSpacingSmall.roundToPx() } * 2 + linkSize.width) / fontSizePx).em,
            height = (linkSize.height / fontSizePx).em,
            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
        )

        val annotated = buildAnnotatedString {
            append(before)
            // The id "link" must match the key of inlineContent below, or nothing is drawn in the
            // placeholder. linkText is the alternate text kept in the string.
            appendInlineContent("link", linkText)
            append(after)
        }
        val inlineContent = mapOf(
            "link" to InlineTextContent(placeholder) {
                // The modifier argument goes to the chip; the surrounding Text gets none.
                LinkChip(dimens, colors, modifier, onOpen, linkText, style)
            }
        )
        // With the default maxLines of Int.MAX_VALUE the text never ellipsizes; AutoRenewNotice
        // passes 3.
        Text(
            text = annotated,
            color = color,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            inlineContent = inlineContent,
            style = style
        )
    }

    @Composable
    fun AutoRenewNotice(
        text: String,
        onClick: (() -> Unit)?
    ) {
        val colors = LocalTvColors.current
        val dimens = LocalTvDimens.current
        // spacedBy puts half a spacing between children. With the Spacer, the gap from the divider
        // to the text is three halves: half, the Spacer's half, then half again.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(dimens.spacing / 2),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimens.dividerThickness)
                    .background(colors.outline, RectangleShape)
            )
            Spacer(modifier = Modifier.height(dimens.spacing / 2))

            // The terms word is only searched for when there is a click handler, so link is never
            // set without onClick. Only the first match is used.
            val link = if (onClick != null) termsLinkRegex.find(text)?.range else null
            if (!text.isBlank() && link != null) {
                // onClick is non-null here because link is computed only when it is.
                LinkedText(text, link, onClick!!, colors.textSecondary, 3)
            } else {
                // No match in the text, or blank text. A stand-alone "Открыть условия" chip is
                // drawn whose range 0..14 covers all 15 characters, in the default colour with no
                // line limit. Any non-blank text then follows as plain text below it. Example:
                // "Оплата ежемесячная" contains no match, so it gets the chip plus the plain text.
                if (onClick != null) {
                    LinkedText("Открыть условия", IntRange(0, 14), onClick)
                }
                if (!text.isBlank()) {
                    Text(
                        text = text,
                        color = colors.textSecondary,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }

    /**
     * Screen for one plan. All state below is remembered, and PaywallBody wraps this call in
     * key(planType), so choosing another plan starts with fresh states and reruns the Unit
     * effects.
     */
    @Composable
    fun PaymentStepScreen(
        paywall: TvPaywall,
        plan: TvPaywallPlan,
        onBack: () -> Unit,
        onOpenDocuments: (() -> Unit)?,
        onPaid: () -> Unit,
        onClose: (() -> Unit)?,
        showDetails: Boolean,
        compactLayout: Boolean
    ) {
        val context = LocalContext.current
        val colors = LocalTvColors.current
        val dimens = LocalTvDimens.current
        val focusManager = LocalFocusManager.current
        val scope = rememberCoroutineScope()
        // Methods without an id are dropped, so they can never be selected or drawn.
        val methods = (paywall.methods ?: emptyList()).filter { !it.id.isNullOrBlank() }
        // A null planType becomes an empty plan id for requests and analytics.
        val planId = plan.planType ?: ""
        // A missing or non-positive interval becomes 3000 ms, and any value is raised to at least
        // 1000 ms. For example, 500 becomes 1000.
        val pollIntervalMs = (paywall.pollIntervalMs?.takeIf { it > 0L } ?: 3000L).coerceAtLeast(1000L)
        // A missing or non-positive TTL becomes 900 s, with a floor of 60 s. For example, 30
        // becomes 60.
        val statusTimeoutSec = (paywall.sessionTtlSeconds?.takeIf { it > 0L } ?: 900L).coerceAtLeast(60L)

        // The initial method is the paywall default if it is among the filtered methods, else the
        // first method, else the literal "sbp". Because it is remembered once, later changes to
        // the paywall do not reset it.
        val selectedMethod = remember {
            mutableStateOf(
                methods.firstOrNull { it.id == paywall.defaultMethodId }?.id
                    ?: methods.firstOrNull()?.id
                    ?: "sbp"
            )
        }
        // Null until a payment has been created. selectPaymentMethod uses null to know the first
        // QR request may still be running.
        val paymentId = remember { mutableStateOf<Long?>(null) }
        val qrState = remember { mutableStateOf<QrState>(QrLoading) }
        val requestSerial = remember { mutableIntStateOf(0) }
        val paymentFailed = remember { mutableStateOf(false) }
        val paidReported = remember { mutableStateOf(false) }
        val checkingStatus = remember { mutableStateOf(false) }
        val methodsFocusRequester = remember { FocusRequester() }
        val backFocusRequester = remember { FocusRequester() }
        // Holds the coroutine of the current QR request so a later selection can check whether it
        // is active or cancel it.
        val qrJob = remember { mutableStateOf<Job?>(null) }
        // Holds a method chosen while the first request was still running; selectPaymentMethod
        // stores it instead of launching a second request.
        val pendingMethod = remember { mutableStateOf<String?>(null) }

        // Both Unit-keyed effects run once each time this screen enters composition.
        LaunchedEffect(Unit) {
            startPayment(
                planId, selectedMethod, scope, paymentId, qrJob, pendingMethod, paymentFailed, qrState,
                onPaid, onClose, paywall, context, checkingStatus, requestSerial
            )
        }
        LaunchedEffect(Unit) {
            requestPaymentFocus(focusManager, methodsFocusRequester, backFocusRequester)
        }

        // Статус оплаты опрашивается только пока экран на переднем плане
        val lifecycleOwner = LocalLifecycleOwner.current
        // Starts true because the screen is assumed visible when first composed; only ON_RESUME
        // and ON_PAUSE change it.
        val isResumed = remember { mutableStateOf(true) }
        // Keyed on the owner, so a new owner gets a new observer, and the old one is removed on
        // dispose to avoid updating a dead state.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    isResumed.value = true
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    isResumed.value = false
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }

        val readyState = qrState.value as? QrReady
        // Any change of payment id, failure flag or resumed flag cancels the running poll and
        // starts a new one. Pausing therefore cancels the poll, and resuming restarts it.
        LaunchedEffect(paymentId.value, isPaymentFailed(paymentFailed), isResumed.value) {
            pollPaymentStatus(
                pollIntervalMs, paymentId, paymentFailed, isResumed, onPaid, paidReported, context,
                checkingStatus, planId, methodsFocusRequester
            )
        }

        val retryAttempt = remember { mutableIntStateOf(0) }
        // readyState is null unless the QR is ready, so the key changes each time a new QR id
        // arrives. That is when the retry counter is handed over for resetting.
        LaunchedEffect(readyState?.qrId) {
            resetRetriesOnReady(readyState, retryAttempt)
        }
        // Reruns on every assignment of a different QrState value, including the QrLoading set by
        // each new request.
        LaunchedEffect(qrState.value) {
            handleQrStateChange(
                scope, onPaid, onClose, qrState, paymentFailed, paymentId, selectedMethod, qrJob,
                pendingMethod, checkingStatus, retryAttempt, requestSerial, context, paywall, planId
            )
        }
        val networkKey = rememberNetworkKey()
        // Runs once on entry and again whenever the network key changes.
        LaunchedEffect(networkKey) {
            handleNetworkChange(
                scope, onPaid, onClose, qrState, paymentFailed, selectedMethod, paymentId, qrJob,
                pendingMethod, checkingStatus, retryAttempt, requestSerial, context, paywall, planId
            )
        }

        val errorState = qrState.value as? QrError
        // Retrying is shown only for an error without a payment failure, where a payment exists or
        // the error is a network one, and with fewer attempts made than there are delays (3).
        // Example: with retryAttempt at 3, 3 < 3 is false, so the error is shown as final.
        val isRetrying = errorState != null &&
            !paymentFailed.value &&
            (paymentId.value != null || errorState.isNetworkError) &&
            retryAttempt.intValue < qrRetryDelaysMs.size

        // A new QR id restarts the expiry watch, which is given the session timeout computed
        // above.
        LaunchedEffect(readyState?.qrId) {
            watchQrExpiry(
                readyState, statusTimeoutSec, paymentFailed, selectedMethod, scope, paymentId, qrJob,
                pendingMethod, qrState, planId, onPaid, onClose, paywall, context, checkingStatus, requestSerial
            )
        }

        // Null when the selected id is not among the methods, as with the "sbp" fallback over an
        // empty list.
        val selectedMethodItem: TvPaywallMethod? = methods.firstOrNull { it.id == selectedMethod.value }
        val summary = plan.summary ?: ""
        // Only the first document with a non-blank url is offered. The compact layout gets the
        // open callback only when one exists.
        val document = paywall.documents?.firstOrNull { !it.url.isNullOrBlank() }
        val summaryContent: @Composable () -> Unit = {
            PaymentSummary(summary, isRetrying, qrState)
        }

        val statusError = qrState.value as? QrError
        val statusText: String
        val isError: Boolean
        // The order decides the message. A payment failure overrides everything. Otherwise it is
        // loading, then a retrying error, then a final error, else waiting. Example: a network
        // error on attempt 1 shows "Нет связи, повторяем…" with isError false. After the third
        // attempt it shows "Нет связи с сервером" with isError true.
        if (!paymentFailed.value) {
            if (qrState.value is QrLoading) {
                statusText = "Ждём QR-код…"
                isError = false
            } else if (statusError != null && isRetrying) {
                statusText = if (statusError.isNetworkError) {
                    "Нет связи, повторяем…"
                } else {
                    "Пробуем получить QR-код ещё раз…"
                }
                isError = false
            } else if (statusError != null) {
                statusText = if (statusError.isNetworkError) {
                    "Нет связи с сервером"
                } else {
                    "Не удалось получить QR-код"
                }
                isError = true
            } else {
                // A blank waitingText from the paywall falls back to the built-in text, just as
                // failedText does below.
                statusText = paywall.waitingText?.takeIf { !it.isBlank() } ?: "Ждём оплату…"
                isError = false
            }
        } else {
            statusText = paywall.failedText?.takeIf { !it.isBlank() }
                ?: "Оплата не прошла. Выберите способ ещё раз"
            isError = true
        }

        // Clicks from the user always pass isRetry = false.
        val onMethodClick: (String) -> Unit = { methodId ->
            selectPaymentMethod(
                scope, paymentId, qrJob, selectedMethod, pendingMethod, paymentFailed, qrState, planId,
                onPaid, onClose, paywall, context, checkingStatus, requestSerial, methodId, false
            )
        }

        // The compact layout gets plain values and the click lambda. The wide layout gets the
        // states themselves and drives selection through them.
        if (compactLayout) {
            CompactPaymentLayout(
                plan, methods, selectedMethod.value, statusText, isError, !isError, paywall.qrHint, summary,
                showDetails, if (document != null) onOpenDocuments else null, onBack, onMethodClick,
                backFocusRequester, methodsFocusRequester, summaryContent
            )
        } else {
            TvScreenContainer(Modifier, false) {
                PaymentStepContent(
                    dimens, summary, onOpenDocuments, onBack, backFocusRequester, plan, showDetails,
                    summaryContent, selectedMethodItem, colors, statusText, isError, methods, paywall, scope,
                    planId, context, onPaid, onClose, methodsFocusRequester, selectedMethod, paymentFailed,
                    paymentId, qrJob, pendingMethod, qrState, checkingStatus, requestSerial, document
                )
            }
        }
    }

    @JvmStatic
    fun readFlag(state: MutableState<Boolean>): Boolean = isPaymentFailed(state)

    /** selectPaymentMethod for its Java and coroutine callers, which hold the states untyped. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun startPolling(
        scope: CoroutineScope, paymentId: MutableState<Long?>, qrJob: MutableState<*>, selectedMethod: MutableState<*>,
        pendingMethod: MutableState<String?>, paymentFailed: MutableState<Boolean>, qrState: MutableState<*>, planId: String,
        onPaid: () -> Unit, onClose: (() -> Unit)?, paywall: TvPaywall, context: Context, checkingStatus: MutableState<Boolean>,
        requestSerial: MutableIntState, methodId: String, isRetry: Boolean
    ) = selectPaymentMethod(
        scope, paymentId, qrJob as MutableState<Job?>, selectedMethod as MutableState<String>, pendingMethod, paymentFailed,
        qrState as MutableState<QrState>, planId, onPaid, onClose, paywall, context, checkingStatus, requestSerial, methodId, isRetry
    )

    /**
     * Reading through a function keeps the failure check in one place; PaymentStepScreen uses the
     * returned value as an effect key.
     */
    fun isPaymentFailed(state: MutableState<Boolean>): Boolean = state.value

    /**
     * Switches the payment method, or records it while the first request is in flight. Every call
     * with an existing payment, or with no active job, cancels the old request and starts a new
     * one.
     */
    fun selectPaymentMethod(
        scope: CoroutineScope,
        paymentId: MutableState<Long?>,
        qrJob: MutableState<Job?>,
        selectedMethod: MutableState<String>,
        pendingMethod: MutableState<String?>,
        paymentFailed: MutableState<Boolean>,
        qrState: MutableState<QrState>,
        planId: String,
        onPaid: () -> Unit,
        onClose: (() -> Unit)?,
        paywall: TvPaywall,
        context: Context,
        checkingStatus: MutableState<Boolean>,
        requestSerial: MutableIntState,
        methodId: String,
        isRetry: Boolean
    ) {
        // Пока первый запрос QR ещё идёт, новый способ только запоминается
        if (paymentId.value == null) {
            // This applies only before any payment exists. Once a payment id is set, every
            // selection restarts the request even if a job is active.
            val job = qrJob.value
            if (job != null && job.isActive) {
                selectedMethod.value = methodId
                pendingMethod.value = methodId
                return
            }
        }
        // The previous request is cancelled before the state is reset, so a late result from it is
        // abandoned with its coroutine.
        qrJob.value?.cancel(null)
        selectedMethod.value = methodId
        // Clearing the failure flag and showing QrLoading makes the status text read "Ждём
        // QR-код…" and, through the effect keys, restarts polling and the QR-state handler.
        paymentFailed.value = false
        qrState.value = QrLoading
        // The job is launched in the caller's scope. PaymentStepScreen passes
        // rememberCoroutineScope, so the request is cancelled when the screen leaves composition.
        qrJob.value = scope.launch {
            requestPaymentQr(
                planId, onPaid, onClose, isRetry, paywall, methodId, paymentId, context, checkingStatus,
                requestSerial, qrState, pendingMethod, paymentFailed, scope, qrJob, selectedMethod
            )
        }
    }

    /**
     * layoutVariant 3 shows everything on one screen, 2 shows the compact payment step, and any
     * other value shows the plan list followed by the payment step.
     */
    @Composable
    fun PaywallBody(
        paywall: TvPaywall,
        plans: List<TvPaywallPlan>,
        autoRenew: Boolean,
        layoutVariant: Int,
        showDetails: Boolean,
        showExtras: Boolean,
        planLabel: (TvPaywallPlan) -> String?,
        onBack: () -> Unit,
        onPaid: () -> Unit,
        onClose: (() -> Unit)?
    ) {
        val isOneScreen = layoutVariant == 3
        val isCompact = layoutVariant == 2
        val step = remember { mutableStateOf<PaywallStep>(PlanChoiceStep) }
        val paidHandled = remember { mutableStateOf(false) }
        val showDocument = remember { mutableStateOf(false) }
        val document = paywall.documents?.firstOrNull { !it.url.isNullOrBlank() }
        val pendingPlan = remember { mutableStateOf<TvPaywallPlan?>(null) }
        // The upfront auto-renew dialog is shown only in the one-screen variant with auto-renew
        // on, and only while the shown count is below 3.
        val showAutoRenewDialog = remember {
            mutableStateOf(isOneScreen && autoRenew && autoRenewNoticeShownCount() < 3)
        }
        // Runs after the initial value is fixed, so recording the showing does not hide the dialog
        // on this visit.
        LaunchedEffect(Unit) {
            rememberAutoRenewNoticeShown(showAutoRenewDialog)
        }
        val selectedPlanId = remember { mutableStateOf<String?>(null) }

        // Back closes the topmost layer first: the upfront dialog, then the plan confirmation,
        // then the document, then the payment step. It leaves the paywall only when none is open.
        BackHandler {
            when {
                showAutoRenewDialog.value -> showAutoRenewDialog.value = false
                pendingPlan.value != null -> pendingPlan.value = null
                showDocument.value -> showDocument.value = false
                step.value is PlanPaymentStep -> step.value = PlanChoiceStep
                else -> onBack()
            }
        }

        // Кнопка автопродления
        if (showAutoRenewDialog.value) {
            // Dismissing this dialog leaves the paywall through onBack, while confirming only
            // hides it.
            ConfirmDialog(
                title = "Автоматическое продление",
                confirmText = "Продолжить",
                onConfirm = { showAutoRenewDialog.value = false },
                onDismiss = onBack,
                message = "После оплаты подписка будет продлеваться автоматически — доступ не прервётся, и вам не нужно платить вручную.\n\nОтключить автосписание можно в любой момент: «Настройки» → «Управление подпиской».",
                dismissText = "Отмена"
            )
        }

        val planToConfirm = pendingPlan.value
        if (planToConfirm != null) {
            // The confirmation is cleared before selectPlan so the dialog disappears in the same
            // recomposition that shows the payment step.
            ConfirmDialog(
                title = "Автоматическое продление",
                confirmText = "Продолжить",
                onConfirm = {
                    pendingPlan.value = null
                    selectPlan(selectedPlanId, step, planToConfirm)
                },
                onDismiss = { pendingPlan.value = null },
                message = "После оплаты подписка будет продлеваться автоматически — доступ не прервётся, и вам не нужно платить вручную.\n\nОтключить автосписание можно в любой момент: «Настройки» → «Управление подпиской».",
                dismissText = "Отмена"
            )
        }

        // Holding the step in a local val lets the smart cast expose currentStep.plan.
        when (val currentStep = step.value) {
            PlanChoiceStep -> {
                if (isOneScreen) {
                    OneScreenPaywall(
                        paywall,
                        plans,
                        showAutoRenewDialog.value,
                        planLabel,
                        onBack,
                        if (document != null) { { showDocument.value = true } } else null,
                        { _, _ ->
                            if (!paidHandled.value) {
                                paidHandled.value = true
                                onPaid()
                            }
                        },
                        onClose,
                        showDetails,
                        showExtras
                    )
                } else {
                    // Выбор тарифа
                    PlanList(
                        paywall,
                        plans,
                        selectedPlanId.value,
                        onBack,
                        if (document != null) { { showDocument.value = true } } else null,
                        { plan ->
                            if (autoRenew) {
                                // With auto-renew, the plan waits for the confirmation dialog
                                // instead of opening the payment step at once.
                                pendingPlan.value = plan
                            } else {
                                selectPlan(selectedPlanId, step, plan)
                            }
                        }
                    )
                }
            }
            is PlanPaymentStep -> {
                // A different planType throws away the previous payment step's remembered state
                // and effects.
                key(currentStep.plan.planType) {
                    // Кнопка оплаты
                    PaymentStepScreen(
                        paywall,
                        currentStep.plan,
                        { step.value = PlanChoiceStep },
                        if (document != null) { { showDocument.value = true } } else null,
                        {
                            if (!paidHandled.value) {
                                paidHandled.value = true
                                onPaid()
                            }
                        },
                        onClose,
                        showDetails,
                        isCompact
                    )
                }
            }
        }

        // Composed after the steps, so the document dialog appears above them.
        if (showDocument.value && document != null) {
            DocumentDialog(document.url ?: "", { showDocument.value = false }, document.title ?: "")
        }
    }

    /**
     * Records the plan before switching steps, so that returning to PlanChoiceStep makes PlanList
     * focus this plan instead of the default one.
     */
    fun selectPlan(
        selectedPlanId: MutableState<String?>,
        step: MutableState<PaywallStep>,
        plan: TvPaywallPlan
    ) {
        runCatching {
            mapOf("plan" to (plan.planType ?: ""), "source" to PaywallAnalytics.source)
        }
        // A null planType clears the remembered selection.
        selectedPlanId.value = plan.planType
        step.value = PlanPaymentStep(plan)
    }

    @Composable
    fun PaywallUnavailable(
        supportText: String,
        onBack: () -> Unit
    ) {
        val colors = LocalTvColors.current
        val dimens = LocalTvDimens.current
        val focusManager = LocalFocusManager.current
        val focusRequester = remember { FocusRequester() }
        BackHandler(onBack = onBack)
        // Focus goes to the requester that the content attaches to its button, so the remote has a
        // target on this screen.
        LaunchedEffect(Unit) {
            requestInitialFocus(focusManager, focusRequester)
        }
        TvScreenContainer(Modifier, false) {
            PaywallUnavailableContent(dimens, supportText, colors, focusRequester, onBack)
        }
    }

    @Composable
    fun PlanSelector(
        paywall: TvPaywall,
        plans: List<TvPaywallPlan>,
        selectedIndex: Int,
        selectedFocusRequester: FocusRequester,
        onBack: () -> Unit,
        onOpenDocuments: (() -> Unit)?,
        onPlanSelected: (TvPaywallPlan) -> Unit
    ) {
        val colors = LocalTvColors.current
        val dimens = LocalTvDimens.current
        // Remembered without keys, so it keeps the last focused card across recompositions and
        // starts at selectedIndex only the first time.
        val focusedIndex = remember { mutableIntStateOf(selectedIndex) }
        // Rebuilt when the selection or the plan count changes. The selected slot uses the
        // caller's requester, which PlanList focuses on entry; the other slots get new requesters.
        val focusRequesters = remember(selectedIndex, plans.size, selectedFocusRequester) {
            List(plans.size) { index ->
                if (index == selectedIndex) selectedFocusRequester else FocusRequester()
            }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimens.screenPaddingHorizontal, vertical = dimens.screenPaddingVertical),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TvIconButton(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    onBack,
                    Modifier.focusProperties {
                        // Pressing down from the back button goes to the last focused plan card.
                        // An index outside the list falls back to the default focus search.
                        down = focusRequesters.getOrElse(focusedIndex.intValue) { FocusRequester.Default }
                    }
                )
            }
            PaywallPanel {
                PlanListContent(
                    dimens, paywall, colors, plans, onPlanSelected, onOpenDocuments, focusRequesters, focusedIndex
                )
            }
        }
    }

    @Composable
    fun PlanList(
        paywall: TvPaywall,
        plans: List<TvPaywallPlan>,
        selectedPlanType: String?,
        onCloseClick: () -> Unit,
        onOpenDocuments: (() -> Unit)?,
        onPlanClick: (TvPaywallPlan) -> Unit
    ) {
        val focusManager = LocalFocusManager.current
        // Сначала ищется уже выбранный тариф, затем тариф по умолчанию
        val selectedIndex = selectedPlanType?.let { planType ->
            plans.indexOfFirst { it.planType == planType }.takeIf { it >= 0 }
        } ?: plans.indexOfFirst { it.planType == paywall.defaultPlanId }.takeIf { it >= 0 }
            ?: 0
        val focusRequester = remember { FocusRequester() }
        LaunchedEffect(Unit) {
            requestInitialFocus(focusManager, focusRequester)
        }
        PlanSelector(paywall, plans, selectedIndex, focusRequester, onCloseClick, onOpenDocuments, onPlanClick)
    }

    @Composable
    fun PaywallScreen(
        viewModel: VPNViewModel,
        onBack: () -> Unit,
        onPaid: () -> Unit,
        onClose: (() -> Unit)?,
        modifier: Modifier = Modifier,
        paywallTimeMs: Int? = null
    ) {
        val optionsState = viewModel.optionsConfig.collectAsState()
        val basePaywall = optionsState.value?.tvPaywall
        // A non-null paywallTimeMs is used as the variant directly, without the range check.
        // Otherwise a variant in 1..3 is kept and any other number becomes 1; no variant with
        // layout "one_screen" gives 3, and everything else gives 1. Example: variant 5 becomes 1.
        val layoutVariant = paywallTimeMs ?: basePaywall?.let { paywall ->
            val variant = paywall.variant
            if (variant != null) {
                if (variant in 1..3) variant else 1
            } else if (paywall.layout == "one_screen") {
                3
            } else {
                1
            }
        } ?: 1
        // Details default to shown and extras to hidden when the paywall or the field is missing.
        val showDetails = basePaywall?.let { it.showDetails ?: true } ?: true
        val showExtras = basePaywall?.let { it.showExtras ?: false } ?: false
        val isOneScreen = layoutVariant == 3

        // Plans without a type are dropped. The one-screen variant also keeps only the first plan
        // of each type.
        var plans = basePaywall?.plans?.filter { !it.planType.isNullOrBlank() } ?: emptyList()
        if (isOneScreen) {
            plans = plans.distinctBy { it.planType }
        }
        // The flag must be exactly true, and at least one usable plan must remain.
        val isEnabled = basePaywall?.enabled == true && plans.isNotEmpty()

        val loaded = remember { mutableStateOf<LoadedPaywall?>(null) }
        // Reruns only when isEnabled flips, not on every change of the options.
        LaunchedEffect(isEnabled) {
            loadPaywall(isEnabled, basePaywall, plans, layoutVariant, showDetails, showExtras, loaded, optionsState)
        }

        val loadedValue = loaded.value
        // Values from loadPaywall win once it has produced a result; until then the live options
        // are used.
        val paywall = loadedValue?.paywall ?: basePaywall
        val activePlans = if (loadedValue != null) loadedValue.plans else plans
        val autoRenew = if (loadedValue != null) {
            loadedValue.autoRenew
        } else {
            optionsState.value?.agreeReccur == true
        }
        val dependConfig = if (loadedValue != null) {
            loadedValue.dependConfig
        } else {
            optionsState.value?.depend
        }
        val variant = loadedValue?.layoutVariant ?: layoutVariant
        val details = loadedValue?.showDetails ?: showDetails
        val extras = loadedValue?.showExtras ?: showExtras

        val supportConfig = viewModel.supportConfig.collectAsState().value
        // Terms come from the support config and fall back to the main config only when the
        // support text is blank after trimming.
        var termsText = supportConfig?.termsText?.trim() ?: ""
        if (termsText.isBlank()) {
            val mainConfig = viewModel.mainConfig.observeAsState().value
            termsText = mainConfig?.termsText?.trim() ?: ""
        }

        LaunchedEffect(Unit) {
            trackPaywallOpened()
        }

        val refreshRequested = remember { mutableStateOf(false) }
        // Nothing to draw yet: no options and no loaded paywall.
        val isMissing = optionsState.value == null && loaded.value == null
        LaunchedEffect(isMissing) {
            refreshPaywallOptions(isMissing, viewModel, refreshRequested)
        }

        // The loading view shows only until a refresh is requested. After that, still-missing
        // options fall through to the unavailable screen, because paywall is then null.
        if (loaded.value == null && optionsState.value == null && !refreshRequested.value) {
            BackHandler(onBack = onBack)
            PaywallLoading(Modifier)
        } else if (loaded.value == null && (paywall?.enabled != true || activePlans.isEmpty())) {
            PaywallUnavailable(termsText, onBack)
        } else {
            PaywallBody(
                paywall!!,
                activePlans,
                autoRenew,
                variant,
                details,
                extras,
                { plan: TvPaywallPlan -> planPriceLabel(plan, dependConfig) },
                onBack,
                onPaid,
                onClose
            )
        }
    }

    @Composable
    fun PaymentUnavailableCard() {
        val colors = LocalTvColors.current
        val dimens = LocalTvDimens.current
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.surface, RoundedCornerShape(dimens.cornerRadius))
                .padding(dimens.contentPadding),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "Оплата временно недоступна",
                color = colors.textPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }

    /**
     * One status check. Overlapping checks are dropped, and the flag is released even when the
     * coroutine is cancelled or the request throws.
     */
    suspend fun checkPaymentStatus(
        onPaid: () -> Unit,
        paymentId: MutableState<Long?>,
        checkingStatus: MutableState<Boolean>,
        context: Context,
        paidReported: MutableState<Boolean>,
        planId: String,
        paymentFailed: MutableState<Boolean>,
        focusRequester: FocusRequester
    ) {
        // No payment id yet means there is nothing to check.
        val id = paymentId.value ?: return
        if (checkingStatus.value) return
        checkingStatus.value = true
        try {
            // The request runs on the IO dispatcher; the states are then updated back in the
            // caller's context.
            val result = withContext(Dispatchers.IO) { fetchPayStatus(context, id) }
            // Anything but an ApiSuccess gives a null response, and the check ends with no change.
            // Only a response whose result equals 1 is acted on.
            val response = (result as? ApiSuccess)?.data as PayStatusResponse?
            if (response != null && response.result == 1) {
                val status = response.status
                if (status == "paid") {
                    // paidReported sends the analytics event once, but onPaid is called on every
                    // paid answer. PaywallBody's paidHandled keeps that from repeating.
                    if (!paidReported.value) {
                        paidReported.value = true
                        runCatching { PaywallAnalytics.logPaid(planId) }
                    }
                    onPaid()
                } else if (status == "failed" && !isPaymentFailed(paymentFailed)) {
                    paymentFailed.value = true
                    runCatching { PaywallAnalytics.logPaymentFailed(planId, "bank") }
                    runCatching { focusRequester.requestFocus() }
                }
            }
        } finally {
            checkingStatus.value = false
        }
    }

    @Composable
    fun planCardMinHeight(): Dp {
        val typography = MaterialTheme.typography
        val density = LocalDensity.current
        // Converting sp line heights to dp includes the font scale, so the minimum grows with
        // larger system fonts.
        val titleHeight = with(density) { typography.titleMedium.lineHeight.toDp() }
        val textHeight = with(density) { typography.bodySmall.lineHeight.toDp() } + titleHeight
        // The height is the larger of the 72 dp icon and two text lines plus 18 dp. Example: with
        // 24 sp and 16 sp line heights at scale 1, 24 + 16 + 18 = 58, so 72 dp is used. At scale 2
        // it becomes 48 + 32 + 18 = 98 dp.
        return paywallIconSize.coerceAtLeast(textHeight + paywallCardExtraHeight)
    }

    fun formatRubles(amount: Int?): String {
        // A missing amount is shown as a dash with no currency sign.
        if (amount == null) return "—"
        val formatted = runCatching {
            // The Russian locale groups thousands with a space-like separator, so 1500 becomes "1
            // 500 ₽". If formatting throws, the plain number is used.
            NumberFormat.getIntegerInstance(Locale("ru")).format(amount)
        }.getOrDefault(amount.toString())
        return "$formatted ₽"
    }

    fun formatRublesDecimal(amount: Double?): String {
        if (amount == null) return "—"
        val formatted = runCatching {
            val numberInstance = NumberFormat.getNumberInstance(Locale("ru"))
            // Setting both digit counts to 2 always prints kopecks. For example, 199.5 becomes
            // "199,50 ₽" with the locale's comma as decimal separator.
            numberInstance.minimumFractionDigits = 2
            numberInstance.maximumFractionDigits = 2
            numberInstance.format(amount)
        }.getOrDefault(String.format(Locale("ru"), "%.2f", amount))
        return "$formatted ₽"
    }

    // Во сколько раз шрифт увеличен настройками системы, не меньше 1
    @Composable
    fun fontScaleFactor(): Float {
        val density = LocalDensity.current
        // Converting 18 sp to dp multiplies by the font scale, and dividing by 18 leaves that
        // scale. Example: at scale 1.3, 23.4 / 18 = 1.3; at scale 0.85 the result is raised to 1.
        val ratio = with(density) { paywallTitleFontSize.toDp() }.value / paywallTitleFontSize.value
        if (ratio < 1.0f) {
            return 1.0f
        }
        return ratio
    }
    /** The font scale (at least 1) for the Java layouts, read from the composer's density. */
    @JvmStatic
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun fontScale(composer: androidx.compose.runtime.Composer): Float =
        composer.consume(LocalDensity).fontScale.coerceAtLeast(1.0f)

    /**
     * Same value as fontScale, under a second name.
     */
    @JvmStatic
    fun computeFontScale(composer: androidx.compose.runtime.Composer): Float = fontScale(composer)

    /**
     * Whole-ruble price text under the name used by other layouts, with the same null and grouping
     * rules as formatRubles.
     */
    @JvmStatic
    fun formatPrice(amount: Int?): String = formatRubles(amount)

    /** The compact layout's bottom row: the plan summary and, when there are terms, the notice that opens them. */
    @JvmStatic
    @Composable
    fun actionRow(label: String?, onAction: VoidAction?) {
        val colors = LocalTvColors.current
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(paywallSpacingSmall)) {
            // A null or blank label draws nothing, and the column then holds only the notice.
            if (!label.isNullOrBlank()) {
                Text(label, color = colors.textSecondary, maxLines = 2, overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall)
            }
            if (onAction != null) {
                // The fixed text contains "условиями", which termsLinkRegex matches. That last
                // word becomes the inline chip, with the words before it as plain text and nothing
                // after it.
                AutoRenewNotice("Продолжая, вы соглашаетесь с условиями") { onAction.invoke() }
            }
        }
    }
    /** BoxWithConstraints' maxHeight in dp, for the Java layouts. */
    @JvmStatic
    fun maxHeight(scope: androidx.compose.foundation.layout.BoxWithConstraintsScope): Float = scope.maxHeight.value

    /** The height of one payment method button at the current font scale. */
    @JvmStatic
    fun methodItemHeight(composer: androidx.compose.runtime.Composer): Float = PaywallComponents.BUTTON_HEIGHT * fontScale(composer)

    /** The QR box's message after a failed request (QrErrorBox) under the name the one-screen paywall calls it by. */
    @JvmStatic
    @Composable
    fun QrStatusText(state: QrError) = QrErrorBox(state)

    /** Payment is off: the notice card in the QR box of the one-screen paywall. */
    @JvmStatic
    @Composable
    fun PaywallUnavailable() = PaymentUnavailableCard()
}

