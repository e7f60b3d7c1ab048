package server

/**
 * The one setting that points the app at this machine. It stands in for the values the native
 * library hands to ApiKeys (see NativeBridge): the backend replacement's address and its paths.
 *
 * The address comes from the system property `zallator.backend` (host:port, default
 * 127.0.0.1:0). Port 0 means: run the replacement in this process on a free port. BackendServer
 * is then started on the first lookup (or by a test or the start command before it) and the
 * address is rewritten here with the port it got.
 */
object BackendSetting {
    const val PROPERTY = "zallator.backend"

    @Volatile
    var address: String = System.getProperty(PROPERTY, "127.0.0.1:0")

    /** Paths on the replacement, by the id ApiKeys asks NativeBridge for. */
    val paths: Map<Int, String> = mapOf(
        91 to "/domain",        // DOMAIN_FETCH_URL
        178 to "/manifest",     // GOOGLE_MANIFEST_URL
        113 to "/api/",         // API_PATH
        132 to "/api/v4/",      // API_PATH_V4
        196 to "/site/",        // API_PATH_SITE
    )

    val host: String get() = address.substringBeforeLast(':')
    val port: Int get() = address.substringAfterLast(':').toInt()
    val baseUrl: String get() = "http://$address"

    /** The value for one id: the domain (102), a full URL (91, 178) or a path; "" for others. */
    fun valueFor(id: Int): String {
        if (port == 0) BackendServer.start()
        return valueOf(id)
    }

    private fun valueOf(id: Int): String = when (id) {
        102 -> baseUrl
        91, 178 -> baseUrl + paths.getValue(id)
        else -> paths[id] ?: ""
    }
}
