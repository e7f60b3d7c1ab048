package app.core;

/** A path command under the name the QR dialog builds it by: a vertical line to y (VectorBuilder turns it into PathNode.VerticalTo). */
public final class HorizontalLineToCommand extends PathCommand {
    public final float y;

    public HorizontalLineToCommand(float y) {
        super(0);
        this.y = y;
    }
}
