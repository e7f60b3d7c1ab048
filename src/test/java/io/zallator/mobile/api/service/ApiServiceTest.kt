/*
 * Runs ApiService against the in-process BackendServer. Each test starts the server and builds a
 * service on the app's ApiClient with fresh ApiSettings. The tests check the decoded main config
 * and the error code each failure maps to. They also check that a VPN key and a server change come
 * with data only after a QR payment is marked paid.
 */
package io.zallator.mobile.api.service

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.core.ApiResult
import app.core.HttpClient
import app.core.HttpClientBuilder
import core.ApiException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var api: ApiService

    @Before
    fun start() {
        BackendServer.start()
        // The app's own client and JSON, for a new device each test.
        val client = ApiClient.getInstance(context)
        api = ApiService(context, client.client, client.json, ApiSettings(context))
    }

    /**
     * Expects getMainConfig to throw ApiException and returns it; a success throws AssertionError,
     * which the catch does not take, so the test fails.
     */
    private fun mainError(): ApiException = try {
        runBlocking { api.getMainConfig() }
        throw AssertionError("no error")
    } catch (e: ApiException) {
        e
    }

    @Test
    fun mainConfigFromTheBackendDecodes() {
        val response = runBlocking { api.getMainConfig() }
        assertEquals(false, response.main!!.subActive)
        assertEquals("payment", response.main!!.tvButton!!.action)
        assertEquals("no-sub", response.info!!.id)
        assertEquals(listOf("month", "year"), response.tariffs!!.plans)
        assertEquals("none", response.subPanel!!.state)
        assertEquals(2, response.faq!!.size)
        assertEquals("main", response.request)
    }

    @Test
    fun eachFailureGivesItsErrorCode() {
        // For each status set by fail, the exception's code is that HTTP status as is, for example
        // 429 gives 429.
        for (status in listOf(400, 401, 403, 429, 503)) {
            BackendServer.fail(ApiService.MAIN, status)
            assertEquals(status, mainError().code)
        }
        BackendServer.garble(ApiService.MAIN)
        // A body that cannot be decoded reports PARSE_ERROR in error.code instead of an HTTP
        // status.
        assertEquals(ApiService.PARSE_ERROR, mainError().error.code)

        // A 300 ms read timeout against a server stalled for 1000 ms makes the read time out,
        // which the service reports as TIMEOUT.
        val quick = HttpClient(HttpClientBuilder().readTimeout(300L, TimeUnit.MILLISECONDS))
        api = ApiService(context, quick, ApiClient.getInstance(context).json, ApiSettings(context))
        BackendServer.stall(ApiService.MAIN, 1_000L)
        assertEquals(ApiService.TIMEOUT, mainError().error.code)
    }

    @Test
    fun keyOnlyAfterThePaymentIsPaid() = runBlocking {
        // Before payment the key request still succeeds as an API call, but carries no key data,
        // only the server's error text.
        val refused = (api.fetchVpnKey() as ApiResult.Success).value
        assertNull(refused.keyData)
        assertEquals("Нет активной подписки", refused.error)
        assertTrue(api.changeServer("de-1").let { (it as ApiResult.Success).value.keyData == null })

        val qr = (api.requestQr("month", "sbp", null, false) as ApiResult.Success).value
        assertEquals("pending", qr.status)
        assertEquals("pending", (api.getPaymentStatus(qr.payId!!) as ApiResult.Success).value.status)

        // markPaid returns true for a payment id the server issued; from then on the status reads
        // paid and both the key and the server change return data.
        assertTrue(BackendServer.markPaid(qr.payId!!))
        assertEquals("paid", (api.getPaymentStatus(qr.payId!!) as ApiResult.Success).value.status)
        val key = (api.fetchVpnKey() as ApiResult.Success).value
        assertTrue(key.keyData!!.startsWith("[Interface]"))
        val changed = (api.changeServer("de-1") as ApiResult.Success).value
        assertEquals("Германия", changed.serverName)
    }
}
