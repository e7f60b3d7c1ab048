/*
 * Holds mutable counters and flags for a layout pass and prints six of them for debugging.
 */
package app.core;

public final class LayoutState {
    public int available;
    public int currentPosition;
    public int layoutDirection;
    public int itemDirection;
    public int startLine;
    public int endLine;
    public boolean stopInFocusable;
    public boolean recycle;
    public boolean infinite;

    /**
     * Only the six int fields are printed, leaving out the three flags; the end line and the
     * closing brace are finished by Bezier.appendAndClose, whose string is returned.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LayoutState{mAvailable=");
        builder.append(this.available);
        builder.append(", mCurrentPosition=");
        builder.append(this.currentPosition);
        builder.append(", mItemDirection=");
        builder.append(this.itemDirection);
        builder.append(", mLayoutDirection=");
        builder.append(this.layoutDirection);
        builder.append(", mStartLine=");
        builder.append(this.startLine);
        builder.append(", mEndLine=");
        return Bezier.appendAndClose(builder, this.endLine, '}');
    }
}
