package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

/** A link the TV cannot open itself: shown as a QR code to open on the phone. */
public final class WebModalKt {
    private WebModalKt() {
    }

    public static void WebModal(String link, Function0 onDismiss, Object modifier, Object style, Composer composer, int changed, int defaults) {
        HomeScreens.LinkDialog(link, onDismiss, composer, 0);
    }
}
