/*
 * Shared settings: a volatile switch that is true by default, and an immutable set of four integer
 * codes.
 */
package app.core;

import java.util.Set;
import kotlin.collections.SetsKt;

public abstract class SessionConstants {
    public static volatile boolean enabled = true;
    public static final Set retryCodes = SetsKt.setOf(new Integer[]{19, 20, 21, 22});
}
