/*
 * Draws a drag-and-drop shadow of a fixed size by running a drawing lambda on the canvas the
 * system supplies. onDrawShadow points a fresh CanvasScope's draw parameters at that canvas with
 * this density, left-to-right layout and the stored size, then puts the old values back.
 * onProvideShadowMetrics reports the same size with a centered touch point.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

public final class SizedDragShadowBuilder extends View.DragShadowBuilder {
    public final DensityScale density;
    public final Function1 content;
    public final long packedSize;

    public SizedDragShadowBuilder(DensityScale drawScope, long j, Function1 function1) {
        this.density = drawScope;
        this.packedSize = j;
        this.content = function1;
    }

    @Override
    public final void onDrawShadow(Canvas canvas) {
        Canvas emptyCanvas = CanvasHolder.emptyCanvas;
        CanvasScope scope = new CanvasScope();
        NativeDrawCanvas drawCanvas = new NativeDrawCanvas();
        drawCanvas.canvas = canvas;
        DrawParams params = scope.drawParams;
        DensityInfo previousDensity = params.density;
        LayoutDirection previousDirection = params.layoutDirection;
        DrawCanvas previousCanvas = params.canvas;
        long previousSize = params.size;
        params.density = this.density;
        params.layoutDirection = LayoutDirection.Ltr;
        params.canvas = drawCanvas;
        params.size = this.packedSize;
        // Save and restore bracket the content, so any transform or clip it applies does not stay
        // on the system canvas.
        drawCanvas.save();
        this.content.invoke(scope);
        drawCanvas.restore();
        params.density = previousDensity;
        params.layoutDirection = previousDirection;
        params.canvas = previousCanvas;
        params.size = previousSize;
    }

    @Override
    public final void onProvideShadowMetrics(Point point, Point point2) {
        long j = this.packedSize;
        // Each dimension is divided by the density and passed to roundToPx; a width of 200 at
        // density 2 goes in as 100.
        point.set(this.density.roundToPx(Size.width(j) / this.density.getDensity()), this.density.roundToPx(Size.height(j) / this.density.getDensity()));
        // The touch point is the center, found by integer division, so a 201 by 100 shadow gets
        // (100, 50).
        point2.set(point.x / 2, point.y / 2);
    }
}
