package app.core;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Builds a Typeface through the reflective createFromFamiliesWithDefault method.
 */
public final class TypefaceLoader extends TypefaceFactory {
  @Override
  public final Typeface createTypeface(Object typeface) {
    // Arguments in order: one-element family array, fallback family name, weight, italic. Passing
    // -1 for both weight and italic takes them from the font itself.
    Object[] args = new Object[4];
    try {
      Object familyInstance = Array.newInstance(familyClass, 1);
      Array.set(familyInstance, 0, typeface);
      args[0] = familyInstance;
      args[1] = "sans-serif";
      args[2] = -1;
      args[3] = -1;
      return (Typeface) createMethod.invoke(null, args);
    } catch (IllegalAccessException | InvocationTargetException e) {
      // Reflection failures are rethrown unchecked.
      throw new RuntimeException(e);
    }
  }

  @Override
  public final Method findCreateMethod(Class familyClass)
      throws NoSuchMethodException {
    // The lookup needs the array type of familyClass, not the element type.
    Class<?> fontFamilyArrayType = Array.newInstance(familyClass, 1).getClass();
    Method method = Typeface.class.getDeclaredMethod(
        "createFromFamiliesWithDefault", fontFamilyArrayType,
        String.class, int.class, int.class);
    // Required to invoke a non-public method. The lookup throws NoSuchMethodException when the
    // method is absent.
    method.setAccessible(true);
    return method;
  }
}
