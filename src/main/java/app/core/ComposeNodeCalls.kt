package app.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/**
 * The node updates of inlined layouts (Updater.set and the key-hash update), for Java callers. N is
 * ComposeUiNode, which Kotlin code outside Compose UI may not name.
 */
object ComposeNodeCalls {
    /** Updater.set: applies [block] to the current node when inserting or when [value] changed. */
    @JvmStatic
    fun <N, T> set(composer: Composer, block: Function2<N, T, Unit>, value: T) = Updater<N>(composer).set(value, block)

    /** The compound key hash update the layouts run after a changed hash: remember it, apply it. */
    @JvmStatic
    fun <N> setKeyHash(hash: Int, composer: Composer, value: Int, block: Function2<N, Int, Unit>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }
}
