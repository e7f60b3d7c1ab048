package app.core

/** The outline of the dialogs' input field: its width and corner radius in dp. */
class Edge(@JvmField val width: Float, @JvmField val cornerRadius: Float)

object EdgeDefaults {
    @JvmField
    val defaultEdge = Edge(1f, 12f)
}
