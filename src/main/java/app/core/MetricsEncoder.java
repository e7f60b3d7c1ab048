/*
 * Encodes a MetricsReport as four named fields through an EncodingContext. Each field is described
 * once, at class load, by a FieldInfo that carries its name and a one-entry map from
 * ProtoField.class to a ProtoFieldValue built with 1, 2, 3 or 4. encode then adds the report's
 * window, logSourceMetrics, globalMetrics and appNamespace values against those descriptors, in
 * that order. The encoder holds no per-call state, so the single INSTANCE can be shared.
 */
package app.core;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class MetricsEncoder implements ValueEncoder {
    public static final MetricsEncoder INSTANCE = new MetricsEncoder();
    public static final FieldInfo windowDescriptor;
    public static final FieldInfo logSourceMetricsDescriptor;
    public static final FieldInfo globalMetricsDescriptor;
    public static final FieldInfo appNamespaceDescriptor;

    static {
        ProtoFieldValue encoderFunction = new ProtoFieldValue(1);
        HashMap hashMap = new HashMap();
        hashMap.put(ProtoField.class, encoderFunction);
        // The map is copied and wrapped as unmodifiable, so the descriptor's entries can't change
        // after creation.
        windowDescriptor = new FieldInfo("window", Collections.unmodifiableMap(new HashMap(hashMap)));
        ProtoFieldValue encoderFunction2 = new ProtoFieldValue(2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(ProtoField.class, encoderFunction2);
        logSourceMetricsDescriptor = new FieldInfo("logSourceMetrics", Collections.unmodifiableMap(new HashMap(hashMap2)));
        ProtoFieldValue encoderFunction3 = new ProtoFieldValue(3);
        HashMap hashMap3 = new HashMap();
        hashMap3.put(ProtoField.class, encoderFunction3);
        globalMetricsDescriptor = new FieldInfo("globalMetrics", Collections.unmodifiableMap(new HashMap(hashMap3)));
        ProtoFieldValue encoderFunction4 = new ProtoFieldValue(4);
        HashMap hashMap4 = new HashMap();
        hashMap4.put(ProtoField.class, encoderFunction4);
        appNamespaceDescriptor = new FieldInfo("appNamespace", Collections.unmodifiableMap(new HashMap(hashMap4)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Casts both arguments, so anything other than a MetricsReport and an EncodingContext
        // throws ClassCastException.
        MetricsReport encoderInput = (MetricsReport) obj;
        EncodingContext encodingContext = (EncodingContext) obj2;
        encodingContext.add(windowDescriptor, encoderInput.window);
        encodingContext.add(logSourceMetricsDescriptor, encoderInput.logSourceMetrics);
        encodingContext.add(globalMetricsDescriptor, encoderInput.globalMetrics);
        encodingContext.add(appNamespaceDescriptor, encoderInput.appNamespace);
    }
}
