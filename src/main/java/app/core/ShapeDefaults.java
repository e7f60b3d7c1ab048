/*
 * Singleton ShapeBase subclass exposed through INSTANCE, adding no members.
 */
package app.core;

public final class ShapeDefaults extends ShapeBase {
    public static final ShapeDefaults INSTANCE = new ShapeDefaults();
}
