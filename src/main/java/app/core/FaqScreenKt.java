package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import io.zallator.mobile.viewmodel.VPNViewModel;

/** The FAQ tab (FaqComponents.FaqScreen) under the name the home screen calls it by. */
public final class FaqScreenKt {
    private FaqScreenKt() {
    }

    public static void FaqScreen(VPNViewModel viewModel, State trigger, Modifier modifier, Composer composer, int changed) {
        FaqComponents.FaqScreen(viewModel, trigger, modifier, composer, changed);
    }
}
