package app.core;

public interface Collector extends Element {
    @Override
    default ElementKey getKey() {
        return ElementKeys.collectorKey;
    }

    Object emit(Function1 function1, Continuation continuation);
}
