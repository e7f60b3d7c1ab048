package io.zallator.mobile.backend

import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric has no VPN service to hand out tun devices, so establish() returns null there. This
 * shadow (listed in robolectric.properties) gives the read end of a pipe in its place, which the
 * backends hand to the engine stand-ins as their tun descriptor and close when the tunnel goes down.
 */
@Implements(VpnService.Builder::class)
class ShadowVpnServiceBuilder {
    @Implementation
    fun establish(): ParcelFileDescriptor {
        val pipe = ParcelFileDescriptor.createPipe()
        pipe[1].close()
        return pipe[0]
    }
}
