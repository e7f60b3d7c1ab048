package app.core;

import androidx.compose.runtime.Composer;

/** LiveData observed as Compose state, for Java callers (observeAsState is a @Composable). */
public final class LiveDataStates {
    private LiveDataStates() {
    }

    /** observeAsState: the LiveData's value as state, initial until it has one. */
    public static androidx.compose.runtime.MutableState observeAsState(androidx.lifecycle.LiveData data, Object initial, Composer composer, int changed) {
        return (androidx.compose.runtime.MutableState) androidx.compose.runtime.livedata.LiveDataAdapterKt.observeAsState(data, initial, composer, 0);
    }
}
