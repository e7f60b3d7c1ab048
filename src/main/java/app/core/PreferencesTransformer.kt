/*
 * Runs a callback over a PreferenceSet. Switcher 0 returns the callback's own result marked
 * frozen, while any other value gives the callback a mutable, unfrozen copy of the map and returns
 * that copy.
 */
package app.core

import java.util.Collections

class PreferencesTransformer(
    private val callback: suspend (PreferenceSet) -> Any,
    private val switcher: Int,
) {
    suspend fun transform(preferences: PreferenceSet): PreferenceSet {
        if (switcher == 0) {
            val result = callback(preferences) as PreferenceSet
            result.frozen.set(true)
            return result
        } else {
            val newPreferences = PreferenceSet(Collections.unmodifiableMap(preferences.preferencesMap).toMutableMap(), false)
            callback(newPreferences)
            return newPreferences
        }
    }
}
