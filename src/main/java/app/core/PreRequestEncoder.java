/*
 * Encodes a RequestHolder by writing its prequest data under the field named "prequest". A single
 * shared instance serves every caller.
 */
package app.core;

import java.io.IOException;

public final class PreRequestEncoder implements ObjectWriter {
  public static final PreRequestEncoder INSTANCE = new PreRequestEncoder();
  public static final FieldSpec PREREQUEST_KEY =
      FieldSpec.of("prequest");

  @Override
  public final void encode(Object holder, Object target) throws IOException {
    RequestHolder value = (RequestHolder) holder;
    ObjectWriterContext ctx = (ObjectWriterContext) target;
    // The holder must actually be a RequestHolderValue; any other type fails this cast with a
    // ClassCastException.
    PrequestData data = ((RequestHolderValue) value).prequest;
    ctx.add(PREREQUEST_KEY, data);
  }
}
