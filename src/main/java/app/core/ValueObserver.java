package app.core;

import androidx.lifecycle.Observer;

/** An observer of LiveData values: the lifecycle library's Observer. */
public interface ValueObserver extends Observer {
}
