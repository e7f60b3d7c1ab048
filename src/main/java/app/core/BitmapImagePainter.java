/*
 * Draws a whole bitmap stretched to the current draw area, with an alpha, an optional tint filter
 * and a filter quality that the painter framework sets through the apply hooks before drawing. The
 * constructor checks a packed source size against the bitmap and keeps it as the intrinsic size.
 * onDraw passes that source size and a rounded destination size to DrawHost.drawImage. Equality
 * and hashing cover only the image, the source size and the filter quality.
 */
package app.core;

/** Painter that draws a bitmap image scaled to the draw area. */
public final class BitmapImagePainter extends PainterBase {
    /**
     * Set to 1.0 by the constructor and replaced by applyAlpha. It is not part of equals or
     * hashCode, so painters that differ only in alpha compare equal.
     */
    public float alpha;
    public TintFilter colorFilter;
    /**
     * Set to 1 by the constructor, which toString prints as Low. Any value above 3 prints as
     * Unknown.
     */
    public int filterQuality;
    public final BitmapImage image;
    public final long intrinsicSize;
    public final long srcSize;

    public BitmapImagePainter(BitmapImage image2) {
        // Packs the bitmap's own dimensions as the source size. The main constructor unpacks it
        // the same way, so a 640 by 480 bitmap gives width 640 from the high 32 bits and height
        // 480 from the low 32 bits.
        this(image2, Checks.packIntSize(image2.bitmap.getWidth(), image2.bitmap.getHeight()));
    }

    @Override
    public void applyAlpha(float alpha2) {
        this.alpha = alpha2;
    }

    @Override
    public void applyColorFilter(TintFilter colorFilter2) {
        this.colorFilter = colorFilter2;
    }

    @Override
    public long getIntrinsicSize() {
        return Checks.toSize(this.intrinsicSize);
    }

    @Override
    public void onDraw(CanvasScope $this$onDraw) {
        DrawHost drawContext = $this$onDraw.drawContext;
        // Each axis of the float draw size is rounded separately, so a 100.6 by 50.4 area becomes
        // a 101 by 50 destination, and the full source is scaled into it.
        long dstSize = Checks.packIntSize(Math.round(SizeMath.getWidth(drawContext.size())), Math.round(SizeMath.getHeight(drawContext.size())));
        float f = this.alpha;
        TintFilter colorFilter2 = this.colorFilter;
        int i = this.filterQuality;
        DrawHost.drawImage($this$onDraw, this.image, this.srcSize, dstSize, f, colorFilter2, i, 328);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BitmapImagePainter) {
                BitmapImagePainter that = (BitmapImagePainter) other;
                // the source offset is always zero
                if (Checks.areEqual(this.image, that.image) && PackedOffset.areEqual(0L, 0L) && PopupSize.areEqual(this.srcSize, that.srcSize) && this.filterQuality == that.filterQuality) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same values that equals compares, including the fixed zero offset, so equal
        // painters get equal hashes.
        int result = HashMix.combine(HashMix.combine(this.image.hashCode() * 31, 31, 0L), 31, this.srcSize);
        return Integer.hashCode(this.filterQuality) + result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BitmapPainter(image=").append(this.image).append(", srcOffset=").append(PackedOffset.describe(0L)).append(", srcSize=").append(PopupSize.describe(this.srcSize)).append(", filterQuality=");
        int quality = this.filterQuality;
        return builder.append(quality == 0 ? "None" : quality == 1 ? "Low" : quality == 2 ? "Medium" : quality == 3 ? "High" : "Unknown").append(')').toString();
    }

    public BitmapImagePainter(BitmapImage image2, long srcSize2) {
        this.image = image2;
        this.srcSize = srcSize2;
        this.filterQuality = 1;
        // the source offset is zero; the packed size must fit inside the bitmap
        if ((int) 0L >= 0 && (int) 0L >= 0) {
            int width = (int) (srcSize2 >> 32);
            if (width >= 0) {
                int height = (int) (0xffffffffL & srcSize2);
                // A negative width or height, or one larger than the bitmap, falls through to the
                // IllegalArgumentException below. Only a size that fits sets intrinsicSize and
                // alpha.
                if (height >= 0 && width <= image2.bitmap.getWidth() && height <= image2.bitmap.getHeight()) {
                    this.intrinsicSize = srcSize2;
                    this.alpha = 1.0f;
                    return;
                }
            }
        }
        throw new IllegalArgumentException("Failed requirement.");
    }
}
