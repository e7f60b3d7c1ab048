/*
 * Runs a payment page inside an embedded WebView and keeps payment flags in one private
 * SharedPreferences file for other screens to read after this one closes. The activity loads the
 * URL from its intent. Link clicks go through handlePaymentUrl, which sends each one to the
 * WebView, to an external app, or closes the screen. At most one error dialog appears per failing
 * page load. The companion functions form a small state machine over the same prefs:
 * savePaymentSnapshot records the subscription before paying, armPaymentResult enables reporting,
 * and reportPaymentResultIfArmed compares a later state with that snapshot to settle "success" or
 * "cancelled". The close button, dismiss link, back actions and error-dialog cancel all call
 * setPaymentCompleted, with noPoll true only for the back actions and the dialog cancel.
 */
package io.zallator.mobile.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.core.Analytics
import app.core.AppIcons
import app.core.EventTracker
import app.core.NavIcon
import app.core.SystemBarsOverlay
import app.core.ThemeProvider
import app.core.showAppDialog
import io.zallator.mobile.databinding.ActivityPaymentBinding

class PaymentActivity : AppCompatActivity() {
    
    private lateinit var binding: ActivityPaymentBinding
    /**
     * Nullable because the screen can finish before the WebView is created, or its construction
     * can throw. Every use goes through ?. so back handling and onDestroy still work in those
     * cases.
     */
    private var webView: WebView? = null
    /**
     * Plan label sent with analytics; stays "unknown" when neither the intent extra nor the URL
     * query supplies one.
     */
    private var analyticsPlan: String = "unknown"
    /**
     * Null unless the intent carries a price above zero, so a missing extra (read as 0.0) and a
     * non-positive price end up the same.
     */
    private var priceRub: Double? = null
    /**
     * Guards showPageLoadError so only one dialog appears per page load; onPageStarted and
     * retryLoad set it back to false.
     */
    private var pageErrorShown: Boolean = false
    
