/*
 * Launches one coroutine in the given scope, then suspends until the flag's b() returns and passes
 * that result into a second launched coroutine.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun awaitFlagAndReport(
    viewModelScope: CoroutineScope,
    viewModel: j42,
    functionName: l32,
    flag: wj2,
    startTimeMs: Long
) {
    viewModelScope.launch(
        block = y(viewModel, startTimeMs, functionName, null, 2)
    )
    val released = flag.b()
    viewModelScope.launch(
        block = fg3(viewModel, released, functionName, null)
    )
}
