/*
 * Abstract base with no members of its own; everything it offers comes from LazyFactory.
 */
package app.core;

public abstract class BaseModel extends LazyFactory {
}
