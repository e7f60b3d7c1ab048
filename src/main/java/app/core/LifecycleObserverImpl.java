/*
 * Ties a session and an optional activity holder to lifecycle events. ON_CREATE launches an
 * ObserveCoroutine in the scope. ON_START opens the holder's latch, resuming each waiting
 * continuation once, and clears the session's paused state, resuming its awaiter if one was taken.
 * ON_STOP marks the session paused, and ON_DESTROY cancels it; other events are ignored.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

public final class LifecycleObserverImpl implements StateChangeObserver {
    public final TaskScope scope;
    public final ActivityHolder holder;
    public final Session session;
    public final JobHolder sink;
    public final View view;

    public LifecycleObserverImpl(TaskScope scope, ActivityHolder holder, Session session, JobHolder jobHolder, View view) {
        this.scope = scope;
        this.holder = holder;
        this.session = session;
        this.sink = jobHolder;
        this.view = view;
    }

    @Override
    public void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        Awaiter awaiter = null;
        switch (event) {
            case ON_CREATE:
                CoroutineBuilders.launch(this.scope, null, new ObserveCoroutine(this.sink, this.session, source, this, this.view, null), 1);
                return;
            case ON_START: {
                ActivityHolder holder = this.holder;
                // With no holder, only the session part of ON_START runs.
                if (holder != null) {
                    ListHolder latch = holder.latch;
                    synchronized (latch.lock) {
                        boolean isOpen;
                        synchronized (latch.lock) {
                            isOpen = latch.open;
                        }
                        // Only a closed latch does anything. Swapping pending with spare moves the
                        // waiters into a local list; the latch is then marked open, each waiter is
                        // resumed once, and the list is cleared for reuse as the next spare.
                        if (!isOpen) {
                            ArrayList first = (ArrayList) latch.pending;
                            latch.pending = (ArrayList) latch.spare;
                            latch.spare = first;
                            latch.open = true;
                            int size = first.size();
                            for (int i = 0; i < size; i++) {
                                ((Resumable) first.get(i)).resumeWith(UnitResult.INSTANCE);
                            }
                            first.clear();
                        }
                    }
                }
                Session session = this.session;
                synchronized (session.stateLock) {
                    if (session.paused) {
                        session.paused = false;
                        // The awaiter is taken under stateLock but resumed after the lock is
                        // released, so resumption runs without holding it.
                        awaiter = session.takeAwaiter();
                    }
                }
                if (awaiter != null) {
                    UnitResult unit = UnitResult.INSTANCE;
                    ((AwaiterImpl) awaiter).resumeWith(unit);
                }
                break;
            }
            case ON_STOP: {
                Session session = this.session;
                synchronized (session.stateLock) {
                    // Stopping only sets the flag; a waiting awaiter is resumed on the next
                    // ON_START.
                    session.paused = true;
                }
                return;
            }
            case ON_DESTROY:
                this.session.cancel();
                return;
            default:
                break;
        }
    }
}
