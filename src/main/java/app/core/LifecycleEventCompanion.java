package app.core;

/** LifecycleEvent's companion; it holds nothing the app calls. */
public final class LifecycleEventCompanion {
}
