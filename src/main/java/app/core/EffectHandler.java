/*
 * Disposable-effect body with two forms chosen by kind. Kind 0 registers a back-press callback on
 * the dispatcher for the given lifecycle. Any other kind observes the view model's
 * verifiedEventLive with a StateObserver built over the given MutableState. Each form returns an
 * object that undoes its registration when the effect is disposed.
 */
package app.core;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function1;
import io.zallator.mobile.viewmodel.VPNViewModel;

public final class EffectHandler implements Function1 {
    public final int kind;
    public final Object target;
    public final LifecycleOwner lifecycle;
    public final Object payload;

    public EffectHandler(Object obj, LifecycleOwner obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.lifecycle = obj2;
        this.payload = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                OnBackPressedDispatcher owner = (OnBackPressedDispatcher) this.target;
                OnBackPressedCallback key = (OnBackPressedCallback) this.payload;
                // Because the callback is bound to the lifecycle, the dispatcher also removes it
                // when that lifecycle is destroyed.
                owner.addCallback(this.lifecycle, key);
                return new DisposeCallback(8, key);
            }
            default: {
                VPNViewModel viewModel = (VPNViewModel) this.target;
                MutableState mutableState = (MutableState) this.payload;
                Checks.checkParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
                StateObserver observer = new StateObserver(1, mutableState);
                viewModel.verifiedEventLive.observe(this.lifecycle, observer);
                return new RemoveObserverCallback(viewModel, 11, observer);
            }
        }
    }
}
