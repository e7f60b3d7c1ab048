package app.core;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** A Kotlin function reference (`UUID::randomUUID`): the library's FunctionReferenceImpl. */
public abstract class MethodReferenceBase extends FunctionReferenceImpl {
    public MethodReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
