/*
 * Holds the anchor for a linear layout pass: an adapter position, a pixel coordinate on the layout
 * axis, and whether layout runs from the end. Every assign method reads edges from
 * orientationHelper, which must be set first and is not cleared by reset. When the total space has
 * shrunk, assignFromViewKeepVisible shifts the coordinate so the view stays inside the padding.
 */
package app.core;

import androidx.recyclerview.widget.OrientationHelper;
import android.view.View;

public final class AnchorInfo {
    public OrientationHelper orientationHelper;
    public int coordinate;
    public int position;
    public boolean layoutFromEnd;
    public boolean valid;

    public AnchorInfo() {
        reset();
    }

    public final void assignCoordinateFromPadding() {
        this.coordinate = this.layoutFromEnd ? this.orientationHelper.getEndAfterPadding() : this.orientationHelper.getStartAfterPadding();
    }

    public final void assignFromView(int n, View view) {
        if (this.layoutFromEnd) {
            // This is the previous total space. The shift added below is zero when it equals
            // Integer.MIN_VALUE, and otherwise it is the current total minus the previous one, so
            // 1000 against 800 adds 200.
            int lastTotalSpace = this.orientationHelper.getTotalSpace() - this.orientationHelper.getTotalSpaceChange();
            this.coordinate = this.orientationHelper.getDecoratedEnd(view) + (Integer.MIN_VALUE == lastTotalSpace ? 0 : this.orientationHelper.getTotalSpace() - lastTotalSpace);
        } else {
            this.coordinate = this.orientationHelper.getDecoratedStart(view);
        }
        this.position = n;
    }

    // Anchors to the view while keeping it visible after the total space shrank
    public final void assignFromViewKeepVisible(int n, View view) {
        int lastTotalSpace = this.orientationHelper.getTotalSpace() - this.orientationHelper.getTotalSpaceChange();
        // This is the same shift. For example, 1000 against 1200 gives -200 and takes the shrink
        // path, while zero or growth reuses assignFromView.
        int n2 = Integer.MIN_VALUE == lastTotalSpace ? 0 : this.orientationHelper.getTotalSpace() - lastTotalSpace;
        if (n2 >= 0) {
            assignFromView(n, view);
            return;
        }
        this.position = n;
        if (this.layoutFromEnd) {
            // Example: end 900, shift -200 and decorated end 1000 give size 100 and a coordinate
            // of 800. Then a measurement of 850 with padded start 0 and view start 150 gives iMin
            // -50, so the coordinate becomes 800 + min(100, 50) = 850.
            int size = (this.orientationHelper.getEndAfterPadding() - n2) - this.orientationHelper.getDecoratedEnd(view);
            this.coordinate = this.orientationHelper.getEndAfterPadding() - size;
            if (size > 0) {
                int size2 = this.coordinate - this.orientationHelper.getDecoratedMeasurement(view);
                int startAfterPadding = this.orientationHelper.getStartAfterPadding();
                int iMin = size2 - (startAfterPadding + Math.min(this.orientationHelper.getDecoratedStart(view) - startAfterPadding, 0));
                if (iMin < 0) {
                    int iCoordinate = this.coordinate;
                    this.coordinate = Math.min(size, -iMin) + iCoordinate;
                    return;
                }
                return;
            }
            return;
        }
        int start = this.orientationHelper.getDecoratedStart(view);
        int startMargin = start - this.orientationHelper.getStartAfterPadding();
        this.coordinate = start;
        // Example: padded start 0, start 100, measurement 850, end 900 and decorated end 950 give
        // an earlier end margin of 150 and an endMargin of -50, so the coordinate drops to 100 -
        // min(100, 50) = 50.
        if (startMargin > 0) {
            int estimatedEnd = this.orientationHelper.getDecoratedMeasurement(view) + start;
            int previousEndMargin = (this.orientationHelper.getEndAfterPadding() - n2) - this.orientationHelper.getDecoratedEnd(view);
            int endMargin = (this.orientationHelper.getEndAfterPadding() - Math.min(0, previousEndMargin)) - estimatedEnd;
            if (endMargin < 0) {
                this.coordinate -= Math.min(startMargin, -endMargin);
            }
        }
    }

    public final void reset() {
        this.position = -1;
        // Integer.MIN_VALUE here and -1 for position mark the anchor as unset.
        this.coordinate = Integer.MIN_VALUE;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    @Override
    public final String toString() {
        return "AnchorInfo{mPosition=" + this.position + ", mCoordinate=" + this.coordinate + ", mLayoutFromEnd=" + this.layoutFromEnd + ", mValid=" + this.valid + '}';
    }
}
