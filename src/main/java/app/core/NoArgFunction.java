package app.core;

/** A no-argument callback (a VoidAction, kotlin's Function0) under the name the paywall's Java code uses. */
public interface NoArgFunction extends VoidAction {
    Object invoke();
}
