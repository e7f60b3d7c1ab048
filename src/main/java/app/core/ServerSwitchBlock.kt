package app.core

import io.zallator.mobile.viewmodel.VPNViewModel
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The server change VpnStateCoroutine launches once the key status shows the server it goes to:
 * runServerChange to [status]'s server. [mode] 1 is the change the server itself asked for (its
 * "Сервер обновлён" follows from VpnStateCoroutine); the steps are the same.
 */
class ServerSwitchBlock(
    private val viewModel: VPNViewModel,
    private val status: ServerKeyStatus,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runServerChange(viewModel, status.serverKey.orEmpty(), Ref.BooleanRef())
    }
}
