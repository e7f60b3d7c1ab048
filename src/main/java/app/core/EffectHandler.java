package app.core;

import io.zallator.mobile.viewmodel.VPNViewModel;

public final class EffectHandler implements UnaryFunction {
    public final int kind;
    public final Object target;
    public final LifecycleHolder lifecycle;
    public final Object payload;

    public EffectHandler(Object obj, LifecycleHolder obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.lifecycle = obj2;
        this.payload = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Owner owner = (Owner) this.target;
                Key key = (Key) this.payload;
                owner.attach(this.lifecycle, key);
                return new DisposeCallback(8, key);
            }
            default: {
                VPNViewModel viewModel = (VPNViewModel) this.target;
                MutableValue mutableState = (MutableValue) this.payload;
                Checks.checkParameter((EffectScope) obj, "$this$DisposableEffect");
                StateObserver observer = new StateObserver(1, mutableState);
                viewModel.verifiedEventLive.observe(this.lifecycle, observer);
                return new RemoveObserverCallback(viewModel, 11, observer);
            }
        }
    }
}
