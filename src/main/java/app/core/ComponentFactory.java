package app.core;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Merged factory lambdas; kind selects what get() makes. Kind 6 builds the application's
 * singleton component for Hilt_Application's component manager.
 */
public final class ComponentFactory implements ComponentSupplier {
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 6:
                return new ApplicationComponent();
            default:
                throw new IllegalStateException("ComponentFactory kind " + kind);
        }
    }
}
