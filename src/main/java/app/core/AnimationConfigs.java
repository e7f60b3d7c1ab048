/*
 * Holds two shared animation configuration constants, each built once.
 */
package app.core;

public final class AnimationConfigs {
    public static final Spec ZERO_CONFIG = new Spec(0);
    public static final ComponentFactory DEFAULT_CONFIG = new ComponentFactory(28);
}
