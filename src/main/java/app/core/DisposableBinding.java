package app.core;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.RememberObserver;

/**
 * Compose's DisposableEffect: builds a disposable when remembered and disposes it when forgotten. A
 * repeated forget does nothing because current is cleared.
 */
public final class DisposableBinding implements RememberObserver {
   public final OneArgFunction factory;
   public DisposableEffectResult current;

   public DisposableBinding(OneArgFunction factory) {
      this.factory = factory;
   }

   @Override
   public void onRemembered() {
      this.current = (DisposableEffectResult)this.factory.invoke(EmptySerializers.DEFAULT);
   }

   @Override
   public void onAbandoned() {
   }

   @Override
   public void onForgotten() {
      DisposableEffectResult out = this.current;
      if (out != null) {
         out.dispose();
      }

      this.current = null;
   }
}
