/*
 * Declares four nested exception types marked @Keep so code shrinking retains them; each carries
 * only a message.
 */
package io.zallator.mobile.util.diag

import androidx.annotation.Keep

class Diag {
    @Keep
    class VpnNoTraffic(message: String) : Exception(message)

    @Keep
    class VpnDown(message: String) : Exception(message)

    @Keep
    class ConnectFailed(message: String) : Exception(message)

    @Keep
    class MainThreadStall(message: String) : Exception(message)
}
