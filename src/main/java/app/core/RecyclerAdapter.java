/*
 * Base adapter: subclasses supply the item count, create view holders and bind them by position;
 * observers live in mObservable.
 */
package app.core;

import android.view.ViewGroup;

public abstract class RecyclerAdapter {
    public final ObserverState mObservable = new ObserverState();
    public boolean mHasStableIds = false;

    public abstract int getItemCount();
    public abstract ItemViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ItemViewHolder holder, int position);

    public long getItemId(int position) {
        // The default gives -1 for every position; subclasses can override this to supply real
        // ids.
        return -1L;
    }
}
