package app.core;

/**
 * Fixed item dimensions shared by all users of these constants.
 */
public abstract class Dimens {
   public static final float itemHeight;
   public static final float itemPadding;
   // The screen dimensions (see CardSpec) under the names the dialogs read them by.
   public float spacingLarge, paddingCompact, paddingRegular, buttonWidth;

   static {
      itemHeight = (float)58;
      itemPadding = (float)40;
   }
}
