package app.core;

import kotlin.jvm.functions.Function2;

/** A two-argument lambda (an effect's suspend block, a restart block) as the screens cast it. */
public interface BinaryAction extends Function2 {
}
