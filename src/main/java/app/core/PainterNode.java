/*
 * Draw modifier node that paints either a plain image or a brush-derived cached image at a packed
 * offset, then draws the content. For a non-empty brush it reuses cachedImage only while the draw
 * size, layout direction and brush match those saved on the previous draw; otherwise it rebuilds
 * through Callback3. onReset clears the saved keys and the image and invalidates the node.
 */
package app.core;

public final class PainterNode extends LifecycleBase implements DrawModifier, ResettableNode {
    public long offset;
    public Brush brush;
    public long lastSize;
    public LayoutDirection lastLayoutDirection;
    public CachedImage cachedImage;
    public Brush lastBrush;

    @Override
    public final void onReset() {
        this.lastSize = 9205357640488583168L;
        this.lastLayoutDirection = null;
        this.cachedImage = null;
        this.lastBrush = null;
        AppContainer.invalidate(this);
    }

    @Override
    public final void draw(DrawScope scope) {
        DrawContext drawContext = scope.context;
        if (this.brush == CoroutineAwait.EmptyBrush) {
            long offset = this.offset;
            // Painting is skipped when the offset is Unspecified, but drawContent at the end still
            // runs.
            if (!OffsetUtils.equalsPacked(offset, OffsetUtils.Unspecified)) {
                DrawContext.drawImage$default(scope, offset, 0L, 126);
            }
        } else {
            JobHolder holder = new JobHolder();
            long size = drawContext.getSize();
            long lastSize = this.lastSize;
            // A cache hit needs all three keys to match, and the cached image must then be
            // non-null.
            if (Size.equalsPacked(size, lastSize) && scope.getLayoutDirection() == this.lastLayoutDirection && Intrinsics.areEqual(this.lastBrush, this.brush)) {
                CachedImage cached = this.cachedImage;
                Intrinsics.checkNotNull(cached);
                holder.value = cached;
            } else {
                // On a miss Callback3 has to fill holder.value, because the null check below
                // throws otherwise.
                TextLayoutTools.execute(this, new Callback3(0, holder, this, scope));
            }
            // The keys are saved after either path, so the next draw compares against this frame.
            this.cachedImage = (CachedImage) holder.value;
            this.lastSize = drawContext.getSize();
            this.lastLayoutDirection = scope.getLayoutDirection();
            this.lastBrush = this.brush;
            Object image = holder.value;
            Intrinsics.checkNotNull(image);
            CachedImage resolved = (CachedImage) image;
            long offset = this.offset;
            if (!OffsetUtils.equalsPacked(offset, OffsetUtils.Unspecified)) {
                SupportDialogs.drawPainterState(scope, resolved, offset);
            }
        }
        scope.drawContent();
    }
}
