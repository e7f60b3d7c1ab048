/*
 * Singleton whose discard drops the display list recorded in a RenderNode.
 */
package app.core;

import android.graphics.RenderNode;

public final class RenderNodeHelper2 {
   public static final RenderNodeHelper2 INSTANCE = new RenderNodeHelper2();

   public final void discard(RenderNode node) {
      node.discardDisplayList();
   }
}
