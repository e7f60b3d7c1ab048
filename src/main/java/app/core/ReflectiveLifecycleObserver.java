/*
 * Adapts any object into a LifecycleEventObserver. Per-class handler info is looked up once, at
 * construction, and reused for every event. Each state change runs the handlers registered for
 * that exact event and then those registered for ON_ANY.
 */
package app.core;

import java.util.HashMap;
import java.util.List;

public class ReflectiveLifecycleObserver implements LifecycleEventObserver {
    public final ClassInfo info;
    public final Object observer;

    public ReflectiveLifecycleObserver(Object observer) {
        this.observer = observer;
        ClassInfoCache infoCache = ClassInfoCache.INSTANCE;
        Class<?> klass = observer.getClass();
        ClassInfo info = (ClassInfo) infoCache.cache.get(klass);
        // On a cache miss, the info is built by createInfo with a null second argument.
        this.info = info != null ? info : infoCache.createInfo(klass, null);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        ClassInfo classInfo = this.info;
        HashMap map = classInfo.handlers;
        List list = (List) map.get(event);
        Object observer = this.observer;
        ClassInfo.invokeCallbacks(list, source, event, observer);
        // ON_ANY handlers run after the event-specific ones and receive the actual event, not
        // ON_ANY.
        ClassInfo.invokeCallbacks((List) map.get(LifecycleEvent.ON_ANY), source, event, observer);
    }
}
