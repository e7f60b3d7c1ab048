package app.core;

/** A path command under the name the QR dialog builds it by: a vertical line by dy (VectorBuilder turns it into PathNode.RelativeVerticalTo). */
public final class RelativeLineToCommand extends PathCommand {
    public final float dy;

    public RelativeLineToCommand(float dy) {
        super(0);
        this.dy = dy;
    }
}
