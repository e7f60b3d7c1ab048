/*
 * Marker interface extending the raw List type without adding members.
 */
package app.core;

import java.util.List;

public interface ExtendedList extends List {
}
