/*
 * Sets up the app process. Only the main process gets past the start of onCreate, which registers
 * lifecycle callbacks, hands a SHA-256 of the signing certificate to the native layer, starts
 * helper threads and coroutines, builds the root shell, tools installer, preferences DataStore and
 * tunnel manager, and applies the saved night mode. The companion's createBackend picks a tunnel
 * backend in a fixed order: Xray first, then kernel wg-quick, then GoBackend, each tried only if
 * no earlier one was chosen. Coroutines started here run in scope, whose SupervisorJob keeps one
 * failing child from cancelling the others.
 */
package io.zallator.mobile

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences

import app.ActivityListener
import app.ActivityTracker
import app.AlertManager
import app.AlwaysOnHandler
import app.AppBootstrap
import app.AppGlobals
import app.BackendAlwaysOnCallback
import app.BackgroundJob
import app.DataStoreFileProvider
import app.EventLog
import app.KeystoreBinding
import app.KeystoreBindingTask
import app.LifecycleCallbacks
import app.core.ServiceProvider
import app.MainWatch
import app.MainWatchTask
import app.PreferenceFlagFlow
import app.PreferenceValueFlow
import app.core.TaskDispatcher as ReportTask
import app.ScopeJob
import app.SecurePrefsWarmUp
import app.core.StartupJob
import app.UserStopListener
import app.VpnRevokeListener
import app.XrayEnvironment

import dagger.hilt.android.HiltAndroidApp

import io.zallator.mobile.backend.Backend
import io.zallator.mobile.backend.GoBackend
import io.zallator.mobile.backend.WgQuickBackend
import io.zallator.mobile.backend.XrayBackend
import io.zallator.mobile.configStore.FileConfigStore
import io.zallator.mobile.model.TunnelManager
import io.zallator.mobile.security.NativeBridge
import io.zallator.mobile.util.RootShell
import io.zallator.mobile.util.ToolsInstaller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import java.io.File
import java.lang.ref.WeakReference
import java.security.MessageDigest

@HiltAndroidApp
class Application : Hilt_Application() {

    /**
     * Runs at construction, before attachBaseContext and onCreate, so instance is set in every
     * process, including processes where onCreate returns early.
     */
    init {
        instance = WeakReference(this@Application)
    }
    
    companion object {
        lateinit var instance: WeakReference<Application>

        /** The started application of this process. */
        @JvmStatic
        fun get(): Application = AppGlobals.get()

        fun getTunnelManager(): TunnelManager = get().tunnelManager
        
        /**
         * Returns the first backend that can be built. That is Xray when preference flag 3 is true
         * and its setup does not throw. Otherwise it is wg-quick when flag 2 is true and the
         * kernel supports it. Otherwise it is GoBackend. It reads rootShell and toolsInstaller, so
         * it must run after onCreate in the main process; before that, the lateinit access throws.
         */
        suspend fun createBackend(application: Application): Backend {
            // Set before any backend is chosen; the GoBackend branch below replaces it with
            // BackendAlwaysOnCallback(1).
            GoBackend.setAlwaysOnCallback(AlwaysOnHandler())
            
            XrayBackend.setRevokeListener(
                VpnRevokeListener(application)
            )
            XrayBackend.setUserStopListener(
                UserStopListener(0, application)
            )
            
            val useXray = PreferenceFlagFlow(AppGlobals.getPreferencesDataStore().data, 3).first() as Boolean
            if (useXray) {
                try {
                    XrayEnvironment.init(application.applicationContext)
                    val backend = XrayBackend(application.applicationContext)
                    XrayBackend.setDebugLogging(false)
                    XrayBackend.setAlwaysOnCallback(BackendAlwaysOnCallback(0))
                    return backend
                } catch (e: Throwable) {
                    e.message
                }
            }
            
            var backend: Backend? = null
            if (PreferenceFlagFlow(AppGlobals.getPreferencesDataStore().data, 2).first() as Boolean &&
                WgQuickBackend.hasKernelSupport()
            ) {
                try {
                    // The root shell is started before the backend is built; if either step throws
                    // an Exception, backend stays null and GoBackend is used.
                    application.rootShell.start()
                    val wgQuickBackend = WgQuickBackend(
                        application.applicationContext,
                        application.rootShell,
                        application.toolsInstaller
                    )
                    // The value read now fixes the setting at creation; the flow collected below
                    // updates it for as long as application.scope lives.
                    wgQuickBackend.setMultipleTunnels(
                        PreferenceValueFlow(AppGlobals.getPreferencesDataStore().data, 2).first() as Boolean
                    )
                    backend = wgQuickBackend
                    
                    // Keep the kernel backend in sync with later changes of the setting.
                    PreferenceValueFlow(AppGlobals.getPreferencesDataStore().data, 2)
                        .onEach { wgQuickBackend.setMultipleTunnels(it as Boolean) }
                        .launchIn(application.scope)
                } catch (e: Exception) {
                    // Fall back to the userspace backend
                }
            }
            
            // Reached when no earlier branch produced a backend, for example flag 3 false, or flag
            // 2 true but no kernel support.
            if (backend == null) {
                backend = GoBackend(application.applicationContext)
                GoBackend.setAlwaysOnCallback(BackendAlwaysOnCallback(1))
            }
            return backend
        }
    }
    
