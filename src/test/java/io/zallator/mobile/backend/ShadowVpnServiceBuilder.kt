package io.zallator.mobile.backend

import android.content.pm.PackageManager
import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Robolectric has no VPN service to hand out tun devices, so establish() returns null there. This
 * shadow (listed in robolectric.properties) gives the read end of a pipe in its place, which the
 * backends hand to the engine stand-ins as their tun descriptor and close when the tunnel goes down.
 * Nor has it the package service the builder asks whether an app to leave out of the VPN is
 * installed: addDisallowedApplication asks the package manager instead, as the system does, and
 * keeps the apps the last tunnel leaves out in [disallowed].
 */
@Implements(VpnService.Builder::class)
class ShadowVpnServiceBuilder {
    @RealObject
    private lateinit var builder: VpnService.Builder
    private val apps = mutableListOf<String>()

    @Implementation
    fun addDisallowedApplication(packageName: String): VpnService.Builder {
        RuntimeEnvironment.getApplication().packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0))
        apps += packageName
        return builder
    }

    @Implementation
    fun establish(): ParcelFileDescriptor {
        disallowed = apps.toList()
        val pipe = ParcelFileDescriptor.createPipe()
        pipe[1].close()
        return pipe[0]
    }

    companion object {
        @JvmStatic
        var disallowed: List<String> = emptyList()
    }
}
