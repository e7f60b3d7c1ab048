/*
 * Keeps an optional BringIntoViewRequesterImpl in r. v0 passes itself to that requester's a_3
 * through n and then c, w0 passes itself only through n, and s0 returns false.
 */
package app.core

class gw : a22() {
    var r: BringIntoViewRequesterImpl? = null

    override fun s0(): Boolean {
        return false
    }

    override fun v0() {
        val bringIntoView = this.r
        if (bringIntoView != null) {
            bringIntoView.a_3.n(this)
        }
        if (bringIntoView != null) {
            bringIntoView.a_3.c(this)
        }
        this.r = bringIntoView
    }

    override fun w0() {
        val bringIntoView = this.r
        if (bringIntoView != null) {
            bringIntoView.a_3.n(this)
        }
    }
}
