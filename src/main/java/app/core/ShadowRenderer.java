/*
 * Extends Lottie Content with two shadow-drawing entry points, one taking a rectangle and matrix,
 * the other a canvas, matrix and int.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import com.airbnb.lottie.animation.content.Content;

public interface ShadowRenderer extends Content {
    void drawShadowRect(RectF rectF, Matrix matrix, boolean z);

    void drawShadow(Canvas canvas, Matrix matrix, int i);
}
