/*
 * Tracks window insets for a host across inset animations. onApplyInsets records the latest insets
 * and feeds their type-8 insets to the host's start tracker. It applies them to the host only when
 * no animation is marked running and no end dispatch is pending. resetInput marks an animation in
 * progress, while readGroup and run end it by pushing the saved insets to the end tracker and the
 * host. The host's dispatchMode decides whether callers get back CONSUMED or the insets unchanged.
 */
package app.core;

import android.os.Build;
import android.view.View;

import java.util.List;

public final class InsetsAnimationCallback extends StreamCipherBase implements Runnable, InsetsListener, View.OnAttachStateChangeListener {
    public boolean animating;
    public boolean dispatchedEnd;
    public final InsetsHost host;
    public WindowInsets lastInsets;

    public InsetsAnimationCallback(InsetsHost insetsHost) {
        // Passes 0 to the parent when the host's dispatchMode is set and 1 otherwise.
        super(insetsHost.dispatchMode ^ true ? 1 : 0);
        this.host = insetsHost;
    }

    @Override
    public final WindowInsets onApplyInsets(View view, WindowInsets insets) {
        this.lastInsets = insets;
        this.host.startTracker.update(InsetsConverter.toPlatformInsets(insets.insetsData.getInsets(8)));
        if (this.animating) {
            // On API level 30 only, run() is posted to the view, so these saved insets are applied
            // then if the animation is still marked running.
            if (Build.VERSION.SDK_INT == 30) {
                view.post(this);
            }
        } else if (!this.dispatchedEnd) {
            this.host.endTracker.update(InsetsConverter.toPlatformInsets(insets.insetsData.getInsets(8)));
            InsetsHost.applyInsets(this.host, insets);
        }
        if (this.host.dispatchMode) {
            return WindowInsets.CONSUMED;
        }
        return insets;
    }

    @Override
    public final void readGroup(InsetsAnimation insetsAnimation) {
        this.animating = false;
        this.dispatchedEnd = false;
        WindowInsets windowInsets = this.lastInsets;
        // A zero-duration animation, or no saved insets, skips reapplying and leaves the insets
        // last applied in place; lastInsets is cleared either way.
        if (insetsAnimation.info.getDurationMillis() != 0 && windowInsets != null) {
            this.host.endTracker.update(InsetsConverter.toPlatformInsets(windowInsets.insetsData.getInsets(8)));
            this.host.startTracker.update(InsetsConverter.toPlatformInsets(windowInsets.insetsData.getInsets(8)));
            InsetsHost.applyInsets(this.host, windowInsets);
        }
        this.lastInsets = null;
    }

    @Override
    public final void resetInput() {
        this.animating = true;
        this.dispatchedEnd = true;
    }

    @Override
    public final WindowInsets readMessageList(WindowInsets insets, List runningAnimations) {
        InsetsHost insetsHost = this.host;
        InsetsHost.applyInsets(insetsHost, insets);
        // Applies each frame's insets to the host during the animation, following the same consume
        // rule as onApplyInsets.
        return insetsHost.dispatchMode ? WindowInsets.CONSUMED : insets;
    }

    @Override
    public final AnimationBounds readMessageInto(AnimationBounds v) {
        this.animating = false;
        return v;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        view.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override
    public final void run() {
        // Guarded by animating, so a posted run that arrives after readGroup has already ended the
        // animation does nothing.
        if (this.animating) {
            this.animating = false;
            this.dispatchedEnd = false;
            WindowInsets windowInsets = this.lastInsets;
            if (windowInsets != null) {
                this.host.endTracker.update(InsetsConverter.toPlatformInsets(windowInsets.insetsData.getInsets(8)));
                InsetsHost.applyInsets(this.host, windowInsets);
                this.lastInsets = null;
            }
        }
    }
}
