package app

import android.content.Context
import android.system.Os
import java.io.File

/**
 * Prepares the process for the Xray engine before XrayBackend is built: the directory it loads its
 * routing data (geo files) from, named in XRAY_LOCATION_ASSET where the engine looks for it.
 * Failing here keeps Application.createBackend off Xray.
 */
object XrayEnvironment {
    @JvmStatic
    fun init(context: Context) {
        val dir = File(context.filesDir, "xray")
        // The start's backend job may create it at the same moment: only a directory still missing fails.
        if (!dir.mkdirs() && !dir.isDirectory) throw IllegalStateException("Cannot create $dir")
        Os.setenv("XRAY_LOCATION_ASSET", dir.absolutePath, true)
    }
}
