/*
 * Runs an info alert's call-to-action. It first sends an analytics event carrying the alert id,
 * the fixed action "cta" and the alert's function. It then hands the alert's function and link,
 * with the click, error and view-model objects and the connect, disconnect and dismiss state
 * holders captured at construction, to VpnMainScreenKt.handleAlertAction.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import io.zallator.mobile.api.models.InfoAlert;
import io.zallator.mobile.viewmodel.VPNViewModel;

public final class AlertActionInvoker implements VoidAction {
   public final InfoAlert alert;
   public final VoidAction onClick;
   public final Function1 onError;
   public final VPNViewModel viewModel;
   public final MutableState connectAction;
   public final MutableState disconnectAction;
   public final MutableState dismissAction;

   public AlertActionInvoker(InfoAlert alert, VoidAction onClick, Function1 onError, VPNViewModel viewModel, MutableState connectAction, MutableState disconnectAction, MutableState dismissAction) {
      this.alert = alert;
      this.onClick = onClick;
      this.onError = onError;
      this.viewModel = viewModel;
      this.connectAction = connectAction;
      this.disconnectAction = disconnectAction;
      this.dismissAction = dismissAction;
   }

   @Override
   public final Object invoke() {
      InfoAlert alert = this.alert;
      // Any Throwable from building or sending the event goes to Widgets.createFailure and its
      // result is dropped, so a failed report cannot stop the alert action below from running.
      try {
         Regex resultCompanion = Results.companion;
         AnalyticsEvent event = EmptySerializers.newAnalyticsEvent();
         String id = alert.id;
         // A null id or function is left out of the event rather than put with a null value.
         if (id != null) {
            event.put("id", id);
         }

         event.put("action", "cta");
         String function = alert.function;
         if (function != null) {
            event.put("function", function);
         }

         event.send();
      } catch (Throwable error) {
         Widgets.createFailure(error);
      }

      // The function and link are read from the alert again after the analytics block and passed
      // on together with the whole alert.
      String function = alert.function;
      String link = alert.link;
      VpnMainScreenKt.handleAlertAction(this.onClick, this.onError, this.viewModel, this.connectAction, this.disconnectAction, this.dismissAction, function, link, alert);
      return UnitValue.INSTANCE;
   }
}
