/*
 * Singleton encoder that writes a DroppedEventsRecord into an EncoderContext as two described
 * fields: the dropped-event count through add and the reason through encode.
 */
package app.core;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class DroppedEventsEncoder implements ValueEncoder {
   public static final DroppedEventsEncoder INSTANCE = new DroppedEventsEncoder();
   public static final EncodedField EVENTS_DROPPED_COUNT_DESCRIPTOR;
   public static final EncodedField REASON_DESCRIPTOR;

   @Override
   public void encode(Object obj, Object objectEncoderContext) throws IOException {
      DroppedEventsRecord record = (DroppedEventsRecord)obj;
      EncoderContext context = (EncoderContext)objectEncoderContext;
      context.add(EVENTS_DROPPED_COUNT_DESCRIPTOR, record.eventsDroppedCount);
      context.encode(REASON_DESCRIPTOR, record.reason);
   }

   static {
      // Each descriptor carries an unmodifiable map from ProtoFieldAnnotation.class to an
      // EncoderFunction built with 1 for the count and 3 for the reason. The map is copied before
      // wrapping, so later changes to the local map do not reach it.
      EncoderFunction countTag = new EncoderFunction(1);
      HashMap countProperties = new HashMap<>();
      countProperties.put(ProtoFieldAnnotation.class, countTag);
      EVENTS_DROPPED_COUNT_DESCRIPTOR = new EncodedField("eventsDroppedCount", Collections.unmodifiableMap(new HashMap<>(countProperties)));
      EncoderFunction reasonTag = new EncoderFunction(3);
      HashMap reasonProperties = new HashMap<>();
      reasonProperties.put(ProtoFieldAnnotation.class, reasonTag);
      REASON_DESCRIPTOR = new EncodedField("reason", Collections.unmodifiableMap(new HashMap<>(reasonProperties)));
   }
}
