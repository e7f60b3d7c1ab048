/*
 * A single stateless body that emits nothing. invoke checks for (changed & 3) == 2 with a skipping
 * composer and then skips to the group end; otherwise it returns at once.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The content of Defaults.defaultSpec: composes nothing. */
public final class NodeUpdater implements Function2 {
    public static final NodeUpdater INSTANCE = new NodeUpdater();

    private NodeUpdater() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if ((((Integer) changed).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
