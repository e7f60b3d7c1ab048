/*
 * Holds one insertion-ordered map of entries, exposed directly for callers to fill.
 */
package app.core;

import java.util.LinkedHashMap;

public final class EntryRegistry
{
	public final LinkedHashMap entries = new LinkedHashMap<>();
}
