/*
 * Back callback that runs fallbackAction on invocation. The pending field tracks whether a back
 * gesture started and was not cancelled.
 */
package app.core;

import android.os.Build;
import android.os.SystemClock;
import kotlin.jvm.internal.Intrinsics;

public final class PredictiveBackCallback extends BackCallback {
   public final TimingState timing;
   public final Endpoint fallbackAction;
   public boolean pending;

   public PredictiveBackCallback(boolean enabled, TimingState timing, Endpoint fallbackAction) {
      super(enabled);
      this.timing = timing;
      this.fallbackAction = fallbackAction;
   }

   @Override
   public void onBackStarted(BackGestureEvent backEvent) {
      Intrinsics.checkNotNullParameter(backEvent, "backEvent");
      this.pending = true;
   }

   @Override
   public void onBackCancelled() {
      this.pending = false;
   }

   @Override
   public void onBackInvoked() {
      boolean invoke = true;
      // without a started gesture on API 34+, act only when the recorded time is set and more than 800 ms old
      if (!this.pending && Build.VERSION.SDK_INT >= 34 && (this.timing.timestamp <= 0L || SystemClock.elapsedRealtime() - this.timing.timestamp <= 800L)) {
         invoke = false;
      }

      // pending is cleared before the action runs, so each invocation starts again from no
      // gesture.
      this.pending = false;
      if (invoke) {
         ((NoArgFunction)this.fallbackAction.getValue()).invoke();
      }

   }
}
