package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Shadow drawing contract for rectangles and canvases, each under a Matrix transform.
 */
public interface ShadowRenderer extends Drawable2 {
    void drawShadowRect(RectF rectF, Matrix matrix, boolean z);

    void drawShadow(Canvas canvas, Matrix matrix, int i);
}
