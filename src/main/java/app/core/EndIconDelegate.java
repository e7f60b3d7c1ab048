/*
 * Controls the clear-text end icon of a text input, which should show only while the edit text or
 * the icon itself has focus and the text is non-empty. setUp must run before animateEndIcon,
 * because it builds the show animator set and the hide animator that animateEndIcon starts and
 * cancels. Text edits and visibility changes both lead to animateEndIcon, and tearDown defers its
 * work onto the edit text's queue.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import io.zallator.mobile.site.R;

public final class EndIconDelegate extends DelegateBase {
    public EditText editText;
    public AnimatorSet animatorSet;
    /**
     * One listener instance is returned for both the edit text and the icon view, so focus moving
     * between the two reaches the same handler.
     */
    public final EndIconFocusListener focusListener;
    public final TimeInterpolator linearInterpolator;
    public final int longDuration;
    public ValueAnimator scaleAnimator;
    public final int shortDuration;
    public final EndIconClickListener clickListener = new EndIconClickListener(0, this);
    public final TimeInterpolator emphasizedInterpolator;

    public EndIconDelegate(DropdownWidthSync dropdownWidthSync) {
        super(dropdownWidthSync);
        this.focusListener = new EndIconFocusListener(this, 0);
        // Durations come from theme attributes, with fallbacks of 100 and 150 ms when the
        // attribute is unset.
        this.shortDuration = CoroutineAwait.resolveInt(dropdownWidthSync.getContext(), R.attr.motionDurationShort3, 100);
        this.longDuration = CoroutineAwait.resolveInt(dropdownWidthSync.getContext(), R.attr.motionDurationShort3, 150);
        // Interpolators are also read from the theme, with the linear and emphasized motion tokens
        // as fallbacks.
        this.linearInterpolator = CoroutineAwait.resolveInterpolator(dropdownWidthSync.getContext(), R.attr.motionEasingLinearInterpolator, MotionTokens.LINEAR);
        this.emphasizedInterpolator = CoroutineAwait.resolveInterpolator(dropdownWidthSync.getContext(), R.attr.motionEasingEmphasizedInterpolator, MotionTokens.EMPHASIZED);
    }

    @Override
    public final void afterEditTextChanged() {
        // Animates only while endLayout.currentState is null; onVisibilityChanged animates only
        // under the opposite condition.
        if (endLayout.currentState == null) {
            animateEndIcon(shouldShowEndIcon());
        }
    }

    @Override
    public final int getIconContentDescriptionResId() {
        return R.string.clear_text_end_icon_content_description;
    }

    @Override
    public final int getIconDrawableResId() {
        return R.drawable.mtrl_ic_cancel;
    }

    @Override
    public final View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return this.focusListener;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return this.clickListener;
    }

    @Override
    public final View.OnFocusChangeListener getOnIconViewFocusChangeListener() {
        return this.focusListener;
    }

    @Override
    public final void onEditTextAttached(EditText editText) {
        this.editText = editText;
        // Sets the starting visibility directly, without animation, from the current focus and
        // text.
        this.textInputLayout.setEndIconVisible(shouldShowEndIcon());
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
        if (endLayout.currentState == null) {
            return;
        }
        animateEndIcon(z);
    }

    @Override
    public final void setUp() {
        // The show set plays a 0.8-to-1 animator on the emphasized curve over the long duration,
        // together with a 0-to-1 animator on the linear curve over the short one.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.8f, 1.0f);
        ofFloat.setInterpolator(this.emphasizedInterpolator);
        ofFloat.setDuration(this.longDuration);
        ofFloat.addUpdateListener(new AnimatorUpdate(this, 1));
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat2.setInterpolator(this.linearInterpolator);
        ofFloat2.setDuration(this.shortDuration);
        ofFloat2.addUpdateListener(new AnimatorUpdate(this, 0));
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(ofFloat, ofFloat2);
        this.animatorSet.addListener(new AnimatorListener(this, 0));
        // The hide animator uses the same update listener kind as the linear 0-to-1 animator, but
        // runs from 1 down to 0.
        this.scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        this.scaleAnimator.setInterpolator(this.linearInterpolator);
        this.scaleAnimator.setDuration(this.shortDuration);
        this.scaleAnimator.addUpdateListener(new AnimatorUpdate(this, 0));
        this.scaleAnimator.addListener(new AnimatorListener(this, 1));
    }

    @Override
    public final void tearDown() {
        EditText editText = this.editText;
        if (editText != null) {
            // Runs later through the edit text's message queue; if no edit text was ever attached,
            // nothing happens.
            editText.post(new DelayedRunnable(6, this));
        }
    }

    /**
     * If the icon is already in the target state, z2 is true, and the animation is started and
     * then ended at once, so it jumps to its final values with no visible motion. A show request
     * made while the show set is already running does nothing.
     */
    public final void animateEndIcon(boolean z) {
        boolean z2 = endLayout.isIconVisible() == z;
        if (z && !this.animatorSet.isRunning()) {
            this.scaleAnimator.cancel();
            this.animatorSet.start();
            if (z2) {
                this.animatorSet.end();
            }
        } else if (!z) {
            this.animatorSet.cancel();
            this.scaleAnimator.start();
            if (z2) {
                this.scaleAnimator.end();
            }
        }
    }

    public final boolean shouldShowEndIcon() {
        EditText editText = this.editText;
        // Example: a focused field holding "ab" gives true; empty text, focus elsewhere or no
        // attached edit text each give false.
        return editText != null && (editText.hasFocus() || this.endIconView.hasFocus()) && this.editText.getText().length() > 0;
    }
}
