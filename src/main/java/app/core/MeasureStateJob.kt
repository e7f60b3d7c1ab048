package app.core

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

/** The launched body of ActionLambda kind 11: brings the scroll state back to its start. */
class MeasureStateJob(private val state: ScrollState, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.scrollTo(0)
    }
}
