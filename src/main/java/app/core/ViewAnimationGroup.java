/*
 * Starts and cancels a set of ViewAnimator objects as one unit, and the started flag makes
 * repeated start or cancel calls do nothing. start applies the shared delay, interpolator and
 * listener bridge to each animator before starting its view's animation.
 */
package app.core;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewAnimationGroup {
    public final ArrayList<ViewAnimator> animators = new ArrayList<>();
    public Interpolator interpolator;
    public AnimationListener listener;
    /**
     * -1 means no delay was set; only values of zero or more are applied to the animators.
     */
    public long startDelay = -1;
    public boolean started;
    public final AnimatorListenerBridge updateListener = new AnimatorListenerBridge(this);

    public final void cancel() {
        if (this.started) {
            Iterator<ViewAnimator> it = this.animators.iterator();
            while (it.hasNext()) {
                it.next().cancel();
            }
            this.started = false;
        }
    }

    public final void start() {
        if (this.started) {
            return;
        }
        Iterator<ViewAnimator> it = this.animators.iterator();
        while (it.hasNext()) {
            ViewAnimator animator = it.next();
            long j = this.startDelay;
            if (j >= 0) {
                animator.setStartDelay(j);
            }
            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                // Animators whose view reference returns null are skipped for the interpolator and
                // for starting.
                View view = (View) animator.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            if (this.listener != null) {
                // The bridge is attached only when a listener is set, and all animators share the
                // one instance.
                animator.setListener(this.updateListener);
            }
            View view2 = (View) animator.viewRef.get();
            if (view2 != null) {
                view2.animate().start();
            }
        }
        this.started = true;
    }
}
