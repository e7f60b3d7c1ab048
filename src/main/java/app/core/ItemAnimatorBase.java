/*
 * Base for RecyclerView item animators. Subclasses supply the change animation and the running and
 * ending of animations. This class holds the listener and the durations, and it gives the shared
 * steps that finish a holder and take its view out of the RecyclerView through the listener.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemAnimatorBase {
    public ArrayList pendingChanges;
    public AnimatorCallback listener;
    public long removeDuration;
    public long addDuration;
    public long changeDuration;
    public long moveDuration;

    /**
     * Calls the holder's RecyclerView only when f() is false and bit 4 of its flags is clear; a
     * holder with no RecyclerView is skipped.
     */
    public static void dispatchAnimationFinished(ViewHolder viewHolder) {
        int flags = viewHolder.j;
        if (!viewHolder.f() && (flags & 4) == 0) {
            RecyclerView recyclerView = viewHolder.r;
            if (recyclerView != null) {
                recyclerView.F(viewHolder);
            }
        }
    }

    public abstract boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, AnimationInfo preInfo, AnimationInfo postInfo);

    public abstract void endAnimation(ViewHolder viewHolder);

    public abstract boolean isRunning();

    public abstract void runPendingAnimations();

    /**
     * Does nothing without a listener. When bit 16 of the flags is clear, the view is looked up in
     * its owner. Not found counts as removed and is only unhidden. Found with its bucket bit set,
     * it is cleared, unhidden and removed. Found without that bit, it is not removed.
     */
    public final void removeAnimatingView(ViewHolder viewHolder) {
        AnimatorCallback callback = this.listener;
        if (callback != null) {
            RecyclerView recyclerView = callback.recyclerView;
            boolean removed = true;
            viewHolder.n(true);
            View view = viewHolder.a_3;
            if (viewHolder.h != null && viewHolder.i == null) {
                viewHolder.h = null;
            }
            viewHolder.i = null;
            int flags = viewHolder.j;
            if ((flags & 16) == 0) {
                ViewRecycler recycler = recyclerView.f;
                // a0 and b0 bracket the removal, and b0 gets true when nothing was removed.
                recyclerView.a0();
                ChildViews childViews = recyclerView.i;
                ChildBucket bucket = (ChildBucket) childViews.bucket;
                ConnectionPoolConfig childCallback = (ConnectionPoolConfig) childViews.callback;
                int index = ((RecyclerView) childCallback.owner).indexOfChild(view);
                if (index == -1) {
                    childViews.unhide(view);
                } else if (bucket.isSet(index)) {
                    bucket.clear(index);
                    childViews.unhide(view);
                    childCallback.removeViewAt(index);
                } else {
                    removed = false;
                }
                // A removed view's holder is taken out of the scrap and recycled.
                if (removed) {
                    ViewHolder removedHolder = RecyclerView.I(view);
                    recycler.unscrap(removedHolder);
                    recycler.recycle(removedHolder);
                }
                recyclerView.b0(!removed);
                // A view left in place is passed to removeDetachedView when j() is true.
                if (!removed && viewHolder.j()) {
                    recyclerView.removeDetachedView(view, false);
                }
            }
        }
    }
}
