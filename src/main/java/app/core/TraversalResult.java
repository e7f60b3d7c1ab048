/*
 * Three possible results of a traversal step, whose names read as: continue, skip the current
 * subtree and continue, or cancel.
 */
package app.core;

public enum TraversalResult {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal,
    CancelTraversal
}
