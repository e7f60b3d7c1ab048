package core

/** What keeps the main button from connecting; the class is the one the screens use (ConnectionStatus). */
typealias ConnectBlocker = app.core.ConnectionStatus
