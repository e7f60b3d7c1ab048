package app.core

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Composes content in an activity and reads its semantics tree (texts, clicks) as a user sees it. */
class ComposeHost(content: @Composable () -> Unit) {
    private val activity = ComposeFrames.restart().let { Robolectric.buildActivity(ComponentActivity::class.java).setup().get() }

    init {
        activity.setContent(content = content)
        ShadowLooper.idleMainLooper()
    }

    private val root: ViewRootForTest
        get() = find(activity.window.decorView) ?: error("no compose root")

    private fun find(v: View): ViewRootForTest? = when (v) {
        is ViewRootForTest -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }

    /** The screen's compose root and those of the dialogs it shows (Compose dialogs are windows of their own). */
    private val roots: List<ViewRootForTest>
        get() = listOf(root) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { d -> d.window?.decorView?.let { find(it) } }

    /** Read after a layout pass (lazy lists compose their new items when measured), as the test rule does. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(): List<SemanticsNode> = roots.onEach { it.measureAndLayoutForTest() }.flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** Every text on the screen, in tree order. */
    fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The node showing [text], or described by it (its merged clickable node, if any). */
    fun node(text: String): SemanticsNode = nodes().firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == text }
    } ?: error("no \"$text\" in ${texts()}")

    /** Clicks what shows [text], as a tap or the remote's centre key would. */
    fun click(text: String) {
        val action = node(text).config.getOrNull(SemanticsActions.OnClick) ?: error("\"$text\" takes no click")
        action.action!!.invoke()
        ShadowLooper.idleMainLooper()
    }
}
