/*
 * Exposes a ViewModelStore to callers through its one getter.
 */
package app.core;

import androidx.lifecycle.ViewModelStore;

public interface ViewModelStoreSource {
    ViewModelStore getViewModelStore();
}
