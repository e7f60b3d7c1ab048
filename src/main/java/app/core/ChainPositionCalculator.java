package app.core;

import java.util.ArrayList;

/**
 * Chain position calculator
 */
public final class ChainPositionCalculator {
    public LayoutRun firstRun;
    public ArrayList runs;

    /**
     * Compute the minimum possible absolute position for the given node 'start' in order
     * to respect other widget constraints.
     *
     * @param start  the node we want to find the optimal absolute position
     * @param position  the computed position so far for 'start'
     * @return the minimum possible absolute position
     */
    public static long computeMinPosition(final RunNode start, long position) {
        final LayoutRun layout = start.run;
        final ArrayList nodes = start.dependencies;
        if (layout instanceof ChainConstraint) {
            // Chain runs are not traversed, so the position is returned unchanged.
            return position;
        }
        final int size = nodes.size();
        long pos = position;
        // Dependents in other runs are visited recursively with their margin added. Dependents in
        // the same run are skipped.
        for (int i = 0; i < size; i++) {
            final Action node = (Action) nodes.get(i);
            if (node instanceof RunNode) {
                final RunNode n = (RunNode) node;
                if (n.run != layout) {
                    // n.margin is the distance of this node from the anchor it depends on
                    pos = Math.min(pos, computeMinPosition(n, n.margin + position));
                }
            }
        }
        final RunNode targetEnd = layout.end;
        final RunNode targetStart = layout.start;
        // From an end node, the run's start lies one wrap dimension earlier, e.g. an end at 100
        // with width 30 puts the start at 70. The start's margin is then subtracted as well.
        if (start == targetEnd) {
            // we use end of the run for computation
            long endPosition = position - layout.getWrapDimension();
            return Math.min(Math.min(pos, computeMinPosition(targetStart, endPosition)), endPosition - targetStart.margin);
        }
        return pos;
    }

    /**
     * Compute the maximum possible absolute position for the given node 'start' in order
     * to respect other widget constraints.
     *
     * @param start  the node we want to find the optimal absolute position
     * @param position  the computed position so far for 'start'
     * @return the maximum possible absolute position
     */
    public static long computeMaxPosition(final RunNode start, long position) {
        final LayoutRun layout = start.run;
        final ArrayList nodes = start.dependencies;
        if (layout instanceof ChainConstraint) {
            return position;
        }
        final int size = nodes.size();
        long pos = position;
        for (int i = 0; i < size; i++) {
            final Action node = (Action) nodes.get(i);
            if (node instanceof RunNode) {
                final RunNode n = (RunNode) node;
                if (n.run != layout) {
                    // n.margin is the distance of this node from the anchor it depends on
                    pos = Math.max(pos, computeMaxPosition(n, n.margin + position));
                }
            }
        }
        final RunNode targetStart = layout.start;
        final RunNode targetEnd = layout.end;
        if (start == targetStart) {
            // Mirror of the min case: a start at 70 with width 30 puts the end at 100. The end's
            // margin is subtracted from that.
            long endPosition = layout.getWrapDimension() + position;
            return Math.max(Math.max(pos, computeMaxPosition(targetEnd, endPosition)), endPosition - targetEnd.margin);
        }
        return pos;
    }
}
