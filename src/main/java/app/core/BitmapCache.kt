package app.core

import android.util.LruCache

/** ImageCache's LRU cache of decoded resource bitmaps, sized in bytes. */
class BitmapCache(maxBytes: Int) : LruCache<String, BitmapHolder>(maxBytes) {
    override fun sizeOf(key: String, value: BitmapHolder): Int = value.bitmap.byteCount
}

/** A decoded bitmap as ImageCache keeps it. */
class BitmapHolder(val bitmap: android.graphics.Bitmap)
