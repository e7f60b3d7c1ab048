/*
 * A collection descriptor over the given element descriptor that reports the Kotlin ArrayList
 * serial name.
 */
package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayListDescriptor extends CollectionDescriptor {

   public ArrayListDescriptor(SerialDescriptor descriptor) {
      super(descriptor);
   }

   @Override
   public final String serialName() {
      // Decoders and encoders match on this exact name, so changing it changes the serialized
      // form.
      return "kotlin.collections.ArrayList";
   }
}
