package app.core;

/** Merged spec objects R8 folded into one class; kind tells which one (callers only construct them). */
public final class Spec {
    public final int kind;

    public Spec(int kind) {
        this.kind = kind;
    }
}
