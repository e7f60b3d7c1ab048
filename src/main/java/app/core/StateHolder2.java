/*
 * A StateHolderBase that keeps one HeldState in a final field.
 */
package app.core;

public final class StateHolder2 extends StateHolderBase {
    public final HeldState state;

    public StateHolder2(HeldState state) {
        this.state = state;
    }
}