    val job = Job()
    /**
     * Main.immediate runs launched work at once when already on the main thread; launches that
     * pass Dispatchers.IO move off it.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    
    var backend: Backend? = null
    /**
     * These lateinit fields are assigned only in onCreate after the main-process check, so reading
     * them in any other process throws UninitializedPropertyAccessException.
     */
    lateinit var preferencesDataStore: DataStore<Preferences>
    lateinit var tunnelManager: TunnelManager
    lateinit var rootShell: RootShell
    lateinit var toolsInstaller: ToolsInstaller

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
    }

    override fun onCreate() {
        super.onCreate()
        
        val processName: String
        if (Build.VERSION.SDK_INT >= 28) {
            processName = android.app.Application.getProcessName()
        } else {
            // /proc/self/cmdline holds NUL-separated arguments, so trimming NULs leaves the
            // process name; if the read fails, the package name is assumed, which treats the
            // process as the main one.
            processName = runCatching {
                File("/proc/self/cmdline").readText().trim('\u0000', ' ', '\n')
            }.getOrDefault(packageName)
        }
        
        // Only the main process runs the application setup.
        val isMainProcess = processName == packageName
        // A secondary process such as "io.zallator.mobile:worker" differs from packageName and
        // stops here, skipping all setup below.
        if (!isMainProcess) {
            return
        }
        
        val app = this
        registerActivityLifecycleCallbacks(LifecycleCallbacks(1))
        AppBootstrap.init(app)
        
        // Hand the SHA-256 of the signing certificate to the native layer.
        try {
            val packageManager = getPackageManager()
            val signatures = if (Build.VERSION.SDK_INT >= 28) {
                val signingInfo = packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                ).signingInfo
                
                if (signingInfo != null) {
                    // With several signers the current signer set is used; with one, its rotation
                    // history is used. firstOrNull below takes the first entry of either array.
                    if (signingInfo.hasMultipleSigners()) {
                        signingInfo.apkContentsSigners
                    } else {
                        signingInfo.signingCertificateHistory
                    }
                } else {
                    null
                }
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES
                ).signatures
            }
            
            val signingCertificate = signatures?.firstOrNull()
            if (signingCertificate != null) {
                val digest = MessageDigest.getInstance("SHA-256")
                // The encoded certificate bytes give a 32-byte digest; any failure in lookup or
                // hashing is swallowed, so startup continues without it.
                val hash = digest.digest(signingCertificate.toByteArray())
                NativeBridge.a(hash)
            }
        } catch (e: Throwable) {
        }
        
        val appContext = getApplicationContext()
        // Skipped when KeystoreBinding.context is already set, so only one binding thread starts
        // per process.
        if (KeystoreBinding.context == null) {
            val bindingContext = appContext.applicationContext
            KeystoreBinding.context = bindingContext
            Thread(KeystoreBindingTask(bindingContext, 1), "KeystoreBinding").start()
        }
        
        val securePrefsNames = arrayOf("vendor_prefs", "domain_cache")
        val warmUpContext = getApplicationContext()
        // One warm-up thread starts per name, two in all, each thread named after its preferences
        // file.
        for (name in securePrefsNames) {
            Thread(SecurePrefsWarmUp(warmUpContext, 16, name), "SecurePrefsWarmUp-$name").start()
        }
        
        AlertManager.prefs = getSharedPreferences("alert_manager", Context.MODE_PRIVATE)
        scope.launch(Dispatchers.IO) { StartupJob(1, this@Application)() }
        // The API domain is fetched from the domain service (kept, quarantined and marked dead by the client's calls).
        scope.launch(Dispatchers.IO) { StartupJob(3, this@Application)() }
        
        val terminalProbe = ActivityListener(6)
        registerActivityLifecycleCallbacks(ActivityTracker(terminalProbe))
        
        rootShell = RootShell(getApplicationContext())
        toolsInstaller = ToolsInstaller(getApplicationContext(), rootShell)
        // The DataStore is created only here; a second active DataStore for the same file would
        // make DataStore throw.
        preferencesDataStore = PreferenceDataStoreFactory.create(produceFile = DataStoreFileProvider(1, this))
        
        EventLog.appContext = getApplicationContext()
        registerActivityLifecycleCallbacks(LifecycleCallbacks(2))
        
        EventLog.post(ServiceProvider(10))
        EventLog.post(ReportTask(27))
        
        // The flag is set before the thread starts, so another pass over this code starts no
        // second watcher; being a daemon, the thread does not keep the process alive.
        if (!MainWatch.started) {
            MainWatch.started = true
            val thread2 = Thread(MainWatchTask(2), "MainWatch")
            thread2.isDaemon = true
            thread2.start()
            
            EventLog.post(ServiceProvider(16))
        }
        
        scope.launch(block = ScopeJob(2, null, 0))
        
        // Example: "dark" selects MODE_NIGHT_YES; a missing key reads as "system" and, like any
        // unknown value, follows the system setting.
        val nightMode = when (
            getSharedPreferences("io.zallator.mobile.activity.MainActivity", Context.MODE_PRIVATE)
                .getString("theme_mode", "system")
        ) {
            "light" -> AppCompatDelegate.MODE_NIGHT_NO
            "dark" -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(nightMode)
        
        // Assigned late in onCreate, so getTunnelManager throws if called before this line has
        // run.
        tunnelManager = TunnelManager(FileConfigStore(applicationContext))
        tunnelManager.onCreate()
        
        AppGlobals.get().scope.launch(block = ScopeJob(this, null, 1))
        
        scope.launch(Dispatchers.IO, block = BackgroundJob(this, null, 7))
    }
    
    /**
     * Android calls onTerminate only in emulated processes, so on real devices scope is not
     * cancelled here.
     */
    override fun onTerminate() {
        scope.cancel()
        super.onTerminate()
    }
}
