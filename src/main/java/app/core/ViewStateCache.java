/*
 * Lazily creates and stores one ViewState per integer id in a SparseArray; views must be assigned
 * before getOrCreate, which never touches count.
 */
package app.core;

import android.util.SparseArray;

public final class ViewStateCache {
    public SparseArray views;
    public int count;

    public final ViewState getOrCreate(int id) {
        SparseArray views = this.views;
        ViewState state = (ViewState) views.get(id);
        if (state == null) {
            state = new ViewState();
            views.put(id, state);
        }
        return state;
    }
}
