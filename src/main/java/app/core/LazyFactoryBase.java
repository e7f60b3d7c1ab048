/*
 * Abstract subtype of LazyFactory that adds no members of its own.
 */
package app.core;

public abstract class LazyFactoryBase extends LazyFactory {
}
