package app.core;

public final class IdSelectionHandler implements OneArgFunction {
    public final PaymentStatusTracker repository;
    public final String key;
    public final PollState source;
    public final boolean forceRefresh;
    public final StateValue lastId;
    public final StateValue dataState;
    public final AttemptCounter counter;

    public IdSelectionHandler(PaymentStatusTracker repository, String key, PollState source, boolean forceRefresh, StateValue lastId, StateValue dataState, AttemptCounter counter) {
        this.repository = repository;
        this.key = key;
        this.source = source;
        this.forceRefresh = forceRefresh;
        this.lastId = lastId;
        this.dataState = dataState;
        this.counter = counter;
    }

    @Override
    public final Object invoke(Object p0) {
        String id = (String) p0;
        Checks.checkNotNullParameter(id, "id");
        // A new id always reloads the paid state and is remembered. A repeated id reloads only on
        // RetryState or forceRefresh, and then the counter is incremented.
        if (!id.equals((String) lastId.getValue())) {
            dataState.setValue(repository.isPaid(key));
            lastId.setValue(id);
        } else if (source instanceof RetryState || forceRefresh) {
            dataState.setValue(repository.isPaid(key));
            counter.setCount(counter.getCount() + 1);
        }
        return UnitValue.INSTANCE;
    }
}
