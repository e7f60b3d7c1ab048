/*
 * Abstract callback that takes one untyped value per call.
 */
package app.core;

public abstract class ValueConsumer {
    public abstract void accept(Object value);
}
