/*
 * Interface that adds no members to kotlinx Deferred.
 */
package app.core;

import kotlinx.coroutines.Deferred;

public interface TimedEvent extends Deferred {
}
