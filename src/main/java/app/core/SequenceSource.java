package app.core;

import kotlin.sequences.Sequence;

/** A Kotlin sequence a filtered or counted view reads from. */
public interface SequenceSource extends Sequence {
}
