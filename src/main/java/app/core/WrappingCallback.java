/*
 * Function1 that adapts its argument before passing it on, with the behaviour chosen by mode.
 * Modes 0 to 2 strip non-digits from a string and pass the rest to the delegate. Mode 3 runs as a
 * DisposableEffect body and returns a DisposeAction that wraps the delegate. Any other mode
 * forwards a FocusState's isFocused value.
 */
package app.core;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.focus.FocusState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WrappingCallback implements Function1 {
   public final int mode;
   public final Function1 delegate;

   public WrappingCallback(Function1 delegate, int mode) {
      this.mode = mode;
      this.delegate = delegate;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.mode) {
      case 0: {
         String text = (String)value;
         Intrinsics.checkNotNullParameter(text, "it");
         StringBuilder digits = new StringBuilder();
         int length = text.length();
         // Only characters for which Character.isDigit is true are kept, so "12a-3" reaches the
         // delegate as "123" and input with no digits arrives as an empty string. isDigit also
         // accepts non-ASCII decimal digits.
         for (int index = 0; index < length; index++) {
            char ch = text.charAt(index);
            if (Character.isDigit(ch)) {
               digits.append(ch);
            }
         }

         String filtered = digits.toString();
         this.delegate.invoke(filtered);
         return UnitValue.INSTANCE;
      }
      case 1: {
         String text = (String)value;
         Intrinsics.checkNotNullParameter(text, "it");
         StringBuilder digits = new StringBuilder();
         int length = text.length();
         for (int index = 0; index < length; index++) {
            char ch = text.charAt(index);
            if (Character.isDigit(ch)) {
               digits.append(ch);
            }
         }

         String filtered = digits.toString();
         this.delegate.invoke(filtered);
         return UnitValue.INSTANCE;
      }
      case 2: {
         String text = (String)value;
         Intrinsics.checkNotNullParameter(text, "it");
         StringBuilder digits = new StringBuilder();
         int length = text.length();
         for (int index = 0; index < length; index++) {
            char ch = text.charAt(index);
            if (Character.isDigit(ch)) {
               digits.append(ch);
            }
         }

         String filtered = digits.toString();
         this.delegate.invoke(filtered);
         return UnitValue.INSTANCE;
      }
      case 3:
         Intrinsics.checkNotNullParameter((DisposableEffectScope)value, "$this$DisposableEffect");
         // The delegate is not called here; it is passed to the DisposeAction returned as the
         // effect's result.
         return new DisposeAction(9, this.delegate);
      default: {
         // Every mode outside 0 to 3 treats the value as a FocusState and sends the delegate its
         // isFocused Boolean.
         FocusState source = (FocusState)value;
         Intrinsics.checkNotNullParameter(source, "it");
         Boolean current = source.isFocused();
         this.delegate.invoke(current);
         return UnitValue.INSTANCE;
      }
      }
   }
}
