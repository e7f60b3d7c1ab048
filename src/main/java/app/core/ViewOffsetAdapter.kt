/*
 * Adapts one wrapped object to several callback interfaces, casting target to the type each
 * callback needs. The secondary constructors choose what is wrapped: a view offset helper (the API
 * 30 variant on Android R and later), a suspend collector block, or a new ArrayPool. Each override
 * assumes target has the matching type, so calling a method that does not fit the wrapped object
 * throws a ClassCastException. It covers swipe dismissal, toolbar menu closing, child offsets in a
 * ViewOffsetContainer, flow collection and resuming a coroutine from a Task.
 */
package app.core

import app.core.u41
import android.os.Build
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.behavior.SwipeDismissBehavior
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class ViewOffsetAdapter(
    private val target: Any,
) : Dismissable, Dispatcher2, MenuCallback, OnCompleteListener<Any?>, ChildProvider, ViewTransformer {
    /**
     * If the behavior allows dismissal, the view is moved a full width sideways and made
     * transparent, then true is returned; otherwise nothing changes and false is returned.
     */
    override fun dismissView(view: View?): Boolean {
        val swipeDismissBehavior = target as SwipeDismissBehavior<*>
        val uncheckedView = view as View
        return if (swipeDismissBehavior.canSwipeDismissView(uncheckedView)) {
            val direction = ViewCompat.getLayoutDirection(uncheckedView) == ViewCompat.LAYOUT_DIRECTION_RTL
            val boolean = swipeDismissBehavior.swipeDirection
            // The sign follows swipe and layout direction: LTR with START_TO_END gives +width,
            // while RTL with START_TO_END or LTR with END_TO_START gives -width, so a 300px view
            // moves by -300.
            uncheckedView.offsetLeftAndRight(
        if (boolean == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && direction || boolean == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !direction) -uncheckedView.getWidth() else uncheckedView.getWidth()
            )
            uncheckedView.alpha = 0f
            true
        } else {
            false
        }
    }

    override fun closeMenu(p0: MenuBuilder?) {
        val toolbar: Toolbar = target as Toolbar
        val impl = toolbar.e.x
        // Each entry of toolbar.K.b is cast to u41 and its a.s is called with the menu only when
        // impl is null or impl.e() returns false; toolbar.S, when set, gets closeMenu in every
        // case.
        val boolean = impl == null || !impl.e()
        if (boolean) {
            for (menuListener in toolbar.K.b) {
                (menuListener as u41).a.s(p0)
            }
        }
        val interim = toolbar.S
        if (interim != null) {
            interim.closeMenu(p0)
        }
    }

    /**
     * Menu item clicks are never handled here; the result is always false.
     */
    override fun onMenuItemClick(p0: MenuBuilder?, item: MenuItem?): Boolean {
        return false
    }

    /**
     * Width minus right padding; for example, a width of 400 with padding 16 gives 384.
     */
    override fun getMaxOffset(): Int {
        val viewOffsetContainer = target as ViewOffsetContainer
        return viewOffsetContainer.getWidth() - viewOffsetContainer.getPaddingRight()
    }

    /**
     * Start is the left edge minus the layout params' rect.left and left margin; for example, left
     * 50, rect.left 10 and margin 8 give 32.
     */
    override fun getViewStart(view: View?): Int {
        val uncheckedView = view as View
        val layoutParams = uncheckedView.layoutParams as ViewOffsetLayoutParams
        val boolean = (view.layoutParams as ViewOffsetLayoutParams).rect
        return uncheckedView.left - boolean.left - layoutParams.leftMargin
    }

    /**
     * The index is ignored and target itself is returned.
     */
    override fun get(index: Int): Any? {
        return target as ViewHolderItem
    }

    override fun getChildAt(index: Int): View {
        return (target as ViewOffsetContainer).getChildAt(index)
    }

    // Runs the block against a safe collector and always releases its intercepted continuation.
    override suspend fun invokeTransaction(p0: FlowCollector<Any?>) {
        // The holder is built with the caller's coroutineContext, and the block receives it
        // instead of the raw collector p0.
        val safeCollector = CoroutineScopeHolder(p0, coroutineContext)
        try {
            (target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Scroll extent is only the container's left padding.
     */
    override fun getScrollExtent(): Int {
        return (target as ViewOffsetContainer).getPaddingLeft()
    }

    /**
     * End is the right edge plus rect.right and the right margin; for example, right 200,
     * rect.right 10 and margin 8 give 218.
     */
    override fun getViewEnd(view: View?): Int {
        val uncheckedView = view as View
        val layoutParams = uncheckedView.layoutParams as ViewOffsetLayoutParams
        val boolean = (view.layoutParams as ViewOffsetLayoutParams).rect
        return uncheckedView.right + boolean.right + layoutParams.rightMargin
    }

    /**
     * The exception is checked first, so a failed task resumes with failure even if it is also
     * cancelled; a cancelled task without an exception cancels the continuation, and otherwise it
     * resumes with task.result.
     */
    override fun onComplete(task: Task<Any?>) {
        val cancellableContinuation = target as CancellableContinuation<*>
        val uncheckedCancellableContinuation = cancellableContinuation as CancellableContinuation<Any?>
        val boolean = task.exception
        if (boolean == null) {
            if (task.isCanceled()) {
                uncheckedCancellableContinuation.cancel(null)
            } else {
                uncheckedCancellableContinuation.resumeWith(Result.success(task.result))
                return
            }
        } else {
            uncheckedCancellableContinuation.resumeWith(Result.failure(boolean))
        }
    }

    /**
     * Creates an adapter around a helper for the [view], using the API 30 variant where available.
     *
     * @param view the [View] to wrap
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On the API 30 path, the view is also assigned to the helper's view property after
            // construction.
            ViewOffsetHelperApi30(view).apply { this.view = view }
        } else {
            ViewOffsetHelper(view)
        }
    )

    /**
     * Creates an adapter that runs [function2] each time it is collected.
     *
     * @param function2 the block run against the collector
     */
    constructor(function2: suspend FlowCollector<Any?>.() -> Unit) : this(function2 as Any)

    /**
     * Creates an adapter around a new [ArrayPool] created with 8.
     */
    constructor() : this(ArrayPool<Any>(8))
}
