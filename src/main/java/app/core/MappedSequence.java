package app.core;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;

/** A sequence whose items are the source's passed through transform (Kotlin's `map`). */
public final class MappedSequence implements ItemSequence {
    public final Object source;
    public final Function1 transform;

    public MappedSequence(ItemSequence source, Function1 transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public Iterator iterator() {
        return new MappingIterator(this);
    }
}
