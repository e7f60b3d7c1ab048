/*
 * Pairs an atomic reference to the active job with a mutex, and runInSlot runs a block for a slot
 * by handing a SlotRunBlock to EmptySerializers.withScope under the caller's continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.sync.Mutex;

import java.util.concurrent.atomic.AtomicReference;

public final class JobSlot {
    public final AtomicReference activeJob = new AtomicReference<>(null);
    public final Mutex scope = Mutexes.create();

    public static Object runInSlot(JobSlot slot, Function1 block, Continuation continuation) {
        return EmptySerializers.withScope(new SlotRunBlock(slot, block, null), continuation);
    }
}
