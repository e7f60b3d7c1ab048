/*
 * Resolves typefaces. The requested weight is first shifted by the resource loader's adjustment,
 * and then an LRU cache is checked under its lock. A cache miss is loaded outside the lock, and
 * only results marked cacheable are stored. The nested factory builds a Typeface by calling
 * createFromFamiliesWithDefault reflectively, using a method found once for the family class.
 */
package app.core;

import android.graphics.Typeface;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceLoader implements TypefaceResolver {
    public final EmptyMarker emptyMarker;
    public final FontWeightAdjuster androidFontResourceLoader;
    public final TypefaceCache typefaceCache;
    public final AsyncFontLoader fontLoader;
    public final RequestStore fontRequestStore;

    public TypefaceLoader(EmptyMarker emptyMarker, FontWeightAdjuster androidFontResourceLoader) {
        TypefaceCache cache = FontCaches.TYPEFACE_CACHE;
        TypefaceCache sharedCache = FontCaches.TYPEFACE_CACHE;
        AsyncFontLoader loader = new AsyncFontLoader();
        FontExceptionHandler exceptionHandler = AsyncFontLoader.EXCEPTION_HANDLER;
        TaskDispatcher dispatcher = DispatcherProvider.DEFAULT;
        ScopeFactory.create(SharedUtils.plusContext(exceptionHandler, dispatcher).plus(ContextKeys.DEFAULT_ELEMENT).plus(new ParentJob(null)));
        RequestStore requestStore = new RequestStore(28);
        this.emptyMarker = emptyMarker;
        this.androidFontResourceLoader = androidFontResourceLoader;
        this.typefaceCache = cache;
        this.fontLoader = loader;
        this.fontRequestStore = requestStore;
        new IndexedCallback(12, this);
    }

    public final TypefaceResult resolve(FontFamilySpec genericFontFamily, FontWeightValue normalWeight, int desiredWeight, int style) {
        int value = this.androidFontResourceLoader.weightAdjustment;
        // Zero and Integer.MAX_VALUE both mean no adjustment. Any other value shifts the weight,
        // which is then clamped to 1 to 1000. For example, 400 plus 300 gives 700, and 900 plus
        // 300 is clamped to 1000.
        if (value != 0 && value != Integer.MAX_VALUE) {
            int value2 = RangeUtils.coerceIn(normalWeight.weight + value, 1, 1000);
            normalWeight = new FontWeightValue(value2);
        }
        return loadTypeface(new TypefaceRequest(genericFontFamily, normalWeight, desiredWeight, style, null));
    }

    public final TypefaceResult loadTypeface(TypefaceRequest key) {
        TypefaceCache cache = this.typefaceCache;
        IndexedFunction loader = new IndexedFunction(this, 16, key);
        // A cached entry is returned only if it is cacheable. Any other entry is removed so the
        // font is loaded again.
        synchronized ((SyncLock) cache.lock) {
            TypefaceResult nativeConfig = (TypefaceResult) ((LruMap) cache.entries).get(key);
            if (nativeConfig != null) {
                if (nativeConfig.cacheable) {
                    return nativeConfig;
                }
                ((LruMap) cache.entries).remove(key);
            }
        }
        TypefaceResult obj;
        try {
            // The load runs outside the lock, so other lookups are not blocked, and two threads
            // may load the same key at once.
            obj = (TypefaceResult) loader.invoke(new IndexedHandler(cache, 13, key));
        } catch (Exception e) {
            throw new IllegalStateException("Could not load font", e);
        }
        synchronized ((SyncLock) cache.lock) {
            // An entry stored by another thread in the meantime is kept, but this call still
            // returns its own result.
            if (((LruMap) cache.entries).get(key) == null && obj.cacheable) {
                ((LruMap) cache.entries).put(key, obj);
            }
        }
        return obj;
    }

    /**
     * Android 9's typeface factory (once a second class named TypefaceLoader).
     * Builds a Typeface through the reflective createFromFamiliesWithDefault method.
     */
    public static final class FamiliesTypefaceFactory extends TypefaceFactory {
      @Override
      public final Typeface createTypeface(Object typeface) {
        // The four arguments are a one-element family array, the fallback name "sans-serif" and
        // two -1 values for the two int parameters.
        Object[] args = new Object[4];
        try {
          Object familyInstance = Array.newInstance(familyClass, 1);
          Array.set(familyInstance, 0, typeface);
          args[0] = familyInstance;
          args[1] = "sans-serif";
          args[2] = -1;
          args[3] = -1;
          // The method is static, so the receiver passed is null.
          return (Typeface) createMethod.invoke(null, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
          // Reflective failures are rethrown as an unchecked RuntimeException.
          throw new RuntimeException(e);
        }
      }

      @Override
      public final Method findCreateMethod(Class familyClass)
          throws NoSuchMethodException {
        // getDeclaredMethod needs the exact array type, so a one-element array is made only to get
        // its class.
        Class<?> fontFamilyArrayType = Array.newInstance(familyClass, 1).getClass();
        Method method = Typeface.class.getDeclaredMethod(
            "createFromFamiliesWithDefault", fontFamilyArrayType,
            String.class, int.class, int.class);
        // This lets invoke reach the method even when it is not public.
        method.setAccessible(true);
        return method;
      }
    }
}
