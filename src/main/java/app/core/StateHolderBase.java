package app.core;

/** The base of the holders of one state (StateHolder2). */
public abstract class StateHolderBase {
}
