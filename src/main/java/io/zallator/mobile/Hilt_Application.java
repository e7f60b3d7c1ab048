/*
 * Application base that holds the Hilt application component manager and hands out its component.
 * onCreate runs a one-time step, guarded by the injected flag, that fetches and casts the
 * generated component, and then calls the platform's onCreate; the flag keeps a second onCreate
 * call from repeating the step.
 */
package io.zallator.mobile;

import app.core.ApplicationComponent;
import app.core.ComponentFactory;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_Application
    extends android.app.Application
    implements GeneratedComponentManager {

  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentFactory(6)
  );

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ApplicationComponent injector = (ApplicationComponent) generatedComponent();
      // Nothing is injected: only the component and the application type are checked.
      Application application = (Application) this;
      injector.getClass();
    }
    super.onCreate();
  }
}
