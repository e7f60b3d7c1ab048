/*
 * Turns an ellipse shape's animated size and position into an Android Path built from four cubic
 * curves, and keeps that path cached until an animation or a trim path reports a change. The
 * constructor registers both animations with the layer and subscribes to them. setContents picks
 * up trim paths that come earlier in the contents list. getPath rebuilds only when the cache flag
 * is clear, and onValueChanged clears the flag and invalidates the drawable.
 */
package app.core;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/** Builds the path of an ellipse shape from its animated size and position. */
public final class EllipseShapeContent implements PathSource, UpdateListener, KeyPathTarget {
    /**
     * When true, getPath returns the stored path unchanged. onValueChanged sets it to false so
     * that the next getPath rebuilds the path.
     */
    public boolean pathDirty;
    public final AnimationTrack positionAnimation;
    public final Path path = new Path();
    public final AnimatableSize sizeAnimation;
    public final EllipseShapeData shape;
    /**
     * Collects the trim paths found by setContents and applies them to each rebuilt path.
     */
    public final TrimPathsBuilder trimPaths = new TrimPathsBuilder(1);
    public final AnimatedDrawable lottieDrawable;
    public final String name;

    public EllipseShapeContent(AnimatedDrawable lottieDrawable, LayerBase layer, EllipseShapeData ellipse) {
        this.name = ellipse.name;
        this.lottieDrawable = lottieDrawable;
        this.sizeAnimation = (AnimatableSize) ellipse.size.createAnimation();
        this.positionAnimation = ellipse.position.createAnimation();
        this.shape = ellipse;
        layer.addAnimation(this.sizeAnimation);
        layer.addAnimation(this.positionAnimation);
        this.sizeAnimation.addUpdateListener(this);
        this.positionAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        this.pathDirty = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void resolveKeyPath(PathKey keyPath, int depth, ArrayList accumulator, PathKey currentPartialKeyPath) {
        PointUtils.collectMatchingNode(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            ContentItem content = (ContentItem) contentsBefore.get(i);
            if (content instanceof TrimContent) {
                TrimContent trimPath = (TrimContent) content;
                // Only trim contents of type 1 are taken. This object then listens to each of
                // them, so a trim change also clears the cached path.
                if (trimPath.type == 1) {
                    this.trimPaths.contents.add(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public Path getPath() {
        if (this.pathDirty) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape gives the reset, empty path, which is then cached like a built one.
        if (this.shape.hidden) {
            this.pathDirty = true;
            return this.path;
        }
        PointF size = (PointF) this.sizeAnimation.getValue();
        // Example: a size of 100 by 60 gives half sizes 50 and 30, and control offsets of about
        // 27.61 and 16.57.
        float halfWidth = size.x / 2.0f;
        float halfHeight = size.y / 2.0f;
        // control point distance that approximates a quarter ellipse with a cubic curve
        float controlPointOffsetX = 0.55228f * halfWidth;
        float controlPointOffsetY = 0.55228f * halfHeight;
        this.path.reset();
        // Both directions start at the top point (0, -halfHeight). The default order then passes
        // the right, bottom and left points, while the reversed order passes left, bottom and
        // right, which flips the winding.
        if (this.shape.reversed) {
            this.path.moveTo(0.0f, -halfHeight);
            this.path.cubicTo(0.0f - controlPointOffsetX, -halfHeight, -halfWidth, 0.0f - controlPointOffsetY, -halfWidth, 0.0f);
            this.path.cubicTo(-halfWidth, 0.0f + controlPointOffsetY, 0.0f - controlPointOffsetX, halfHeight, 0.0f, halfHeight);
            this.path.cubicTo(0.0f + controlPointOffsetX, halfHeight, halfWidth, 0.0f + controlPointOffsetY, halfWidth, 0.0f);
            this.path.cubicTo(halfWidth, 0.0f - controlPointOffsetY, 0.0f + controlPointOffsetX, -halfHeight, 0.0f, -halfHeight);
        } else {
            this.path.moveTo(0.0f, -halfHeight);
            this.path.cubicTo(0.0f + controlPointOffsetX, -halfHeight, halfWidth, 0.0f - controlPointOffsetY, halfWidth, 0.0f);
            this.path.cubicTo(halfWidth, 0.0f + controlPointOffsetY, 0.0f + controlPointOffsetX, halfHeight, 0.0f, halfHeight);
            this.path.cubicTo(0.0f - controlPointOffsetX, halfHeight, -halfWidth, 0.0f + controlPointOffsetY, -halfWidth, 0.0f);
            this.path.cubicTo(-halfWidth, 0.0f - controlPointOffsetY, 0.0f - controlPointOffsetX, -halfHeight, 0.0f, -halfHeight);
        }
        PointF position = (PointF) this.positionAnimation.getValue();
        // The ellipse is built around the origin and moved to the animated position only
        // afterwards, so a change of position never alters its shape.
        this.path.offset(position.x, position.y);
        this.path.close();
        // Trimming runs after the offset and the close, so it works on the final closed outline.
        this.trimPaths.apply(this.path);
        this.pathDirty = true;
        return this.path;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setValueCallback(EventTarget callback, Object property) {
        // The startPoint property goes to the size animation and cornerPoint goes to the position
        // animation. Any other property is ignored.
        if (property == ShapeProperties.startPoint) {
            this.sizeAnimation.setValueCallback(callback);
        } else if (property == ShapeProperties.cornerPoint) {
            this.positionAnimation.setValueCallback(callback);
        }
    }
}
