package app.core;

/** A path command under the name the QR dialog builds it by: a horizontal line by dx (VectorBuilder turns it into PathNode.RelativeHorizontalTo). */
public final class LineToCommand extends PathCommand {
    public final float dx;

    public LineToCommand(float dx) {
        super(0);
        this.dx = dx;
    }
}
