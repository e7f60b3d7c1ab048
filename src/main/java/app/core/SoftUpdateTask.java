/*
 * Runs one of two update-prompt actions, chosen by kind. Kind 0 finds the Activity behind the
 * context and shows the update prompt with the "banner" source. Any other kind takes the pending
 * update and clears it. It then records a dismissal in the store that matches the update's
 * identifiers. Both kinds return Unit.
 */
package app.core;

import kotlin.Unit;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class SoftUpdateTask implements VoidAction {
   public final int kind;
   public final Context context;

   public SoftUpdateTask(Context context, int kind) {
      this.kind = kind;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      Unit unit = UnitValue.INSTANCE;
      Context context = this.context;
      switch (this.kind) {
         case 0: {
            Activity activity = null;
            // Unwraps the context until an activity is found.
            while (true) {
               if (context instanceof Activity) {
                  activity = (Activity) context;
                  break;
               }
               // A context that is neither an Activity nor a wrapper ends the search, and no
               // prompt is shown.
               if (!(context instanceof ContextWrapper)) {
                  break;
               }
               context = ((ContextWrapper) context).getBaseContext();
            }

            if (activity != null) {
               UpdateDialogManager.showUpdatePrompt(activity, "banner");
            }

            return unit;
         }
         default: {
            UpdateInfo info = (UpdateInfo) UpdateStateHolder.state.getValue();
            if (info != null) {
               // The pending update is cleared before the dismissal is recorded, whichever branch
               // follows.
               UpdateStateHolder.setPending(null);
               Integer playVersion = info.playVersion;
               String updateId = info.updateId;
               // An updateId takes priority. Without one, a missing playVersion defers to
               // AppVersionChecker. Otherwise the play version is stored, so the same version is
               // not offered again.
               if (updateId != null) {
                  // The application context is used for these preferences, while the play-version
                  // branch reads preferences from the original context.
                  context.getApplicationContext().getSharedPreferences("app_update_manager", 0).edit()
                        .putString("dismissed_update_id", updateId).apply();
                  SoftUpdateManager.dismissState.setValue(null);
               } else if (playVersion == null) {
                  AppVersionChecker.dismissUpdate();
               } else {
                  context.getSharedPreferences("tv_soft_update", 0).edit().putInt("dismissed_play_version", playVersion)
                        .apply();
               }
            }

            return unit;
         }
      }
   }
}
