/*
 * Tracks nodes for an AutofillHost and registers one end-of-apply listener with it. The static
 * collectSubtreeMatches walks the node tree depth first, using an explicit stack. For each chain
 * with bit 32 set, it gathers the CompatNode consumers that read a given key. It does not descend
 * below a provider that supplies the same key itself.
 */
package app.core;

import java.util.HashSet;

public final class NodeTracker {
    public final AutofillHost owner;
    public final ObjectVector drawNodes;
    public final ObjectVector pointerNodes;
    public final ObjectVector keyNodes;
    public final ObjectVector semanticsNodes;
    /**
     * Set once the listener is added. Nothing shown here clears it.
     */
    public boolean listenerRegistered;

    public NodeTracker(AutofillHost owner) {
        this.owner = owner;
        this.drawNodes = new ObjectVector(new CompatNode[16]);
        this.pointerNodes = new ObjectVector(new LocalKey[16]);
        this.keyNodes = new ObjectVector(new TreeNode[16]);
        this.semanticsNodes = new ObjectVector(new LocalKey[16]);
    }

    public final void registerApplyListener() {
        // Only the first call registers the listener, and later calls return at once.
        if (!this.listenerRegistered) {
            this.listenerRegistered = true;
            IndexedTask onEndApply = new IndexedTask(19, this);
            this.owner.registerOnEndApplyChangesListener(onEndApply);
        }
    }

    // Walks the attached subtree below the node and collects the consumers that read the key
    public static void collectSubtreeMatches(ChainNode parent, LocalKey target, HashSet jobs) {
        ChainNode startNode = parent.node;
        // The walk needs an attached start node and reports an illegal state otherwise.
        if (!startNode.attached) {
            SharedUtils.throwIllegalState("visitSubtreeIf called on an unattached node");
            throw null;
        }
        ObjectVector pendingNodes = new ObjectVector(new ChainNode[16]);
        ChainNode firstChild = startNode.child;
        // If the start node has no child in its chain, its tree children are pushed instead.
        if (firstChild == null) {
            CoreUtils.addChildren(pendingNodes, startNode);
        } else {
            pendingNodes.add(firstChild);
        }
        nextNode:
        while (pendingNodes.isNotEmpty()) {
            // Popping from the end makes the vector a stack, so the walk is depth first.
            ChainNode node = (ChainNode) pendingNodes.removeAt(pendingNodes.size - 1);
            // The aggregate mask lets a chain with no bit 32 anywhere be skipped. Its children are
            // still pushed further down.
            if ((node.aggregateKindMask & 32) != 0) {
                for (ChainNode collectedNode = node; collectedNode != null; collectedNode = collectedNode.child) {
                    if ((collectedNode.kindMask & 32) != 0) {
                        ObjectVector pendingSubtree = null;
                        ChainNode currentServeSubtree = collectedNode;
                        while (currentServeSubtree != null) {
                            if (currentServeSubtree instanceof ValueProviderNode) {
                                ValueProviderNode provider = (ValueProviderNode) currentServeSubtree;
                                if (provider instanceof CompatNode) {
                                    CompatNode focusAction = (CompatNode) provider;
                                    // A provider is collected only when its element is a
                                    // LocalConsumer that reads the target key, and the HashSet
                                    // drops repeats.
                                    if ((focusAction.element instanceof LocalConsumer) && focusAction.readKeys.contains(target)) {
                                        jobs.add(provider);
                                    }
                                }
                                // When this provider also supplies the key, the walk jumps to the
                                // next pending node. The rest of this chain, the queued delegates
                                // and this node's children are then never visited.
                                if (provider.providedValues().contains(target)) {
                                    continue nextNode;
                                }
                            } else if ((currentServeSubtree.kindMask & 32) != 0 && (currentServeSubtree instanceof DelegatingNode)) {
                                // The first delegate with bit 32 continues inline. From the second
                                // one on, the current node and each further delegate go on a side
                                // stack. For example, delegates A, B and C give the stack A, B, C,
                                // which is then handled as C, B, A.
                                int count = 0;
                                for (ChainNode delegateNode = ((DelegatingNode) currentServeSubtree).delegate; delegateNode != null; delegateNode = delegateNode.child) {
                                    if ((delegateNode.kindMask & 32) != 0) {
                                        count++;
                                        if (count == 1) {
                                            currentServeSubtree = delegateNode;
                                        } else {
                                            if (pendingSubtree == null) {
                                                pendingSubtree = new ObjectVector(new ChainNode[16]);
                                            }
                                            if (currentServeSubtree != null) {
                                                pendingSubtree.add(currentServeSubtree);
                                                currentServeSubtree = null;
                                            }
                                            pendingSubtree.add(delegateNode);
                                        }
                                    }
                                }
                                // With exactly one matching delegate, the loop continues on it
                                // directly without popping.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // The loop ends once the side stack is empty or was never created and
                            // null comes back.
                            currentServeSubtree = CoreUtils.popOrNull(pendingSubtree);
                        }
                    }
                }
            }
            // Children are pushed only after the whole chain has been scanned.
            CoreUtils.addChildren(pendingNodes, node);
        }
    }
}
