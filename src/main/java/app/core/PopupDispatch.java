/*
 * One function object that does one of three popup jobs, chosen by mode at construction. Mode 0
 * passes the argument's parent coordinates to the host. Mode 1 stores a new content size and
 * refreshes the host. Any other mode runs a VoidAction on the host handler's thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class PopupDispatch extends LayoutNodeBase implements ObjFunction {
    public final int mode;
    public final PopupHost target;

    public PopupDispatch(final PopupHost popupHost, final int mode) {
        super(1);
        this.mode = mode;
        this.target = popupHost;
    }

    @Override
    public final Object invoke(final Object o) {
        final int mode = this.mode;
        PopupHost target = this.target;
        switch (mode) {
            case 0:
                // The argument must be a NodeCoordinates; a null parent fails the check instead of
                // reaching the host.
                NodeCoordinates mn = ((NodeCoordinates) o).getParentCoordinates();
                Checks.checkNotNull(mn);
                target.onCoordinatesChanged(mn);
                return UnitValue.INSTANCE;

            case 1:
                long packedValue = ((PopupSize) o).packedValue;
                // The packed size is copied into a fresh PopupSize before the host receives it.
                PopupSize size = new PopupSize(packedValue);
                PopupHost popuphost = target;
                popuphost.setPopupContentSize_fhxjrPA(size);
                popuphost.refresh();
                return UnitValue.INSTANCE;
        }
        VoidAction voidAction = (VoidAction) o;
        Handler handler = target.getHandler();
        // With no handler the looper is null, so the action still runs directly on a thread that
        // has no looper of its own.
        Looper mainLooper = handler != null ? handler.getLooper() : null;
        // Run directly when already on the view's thread, otherwise post to its handler
        if (mainLooper == Looper.myLooper()) {
            voidAction.invoke();
        } else {
            Handler handler2 = target.getHandler();
            // If the host still has no handler, the action is dropped without running.
            if (handler2 != null) {
                handler2.post(new Task2(voidAction, 3));
            }
        }
        return UnitValue.INSTANCE;
    }
}
