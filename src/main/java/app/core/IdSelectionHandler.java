/*
 * Handles a selected id by reloading the paid flag for key from the repository into dataState.
 */
package app.core;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class IdSelectionHandler implements OneArgFunction {
    public final PaymentStatusTracker repository;
    public final String key;
    public final PollState source;
    public final boolean forceRefresh;
    public final MutableState lastId;
    public final MutableState dataState;
    public final MutableIntState counter;

    public IdSelectionHandler(PaymentStatusTracker repository, String key, PollState source, boolean forceRefresh, MutableState lastId, MutableState dataState, MutableIntState counter) {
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
        // A new id, one different from lastId, reloads isPaid(key) and records the id. The same id
        // reloads only when source is a RetryState or forceRefresh is set, and then increments
        // counter instead of touching lastId. For example, passing "a" twice with forceRefresh
        // false and a non-retry source refreshes once and leaves counter unchanged.
        if (!id.equals((String) lastId.getValue())) {
            dataState.setValue(repository.isPaid(key));
            lastId.setValue(id);
        } else if (source instanceof RetryState || forceRefresh) {
            dataState.setValue(repository.isPaid(key));
            counter.setIntValue(counter.getIntValue() + 1);
        }
        return UnitValue.INSTANCE;
    }
}
