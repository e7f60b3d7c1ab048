package io.zallator.mobile.activity

import android.content.Intent
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import io.zallator.mobile.site.R

@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {
    private fun open(url: String?): PaymentActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentActivity::class.java)
            .putExtra(PaymentActivity.EXTRA_PAYMENT_URL, url)
        return Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
    }

    /**
     * The WebView must be the container's first child; any other view there makes the cast fail.
     */
    private fun PaymentActivity.webView(): WebView =
        findViewById<android.view.ViewGroup>(R.id.webViewContainer)!!.getChildAt(0) as WebView

    @Test
    fun paymentPageLoadsOverHttpsAndDismissCloses() {
        val activity = open("http://pay.example:80/form?subscribeType=year")
        val web = activity.webView()
        // Example: http with the explicit port 80 becomes https at the bare host, with path and
        // query kept as given.
        assertEquals("https://pay.example/form?subscribeType=year", shadowOf(web).lastLoadedUrl)

        // The page's own links stay in the WebView; dismiss://close ends the payment.
        val client = shadowOf(web).webViewClient
        assertFalse(client.shouldOverrideUrlLoading(web, "https://bank.example/3ds"))
        // true means the activity takes the URL itself; it finishes only once the main looper is
        // idled, hence the idle before isFinishing is read.
        assertTrue(client.shouldOverrideUrlLoading(web, "dismiss://close"))
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        // Closing through dismiss records the payment as completed but leaves the no-poll flag
        // unset.
        assertTrue(PaymentActivity.checkAndClearPaymentCompleted(activity))
        assertFalse(PaymentActivity.checkAndClearPaymentNoPoll(activity))
    }

    @Test
    fun withoutAUrlTheScreenClosesAndRecordsNothing() {
        val activity = open(null)
        assertTrue(activity.isFinishing)
        assertFalse(PaymentActivity.checkAndClearPaymentCompleted(activity))
        assertNull(PaymentActivity.peekLastPaymentOutcome(activity))
    }
}
