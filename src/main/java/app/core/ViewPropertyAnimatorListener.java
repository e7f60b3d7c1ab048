/*
 * Listens to one ViewPropertyAnimator run during an item change animation: mode 0 acts on the
 * change's old holder, any other mode on its new holder. When the animation ends, the listener
 * detaches itself and resets the view's alpha and translation. It then reports that holder
 * finished to the owning ItemChangeAnimator, removes it from changeAnimations, and lets the owner
 * check whether all animations are done.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewPropertyAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final ItemChangeAnimator owner;
    public final ChangeInfo holder;
    public final ViewPropertyAnimator animator;
    public final View view;

    public ViewPropertyAnimatorListener(ItemChangeAnimator itemChangeAnimator, ChangeInfo changeInfo, ViewPropertyAnimator viewPropertyAnimator, View view, int i) {
        super();
        this.mode = i;
        this.owner = itemChangeAnimator;
        this.holder = changeInfo;
        this.animator = viewPropertyAnimator;
        this.view = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                // Detaching first keeps this listener from firing again if the same animator is
                // reused for the view.
                this.animator.setListener(null);
                View view = this.view;
                // Alpha 1 and zero translation put the view back in its neutral state, so no faded
                // or shifted state stays on it after the animation.
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                ChangeInfo changeInfo = this.holder;
                ViewHolder viewHolder = changeInfo.oldHolder;
                ItemChangeAnimator itemAnimator = this.owner;
                itemAnimator.dispatchAnimationFinished(viewHolder);
                // Removal sits between dispatchAnimationFinished and dispatchFinishedWhenDone, so
                // the owner's completion check no longer counts this holder as running.
                itemAnimator.changeAnimations.remove(changeInfo.oldHolder);
                itemAnimator.dispatchFinishedWhenDone();
                return;
            default:
                this.animator.setListener(null);
                View view2 = this.view;
                view2.setAlpha(1.0f);
                view2.setTranslationX(0.0f);
                view2.setTranslationY(0.0f);
                ChangeInfo changeInfo2 = this.holder;
                // The same steps as mode 0, applied to newHolder instead of oldHolder.
                ViewHolder viewHolder2 = changeInfo2.newHolder;
                ItemChangeAnimator itemAnimator2 = this.owner;
                itemAnimator2.dispatchAnimationFinished(viewHolder2);
                itemAnimator2.changeAnimations.remove(changeInfo2.newHolder);
                itemAnimator2.dispatchFinishedWhenDone();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                ViewHolder oldHolder = this.holder.oldHolder;
                // Nothing is dispatched at start; only the end callback updates the owner's
                // bookkeeping.
                this.owner.getClass();
                return;
            default:
                ViewHolder newHolder = this.holder.newHolder;
                this.owner.getClass();
                return;
        }
    }
}
