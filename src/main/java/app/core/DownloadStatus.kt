package app.core

/** Where an update download stands: idle, running, failed with the text to show, or past the download. */
sealed class DownloadStatus {
    object IDLE : DownloadStatus()
    object RUNNING : DownloadStatus()
    data class Failed(val reason: String) : DownloadStatus()
}

/** The package is downloaded, but the user has yet to allow this app to install packages. */
object PermissionNeeded : DownloadStatus()

/** The package went to the system installer. */
object Installing : DownloadStatus()
