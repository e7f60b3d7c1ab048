/*
 * Collects the fields of a Frame and either builds it or throws an IllegalStateException that
 * names every required field still unset.
 */
package app.core;

public final class FrameBuilder {
   public long pc;
   public String symbol;
   public String file;
   public long offset;
   public int importance;
   /**
    * Bit mask of set primitive fields: 1 for pc, 2 for offset, 4 for importance. symbol is tracked
    * by its null check and file is optional.
    */
   public byte setFields;

   public final Frame build() {
      // A value of 7 means all three bits are set. With a non-null symbol as well, the Frame is
      // built; otherwise each missing name is listed. For example, setFields 5 with a symbol
      // reports only offset.
      if (this.setFields == 7) {
         String symbol = this.symbol;
         if (symbol != null) {
            return new Frame(this.pc, symbol, this.file, this.offset, this.importance);
         }
      }

      StringBuilder missing = new StringBuilder();
      if ((this.setFields & 1) == 0) {
         missing.append(" pc");
      }

      if (this.symbol == null) {
         missing.append(" symbol");
      }

      if ((this.setFields & 2) == 0) {
         missing.append(" offset");
      }

      if ((this.setFields & 4) == 0) {
         missing.append(" importance");
      }

      throw new IllegalStateException(Bezier.joinMessage("Missing required properties:", missing));
   }
}
