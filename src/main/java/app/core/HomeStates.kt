package app.core

/**
 * An update the user must see as a full-screen banner (the main screen's BannerInfo): [title],
 * [message], the [buttonText], whether it is [forced] (no dismiss), the package [apkUrl] and a
 * [versionNote] line.
 */
class NetworkState(
    @JvmField val title: String?,
    @JvmField val message: String?,
    @JvmField val buttonText: String?,
    @JvmField val forced: Boolean,
    @JvmField val apkUrl: String?,
    @JvmField val versionNote: String?,
)

/** A critical error the app cannot work around (the main screen's CriticalError dialog). */
class TvTab(@JvmField val message: String)
