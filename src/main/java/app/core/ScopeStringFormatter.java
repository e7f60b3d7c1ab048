/*
 * Builds a space-separated list of name/version pairs from a set of LibraryVersion entries once,
 * at construction, and keeps it next to a callback.
 */
package app.core;

import java.util.Iterator;
import java.util.Set;

public final class ScopeStringFormatter {

    public final String encoded;

    public final Callback source;

    public ScopeStringFormatter(Set set, Callback callback) {
        this.encoded = formatPairs(set);
        this.source = callback;
    }

    /**
     * Entries follow the set's iteration order, e.g. names a and b with versions 1.0 and 2.1 give
     * "a/1.0 b/2.1"; an empty set gives an empty string, and no trailing space is ever written.
     */
    public static String formatPairs(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
