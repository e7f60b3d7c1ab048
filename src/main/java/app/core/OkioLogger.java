package app.core;

import java.util.logging.Logger;

/** okio's logger (the one its JVM file system helpers write to). */
public final class OkioLogger {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    private OkioLogger() {
    }
}
