package app.core

/** A state event ("start", 0, trigger) for VpnIncidentTracker.report: kind 0 of ReasonReporter. */
typealias IncidentEvent = ReasonReporter
