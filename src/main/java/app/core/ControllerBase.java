/*
 * Abstract contract for a controller that is started with content against a target state and can
 * later be paused, resumed and stopped. It also reports its mode, source, active, enabled and
 * ready status. The attach, release, bind and reset hooks do nothing by default, and the default
 * provider is ControllerDefaults.DEFAULT, so subclasses override only what they need.
 */
package app.core;

import java.util.Set;

public abstract class ControllerBase {
    public abstract void start(ControllerState target, KeyedLambda content);

    public abstract void stop(ControllerState target);

    public LayoutScope getDefaultProvider() {
        return ControllerDefaults.DEFAULT;
    }

    public void onAttach(UiComposer composer) {

    }

    public void onRelease() {

    }

    public abstract void pause(ControllerState target);

    public abstract void resume(ControllerState target);

    public abstract void setKeys(Set keys);

    public void onBind(UiComposerImpl composer) {
    }

    public void onReset() {
    }

    public abstract boolean isActive();

    public abstract int getMode();

    public abstract ContextSource getSource();

    public abstract boolean isEnabled();

    public abstract boolean isReady();
}
