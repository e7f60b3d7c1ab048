package app.core

import io.zallator.mobile.site.R

/** The home tab (EmptyRoutingState.Home; INSTANCE is the same object). */
class EmptyRoutingState private constructor() : Destination(R.string.tv_nav_home) {
    override fun toString() = "Home"

    companion object {
        @JvmField val Home = EmptyRoutingState()
        @JvmField val INSTANCE = Home
    }
}

/** The support tab. */
class SupportDestination private constructor() : Destination(R.string.tv_nav_support) {
    override fun toString() = "Support"

    companion object {
        @JvmField val Support = SupportDestination()
    }
}