    companion object {
        private const val TAG = "PaymentActivity"
        const val EXTRA_PAYMENT_URL = "payment_url"
        const val EXTRA_PLAN = "plan"
        const val EXTRA_PRICE_RUB = "price_rub"
        private const val PREFS_NAME = "PaymentPrefs"
        private const val KEY_PAYMENT_COMPLETED = "payment_completed"
        /**
         * Written together with the completed flag. It is true only when the user backs out or
         * cancels the error dialog, and false for the close button and the dismiss link.
         */
        private const val KEY_PAYMENT_NO_POLL = "payment_no_poll"
        // Snapshot-based detection. Snapshot taken before payment;
        // result reported only when armed later.
        private const val KEY_SNAP_TAKEN = "pay_snap_taken"
        /**
         * Reporting is enabled only when both this and KEY_SNAP_TAKEN are true; every new snapshot
         * resets it to false.
         */
        private const val KEY_SNAP_ARMED = "pay_snap_armed"
        private const val KEY_SNAP_STATE = "pay_snap_state"
        private const val KEY_SNAP_VALID_UNTIL = "pay_snap_valid_until"
        /**
         * Wall-clock time of the snapshot, compared against SNAP_TTL_MS (30 × 60 000 = 1 800 000
         * ms) to decide expiry.
         */
        private const val KEY_SNAP_TS = "pay_snap_ts"
        // Analytics: plan and price captured at snapshot time.
        private const val KEY_SNAP_PLAN = "pay_snap_plan"
        /**
         * Price is stored as a string only when above zero; otherwise it is removed so a price
         * from an earlier snapshot does not linger.
         */
        private const val KEY_SNAP_PRICE = "pay_snap_price"
        // Last settled payment outcome: "success" | "cancelled" | null.
        private const val KEY_LAST_OUTCOME = "pay_last_outcome"
        // If result not reported within this window after snapshot → consider cancelled.
        private const val SNAP_TTL_MS = 30L * 60_000L

        /**
         * One-shot read: a true value is cleared before returning, so it is seen at most once per
         * setPaymentCompleted. apply updates the in-memory prefs at once, so a second call in the
         * same process already returns false.
         */
        fun checkAndClearPaymentCompleted(context: Context): Boolean {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val completed = prefs.getBoolean(KEY_PAYMENT_COMPLETED, false)
            if (completed) {
                prefs.edit().putBoolean(KEY_PAYMENT_COMPLETED, false).apply()
            }
            return completed
        }
        
        /** One-shot: читает флаг payment_no_poll и сразу его гасит. */
        fun checkAndClearPaymentNoPoll(context: Context): Boolean {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val noPoll = prefs.getBoolean(KEY_PAYMENT_NO_POLL, false)
            if (noPoll) {
                prefs.edit().putBoolean(KEY_PAYMENT_NO_POLL, false).apply()
            }
            return noPoll
        }

        /**
         * Overwrites both flags on each call, so a later call with the default noPoll false
         * replaces a noPoll true that nobody has read yet.
         */
        fun setPaymentCompleted(context: Context, noPoll: Boolean = false) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_PAYMENT_COMPLETED, true)
                .putBoolean(KEY_PAYMENT_NO_POLL, noPoll)
                .apply()
        }

        // ---- Snapshot system ----

        /** Взводит сохранённый snapshot: только после этого
         *  [reportPaymentResultIfArmed] сообщает результат оплаты. */
        fun armPaymentResult(context: Context) {
            // Does nothing without a saved snapshot, so this must follow savePaymentSnapshot;
            // calling it first leaves reporting off.
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            if (prefs.getBoolean(KEY_SNAP_TAKEN, false)) {
                prefs.edit().putBoolean(KEY_SNAP_ARMED, true).apply()
            }
        }

        /**
         * Синхронно фиксирует pre-payment состояние (state + validUntil).
         */
        fun savePaymentSnapshot(
            context: Context,
            beforeState: String?,
            beforeValidUntil: Long?,
            plan: String,
            priceRub: Double?,
        ) {
            // A new snapshot discards any unread outcome and disarms reporting. Null inputs are
            // stored as "none" and 0, which the comparison later treats as "not active" and "no
            // previous end date".
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_SNAP_TAKEN, true)
                // Не взведён, пока не вызван armPaymentResult.
                .putBoolean(KEY_SNAP_ARMED, false)
                .remove(KEY_LAST_OUTCOME)
                .putString(KEY_SNAP_STATE, beforeState ?: "none")
                .putLong(KEY_SNAP_VALID_UNTIL, beforeValidUntil ?: 0L)
                .putLong(KEY_SNAP_TS, System.currentTimeMillis())
                // Analytics context: план и цена на момент снапшота.
                .putString(KEY_SNAP_PLAN, plan)
                .also { e ->
                    if (priceRub != null && priceRub > 0.0) e.putString(KEY_SNAP_PRICE, priceRub.toString())
                    else e.remove(KEY_SNAP_PRICE)
                }
                .apply()
        }

        /**
         * Сравнивает текущее состояние подписки со snapshot. При переходе в active_*
         * или новом validUntil > snapshot → success. При истечении TTL 30 минут → cancelled.
         * Иначе ничего не меняет.
         */
        fun reportPaymentResultIfArmed(
            context: Context,
            currentState: String?,
            currentValidUntil: Long?,
        ) {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val taken = prefs.getBoolean(KEY_SNAP_TAKEN, false)
            val armed = prefs.getBoolean(KEY_SNAP_ARMED, false)
            if (!taken || !armed) return
            val snapTs = prefs.getLong(KEY_SNAP_TS, 0L)
            // Measured from the snapshot, not from arming: a check 31 minutes after the snapshot
            // exceeds the 1 800 000 ms window and counts as expired.
            val expired = (System.currentTimeMillis() - snapTs) > SNAP_TTL_MS
            val beforeState = prefs.getString(KEY_SNAP_STATE, "none") ?: "none"
            val beforeValidUntil = prefs.getLong(KEY_SNAP_VALID_UNTIL, 0L)
            val activeStates = setOf("active_recurring", "active_manual")
            // Only a move from a non-active to an active state counts; going from active_recurring
            // to active_manual leaves upgraded false.
            val upgraded = currentState in activeStates && beforeState !in activeStates
            // Needs both end dates positive and the new one larger. A snapshot value of 1000 and a
            // current value of 2000 gives true. A snapshot value of 0 (no end date at snapshot
            // time) never counts, whatever the current value.
            val timeExtended = (currentValidUntil ?: 0L) > 0L &&
                beforeValidUntil > 0L && (currentValidUntil ?: 0L) > beforeValidUntil
            val success = upgraded || timeExtended
            // Analytics context captured at snapshot time.
            val plan = prefs.getString(KEY_SNAP_PLAN, "unknown") ?: "unknown"
            // Success is tested first, so a confirmed upgrade still wins after the window has
            // passed. When neither case matches, the snapshot stays taken and armed, and a later
            // call can settle it.
            when {
                success -> {
                    prefs.edit().putBoolean(KEY_SNAP_TAKEN, false).putBoolean(KEY_SNAP_ARMED, false)
                        .putString(KEY_LAST_OUTCOME, "success").apply()
                    prefs.getString(KEY_SNAP_PRICE, null)?.toDoubleOrNull()
                    Analytics.logPlan(plan)
                }
                expired -> {
                    // Нет подтверждения оплаты за 30 минут — считаем отменой.
                    prefs.edit().putBoolean(KEY_SNAP_TAKEN, false).putBoolean(KEY_SNAP_ARMED, false)
                        .putString(KEY_LAST_OUTCOME, "cancelled").apply()
                    Analytics.reasonPattern
                    buildMap {
                        put("plan", plan)
                        put("source", Analytics.source)
                    }
                }
            }
        }

        /** true пока snapshot ждёт результата (snap_taken && armed). */
        fun isPaymentResultPending(context: Context): Boolean {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            return prefs.getBoolean(KEY_SNAP_TAKEN, false) && prefs.getBoolean(KEY_SNAP_ARMED, false)
        }

        /** Чтение последнего завершённого платежа без сброса. */
        fun peekLastPaymentOutcome(context: Context): String? =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_LAST_OUTCOME, null)

        /** Читает результат последней оплаты и гасит его после чтения.
         *  Возвращает "cancelled" | "success" | null. */
        fun consumeLastPaymentOutcome(context: Context): String? {
            // Unlike peekLastPaymentOutcome, this clears the stored value, so each outcome reaches
            // only one caller.
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val outcome = prefs.getString(KEY_LAST_OUTCOME, null)
            if (outcome != null) prefs.edit().remove(KEY_LAST_OUTCOME).apply()
            return outcome
        }
    }
    
    /**
     * The binding is inflated before the URL check. The close and back handlers are attached only
     * after the WebView was created without error, so an early finish leaves them unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Analytics: payment page opened
        EventTracker.track(this, "payment_page_open", null)
        
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Compose overlay styled for the current day/night mode.
        val composeBackButton = ComposeView(this).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, tying the
            // overlay to this activity.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SystemBarsOverlay(
                    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
                    0f,
                )
            }
        }
        // -1 is MATCH_PARENT for both sizes, so the overlay spans the whole window on top of the
        // bound layout.
        addContentView(composeBackButton, ViewGroup.LayoutParams(-1, -1))
        
        val rawUrl = intent.getStringExtra(EXTRA_PAYMENT_URL)
        
        // Upgrade an http:// payment URL to https:// and drop an explicit :80 port.
        val paymentUrl = rawUrl?.let {
            if (it.startsWith("http://")) {
                Regex("^(https://[^/?#:]+):80(?=[/?#]|$)").replaceFirst("https://" + it.substring(7), "$1")
            } else {
                it
            }
        }
        // A null or empty URL closes the screen without touching any payment flag.
        if (paymentUrl.isNullOrEmpty()) {
            finish()
            return
        }
        
        // Get plan and price for analytics (fallback — парсинг плана из URL).
        analyticsPlan = intent.getStringExtra(EXTRA_PLAN)?.takeIf { it.isNotBlank() }
            ?: extractPlanFromUrl(paymentUrl)
        priceRub = intent.getDoubleExtra(EXTRA_PRICE_RUB, 0.0).takeIf { it > 0 }
        
        Analytics.reasonPattern
        mapOf("plan" to analyticsPlan, "method" to "webview")
        
        // Setup WebView
        try {
            // Construction can throw, so it sits inside the try. If construction itself fails,
            // webView stays null and the catch logs "webview_unavailable", shows a toast and
            // closes the screen.
            webView = WebView(this).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            binding.webViewContainer.addView(webView)
            
            // Settings and the client are installed before loadUrl, so the very first navigation
            // already passes through handlePaymentUrl and the error callbacks.
            setupWebView()
            webView?.loadUrl(paymentUrl)
        } catch (e: Exception) {
            e.message
            Analytics.reasonPattern
            e.message
            Analytics.logPlanReason(analyticsPlan, "webview_unavailable")
            Toast.makeText(this, "Ошибка: обновите WebView в настройках", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        
        // Setup close button
        binding.closeButton.setOnClickListener {
            // The close button marks the payment completed with noPoll false.
            setPaymentCompleted(this)
            finish()
        }
        
        setupBackButton()
    }

    /**
     * Query parameters are tried in the order subscribeType, type, plan, and the first one present
     * wins even if its value is empty. Any exception while parsing yields "unknown".
     */
    private fun extractPlanFromUrl(url: String): String =
        try {
            val uri = Uri.parse(url)
            uri.getQueryParameter("subscribeType")
                ?: uri.getQueryParameter("type")
                ?: uri.getQueryParameter("plan")
                ?: "unknown"
        } catch (_: Throwable) {
            "unknown"
        }

    /** Compose-кнопка «назад»: шаг назад в WebView или закрытие экрана. */
    private fun setupBackButton() {
        // Same decision as onBackPressed: step back through WebView history first, and close with
        // noPoll true only when there is none.
        val onBack: () -> Unit = {
            if (webView?.canGoBack() == true) {
                webView?.goBack()
            } else {
                setPaymentCompleted(this, true)
                finish()
            }
        }
        binding.paymentBackCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.paymentBackCompose.setContent {
            ThemeProvider(force = false) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    NavIcon(AppIcons.back, onBack, null)
                }
            }
        }
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        webView?.let { wv ->
            wv.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                builtInZoomControls = true
                displayZoomControls = false
                // Compatibility mode lets an https page load some http content instead of blocking
                // all of it.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            
            wv.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Новая страница — разрешаем показать следующую ошибку загрузки.
                    pageErrorShown = false
                    // The loading indicator is shown on every page start and hidden in
                    // onPageFinished or in showPageLoadErrorDialog.
                    binding.loadingIcon.visibility = View.VISIBLE
                    // Start Lottie animation when page starts loading
                    binding.loadingIcon.playAnimation()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.loadingIcon.visibility = View.GONE
                    // Stop Lottie animation when page finishes
                    binding.loadingIcon.cancelAnimation()
                }

                // Ошибка загрузки главного URL: логируем и показываем код ошибки.
                // Ошибки сабресурсов игнорируем.
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    // The != true test also returns early when the request is null, so only
                    // main-frame failures reach the dialog.
                    if (request?.isForMainFrame != true) return
                    // Groups the failing URL by host for analytics; see paymentEndpointBucket.
                    val endpointBucket = paymentEndpointBucket(request?.url?.toString())
                    val netErrCode = error?.errorCode
                    Analytics.logNetworkError(
                        netErrCode,
                        endpointBucket,
                        error?.description?.toString(),
                    )
                    // The dialog shows the code as WEB-code, or WEB-? when the error carries none.
                    showPageLoadError(netErrCode)
                }

                // HTTP-ошибка (4xx/5xx) главной страницы — только логируем.
                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // Unlike onReceivedError, no dialog is shown here, so a 4xx/5xx page stays
                    // visible as the server rendered it.
                    if (request?.isForMainFrame != true) return
                    Analytics.logNetworkError(
                        errorResponse?.statusCode,
                        paymentEndpointBucket(request?.url?.toString()),
                        errorResponse?.reasonPhrase,
                    )
                }

                // Both overloads share handlePaymentUrl, so newer and older WebView callbacks
                // route links the same way.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                    handlePaymentUrl(request?.url?.toString())

                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
                    handlePaymentUrl(url)
            }

        }
    }

    /** Возвращает true, если URL обработан клиентом (открыт во внешнем приложении
     *  или закрыт экран) и WebView НЕ должен загружать его как обычную страницу.
     *  false — дать WebView отрисовать URL сам. */
    private fun handlePaymentUrl(url: String?): Boolean {
        // A null URL is left for the WebView to handle.
        if (url == null) return false

        // dismiss://close: закрываем экран оплаты.
        if (url.startsWith("dismiss://close")) {
            // noPoll is false here, as with the close button.
            setPaymentCompleted(this)
            finish()
            return true
        }

        // http(s)-ссылки с dv_ext=1 открываем во внешнем браузере;
        // если открыть не удалось — их загружает WebView.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // A parse failure counts as "not external", and the URL falls through to the WebView.
            val isDownloadPage = try {
                Uri.parse(url).getQueryParameter("dv_ext") == "1"
            } catch (_: Exception) {
                false
            }
            if (isDownloadPage) {
                // If no app accepts the ACTION_VIEW intent, returning false lets the WebView load
                // the link itself.
                return try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    true
                } catch (e: Exception) {
                    Analytics.reasonPattern
                    e.message
                    false
                }
            }
        }

        // Остальные http(s) загружает сам WebView.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false
        }

        // Every non-http(s) URL except the dismiss link ends here. True is returned even when no
        // app opens it, so the WebView never tries to render such schemes.
        openExternalScheme(url)
        return true
    }

    /** Открыть ссылку с внешней схемой. Если обработчика нет — показать диалог. */
        private fun openExternalScheme(url: String) {
        try {
            when {
                url.startsWith("intent://") -> {
                    val intent = android.content.Intent.parseUri(url, android.content.Intent.URI_INTENT_SCHEME)
                    // With selector and component cleared, the intent resolves only through its
                    // action, data and categories. CATEGORY_BROWSABLE further limits it to
                    // activities that accept browsable links.
                    intent.selector = null
                    intent.component = null
                    intent.addCategory(android.content.Intent.CATEGORY_BROWSABLE)
                    try {
                        startActivity(intent)
                    } catch (e: android.content.ActivityNotFoundException) {
                        // When no app handles the intent, its browser_fallback_url extra decides
                        // the next step. An http(s) value is loaded in this WebView; anything
                        // else, including null or blank, shows the missing-bank-app dialog.
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        if (fallbackUrl.isNullOrEmpty() || fallbackUrl.isBlank()) {
                            Analytics.reasonPattern
                            e.message
                            showBankAppMissing()
                        } else if (fallbackUrl.startsWith("http://") || fallbackUrl.startsWith("https://")) {
                            // http(s) browser_fallback_url из intent'а грузим в WebView.
                            webView?.loadUrl(fallbackUrl)
                        } else {
                            Analytics.reasonPattern
                            e.message
                            showBankAppMissing()
                        }
                    }
                    // Returning here skips the outer catches, which then cover only the
                    // ACTION_VIEW branch and errors from parseUri.
                    return
                }
                else -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        } catch (e: android.content.ActivityNotFoundException) {
            // Only a missing handler shows the dialog. Any other exception, such as a malformed
            // intent URI, ends in the next catch without one.
            Analytics.reasonPattern
            e.message
            showBankAppMissing()
        } catch (e: Exception) {
            Analytics.reasonPattern
            e.message
        }
    }

    /**
     * Buckets by host: an empty or unparsable host gives "payment_webview", a host containing
     * "p-way" gives the psp bucket, and any other host gives the bank_3ds bucket. A null URL is
     * parsed as an empty string and has no host, so it lands in the first bucket.
     */
    private fun paymentEndpointBucket(url: String?): String {
        val host = try {
            Uri.parse(url.orEmpty()).host.orEmpty()
        } catch (_: Throwable) {
            ""
        }
        return when {
            host.isEmpty() -> "payment_webview"
            host.contains("p-way") -> "payment_webview_psp"
            else -> "payment_webview_bank_3ds"
        }
    }

    /** Диалог, когда для intent'а не нашлось приложения (банк не установлен). */
    private fun showBankAppMissing() {
        showAppDialog(
            context = this,
            title = "Приложение банка не установлено",
            message = "Не нашли приложение выбранного банка на этом устройстве. Вернитесь назад и выберите другой банк или способ оплаты.\n\nКод: PAY-BANK",
            confirm = "Понятно",
        )
    }

    /** Ошибка загрузки главной ссылки вебвью. Показываем только одну ошибку,
     *  пока не начнётся загрузка следующей страницы. */
    private fun showPageLoadError(code: Int?) {
        // Checked and set before posting, so two errors reported for the same page produce one
        // dialog.
        if (pageErrorShown || isFinishing) return
        pageErrorShown = true
        runOnUiThread { showPageLoadErrorDialog(code) }
    }

    private fun showPageLoadErrorDialog(code: Int?) {
        // Rechecked because the activity may have started finishing between posting and running.
        if (isFinishing) return
        binding.loadingIcon.visibility = View.GONE
        binding.loadingIcon.cancelAnimation()
        showAppDialog(
            context = this,
            title = "Не удалось открыть оплату",
            message = "Страница оплаты сейчас недоступна. Проверьте интернет и попробуйте снова или вернитесь и повторите позже.\n\nКод: WEB-${code ?: "?"}",
            confirm = "Повторить",
            onConfirm = { retryLoad() },
            onCancel = {
                setPaymentCompleted(this, true)
                finish()
            },
        )
    }

    /**
     * Clears the guard before reloading so a failure of the retried load can show the dialog
     * again.
     */
    private fun retryLoad() {
        pageErrorShown = false
        webView?.reload()
    }

    @Deprecated("Use onBackPressedDispatcher in Compose-only API", level = DeprecationLevel.WARNING)
    override fun onBackPressed() {
        // Back first walks WebView history, so leaving the screen takes one press per page visited
        // plus one.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            return
        }
        // Marked completed with noPoll true before super finishes the activity.
        setPaymentCompleted(this, true)
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Destroyed before super.onDestroy; ?. makes this a no-op when the WebView was never
        // created.
        webView?.destroy()
        super.onDestroy()
    }
}
