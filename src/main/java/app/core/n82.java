package app.core;

import java.util.logging.Logger;

/** okio's logger (the one its JVM file system helpers write to). */
public final class n82 {
    public static final Logger a = Logger.getLogger("okio.Okio");

    private n82() {
    }
}
