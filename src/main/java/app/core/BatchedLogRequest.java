/*
 * Value type wrapping a list of log requests; equality, hash and text form are all derived from
 * that list.
 */
package app.core;

import java.util.ArrayList;

public final class BatchedLogRequest extends BaseRequest {
   public final ArrayList logRequests;

   public BatchedLogRequest(ArrayList logRequests) {
      this.logRequests = logRequests;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof BaseRequest)) {
         return false;
      } else {
         ArrayList otherRequests = ((BatchedLogRequest)((BaseRequest)other)).logRequests;
         return this.logRequests.equals(otherRequests);
      }
   }

   @Override
   public final int hashCode() {
      // The list's hash is XORed with 1000003, so two batches whose lists are equal get equal
      // hashes, as equals requires.
      return this.logRequests.hashCode() ^ 1000003;
   }

   @Override
   public final String toString() {
      return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
   }
}
