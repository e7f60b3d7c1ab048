/*
 * Declares storage for parsed configs addressed only by name, so callers stay independent of where
 * or how entries are kept.
 */
package io.zallator.mobile.configStore

import app.core.ConfigParser

interface ConfigStore {
    fun create(name: String, config: ConfigParser): ConfigParser
    fun delete(name: String)
    fun enumerate(): Set<String>
    fun load(name: String): ConfigParser
    fun rename(name: String, replacement: String)
    fun save(name: String, config: ConfigParser): ConfigParser
}
