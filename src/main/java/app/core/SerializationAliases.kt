package app.core

/** The JSON element type under the name the main config's model uses. */
typealias dj1 = kotlinx.serialization.json.JsonElement
