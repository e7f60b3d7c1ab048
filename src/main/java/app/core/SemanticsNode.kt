/*
 * Represents one node of a semantics tree laid over layout nodes. It answers which nodes are its
 * children, which node it merges into, where it sits on screen, and what merged configuration it
 * exposes. Children are found by walking down the layout tree to the nearest attached, active
 * layout nodes whose nodes.has(8) is true. The merge parent is found by walking up to an ancestor
 * whose config merges descendants. A merging node folds the properties of its non-merging
 * descendants into a copy of its own config, and it can add fake children built from its role and
 * its first description.
 */
package app.core

/**
 * A node in the semantics tree.
 */
class SemanticsNode(
    val coordinatesImpl: LifecycleBase,
    val mergingEnabled: Boolean,
    val layoutNode: LayoutTreeNode,
    val config: SemanticsConfig
) {
    /**
     * Set to true only on fake children made by mergeChild. When it is true, coordinates come from
     * mergingParent and getReplacedChildren returns an empty list.
     */
    var merged: Boolean = false
    /**
     * Set by mergeChild to the creating node. mergingParent returns it before searching the layout
     * tree.
     */
    var mergeParent: SemanticsNode? = null

    /**
     * Holds layoutNode.nodeId. mergeChild offsets this value to give fake children their layout
     * node ids.
     */
    val depth: Int = layoutNode.nodeId

    companion object {
        /**
         * Bit 1 chooses includeCleared, which then becomes the inverse of node.mergingEnabled. Bit
         * 2 clear means includeReplaced is true. For example, flags 4 has neither bit set, so it
         * gives includeCleared false and includeReplaced true.
         */
        @JvmStatic
        fun getChildren(node: SemanticsNode, flags: Int): List<SemanticsNode> {
            val replacedChildren = (flags and 2) == 0
            val mergingEnabled = if ((flags and 1) != 0) {
                !node.mergingEnabled
            } else {
                false
            }
            return node.getChildrenImpl(mergingEnabled, replacedChildren)
        }
    }

    /**
     * A merged node takes its coordinates from its merging parent, recursing upward, and returns
     * null if it has none. Other nodes prefer findQrNode's result and fall back to
     * coordinatesImpl.
     */
    val coordinates: LayoutCoordinatesHolder?
        get() {
            if (this.merged) {
                val parent = this.mergingParent
                var holder: LayoutCoordinatesHolder? = null
                if (parent != null) {
                    holder = parent.coordinates
                }
                return holder
            }
            val found = SupportDialogs.findQrNode(this.layoutNode)
            val source = found ?: this.coordinatesImpl
            return Intrinsics.requireCoordinator(source, 8)
        }

    val boundsInRoot: Bounds
        get() {
            // No coordinates, or coordinates whose node is detached, both give Bounds.EMPTY.
            var holder = coordinates
            if (holder != null) {
                if (!holder.node().isAttached) {
                    holder = null
                }
                if (holder != null) {
                    val root = ConstraintsFactory.rootOf(holder)
                    return root.boundsOf(holder, true)
                }
            }
            return Bounds.EMPTY
        }

    val boundsInWindow: Bounds
        get() {
            // Follows the same detached or null rule as boundsInRoot, but measures against the
            // window instead of the root.
            var holder = coordinates
            if (holder != null) {
                if (!holder.node().isAttached) {
                    holder = null
                }
                if (holder != null) {
                    return ConstraintsFactory.windowBoundsOf(holder)
                }
            }
            return Bounds.EMPTY
        }

    // Prefers the nearest ancestor that merges its descendants, else the nearest semantics ancestor.
    val mergingParent: SemanticsNode?
        get() {
            // Returning mergeParent first means fake children always resolve to the node that
            // created them.
            val parent = this.mergeParent
            if (parent != null) return parent
            var found: LayoutTreeNode? = null
            // A merging ancestor is searched for only when this node has mergingEnabled set.
            if (this.mergingEnabled) {
                var cursor: LayoutTreeNode? = this.layoutNode.parentNode()
                while (cursor != null) {
                    val config = cursor.collapsedConfig()
                    if (config != null && config.mergeDescendants) {
                        found = cursor
                        break
                    }
                    cursor = cursor.parentNode()
                }
            }
            if (found == null) {
                // The fallback is the nearest ancestor whose nodes.has(8) is true, and it is used
                // regardless of merge settings.
                var cursor: LayoutTreeNode? = this.layoutNode.parentNode()
                while (cursor != null) {
                    if (cursor.nodes.has(8)) break
                    cursor = cursor.parentNode()
                }
                found = cursor
            }
            if (found == null) return null
            return SupportDialogs.createModifierNode(found, this.mergingEnabled)
        }

    /**
     * A node merges only when merging is enabled for it and its own config asks to merge
     * descendants.
     */
    val isMergingSemantics: Boolean
        get() = this.mergingEnabled && this.config.mergeDescendants

    /**
     * True only for a real node that has no children under flags 4 and no ancestor that merges
     * descendants.
     */
    val isUnmergedLeaf: Boolean
        get() {
            if (this.merged) return false
            val children = getChildren(this, 4)
            if (!children.isEmpty()) return false
            var cursor: LayoutTreeNode? = this.layoutNode.parentNode()
            var found = false
            while (cursor != null) {
                val c = cursor.collapsedConfig()
                if (c != null && c.mergeDescendants) {
                    found = true
                    break
                }
                cursor = cursor.parentNode()
            }
            return !found
        }

    fun getChildrenImpl(includeCleared: Boolean, includeReplaced: Boolean): List<SemanticsNode> {
        // A config that clears children hides them all unless includeCleared is true. A merging
        // node returns its flattened merging descendants instead of its direct children.
        if (!includeCleared && this.config.clearsChildren) return EmptyList
        if (isMergingSemantics) {
            val out = ArrayList<SemanticsNode>()
            collectMergingChildren(out)
            return out
        }
        return getReplacedChildren(includeReplaced)
    }

    val mergedConfig: SemanticsConfig
        get() {
            if (this.isMergingSemantics) {
                val r = SemanticsConfig()
                val src = this.config
                r.mergeDescendants = src.mergeDescendants
                r.clearsChildren = src.clearsChildren
                r.props.putAll(src.props)
                this.mergeConfigInto(r)
                return r
            }
            return this.config
        }

    // Adds merging children and, through non-merging ones that do not clear their children, their descendants.
    fun collectMergingChildren(out: ArrayList<SemanticsNode>) {
        // Passing false leaves out fake children, so only real descendants are collected.
        val children = getReplacedChildren(false)
        val size = children.size
        for (i in 0 until size) {
            val child = children[i]
            if (child.isMergingSemantics) {
                out.add(child)
            } else if (!child.config.clearsChildren) {
                child.collectMergingChildren(out)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun mergeConfigInto(target: SemanticsConfig) {
        if (this.config.clearsChildren) return
        val children = getReplacedChildren(false)
        val size = children.size
        for (i in 0 until size) {
            val child = children[i]
            if (child.isMergingSemantics) continue
            val props = target.props
            for (entry in child.config.props.entries) {
                val key = entry.key as SemanticsProperty<Any?>
                val value = entry.value
                val prevValue = props[key]
                val newValue = key.merger.invoke(prevValue, value)
                if (newValue != null) {
                    props[key] = newValue
                }
            }
            child.mergeConfigInto(target)
        }
    }

    fun getReplacedChildren(includeFakes: Boolean): List<SemanticsNode> {
        // Fake children have no children of their own.
        if (this.merged) return EmptyList
        val out = ArrayList<SemanticsNode>()
        collectMergingNodes(this.layoutNode, out)
        if (includeFakes) {
            val config = this.config
            val map = config.props
            val role = map[SemanticsProperties.role] as NodeRole?
            if (role != null && config.mergeDescendants && !out.isEmpty()) {
                // The role child goes at the end of the list.
                out.add(mergeChild(role, ConfigSetter(2, role)))
            }
            val descriptionsKey = SemanticsProperties.descriptions
            if (map.containsKey(descriptionsKey) && !out.isEmpty() && config.mergeDescendants) {
                val descriptions = map[descriptionsKey] as List<*>?
                val description = if (descriptions != null) {
                    CollectionHelper.firstOrNull(descriptions) as String?
                } else {
                    null
                }
                if (description != null) {
                    // The description child is inserted at index 0, ahead of the real children.
                    out.add(0, mergeChild(null, TextConfigSetter(description, 1)))
                }
            }
        }
        return out
    }

    // Builds a fake child whose id is offset from this node's id.
    fun mergeChild(role: NodeRole?, w: (SemanticsConfig) -> Unit): SemanticsNode {
        // A fake config never merges or clears children. Its id is depth + 1_000_000_000 when a
        // role is given and depth + 2_000_000_000 otherwise; for example, depth 42 with a role
        // gives 1000000042.
        val props2 = SemanticsConfig()
        props2.mergeDescendants = false
        props2.clearsChildren = false
        w(props2)
        val node = SemanticsNode(
            FunctionListener(w),
            false,
            LayoutTreeNode(this.depth + (if (role != null) 1_000_000_000 else 2_000_000_000), true),
            props2
        )
        node.merged = true
        node.mergeParent = this
        return node
    }

    fun collectMergingNodes(node: LayoutTreeNode, list: ArrayList<SemanticsNode>) {
        // Visits children in order and skips detached or deactivated ones. A child whose
        // nodes.has(8) is true becomes a SemanticsNode, and its own subtree is not entered. Any
        // other child is searched recursively, so the list holds the nearest such descendants.
        val children = node.childVector()
        val count = children.size
        if (count > 0) {
            val content = children.content
            var i = 0
            do {
                val child = content[i] as LayoutTreeNode
                if (child.isAttached() && !child.isDeactivated) {
                    if (child.nodes.has(8)) {
                        list.add(SupportDialogs.createModifierNode(child, this.mergingEnabled))
                    } else {
                        collectMergingNodes(child, list)
                    }
                }
            } while (++i < count)
        }
    }
}
