package app.core;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** A Kotlin function reference (`MatchResult::next`): the library's FunctionReferenceImpl. */
public abstract class FunctionBase extends FunctionReferenceImpl {
    public FunctionBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
