package app.core;

/**
 * Fixed item dimensions shared by all users of these constants.
 */
public abstract class Dimens {
   public static final float itemHeight;
   public static final float itemPadding;

   static {
      itemHeight = (float)58;
      itemPadding = (float)40;
   }
}
