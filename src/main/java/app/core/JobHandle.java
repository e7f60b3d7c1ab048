/*
 * A disposable handle that also exposes its parent Job and a childCancelled callback.
 */
package app.core;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public interface JobHandle extends DisposableHandle {
    Job getParent();

    boolean childCancelled(Throwable th);
}
