package app.core

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.activity.ComponentActivity
import io.zallator.mobile.site.R
import java.util.concurrent.atomic.AtomicBoolean

object ImageCache {

    // LRU-кэш битмапов на 12 МБ.
    val bitmapCache: BitmapCache = BitmapCache(12582912)

    // Прогрев кэша запускается только один раз.
    @JvmField
    val prewarmed: AtomicBoolean = AtomicBoolean(false)

    /**
     * Возвращает битмап ресурса из кэша, загружая его при промахе.
     */
    fun loadBitmap(res: Resources, resId: Int): BitmapHolder {
        val key = "r$resId"
        val cached = bitmapCache.get(key)
        // Lookup and put are separate steps, so two threads missing at once both decode and the
        // later put wins.
        if (cached != null) return cached

        // A non-bitmap drawable throws ClassCastException here; in prewarm it is swallowed.
        val drawable = res.getDrawable(resId, null) as BitmapDrawable
        val holder = BitmapHolder(drawable.bitmap)
        bitmapCache.put(key, holder)
        return holder
    }

    /**
     * Один раз в фоновом потоке загружает основные картинки в кэш.
     */
    fun prewarm(activity: ComponentActivity) {
        // Only the first caller starts the thread; the flag is never reset.
        if (!prewarmed.compareAndSet(false, true)) return
        val ids = intArrayOf(
            R.drawable.img_connection_off,
            R.drawable.img_connection_on,
            R.drawable.logo_brand_dedulya,
        )
        // Application resources keep the thread from referencing the activity.
        val res = activity.applicationContext.resources
        Thread({
            for (id in ids) {
                // Each id fails on its own, so the rest still load.
                runCatching { loadBitmap(res, id) }
            }
        }, "TvImageCachePrewarm").start()
    }
}
