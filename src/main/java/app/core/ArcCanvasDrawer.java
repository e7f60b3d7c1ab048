/*
 * Draws a square badge icon on a canvas scope, with every measure derived from size converted to
 * pixels. The layers are a radial glow behind it, a squashed elliptical shadow below it, and a
 * rounded square body with a vertical gradient and a thin outline. On top come a vertical line, a
 * chevron, a base line and four small dots in the given color.
 */
package app.core;

import app.core.bh1;
import app.core.cd2;
import app.core.ch1;
import app.core.dk;
import app.core.e82;
import app.core.ec;
import app.core.f71;
import app.core.ir0;
import app.core.kf0;
import app.core.l63;
import app.core.n74;
import app.core.nb2;
import app.core.ow3;
import kotlin.Unit;
import app.core.un2;
import app.core.ColorValue;
import app.core.w51;
import app.core.xa3;
import app.core.ye;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ArcCanvasDrawer implements w51 {
    public final float size;
    public final long color;

    public ArcCanvasDrawer(final float size, final long color) {
        this.size = size;
        this.color = color;
    }

    @Override
    public final Object invoke(final Object o) {
        final ir0 scope = (ir0)o;
        Intrinsics.checkNotNullParameter(scope, "$this$Canvas");
        final float sizePx = scope.y(this.size);
        final float centerX = l63.d(scope.c()) / 2.0f;
        // At 100 px the center sits at y 60 and the body's top-left at (centerX - 50, 10), so the
        // body spans y 10 to 110.
        final float centerY = sizePx * 0.6f;
        final float half = sizePx / 2.0f;
        final long topLeft = bh1.g(centerX - half, centerY - half);
        final long color = this.color;
        final ColorValue[] glowColors = { new ColorValue(ColorValue.withAlpha(0.22f, color)), new ColorValue(ColorValue.f) };
        final List glowList = bh1.R(glowColors);
        final long glowCenter = bh1.g(centerX, centerY);
        final float glowRadius = sizePx * 0.95f;
        // Radial glow of radius 95 at 100 px, fading from 22% alpha color to ColorValue.f.
        scope.j(new un2(glowList, null, glowCenter, glowRadius), glowRadius, bh1.g(centerX, centerY));
        // At 100 px the shadow center is at y 117 with radii 88 by 15, which gives a vertical
        // scale of about 0.17.
        final long shadowCenter = bh1.g(centerX, 0.57f * sizePx + centerY);
        final float shadowRadiusX = 0.88f * sizePx;
        final float shadowRadiusY = 0.15f * sizePx;
        final float scaleY = shadowRadiusY / shadowRadiusX;
        final dk drawContext = scope.E();
        final long previousSize = drawContext.I();
        // Whatever scaling follows is bracketed between this call and the finally block. That
        // block runs ye.u with the size captured before the transform, even if drawing the
        // gradient throws.
        drawContext.C().n();
        long shadeColor;
        // the shadow gradient is drawn squashed vertically around its center
        try {
            ((f71)drawContext.b).y(1.0f, scaleY, shadowCenter);
            final cd2 stop0 = new cd2(0.0f, new ColorValue(ColorValue.withAlpha(0.55f, color)));
            final cd2 stop1 = new cd2(0.45f, new ColorValue(ColorValue.withAlpha(0.18f, color)));
            // shadeColor is assigned inside the try, yet the later rim and outline draws also use
            // it.
            shadeColor = ColorValue.c;
            final cd2 stop2 = new cd2(1.0f, new ColorValue(ColorValue.withAlpha(0.03f, shadeColor)));
            scope.j(n74.u(new cd2[]{ stop0, stop1, stop2 }, shadowCenter, shadowRadiusX), shadowRadiusX, shadowCenter);
        }
        finally {
            ye.u(drawContext, previousSize);
        }
        scope.f(ColorValue.withAlpha(0.12f, shadeColor), bh1.g(e82.d(shadowCenter) - shadowRadiusX, e82.e(shadowCenter) - shadowRadiusY), nb2.b(shadowRadiusX * 2.0f, shadowRadiusY * 2.0f), new xa3(scope.y(1.0f), 0.0f, 0, 0, 30));
        final float cornerSize = 0.24f * sizePx;
        final long cornerRadius = ow3.e(cornerSize, cornerSize);
        // The body gradient runs between these two fixed colors, from the body's top y down to top
        // y + sizePx.
        final ColorValue[] bodyColors = { new ColorValue(ch1.d(4280953648L)), new ColorValue(ch1.d(4280098338L)) };
        ir0.S(scope, n74.w(bh1.R(bodyColors), e82.e(topLeft), e82.e(topLeft) + sizePx), topLeft, nb2.b(sizePx, sizePx), cornerRadius, null, 240);
        ir0.C(scope, ColorValue.withAlpha(0.1f, shadeColor), topLeft, nb2.b(sizePx, sizePx), cornerRadius, new xa3(scope.y(1.0f), 0.0f, 0, 0, 30), 224);
        final float top = e82.e(topLeft);
        final float strokeWidth = 0.06f * sizePx;
        final xa3 stroke = new xa3(strokeWidth, 0.0f, 1, 1, 18);
        // At 100 px this line runs from y 36 to y 70. The chevron goes from (centerX ± 16.5, 57)
        // down to (centerX, 72.5), and the base line sits at y 82 and is 40 px long.
        scope.d0(color, bh1.g(centerX, 0.26f * sizePx + top), bh1.g(centerX, top + centerY), strokeWidth);
        final ec path = kf0.i();
        final float pathHalfWidth = 0.165f * sizePx;
        final float pathY = 0.47f * sizePx + top;
        path.a_3.moveTo(centerX - pathHalfWidth, pathY);
        path.d(centerX, 0.625f * sizePx + top);
        path.d(centerX + pathHalfWidth, pathY);
        ir0.N(scope, path, color, stroke, 52);
        final float baseHalfWidth = 0.2f * sizePx;
        final float baseY = 0.72f * sizePx + top;
        scope.d0(color, bh1.g(centerX - baseHalfWidth, baseY), bh1.g(centerX + baseHalfWidth, baseY), 0.065f * sizePx);
        // Dot offsets are fractions of sizePx measured from the glow center. Index 1 gets radius
        // 0.028 instead of 0.02, even indices use 75% alpha and odd ones 50%.
        final Iterator iterator = bh1.R(new e82[] { new e82(bh1.g(-0.74f, -0.3f)), new e82(bh1.g(0.78f, -0.1f)), new e82(bh1.g(-0.87f, 0.11f)), new e82(bh1.g(0.87f, 0.32f)) }).iterator();
        int index = 0;
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            final int nextIndex = index + 1;
            if (index < 0) {
                bh1.a0();
                throw null;
            }
            final long offset = ((e82)next).a_3;
            final float radius = ((index == 1) ? 0.028f : 0.02f) * sizePx;
            final long dotColor = ColorValue.withAlpha((index % 2 == 0) ? 0.75f : 0.5f, color);
            scope.n(radius, dotColor, bh1.g(e82.d(offset) * sizePx + centerX, e82.e(offset) * sizePx + centerY));
            index = nextIndex;
        }
        return Unit.INSTANCE;
    }
}
