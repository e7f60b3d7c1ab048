/*
 * Handles a bring-into-view request by taking the bounds that voidAction returns and shifting them
 * by the value from coordinates.R(0L). It then asks the host's View to show that rectangle through
 * requestRectangleOnScreen, without immediate scrolling.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

public final class BringIntoViewHandler implements BringIntoViewParent {
    public final ScopedStateOwner hostView;

    public BringIntoViewHandler(ScopedStateOwner scopedStateOwner) {
        this.hostView = scopedStateOwner;
    }

    @Override
    public final Object bringIntoView(LayoutCoordinates coordinates, VoidAction voidAction, Continuation continuation) {
        View view = CoroutineBuilders.a0(this.hostView);
        long offset = coordinates.R(0L);
        Bounds bounds = (Bounds) voidAction.invoke();
        // A null result from voidAction skips the request, and Unit.a is returned either way; the
        // int casts truncate the float edges toward zero.
        Bounds target = bounds != null ? bounds.i(offset) : null;
        if (target != null) {
            int i2 = (int) target.left;
            int i3 = (int) target.top;
            view.requestRectangleOnScreen(new Rect(i2, i3, (int) target.right, (int) target.bottom), false);
        }
        return Unit.a;
    }
}
