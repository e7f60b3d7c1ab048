/*
 * Packs one of two deferred calls behind a two-argument invoke. The constructor used sets kind.
 * invoke casts its first argument to e80 and passes it to h33.c when kind is 0, or to
 * PaywallScreen.StepItem for any other kind, and returns Unit.
 */
package app.core;

public final class ActionInvoker implements a61 {
    public final int flags;
    public final int kind;
    public final Object value;

    public ActionInvoker(int i, int i2, String str) {
        this.kind = 1;
        this.flags = i;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                e80 composer = (e80) obj;
                ((Integer) obj2).intValue();
                h33.c((i33) this.value, composer, ViewCompatBase.w(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                e80 composer2 = (e80) obj;
                ((Integer) obj2).intValue();
                // Here flags becomes StepItem's own first argument, and ViewCompatBase.w receives
                // a plain 1 instead of flags | 1.
                PaywallScreen.StepItem(this.flags, (String) this.value, composer2, ViewCompatBase.w(1));
                return kotlin.Unit.INSTANCE;
        }
    }

    public ActionInvoker(i33 value, int i) {
        this.kind = 0;
        this.value = value;
        this.flags = i;
    }
}
