/*
 * Reports pointer hover on a Compose modifier node as hover interactions on leaseChannel, which
 * must be set before events arrive. In the Main pass a pointer Enter emits one
 * HoverInteraction.Enter and an Exit emits the matching Exit. lease keeps the open Enter, so a
 * second Enter adds nothing and each Exit refers to it.
 */
package app.core

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.launch

class LeaseHolder : Modifier.Node(), PointerInputModifierNode {
    lateinit var leaseChannel: MutableInteractionSource
    private var lease: HoverInteraction.Enter? = null

    private suspend fun acquireLease() {
        val handle = lease
        if (handle == null) {
            val newLease = HoverInteraction.Enter()
            leaseChannel.emit(newLease)
            lease = newLease
        }
    }

    private suspend fun releaseLeaseAsync() {
        val h = lease
        if (h != null) {
            leaseChannel.emit(HoverInteraction.Exit(h))
            lease = null
        }
    }

    /**
     * Non-suspending variant for onDetach and onCancelPointerInput, where nothing can be awaited;
     * it uses tryEmit instead of emit.
     */
    fun releaseLease() {
        val handle = lease
        if (handle != null) {
            leaseChannel.tryEmit(HoverInteraction.Exit(handle))
            lease = null
        }
    }

    override fun onCancelPointerInput() {
        releaseLease()
    }

    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize
    ) {
        // Reacting in a single pass keeps one emission per event.
        if (pass == PointerEventPass.Main) {
            when (pointerEvent.type) {
                PointerEventType.Enter -> coroutineScope.launch {
                    acquireLease()
                }
                PointerEventType.Exit -> coroutineScope.launch {
                    releaseLeaseAsync()
                }
            }
        }
    }

    override fun onDetach() {
        releaseLease()
    }
}
