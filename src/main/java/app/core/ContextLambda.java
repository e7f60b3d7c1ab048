package app.core;

import android.content.Context;
import java.util.Collections;
import kotlin.jvm.functions.Function3;

/**
 * Card bodies that read a Context. Kind 4: the obfuscation screen's card of the device's own
 * profile (np_lo_dev.txt, np_lo_prt.txt), summed up as the server's card sums up the server's.
 */
public final class ContextLambda implements Function3 {
    public final int kind;
    public final Context context;

    public ContextLambda(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return new CardContentLambda(VpnUiUtilsKt.readFileText(context, "np_lo_dev.txt"), VpnUiUtilsKt.readFileText(context, "np_lo_prt.txt"),
                Collections.emptySet(), null).invoke(scope, composer, changed);
    }
}
