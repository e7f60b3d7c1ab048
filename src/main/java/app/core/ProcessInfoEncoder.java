/*
 * Encodes an exit-info record field by field into an ObjectEncoderContext, with one static
 * descriptor per field.
 */
package app.core;

import java.io.IOException;

public final class ProcessInfoEncoder implements ComposeSettings {
    /**
     * Shared instance; the encoder keeps no per-call state, so one object serves every record.
     */
    public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();
    public static final FieldDescriptor pidKey = FieldDescriptor.of("pid");
    public static final FieldDescriptor processNameKey = FieldDescriptor.of("processName");
    public static final FieldDescriptor reasonCodeKey = FieldDescriptor.of("reasonCode");
    public static final FieldDescriptor importanceKey = FieldDescriptor.of("importance");
    public static final FieldDescriptor firstMetricKey = FieldDescriptor.of("");
    public static final FieldDescriptor secondMetricKey = FieldDescriptor.of("");
    public static final FieldDescriptor timestampKey = FieldDescriptor.of("timestamp");
    public static final FieldDescriptor traceFileKey = FieldDescriptor.of("traceFile");
    public static final FieldDescriptor buildIdMappingKey = FieldDescriptor.of("buildIdMappingForArch");

    @Override
    public final void encodeTo(Object obj, Object obj2) throws IOException {
        // Both arguments are cast without checks, so a different record or context type throws
        // ClassCastException.
        ExitInfoRecord record = (ExitInfoRecord) ((ExitInfo) obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Fields are added in a fixed order, one descriptor per record field; a new field needs
        // both a descriptor and an add call here.
        objectEncoderContext.add(pidKey, record.pid);
        objectEncoderContext.add(processNameKey, record.processName);
        objectEncoderContext.add(reasonCodeKey, record.reasonCode);
        objectEncoderContext.add(importanceKey, record.importance);
        objectEncoderContext.add(firstMetricKey, record.firstMetric);
        objectEncoderContext.add(secondMetricKey, record.secondMetric);
        objectEncoderContext.add(timestampKey, record.timestamp);
        objectEncoderContext.add(traceFileKey, record.traceFile);
        objectEncoderContext.add(buildIdMappingKey, record.buildIdMappingForArch);
    }
}
