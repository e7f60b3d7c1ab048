/*
 * Shared constant values for styling: point, filter, typeface and bitmap instances, boxed Float
 * values from 0 to 18, an empty Integer array and a text key. All of them are created once, when
 * the interface is initialized.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface StyleConstants {
  /**
   * PointF fields are public and mutable, so any write to these shared points is seen by every
   * user of the constant.
   */
  public static final PointF START_POINT = new PointF();

  public static final PointF CENTER_POINT = new PointF();

  public static final Float DEFAULT_FONT_SIZE = 15f;

  public static final Float DEFAULT_PADDING = 16f;

  public static final Float DEFAULT_RADIUS = 17f;

  public static final PointF OFFSET_POINT = new PointF();

  public static final PointF END_POINT = new PointF();

  public static final Float ZERO_VALUE = 0f;

  public static final PointF CORNER_POINT = new PointF();

  public static final ColorFilter STYLE_CACHE = new ColorFilter();

  public static final Float UNIT_VALUE = 1f;

  /**
   * These aliases hold the same Float object as ZERO_VALUE, so even reference comparison finds
   * them equal. FIFTEEN to SEVENTEEN below alias the default size, padding and radius in the same
   * way.
   */
  public static final Float DEFAULT_VALUE = ZERO_VALUE;

  public static final Float FALLBACK_VALUE = DEFAULT_VALUE;

  public static final Float TWO_VALUE = 2f;

  public static final Float THREE_VALUE = 3f;

  public static final Float FOUR_VALUE = 4f;

  public static final Float FIVE_VALUE = 5f;

  public static final Float SIX_VALUE = 6f;

  public static final Float SEVEN_VALUE = 7f;

  public static final Float EIGHT_VALUE = 8f;

  public static final Float NINE_VALUE = 9f;

  public static final Float TEN_VALUE = 10f;

  public static final Float ELEVEN_VALUE = 11f;

  public static final Float TWELVE_VALUE = 12f;

  public static final Float TWELVE_POINT_ONE = 12.1f;

  public static final Float THIRTEEN_VALUE = 13f;

  public static final Float FOURTEEN_VALUE = 14f;

  public static final Float FIFTEEN_VALUE = DEFAULT_FONT_SIZE;

  public static final Float SIXTEEN_VALUE = DEFAULT_PADDING;

  public static final Float SEVENTEEN_VALUE = DEFAULT_RADIUS;

  public static final Float EIGHTEEN_VALUE = 18f;

  public static final ColorFilter EMPTY_FILTER = new ColorFilter();

  public static final Integer[] EMPTY_INTEGERS = new Integer[0];

  public static final Typeface DEFAULT_TYPEFACE = Typeface.DEFAULT;

  /**
   * A 1×1 ALPHA_8 bitmap is allocated as soon as the interface initializes.
   */
  public static final Bitmap BLANK_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

  public static final String DYNAMIC_TEXT_KEY = dynamicTextKey();

  static String dynamicTextKey() {
    return "dynamic_text";
  }
}
