package app.core;

import androidx.compose.runtime.Composer;
import io.zallator.mobile.viewmodel.VPNViewModel;

/**
 * The side panels (the first and fourth sheets, PanelController says which is open). Their
 * screens (paywall, subscription) are drawn as the frame's sheet content (ScreenContent), so no
 * panel is drawn here.
 */
public final class SideSheets {
    private SideSheets() {
    }

    public static void show(VPNViewModel viewModel, PanelController controller, VoidAction closeFirst, VoidAction closeSecond,
            VoidAction closeThird, VoidAction closeFourth, ValueAction onOpen, Composer composer, int changed) {
    }
}
