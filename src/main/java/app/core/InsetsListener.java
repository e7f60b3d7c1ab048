/*
 * Callback that receives a view with its window insets and returns the insets to pass on.
 */
package app.core;

import androidx.core.view.WindowInsetsCompat;

import android.view.View;

public interface InsetsListener {
    public WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets);
}
