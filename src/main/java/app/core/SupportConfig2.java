/*
 * Pairs a palette with typography; the constructor takes typography first, then the palette.
 */
package app.core;

public final class SupportConfig2 {

   public final w51 palette;
   public final rz typography;

   public SupportConfig2(final rz typography, final w51 palette) {
      this.palette = palette;
      this.typography = typography;
   }
}
