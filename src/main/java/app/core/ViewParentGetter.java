/*
 * Function object that returns a ViewParent's own parent, shared through PARENT_GETTER. The
 * constructor hands its reference metadata to FunctionBase unchanged.
 */
package app.core;

import android.view.ViewParent;
import kotlin.jvm.functions.Function1;

public final class ViewParentGetter extends FunctionBase implements Function1 {
    public static final ViewParentGetter PARENT_GETTER = new ViewParentGetter(1, android.view.ViewParent.class, "getParent", "getParent()Landroid/view/ViewParent;", 0);

    public ViewParentGetter(int owner, Class iv, String argSize, String iArr, int i) {
        super(owner, iv, argSize, iArr, i);
    }

    @Override
    public final Object invoke(Object p1) {
        // Casts the argument to ViewParent, so any other type throws ClassCastException. getParent
        // returns null when there is no parent above.
        return ((ViewParent) p1).getParent();
    }
}
