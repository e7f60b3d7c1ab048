package app

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/** The files of the app's DataStores, one per kind. 1: the preferences store "settings". */
class DataStoreFileProvider(private val kind: Int, private val context: Context) : () -> File {

    override fun invoke(): File = when (kind) {
        1 -> context.applicationContext.preferencesDataStoreFile("settings")
        else -> throw IllegalArgumentException("DataStoreFileProvider kind $kind")
    }
}
