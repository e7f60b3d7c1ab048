package io.zallator.mobile.model

/** The VPN state the screens show: off, coming up, on, going down. */
enum class VPNState { DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING }
