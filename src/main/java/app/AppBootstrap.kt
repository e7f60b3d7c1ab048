package app

import io.zallator.mobile.Application

/** The first step of the main process's start: the application becomes reachable through [AppGlobals]. */
object AppBootstrap {
    @JvmStatic
    fun init(application: Application) {
        AppGlobals.application = application
    }
}
