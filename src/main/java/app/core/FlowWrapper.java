/*
 * A Dispatcher2 that collects its upstream through a MappingCollector wrapped around the
 * downstream collector. kind chooses the MappingCollector's code: 0 gives 4, 1 gives 7, 2 gives 9,
 * 3 gives 12 and any other value gives 15.
 */
package app.core;

public final class FlowWrapper implements Dispatcher2 {
    public final int kind;
    public final Dispatcher2 upstream;

    public FlowWrapper(Dispatcher2 dispatcher2, int i) {
        this.kind = i;
        this.upstream = dispatcher2;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object collect = this.upstream.collect(new MappingCollector(flowCollector, 4), continuation);
                // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends too. Any
                // other upstream result is replaced by Unit, marking the collection as finished.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = this.upstream.collect(new MappingCollector(flowCollector, 7), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            case 2:
                Object collect3 = this.upstream.collect(new MappingCollector(flowCollector, 9), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
            case 3:
                Object collect4 = this.upstream.collect(new MappingCollector(flowCollector, 12), continuation);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : Unit.INSTANCE;
            default:
                Object collect5 = this.upstream.collect(new MappingCollector(flowCollector, 15), continuation);
                return collect5 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect5 : Unit.INSTANCE;
        }
    }
}
