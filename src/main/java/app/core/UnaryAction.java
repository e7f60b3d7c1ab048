package app.core;

import kotlin.jvm.functions.Function1;

/** A one-argument lambda (a focus listener, a draw block) as the screens cast it. */
public interface UnaryAction extends Function1 {
}
