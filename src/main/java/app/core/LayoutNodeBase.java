package app.core;

import kotlin.jvm.internal.Lambda;

/** A Kotlin lambda's base class, with its arity. */
public abstract class LayoutNodeBase extends Lambda {
    public LayoutNodeBase(int arity) {
        super(arity);
    }
}
