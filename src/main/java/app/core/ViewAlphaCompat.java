/*
 * Sets and reads a view's transition alpha, falling back to the plain alpha once a
 * NoSuchMethodError shows it is unavailable. The fallback flag is static and shared by every
 * instance.
 */
package app.core;

import android.view.View;

public abstract class ViewAlphaCompat {
    public static boolean transitionAlphaSupported = true;

    public void setAlphaCompat(View view, float alpha) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError exception) {
                // Once cleared, the flag stays false, so later calls on any instance go straight
                // to the plain alpha without retrying.
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(alpha);
    }

    public float getAlphaCompat(View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError exception) {
                // Clearing the flag here also switches setAlphaCompat to the plain alpha, because
                // both methods read the same flag.
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    public ViewAlphaCompat() {
    }
}
