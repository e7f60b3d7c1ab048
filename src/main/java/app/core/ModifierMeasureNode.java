/*
 * Wraps one layout node so that its measurement and all four intrinsic size queries are delegated
 * to measureNode, which receives this wrapper and the wrapped child. Alignment lines are read from
 * an AlignmentCache, built at construction when the tile has an owner or later through
 * ensureCache. The first placement notifies and marks the layout cache dirty. Drawing delegates to
 * the wrapped child and adds a bounds outline when layout-bounds debugging is on.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ModifierMeasureNode extends LayoutWrapper {
   public static final PaintSpec boundsPaint;
   public IntrinsicMeasurePolicy measureNode;
   public AlignmentCache cache;

   public ModifierMeasureNode(NodeParams tile, IntrinsicMeasurePolicy measureNode) {
      super(tile);
      this.measureNode = measureNode;
      // Without an owner no cache is made yet, and alignment lookups fall back to
      // CollectionConverter.defaultAlignmentLine.
      this.cache = tile.owner != null ? new AlignmentCache(this) : null;
      // nodes carrying flag 0x200 are rejected
      if ((((LifecycleBase)measureNode).node.flags & 512) != 0) {
         throw new ClassCastException();
      }
   }

   @Override
   public AlignmentLinesHolder alignmentLinesOwner() {
      return this.cache;
   }

   @Override
   public final void ensureCache() {
      if (this.cache == null) {
         this.cache = new AlignmentCache(this);
      }

   }

   @Override
   public LifecycleBase getNode() {
      return ((LifecycleBase)this.measureNode).node;
   }

   public final void setMeasureNode(IntrinsicMeasurePolicy value) {
      // Reassigning an equal policy skips the flag check, so only a different policy carrying flag
      // 512 is refused.
      if (!value.equals(this.measureNode) && (((LifecycleBase)value).node.flags & 512) != 0) {
         throw new ClassCastException();
      } else {
         this.measureNode = value;
      }
   }

   @Override
   public int getAlignmentLine(AlignmentKey line) {
      AlignmentLinesHolder it = this.cache;
      if (it != null) {
         Integer position = (Integer)it.alignmentLines.get(line);
         // A line the cache does not hold is reported as Integer.MIN_VALUE.
         return position != null ? position : Integer.MIN_VALUE;
      } else {
         return CollectionConverter.defaultAlignmentLine(this, line);
      }
   }

   @Override
   public int minIntrinsicWidth(int height) {
      // Each intrinsic query requires a wrapped child; checkNotNull throws when none is attached.
      IntrinsicMeasurePolicy policy = this.measureNode;
      LayoutWrapper wrapped = this.wrapped;
      Intrinsics.checkNotNull(wrapped);
      return policy.minIntrinsicWidth(this, wrapped, height);
   }

   @Override
   public int maxIntrinsicWidth(int height) {
      IntrinsicMeasurePolicy policy = this.measureNode;
      LayoutWrapper wrapped = this.wrapped;
      Intrinsics.checkNotNull(wrapped);
      return policy.maxIntrinsicWidth(this, wrapped, height);
   }

   @Override
   public int minIntrinsicHeight(int width) {
      IntrinsicMeasurePolicy policy = this.measureNode;
      LayoutWrapper wrapped = this.wrapped;
      Intrinsics.checkNotNull(wrapped);
      return policy.minIntrinsicHeight(this, wrapped, width);
   }

   @Override
   public int maxIntrinsicHeight(int width) {
      IntrinsicMeasurePolicy policy = this.measureNode;
      LayoutWrapper wrapped = this.wrapped;
      Intrinsics.checkNotNull(wrapped);
      return policy.maxIntrinsicHeight(this, wrapped, width);
   }

   @Override
   public PlaceableItem measure(long constraints) {
      // Constraints are recorded before the policy runs. The resulting size is then stored, layout
      // is invalidated, and the wrapper itself is returned as the placeable.
      this.setConstraints(constraints);
      IntrinsicMeasurePolicy policy = this.measureNode;
      LayoutWrapper wrapped = this.wrapped;
      Intrinsics.checkNotNull(wrapped);
      this.setMeasuredSize(policy.measure(this, wrapped, constraints));
      this.invalidateLayout();
      return this;
   }

   @Override
   public void placeAt(long position, float zIndex, OneArgFunction layerBlock) {
      this.placeSelfAt(position, zIndex, layerBlock);
      // Only the first placement, while placed is still false, notifies and dirties the cache;
      // later calls only reposition.
      if (!this.placed) {
         this.notifyPlaced();
         this.getLayoutCache().markDirty();
         Intrinsics.checkNotNull(this.wrapped);
      }

   }

   @Override
   public void draw(DrawCanvas canvas, DrawParams paintParams) {
      LayoutWrapper wrapped = this.wrapped;
      Intrinsics.checkNotNull(wrapped);
      wrapped.drawContent(canvas, paintParams);
      if (LayoutDebug.settingsFor(this.layoutNode).getShowLayoutBounds()) {
         this.drawBounds(canvas, boundsPaint);
      }

   }

   static {
      // Shared debug paint for layout bounds: the default color, stroke width 1.0 and style 1.
      PaintSpec paint = LazyFactory.create();
      int size = LayoutDefaults.size;
      paint.setColor(LayoutDefaults.defaultColor);
      paint.setStrokeWidth(1.0F);
      paint.setStyle(1);
      boundsPaint = paint;
   }
}
