package app.core;

/**
 * The app's path commands (MoveToCommand, ...): values VectorBuilder turns into PathNodes. flags holds
 * what kind of segment the command draws (bit 0 a curve, bit 1 a quadratic one), as PathNode does.
 */
public abstract class PathCommand {
    public final int flags;

    protected PathCommand(int flags) {
        this.flags = flags;
    }
}
