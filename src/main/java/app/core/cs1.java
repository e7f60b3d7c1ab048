package app.core;

import androidx.lifecycle.LifecycleOwner;

/** A lifecycle owner. */
public interface cs1 extends LifecycleOwner {
}
