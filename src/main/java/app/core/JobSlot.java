package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class JobSlot {
    public final AtomicReference activeJob = new AtomicReference<>(null);
    public final Mutex scope = Mutexes.create();

    public static Object runInSlot(JobSlot slot, Function1 block, Continuation continuation) {
        return EmptySerializers.withScope(new SlotRunBlock(slot, block, null), continuation);
    }
}
