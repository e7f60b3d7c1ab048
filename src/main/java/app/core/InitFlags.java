/*
 * Holds one process-wide atomic flag, initially false, in a static field.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class InitFlags {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
