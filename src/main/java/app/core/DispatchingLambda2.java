/*
 * Two-argument function object whose kind, set at construction, picks which composable it renders
 * with its two stored values. invoke treats its first argument as the Composer and ignores the
 * second. Kinds 1, 3 and 6 call an icon or row composable with field1 and field2 cast to the types
 * that kind expects, and every other kind throws IllegalStateException. Each kind must therefore
 * be paired with fields of matching types, or the casts fail when invoked.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import io.zallator.mobile.api.models.PaymentHistoryItem;
import io.zallator.mobile.api.models.TvPaywallPlan;
import io.zallator.mobile.viewmodel.VPNViewModel;

public final class DispatchingLambda2 implements Function2 {
    public final int kind;
    public final Object field1;
    public final Object field2;

    public DispatchingLambda2(int arity, int i, Object obj, Object obj2) {
        this.kind = i;
        this.field1 = obj;
        this.field2 = obj2;
    }

    public DispatchingLambda2(Object obj, int i, Object obj2) {
        this.kind = i;
        this.field1 = obj;
        this.field2 = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 1: {
                TrafficCardKt.PainterIcon((Painter) this.field1, (Modifier) this.field2, (Composer) obj, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
            case 3: {
                VpnMainScreenKt.TitledAction((String) this.field1, (VoidAction) this.field2, (Composer) obj, ChangedFlags.update(49));
                return Unit.INSTANCE;
            }
            case 6: {
                SubscriptionScreensKt.PaymentHistoryRow((PaymentHistoryItem) this.field1, (Modifier) this.field2, (Composer) obj, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("DispatchingLambda2 kind " + this.kind + " is not joined (DispatchingLambda2Library)");
        }
    }
}
