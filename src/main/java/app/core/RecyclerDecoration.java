package app.core;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Optional hooks for a RecyclerView; both default to doing nothing.
 */
public abstract class RecyclerDecoration {

    /**
     * Overrides need not call super, because both base bodies are empty.
     */
    public void onAttached(RecyclerView view) {
    }

    public void onDraw(Canvas canvas, RecyclerView view) {
    }
}
