package app.core

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Коллектор с двумя режимами: пропускает дальше только значения, отличные от предыдущего,
 * либо передаёт всё дальше и запоминает исключение, брошенное нижним коллектором.
 */
class DistinctCollector<T> private constructor(
    private val mode: Int,
    private val collector: FlowCollector<T>,
    private val ref: Ref.ObjectRef<Any?>,
) : FlowCollector<T> {

    /**
     * Mode 0 passes only changed values; mode 1 passes everything and records downstream failures.
     */
    constructor(source: DistinctFlow, ref: Ref.ObjectRef<Any?>, collector: FlowCollector<T>) :
        this(0, collector, ref)

    constructor(collector: FlowCollector<T>, ref: Ref.ObjectRef<Any?>) :
        this(1, collector, ref)

    override suspend fun emit(value: T) {
        when (mode) {
            0 -> {
                val previous = ref.element
                // UNSET lets the first value through, even null; after that values are compared
                // with equals.
                if (previous === UNSET || previous != value) {
                    ref.element = value
                    collector.emit(value)
                }
            }
            else -> {
                try {
                    collector.emit(value)
                } catch (e: Throwable) {
                    // The exception is stored in ref before rethrowing, so the ref holder can see
                    // what downstream threw.
                    ref.element = e
                    throw e
                }
            }
        }
    }
}
