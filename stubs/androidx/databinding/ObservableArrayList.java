// Stand-in for androidx.databinding's ObservableArrayList (the databinding runtime is not served):
// an ArrayList that tells registered callbacks when it changes. Written in Java, as the real class
// is, so Kotlin subclasses that override `size` reach ArrayList.size() through super.
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObservableArrayList<T> extends ArrayList<T> {
    public interface OnListChangedCallback {
        void onChanged();
    }

    private final List<OnListChangedCallback> callbacks = new CopyOnWriteArrayList<>();

    public void addOnListChangedCallback(OnListChangedCallback callback) {
        callbacks.add(callback);
    }

    public void removeOnListChangedCallback(OnListChangedCallback callback) {
        callbacks.remove(callback);
    }

    private void notifyChanged() {
        for (OnListChangedCallback callback : callbacks) callback.onChanged();
    }

    @Override
    public boolean add(T element) {
        super.add(element);
        notifyChanged();
        return true;
    }

    @Override
    public void add(int index, T element) {
        super.add(index, element);
        notifyChanged();
    }

    @Override
    public boolean addAll(Collection<? extends T> elements) {
        boolean changed = super.addAll(elements);
        if (changed) notifyChanged();
        return changed;
    }

    @Override
    public void clear() {
        super.clear();
        notifyChanged();
    }

    @Override
    public T remove(int index) {
        T removed = super.remove(index);
        notifyChanged();
        return removed;
    }

    @Override
    public boolean remove(Object element) {
        boolean removed = super.remove(element);
        if (removed) notifyChanged();
        return removed;
    }

    @Override
    public T set(int index, T element) {
        T old = super.set(index, element);
        notifyChanged();
        return old;
    }
}
