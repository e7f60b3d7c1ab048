/*
 * Keeps one process-wide raw HashSet of listeners, shared through a static field.
 */
package app.core;

import java.util.HashSet;

public final class ListenerRegistry {
   public static final HashSet listeners = new HashSet<>();
}
