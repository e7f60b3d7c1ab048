/*
 * Encodes a rollout assignment as two fields, rolloutId and variantId, in that order. A single
 * shared instance is used for every encoding.
 */
package app.core;

import java.io.IOException;

public final class RolloutEncoder implements ObjectWriter {
  public static final RolloutEncoder INSTANCE = new RolloutEncoder();
  public static final FieldSpec ROLLOUT_ID_KEY =
      FieldSpec.of("rolloutId");
  public static final FieldSpec VARIANT_ID_KEY =
      FieldSpec.of("variantId");

  @Override
  public final void encode(Object assignment, Object target) throws IOException {
    RolloutItem value = (RolloutItem) assignment;
    ObjectWriterContext ctx = (ObjectWriterContext) target;
    // The assignment must be a RolloutEntry; any other RolloutItem fails this cast with a
    // ClassCastException.
    RolloutEntry data = (RolloutEntry) value;
    String rolloutId = data.rolloutId;
    ctx.add(ROLLOUT_ID_KEY, rolloutId);
    ctx.add(VARIANT_ID_KEY, data.variantId);
  }
}
