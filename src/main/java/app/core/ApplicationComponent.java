package app.core;

/**
 * The application's singleton component, as Hilt generates it for an application with nothing to
 * inject: Hilt_Application creates it once through its component manager and checks its type.
 */
public final class ApplicationComponent {
}
