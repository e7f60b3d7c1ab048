package app.core;

/*
 * The lambdas R8 merged into DispatchingLambda2 that are not joined to the app yet, kept here as
 * they were, out of the build: kind 0 (coroutine context elements into an array), 2 (a dispatcher
 * source view), 4 (the FAQ screen), 5 (paywall plan selection) and the default (an action content).
 * DispatchingLambda2 keeps kinds 1 (the home card's icon), 3 (the home screen's web modal) and 6
 * (the subscription screen's payment history row).
 */
final class DispatchingLambda2Library {
    public final int kind = 0;
    public final Object field1 = null;
    public final Object field2 = null;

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
            case 2: {
                DispatcherSourceKt.SourceView((DispatcherSource) this.field1, (Modifier) this.field2, (Composer) obj, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                if ((((Integer) obj2).intValue() & 0x3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    FaqComponents.FaqScreen((VPNViewModel) this.field1, (State) this.field2, null, composer, 0);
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
            default: {
                CoroutineRunner.ActionContent((VoidAction) this.field1, (Modifier) this.field2, (Composer) obj, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
        }
    }
}
