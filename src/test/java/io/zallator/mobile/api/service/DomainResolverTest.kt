package io.zallator.mobile.api.service

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.core.ApiResult
import app.core.DomainResolver
import io.zallator.mobile.Application
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import org.robolectric.annotation.experimental.LazyApplication
import io.zallator.mobile.config.ApiKeys
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import server.BackendSetting

@RunWith(RobolectricTestRunner::class)
class DomainResolverTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @After
    fun restore() {
        BackendServer.advertisedDomain = null
        DomainResolver.loadState(context).domain = null
    }

    @Test
    fun fallsBackToTheDefaultAndSkipsAQuarantinedHost() = runBlocking {
        BackendServer.start()
        // The app's own start fetches the domain too; it is stopped so the fetches here are the test's.
        (context as Application).scope.coroutineContext.job.cancelAndJoin()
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

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun theAppsStartKeepsTheDomainTheServiceNames() {
        BackendServer.start()
        // What an earlier test kept is forgotten before the app starts.
        DomainResolver::class.java.getDeclaredField("cached").apply { isAccessible = true }.set(DomainResolver, null)
        val end = System.currentTimeMillis() + 10_000L
        while (DomainResolver.loadState(context).domain == null && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals("http://localhost:" + BackendSetting.port, DomainResolver.getDomain(context))
    }
}
