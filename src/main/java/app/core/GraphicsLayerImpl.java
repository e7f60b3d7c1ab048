/*
 * Defines the operations a graphics layer backing store must provide. These cover placement within
 * its parent, transform properties, clipping, opacity, shadow colors, blend and compositing
 * settings, and a lifecycle of invalidation, pausing, resuming, resetting and destruction. Drawing
 * is recorded either through a Compose DrawScope block or onto an Android Canvas.
 */
package app.core;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.jvm.functions.Function1;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;

public interface GraphicsLayerImpl {
    int getUniqueId();
    int getLeft();
    int getTop();
    int getRight();
    int getBottom();
    int getWidth();

    /**
     * The angle is given in degrees, as the parameter name states.
     */
    void setRotationZ(float rotationZDegrees);

    void setPivotX(float pivotX);

    void setPivotY(float pivotY);

    void setCameraDistance(float cameraDistance);

    void setClip(boolean shouldClip);

    boolean isClipping();

    void setAlpha(float alpha);

    float getAlpha();

    /**
     * Takes all four edges in one call, so implementations can update the bounds at once; the
     * boolean result is the implementation's own report.
     */
    boolean setPosition(int left, int top, int right, int bottom);

    void setTopOffset(int topOffset);

    void setOutline(Outline outline);

    void setScaleX(float scaleX);

    void setScaleY(float scaleY);

    float getCameraDistance();

    void setClipToBounds(boolean clipToBounds);

    boolean isInvalidated();

    boolean isValid();

    /**
     * drawBlock is run with drawScope to record the content for a layer whose size arrives as a
     * single long.
     */
    void drawInto(DrawScope drawScope, long layerSize, Function1 drawBlock);

    void setCompositingStrategy(int strategy);

    void setMatrix(Matrix matrix);

    boolean hasOverlappingRendering();

    void setBlendMode(int blendMode);

    void setAmbientShadowColor(int ambientShadowColor);

    void setSpotShadowColor(int spotShadowColor);

    void discardDisplayList();

    void destroy();

    void invalidate();

    void resume();

    void pause();

    void reset();

    void clear();

    void draw(Canvas canvas);
}
