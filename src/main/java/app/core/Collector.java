/*
 * A coroutine context element that, unless getKey is overridden, is found in a context under the
 * shared collector key; emit is its only abstract operation.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
public interface Collector extends Element {
    @Override
    default CoroutineContext.Key getKey() {
        return ElementKeys.collectorKey;
    }

    Object emit(Function1 function1, Continuation continuation);
}
