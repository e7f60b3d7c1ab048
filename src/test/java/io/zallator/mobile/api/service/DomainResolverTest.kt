package io.zallator.mobile.api.service

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.core.ApiResult
import app.core.DomainResolver
import io.zallator.mobile.config.ApiKeys
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class DomainResolverTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun restore() {
        BackendServer.advertisedDomain = null
        DomainResolver.loadState(context).domain = null
    }

    @Test
    fun fallsBackToTheDefaultAndSkipsAQuarantinedHost() = runBlocking {
        BackendServer.start()
        val state = DomainResolver.loadState(context).apply {
            domain = null
            lastAttemptAtMs = 0L
            consecutiveRefreshFailures = 0
        }
        // The domain service fails: the default domain is used.
        BackendServer.fail("domain", 503)
        assertEquals(ApiKeys.DEFAULT_DOMAIN, DomainResolver.resolveDomainAsync(context))
        assertEquals(1, state.consecutiveRefreshFailures)

        // It then names a host where nothing answers; that host is kept and tried.
        BackendServer.advertisedDomain = "http://localhost:1"
        state.lastAttemptAtMs = 0L
        assertEquals("http://localhost:1", DomainResolver.resolveDomainAsync(context))
        val api = ApiService.getInstance(context)
        repeat(DomainResolver.MAX_TRANSPORT_FAILURES) {
            assertTrue(api.fetchMainConfig() is ApiResult.Expired)
        }
        // Quarantined: the next call goes to the default domain and is answered.
        assertEquals(ApiKeys.DEFAULT_DOMAIN, DomainResolver.getDomain(context))
        assertTrue(api.fetchMainConfig() is ApiResult.Success)
    }
}
