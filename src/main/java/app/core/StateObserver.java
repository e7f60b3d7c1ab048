package app.core;

import android.os.SystemClock;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Observer;

/**
 * The home screen's verified-event observer (kind 1): a confirmed connection shows "Проверили —
 * всё работает" for the next 10 s ([deadline] holds until when, uptimeMillis).
 */
public final class StateObserver implements Observer {
    private final int kind;
    private final MutableState deadline;

    public StateObserver(int kind, MutableState deadline) {
        this.kind = kind;
        this.deadline = deadline;
    }

    @Override
    public void onChanged(Object value) {
        deadline.setValue(SystemClock.uptimeMillis() + 10_000L);
    }
}
