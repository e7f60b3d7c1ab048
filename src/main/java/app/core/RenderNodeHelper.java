/*
 * Singleton wrapper that frees a RenderNode's recorded display list through the platform's
 * discardDisplayList.
 */
package app.core;

import android.graphics.RenderNode;

public final class RenderNodeHelper {
    public static final RenderNodeHelper INSTANCE = new RenderNodeHelper();

    public final void releaseDisplayList(RenderNode renderNode) {
        renderNode.discardDisplayList();
    }
}
