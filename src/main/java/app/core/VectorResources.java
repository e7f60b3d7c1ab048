package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.VectorResources_androidKt;

/** vectorResource under the name some screens call it by. */
public final class VectorResources {
    private VectorResources() {
    }

    public static ImageVector get(Composer composer, int id) {
        return VectorResources_androidKt.vectorResource(ImageVector.Companion, id, composer, 0);
    }
}
