package app

/**
 * The app's event log: the diagnostics (app.core.Diagnostics, also named StallMonitor), under the
 * name the start and the receivers use. Tasks posted to it run on its thread once its context is set.
 */
typealias EventLog = app.core.Diagnostics
