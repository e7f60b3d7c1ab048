/*
 * Payment status holding a QR response and its generation number; two codes are equal only when
 * both the response and the generation match.
 */
package app.core;

import io.zallator.mobile.api.models.PayQrResponse;
import kotlin.jvm.internal.Intrinsics;

public final class PayQrCode extends PaymentStatus {
   public final PayQrResponse response;
   public final int generation;

   public PayQrCode(PayQrResponse response, int generation) {
      super();
      Intrinsics.checkNotNullParameter(response, "response");
      this.response = response;
      this.generation = generation;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PayQrCode)) {
         return false;
      } else {
         PayQrCode code = (PayQrCode)other;
         if (!Intrinsics.areEqual(this.response, code.response)) {
            return false;
         } else {
            return this.generation == code.generation;
         }
      }
   }

   @Override
   public int hashCode() {
      // The response hash times 31, plus the generation's hash. For a response hash of 10 and
      // generation 2, this gives 312.
      return Integer.hashCode(this.generation) + this.response.hashCode() * 31;
   }

   @Override
   public String toString() {
      return "Code(response=" + this.response + ", generation=" + this.generation + ")";
   }
}
