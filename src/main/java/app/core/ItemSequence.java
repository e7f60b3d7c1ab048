package app.core;

import kotlin.sequences.Sequence;

/** A Kotlin sequence. */
public interface ItemSequence extends Sequence {
}
