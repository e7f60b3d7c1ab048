/*
 * Stores each config as UTF-8 wg-quick text in "<name>.conf" in the app's private files directory,
 * mapping every name through fileFor. Create and rename refuse to overwrite, and save refuses to
 * create. Create, delete, rename and save report failures as IOException with a localized message.
 */
package io.zallator.mobile.configStore

import android.content.Context
import app.core.ConfigParser
import io.zallator.mobile.site.R
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.StandardCharsets

class FileConfigStore(val context: Context) : ConfigStore {
    private fun fileFor(name: String): File {
        return File(context.filesDir, "$name.conf")
    }

    override fun create(name: String, config: ConfigParser): ConfigParser {
        val file = fileFor(name)
        // createNewFile checks and creates in one step, so an existing file with this name makes
        // create fail instead of being overwritten.
        if (!file.createNewFile())
            throw IOException(context.getString(R.string.config_file_exists_error, file.name))
        file.outputStream().use { it.write(config.toWgQuickString().toByteArray(StandardCharsets.UTF_8)) }
        return config
    }

    override fun delete(name: String) {
        val file = fileFor(name)
        if (!file.delete())
            throw IOException(context.getString(R.string.config_delete_error, file.name))
    }

    override fun enumerate(): Set<String> {
        // Maps "home.conf" to "home", and ignores files with any other suffix.
        return context.fileList().filter { it.endsWith(".conf") }.map { it.removeSuffix(".conf") }.toSet()
    }

    override fun load(name: String): ConfigParser {
        return fileFor(name).inputStream().use { ConfigParser.parse(it) }
    }

    override fun rename(name: String, replacement: String) {
        val file = fileFor(name)
        val replacementFile = fileFor(replacement)
        // Reserving the target first turns an existing replacement name into an error. If renameTo
        // then fails, the empty placeholder is deleted so that no stray empty config is left.
        if (!replacementFile.createNewFile())
            throw IOException(context.getString(R.string.config_exists_error, replacement))
        if (!file.renameTo(replacementFile)) {
            replacementFile.delete()
            throw IOException(context.getString(R.string.config_rename_error, file.name))
        }
    }

    override fun save(name: String, config: ConfigParser): ConfigParser {
        val file = fileFor(name)
        // Only overwrites an existing file; a new name must go through create.
        if (!file.isFile)
            throw FileNotFoundException(context.getString(R.string.config_not_found_error, file.name))
        file.outputStream().use { it.write(config.toWgQuickString().toByteArray(StandardCharsets.UTF_8)) }
        return config
    }

    companion object {
        private const val TAG = "Zallator/FileConfigStore"
    }
}
