package app.core;

/**
 * Has no fields or methods of its own and carries nothing beyond its NetworkEvent type.
 */
public final class Placeholder implements NetworkEvent {}
