/*
 * Runs one of three suspend blocks on a UI node, chosen by kind and resumed through label, with
 * state holding whatever must outlive a suspension. Kind 0 walks a Component's ancestors with a
 * TraversalVisitor. It waits PressTiming.tapDelay when the walk found a match or an Android parent
 * delays child press states, then emits a new CollectionItem and keeps it in node.holder. Kind 1
 * projects seed through a Dispatcher and runs ElapsedTime.animate with an AnimationStep over the
 * Accumulator. Kind 2 swaps the CollectionItem held in a MutableState, emitting an EventDecrementB
 * for the old item and then the new item itself.
 */
package app.core

import android.view.ViewGroup
import android.view.ViewParent

// Three suspend blocks share this class; kind selects which one runs.
class NodeVisitorCoroutine(
    val receiver: Any?,
    val seed: Long,
    val argument: Any?,
    completion: Continuation?,
    val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0
    /**
     * For kind 1 this holds the DispatchScope. Across a suspension it holds the item or
     * MutableState that the resumed branch still needs.
     */
    var state: Any? = null

    /**
     * Only kind 1 keeps the create value, the DispatchScope that invokeSuspend later reads from
     * state; kinds 0 and 2 drop it. The casts fix the receiver and argument types each kind
     * expects.
     */
    override fun create(value: Any?, completion: Continuation): Continuation = when (kind) {
        0 -> NodeVisitorCoroutine(receiver as Component?, seed, argument as InteractionEmitter?, completion, 0)
        1 -> NodeVisitorCoroutine(receiver as Dispatcher?, seed, argument as Accumulator?, completion, 1).also { it.state = value }
        else -> NodeVisitorCoroutine(receiver as MutableState?, seed, argument as InteractionEmitter?, completion, 2)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> (create(p1 as CoroutineScope?, p2 as Continuation) as NodeVisitorCoroutine).invokeSuspend(Unit)
        1 -> (create(p1 as DispatchScope?, p2 as Continuation) as NodeVisitorCoroutine).invokeSuspend(Unit)
        else -> (create(p1 as CoroutineScope?, p2 as Continuation) as NodeVisitorCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val node = receiver as Component
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val found = BooleanHolder(0)
                        val visitor = TraversalVisitor(found, 0)
                        val self = node.node
                        // The ancestor walk requires an attached node; otherwise it fails before
                        // anything is delayed or emitted.
                        if (!self.attached) {
                            throw IllegalStateException("visitAncestors called on an unattached node")
                        }
                        // The walk starts at the node's parent inside its own layout node, then
                        // continues from the tail of each ancestor layout node.
                        var current: TreeNode? = self.parent
                        var layoutNode: LayoutTreeNode? = NodeUtils.requireLayoutNode(node)
                        // Walk the ancestors until the visitor stops at a node with the matching traverse key
                        search@ while (layoutNode != null) {
                            // When the head's aggregateKindSet lacks the 0x40000 bit, this layout
                            // node's chain is not scanned, and the walk jumps to the parent layout
                            // node.
                            if (((layoutNode.nodes.head as TreeNode).aggregateKindSet and 0x40000) != 0) {
                                while (current != null) {
                                    if ((current.kindSet and 0x40000) != 0) {
                                        var stack: NodeVector? = null
                                        var candidate: TreeNode? = current
                                        while (candidate != null) {
                                            if (candidate is TraversableNode) {
                                                val key = candidate.traverseKey()
                                                // Only TraversableNodes whose traverseKey equals
                                                // TraverseKeys.scrollableContainer reach the
                                                // visitor. A false return stops the whole walk,
                                                // outer layout nodes included.
                                                if (TraverseKeys.scrollableContainer == key && !(visitor.invoke(candidate) as Boolean)) {
                                                    break@search
                                                }
                                            } else if ((candidate.kindSet and 0x40000) != 0 && candidate is DelegatingNode) {
                                                // Delegates with the 0x40000 bit are gathered along
                                                // the child chain. The first becomes the next
                                                // candidate; from the second on, the held candidate
                                                // and each later match go onto a stack. For
                                                // delegates A (bit), B (none) and C (bit), A is
                                                // taken first, then C pushes A and C, and count ends
                                                // at 2.
                                                var delegate: TreeNode? = candidate.delegate
                                                var count = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x40000) != 0) {
                                                        if (++count == 1) {
                                                            candidate = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                // The stack, with room for 16, is allocated only
                                                                // when a second matching delegate appears.
                                                                stack = NodeVector(arrayOfNulls<TreeNode>(16))
                                                            }
                                                            if (candidate != null) {
                                                                stack.add(candidate)
                                                                candidate = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                // A single match is visited next without using the
                                                // stack. With zero or several matches, the next
                                                // candidate is popped from the stack, and null there
                                                // ends this chain node.
                                                if (count == 1) {
                                                    continue
                                                }
                                            }
                                            candidate = NodeUtils.popOrNull(stack)
                                        }
                                    }
                                    current = current.parent
                                }
                            }
                            // A null parent layout node ends the outer loop.
                            layoutNode = layoutNode.parentNode()
                            current = layoutNode?.nodes?.tail as TailNode?
                        }
                        val delayPress: Boolean
                        // A found match always delays the press; without one, the Android view
                        // hierarchy decides.
                        if (!found.element) {
                            PressTiming.initState
                            // Delay the press when a parent view wants child press states delayed
                            var parent: ViewParent? = ViewUtils.requireView(node).parent
                            var insideDelayingParent = false
                            while (true) {
                                // The climb stops at the first parent that is not a ViewGroup and
                                // answers false.
                                if (parent == null || parent !is ViewGroup) {
                                    insideDelayingParent = false
                                    break
                                }
                                // Any ViewGroup ancestor reporting shouldDelayChildPressedState
                                // makes the press wait.
                                if (parent.shouldDelayChildPressedState()) {
                                    insideDelayingParent = true
                                    break
                                }
                                parent = parent.parent
                            }
                            delayPress = insideDelayingParent
                        } else {
                            delayPress = true
                        }
                        if (delayPress) {
                            // label 1 is set before delay, so a suspended resume skips the walk
                            // and goes straight to emitting.
                            label = 1
                            if (Delays.delay(PressTiming.tapDelay, this) === coroutineSuspended) {
                                return coroutineSuspended
                            }
                        }
                    }

                    1 -> ResultKt.throwOnFailure(result)
                    2 -> {
                        // Label 2 is a resume after emit suspended; the item saved in state
                        // becomes the holder.
                        val item = state as CollectionItem?
                        ResultKt.throwOnFailure(result)
                        node.holder = item
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                val created = CollectionItem()
                val emitter = argument as InteractionEmitter
                // The item goes into state before emit, so that the label 2 resume can still store
                // it.
                state = created
                label = 2
                if (emitter.emit(created, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
                node.holder = created
                return Unit
            }

            1 -> {
                val dispatcher = receiver as Dispatcher
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // This is the DispatchScope that create copied from the invoke argument.
                        val scope = state as DispatchScope
                        // The animation starts from dispatcher.project(seed). AnimationStep
                        // receives the Accumulator, the dispatcher and the scope, and serves as
                        // the block passed to ElapsedTime.animate.
                        val start = dispatcher.project(seed)
                        val block = AnimationStep(5, argument as Accumulator, dispatcher, scope)
                        label = 1
                        if (ElapsedTime.animate(start, null, block, this, 12) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }

                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            else -> {
                val block = argument as InteractionEmitter?
                val node = receiver as MutableState
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // A held item is retired first: its EventDecrementB is emitted if block is
                        // present, then the state is cleared. With no held item, this step is
                        // skipped.
                        val item = node.value as CollectionItem?
                        if (item != null) {
                            val wrapper = EventDecrementB(item)
                            if (block != null) {
                                // The MutableState is saved so that the label 1 resume can clear
                                // it after a suspended emit.
                                state = node
                                label = 1
                                if (block.emit(wrapper, this) === coroutineSuspended) {
                                    return coroutineSuspended
                                }
                            }
                            node.value = null
                        }
                    }

                    // After the decrement emit resumes, the state is cleared and control falls
                    // through to creating the new item.
                    1 -> {
                        val saved = state as MutableState
                        ResultKt.throwOnFailure(result)
                        saved.value = null
                    }

                    2 -> {
                        val saved = state as CollectionItem?
                        ResultKt.throwOnFailure(result)
                        node.value = saved
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // For a held value X and a non-null block, X's decrement is emitted, the value
                // becomes null, and then a new item Y is emitted and stored. With a null block,
                // the value goes from X to null to Y without any emits.
                val created = CollectionItem()
                if (block != null) {
                    // Saved in state so that a suspended emit can finish at label 2 by storing it.
                    state = created
                    label = 2
                    if (block.emit(created, this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                node.value = created
                return Unit
            }
        }
    }
}
