package app.core

/** Array iterators R8 merged into one class; kind 5 walks a ULongArray's storage, boxing each ULong. */
@OptIn(ExperimentalUnsignedTypes::class)
class ArrayIterator(val kind: Int, storage: LongArray) : Iterator<ULong> by storage.asULongArray().iterator()

/** Unsigned values for Java callers, which cannot read a boxed ULong's bits. */
object UnsignedValues {
    @JvmStatic
    fun data(value: Any?): Long = (value as ULong).toLong()
}
