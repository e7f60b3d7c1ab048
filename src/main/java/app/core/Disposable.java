package app.core;

import kotlinx.coroutines.DisposableHandle;

/** A handle with one dispose call: the coroutine library's DisposableHandle. */
public interface Disposable extends DisposableHandle {
}
