/*
 * Adapts a Function1 into an EventHandler, where each onEvent passes its argument to the function.
 * The constructor casts the function to LayoutNodeBase, so any other Function1 fails there.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class FunctionListener extends LifecycleBase implements EventHandler {
    public final LayoutNodeBase function;

    public FunctionListener(Function1 function1) {
        this.function = (LayoutNodeBase) function1;
    }

    @Override
    public final void onEvent(EventArgs eventArgs) {
        ((Function1) this.function).invoke(eventArgs);
    }
}
