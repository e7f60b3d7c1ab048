package app.core

import android.content.Context
import io.zallator.mobile.api.models.NetProfile
import java.io.File

/**
 * The server's network profile (the main config's net_profile) in the files the engine and the screens
 * read: np_access.txt ("1" when the device may see and override it), np_be_dev.txt (its settings as
 * key=value lines) and np_be_prt.txt (its port hopping). Without a profile the server's files are empty;
 * the local ones (np_lo_*) are the user's and stay.
 */
object NetProfileFiles {
    @JvmStatic
    fun save(context: Context, profile: NetProfile?) {
        val dir = context.filesDir
        File(dir, "np_access.txt").writeText(if (profile?.access == true) "1" else "0")
        File(dir, "np_be_dev.txt").writeText(profile?.toSettingsText().orEmpty())
        File(dir, "np_be_prt.txt").writeText(profile?.toPortsText().orEmpty())
    }
}
