package app.core;

/** A path command under the name the QR dialog builds it by: a horizontal line to x (VectorBuilder turns it into PathNode.HorizontalTo). */
public final class VerticalLineToCommand extends PathCommand {
    public final float x;

    public VerticalLineToCommand(float x) {
        super(0);
        this.x = x;
    }
}
