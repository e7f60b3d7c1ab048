package app

/** The alert prefs holder, under the name the start imports. */
typealias AlertManager = io.zallator.mobile.util.AlertManager
