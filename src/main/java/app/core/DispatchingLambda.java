/*
 * Compose lambda that renders SettingsBlock with the scroll state and modifier captured at
 * construction, and returns Unit.
 */
package app.core;

public final class DispatchingLambda implements Function2 {
   public final int kind;
   public final ScrollState scrollState;
   public final Modifier modifier;

   public DispatchingLambda(ScrollState scrollState, Modifier modifier, int changed, int kind) {
      this.kind = kind;
      this.scrollState = scrollState;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer = (Composer)composerArg;
      // Each branch calls SettingsBlock.apply with flags from
      // RecomposeFlags.updateChangedFlags(1). The changedArg passed to invoke and the changed
      // constructor argument are never read.
      switch(kind) {
      case 0: {
         int flags = RecomposeFlags.updateChangedFlags(1);
         SettingsBlock.apply(this.scrollState, this.modifier, composer, flags);
         break;
      }
      default: {
         int flags = RecomposeFlags.updateChangedFlags(1);
         SettingsBlock.apply(this.scrollState, this.modifier, composer, flags);
         break;
      }
      }

      return UnitValue.INSTANCE;
   }
}
