/*
 * Edge effect that keeps a pullDistance field, resets it to zero on every pull, release and absorb
 * event, and then hands the event to the platform EdgeEffect.
 */
package app.core;

import android.content.Context;
import android.widget.EdgeEffect;

public final class EdgeGlowEffect extends EdgeEffect {

    public final float edgeSize;
    public float pullDistance;

    public EdgeGlowEffect(Context context) {
        super(context);
        // edgeSize is one density unit in pixels, for example 2.0 on a screen with density 2.
        this.edgeSize = CoroutineAwait.densityOf(context).density * 1;
    }

    @Override // android.widget.EdgeEffect
    public final void onAbsorb(int i) {
        this.pullDistance = 0.0f;
        super.onAbsorb(i);
    }

    @Override // android.widget.EdgeEffect
    public final void onPull(float f, float f2) {
        this.pullDistance = 0.0f;
        super.onPull(f, f2);
    }

    @Override // android.widget.EdgeEffect
    public final void onRelease() {
        this.pullDistance = 0.0f;
        super.onRelease();
    }

    @Override // android.widget.EdgeEffect
    public final void onPull(float f) {
        this.pullDistance = 0.0f;
        super.onPull(f);
    }
}
