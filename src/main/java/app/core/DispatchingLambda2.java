package app.core;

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
            case 0: {
                ContextNode[] elements = (ContextNode[]) this.field1;
                IntBox index = (IntBox) this.field2;
                Unit unused = (Unit) obj;
                ContextElement element = (ContextElement) obj2;
                Intrinsics.checkNotNullParameter(unused, "<unused var>");
                Intrinsics.checkNotNullParameter(element, "element");
                elements[index.value++] = element;
                return Unit.INSTANCE;
            }
            case 1: {
                TrafficCardKt.PainterIcon((Painter) this.field1, (Modifier) this.field2, (Composer) obj, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
            case 2: {
                DispatcherSourceKt.SourceView((DispatcherSource) this.field1, (Modifier) this.field2, (Composer) obj, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
            case 3: {
                VpnMainScreenKt.TitledAction((String) this.field1, (VoidAction) this.field2, (Composer) obj, ChangedFlags.update(49));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                if ((((Integer) obj2).intValue() & 0x3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    FaqScreenKt.FaqScreen((VPNViewModel) this.field1, (State) this.field2, null, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                VoidAction onSelect = (VoidAction) this.field1;
                MutableValue handled = (MutableValue) this.field2;
                TvPaywallPlan tvPaywallPlan = (TvPaywallPlan) obj;
                Intrinsics.checkNotNullParameter(tvPaywallPlan, "<unused var>");
                // only react to the first selection
                if (!((Boolean) handled.getValue()).booleanValue()) {
                    handled.setValue(Boolean.TRUE);
                    onSelect.invoke();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                SubscriptionScreensKt.PaymentHistoryRow((PaymentHistoryItem) this.field1, (Modifier) this.field2, (Composer) obj, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
            default: {
                CoroutineRunner.ActionContent((VoidAction) this.field1, (Modifier) this.field2, (Composer) obj, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
        }
    }
}
