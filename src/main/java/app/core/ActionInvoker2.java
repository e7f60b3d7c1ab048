/*
 * Runs one of three no-argument actions on a PaymentSession, chosen by the mode fixed at
 * construction, and returns either Unit or a Boolean.
 */
package app.core;

public final class ActionInvoker2 extends LayoutNodeBase implements Function0 {
    /**
     * Selects the branch in invoke: 0 and 1 have their own cases, and every other value falls to
     * the default.
     */
    public final int mode;
    public final PaymentSession owner;

    public ActionInvoker2(PaymentSession paymentSession, int i) {
        super(0);
        this.mode = i;
        this.owner = paymentSession;
    }

    @Override // app.core.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 sends CancelAction only when an action sink is set and does nothing
                // otherwise; both paths return Unit.
                ActionSink actionSink = this.owner.actionSink;
                if (actionSink != null) {
                    actionSink.send(CancelAction.INSTANCE);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 1:
                // true only while neither the primary nor the secondary source is active
                Dispatcher dispatcher = this.owner.dispatcher;
                return Boolean.valueOf(!(dispatcher.primary.isActive() || (dispatcher.secondary != null && dispatcher.secondary.isActive())));
            default:
                // Any mode other than 0 and 1 reads the session's current service from its local
                // and replaces the state holder's current value with a new HolderState wrapping
                // that service.
                PaymentSession session = this.owner;
                ProvidedService service = (ProvidedService) LocalAccess.currentValueOf(session, SharedLocals.serviceLocal);
                StateHolder stateHolder = session.stateHolder;
                stateHolder.current = new HolderState(new ServiceHolder(service));
                return Unit.INSTANCE;
        }
    }
}
