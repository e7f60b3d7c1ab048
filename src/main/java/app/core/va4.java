package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** materializeModifier under the name some layouts call it by. */
public final class va4 {
    private va4() {
    }

    public static Modifier C(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** observeAsState: the LiveData's value as state, initial until it has one. */
    public static androidx.compose.runtime.MutableState E(androidx.lifecycle.LiveData data, Object initial, Composer composer, int changed) {
        return (androidx.compose.runtime.MutableState) androidx.compose.runtime.livedata.LiveDataAdapterKt.observeAsState(data, initial, composer, 0);
    }
}
