package app.core;

import kotlin.jvm.functions.Function1;

/** The width of a list marker in em, for the hanging indent of list items. */
public interface TextMeasure extends Function1 {
}
