package com.wireguard.config

/** The tunnel config under the name the view model imports; the class is app.core.ConfigParser. */
typealias Config = app.core.ConfigParser
