package app

/**
 * A state event for the event log, ("start", 0, "boot") and the like: kind 0 of
 * app.core.ReasonReporter, which keeps the value under the key as a report field.
 */
typealias LaunchEventTask = app.core.ReasonReporter
