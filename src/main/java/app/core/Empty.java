/*
 * Serializable singleton: readResolve replaces every deserialized copy with INSTANCE, so only one
 * instance exists.
 */
package app.core;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class Empty implements Serializable {

    public static final Empty INSTANCE = new Empty();

    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }
}
