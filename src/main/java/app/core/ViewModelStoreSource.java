package app.core;

public interface ViewModelStoreSource {
    ModelStore getViewModelStore();
}
