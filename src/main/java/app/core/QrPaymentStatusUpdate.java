/*
 * Replays PaywallComponents.QrPaymentStatus with its captured size when Compose restarts that
 * call. The constructor takes changed before size, the reverse of the call's order, so creators
 * must pass them that way round.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import io.zallator.mobile.api.models.TvPaywall;
import io.zallator.mobile.api.models.TvPaywallMethod;
import io.zallator.mobile.api.models.TvPaywallPlan;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The restart block of PaywallComponents.QrPaymentStatus: composes it again with the same arguments. */
public final class QrPaymentStatusUpdate implements Function2 {
    private final int changed;
    private final float size;

    public QrPaymentStatusUpdate(int changed, float size) {
        this.changed = changed;
        this.size = size;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // size goes first here even though it is the constructor's second argument. changed | 1
        // forces the body to run.
        PaywallComponents.QrPaymentStatus(size, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
