package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** stringResource under the name some screens call it by. */
public final class cf2 {
    private cf2() {
    }

    public static String u(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
