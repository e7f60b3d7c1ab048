package app.core

import androidx.compose.ui.focus.FocusRequester
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * TvDialogBody's focus effect (a LaunchedEffect block keyed on the dialog's visibility): once the dialog
 * shows, the remote's focus goes to its input field or, without one, to its main button (inputFocus
 * holds whichever of the two is shown).
 */
class DialogFocusEffect(
    private val visible: Boolean,
    private val buttonFocus: FocusRequester,
    private val inputFocus: FocusRequester,
    private val completion: Continuation<Unit>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (visible) {
            inputFocus.requestFocus()
        }
        return Unit
    }
}
