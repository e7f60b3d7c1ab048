/*
 * Checks PaymentStatusTracker against the in-process BackendServer. startPolling asks for a QR
 * payment and returns a job to join, or null when none is asked for. settlePending then checks
 * that payment's status and, once it is paid, publishes the plan in planState. After each test the
 * main looper is drained.
 */
package app.core

import android.content.Context
import io.zallator.mobile.api.models.TvPaywallPlan
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class PaymentStatusTrackerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The tracker knows only these two plans, so each key passed to startPolling must be "month"
     * or "year".
     */
    private val plans = listOf(TvPaywallPlan(id = "month", price = 299), TvPaywallPlan(id = "year", price = 2490))

    @Before
    fun start() {
        BackendServer.start()
    }

    /** What the app's own start posted to the main thread meanwhile (its update check) is delivered. */
    @After
    fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun qrPaymentStaysPendingUntilPaidThenPublishesItsPlan() = runBlocking {
        val tracker = PaymentStatusTracker(context, this, plans, 60_000L)
        // Joining waits for the QR request, so lastPayId then names this payment.
        tracker.startPolling("year", "sbp")!!.join()
        val payId = BackendServer.lastPayId()
        // A fresh QR for the same key and method is not asked for again.
        assertNull(tracker.startPolling("year", "sbp"))

        // While the payment is unpaid, settling leaves planState null and isPaid false.
        tracker.settlePending("year")
        assertNull(tracker.planState.value)
        assertFalse(tracker.isPaid("year"))

        assertTrue(BackendServer.markPaid(payId))
        tracker.settlePending("year")
        val result = tracker.planState.value!!
        assertEquals("year", result.plan.planType)
        // subUntil is in epoch seconds, hence the division by 1000.
        assertTrue(result.subUntil!! > System.currentTimeMillis() / 1000)
    }

    @Test
    fun threeFailedRequestsDropTheStoredPayment() = runBlocking {
        val tracker = PaymentStatusTracker(context, this, plans, 60_000L)
        tracker.startPolling("month", "sbp")!!.join()
        val first = BackendServer.lastPayId()
        // A refresh sends the stored payment again; after three failures it is forgotten.
        repeat(3) {
            BackendServer.fail("pay_qr", 503)
            // The !! shows that immediate = true returns a job even for a key and method that
            // already hold a payment, so each queued 503 is met.
            tracker.startPolling("month", "sbp", immediate = true)!!.join()
        }
        tracker.startPolling("month", "sbp")!!.join()
        // The id is one above the first, so a new payment was asked for.
        assertEquals(first + 1, BackendServer.lastPayId())
    }
}
