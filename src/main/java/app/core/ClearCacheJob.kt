/*
 * Runs a coroutine loop that waits until a RecomposeScheduler reports pending work, emits an
 * ApplyChangesFrame built over buffers and slot tables that are reused on every pass, and then
 * disposes movable content whose states were left in the scheduler. Each read or reset of
 * scheduler state happens under cache.lock. Resuming the continuation and disposing content both
 * happen outside that lock. The companion holds two lock-guarded helpers: one empties a set of
 * buffers and slot tables, releasing or marking each composition in them, and the other moves the
 * scheduler's pending references into a caller's list.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Used as a suspend function value that takes a scope and a collector. The loop has no break or
 * return, so a call ends only by cancellation or by a thrown exception.
 */
class ClearCacheJob(
    private val cache: RecomposeScheduler,
) : suspend (CoroutineScope, Collector<Any?>) -> Unit {

    companion object {
        /**
         * Holds bp.lock for the whole teardown. Compositions in trackedRegistrations, trackedHeld
         * and watchedTable get discardChanges and then releaseComposition. Those in heldTable are
         * only marked applied. Entries in lockedTable are cleared without being visited. An
         * element that is not a TrackedComposition makes its cast throw, and every table after it
         * is left as it was.
         */
        @JvmStatic
        fun releaseAll(
            bp: RecomposeScheduler,
            drainBuffer: MutableList<*>,
            updateBuffer: MutableList<*>,
            trackedRegistrations: MutableList<*>,
            trackedHeld: SlotTable<Any>,
            heldTable: SlotTable<Any>,
            lockedTable: SlotTable<Any>,
            watchedTable: SlotTable<Any>
        ) {
            synchronized(bp.lock) {
                drainBuffer.clear()
                updateBuffer.clear()
                val size = trackedRegistrations.size
                for (j in 0 until size) {
                    val reg = trackedRegistrations[j] as TrackedComposition
                    reg.discardChanges()
                    bp.releaseComposition(reg)
                }
                trackedRegistrations.clear()

                // Each metadata word describes eight slots; a byte below 0x80 marks a filled slot.
                // Words in which every slot is empty or deleted are skipped.
                val trackedHeldElements = trackedHeld.elements
                val trackedHeldMetadata = trackedHeld.metadata
                // Only words 0 through size-2 are scanned. If there are fewer than two words, the
                // loop is skipped entirely.
                val trackedHeldLast = trackedHeldMetadata.size - 2
                if (trackedHeldLast >= 0) {
                    var group = 0
                    while (true) {
                        var slots = trackedHeldMetadata[group]
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // This is 8 for every group but the last. At group-last = -2, the
                            // inverse is 1, and shifting it right by 31 gives 0, so the count is
                            // 8. At group == last, the inverse of 0 is -1, and the unsigned shift
                            // gives 1, so the count is 7.
                            val count = 8 - ((group - trackedHeldLast).inv() ushr 31)
                            for (slot in 0 until count) {
                                // The low byte holds the current slot. Shifting right by 8 after
                                // each step brings the next slot into place, and the element index
                                // is group*8 + slot.
                                if ((slots and 0xffL) < 128L) {
                                    val reg = trackedHeldElements[(group shl 3) + slot] as TrackedComposition
                                    reg.discardChanges()
                                    bp.releaseComposition(reg)
                                }
                                slots = slots shr 8
                            }
                            // Only the last group yields a count below 8. This break and the group
                            // == last check therefore both end the scan after that group.
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == trackedHeldLast) {
                            break
                        }
                        group++
                    }
                }
                trackedHeld.clear()

                val heldElements = heldTable.elements
                val heldMetadata = heldTable.metadata
                val heldLast = heldMetadata.size - 2
                if (heldLast >= 0) {
                    var group = 0
                    while (true) {
                        var slots = heldMetadata[group]
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((group - heldLast).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((slots and 0xffL) < 128L) {
                                    (heldElements[(group shl 3) + slot] as TrackedComposition).markApplied()
                                }
                                slots = slots shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == heldLast) {
                            break
                        }
                        group++
                    }
                }
                heldTable.clear()
                // Entries in lockedTable get no callback; they are only removed.
                lockedTable.clear()

                val watchedElements = watchedTable.elements
                val watchedMetadata = watchedTable.metadata
                val watchedLast = watchedMetadata.size - 2
                if (watchedLast >= 0) {
                    var group = 0
                    while (true) {
                        var slots = watchedMetadata[group]
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((group - watchedLast).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((slots and 0xffL) < 128L) {
                                    val reg = watchedElements[(group shl 3) + slot] as TrackedComposition
                                    reg.discardChanges()
                                    bp.releaseComposition(reg)
                                }
                                slots = slots shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == watchedLast) {
                            break
                        }
                        group++
                    }
                }
                watchedTable.clear()
            }
        }

        /**
         * buf is emptied before the lock is taken. Copying pendingReferences and clearing it share
         * one locked block, so a reference added under bp.lock ends up either in this copy or in a
         * later one. A non-ContentReference element makes the cast throw before the clear runs.
         */
        @JvmStatic
        fun drainPending(buf: MutableList<Any?>, bp: RecomposeScheduler) {
            buf.clear()
            synchronized(bp.lock) {
                val pending = bp.pendingReferences
                val size = pending.size
                for (i in 0 until size) {
                    buf.add(pending[i] as ContentReference)
                }
                bp.pendingReferences.clear()
            }
        }
    }

    override suspend fun invoke(scope: CoroutineScope, collector: Collector<Any?>) {
        // These are created once and passed to every frame, so all iterations share the same
        // instances.
        val pendingFirst = ArrayList<Any?>()
        val pendingSecond = ArrayList<Any?>()
        val pendingThird = ArrayList<Any?>()
        val heldEntries = SlotTable<Any>()
        val lockedEntries = SlotTable<Any>()
        val watchedEntries = SlotTable<Any>()
        // A view typed as Set and built over watchedEntries. Each frame receives it together with
        // the table itself.
        val watchedView: Set<Any?> = StatsSource(watchedEntries)
        val trackedEntries = SlotTable<Any>()

        while (true) {
            synchronized(cache.lock) {}
            // Suspend until the scheduler reports pending work.
            if (!cache.hasPendingWork()) {
                // The check is repeated under the lock because work may arrive after the unlocked
                // check. If work has arrived, the continuation resumes at once. Otherwise it is
                // stored in workContinuation and stays suspended until something resumes it
                // through that field.
                suspendCancellableCoroutine<Unit> { cancellable ->
                    val ready = synchronized(cache.lock) {
                        if (cache.hasPendingWork()) {
                            cancellable
                        } else {
                            cache.workContinuation = cancellable
                            null
                        }
                    }
                    // Resumed after the synchronized block ends, so the resume never runs while
                    // cache.lock is held.
                    ready?.resume(Unit)
                }
            }

            // A wakeup without frame work goes straight back to waiting, and no frame is emitted.
            if (!RecomposeScheduler.isFrameWorkPending(cache)) {
                continue
            }

            val snapshot = ApplyChangesFrame(
                cache,
                watchedEntries,
                trackedEntries,
                pendingFirst,
                pendingSecond,
                heldEntries,
                pendingThird,
                lockedEntries,
                watchedView
            )
            collector.emit(snapshot)

            // pendingContent and contentStates are read and cleared in one locked block, with each
            // reference paired with its state. When pendingContent is empty, contentStates is left
            // untouched.
            val released: List<Any?> = synchronized(cache.lock) {
                if (!cache.pendingContent.isEmpty()) {
                    val flattened = ArrayList<Any?>()
                    for (group in cache.pendingContent.values) {
                        CollectionUtils.addAllTo(group, flattened)
                    }
                    cache.pendingContent.clear()
                    val pairs = ArrayList<Any?>(flattened.size)
                    val size = flattened.size
                    for (i in 0 until size) {
                        val reference = flattened[i] as ContentReference
                        // contentStates may have no entry for a reference. That gives a null
                        // state, which the loop below skips.
                        pairs.add(EntryPair(reference, cache.contentStates[reference]))
                    }
                    cache.contentStates.clear()
                    pairs
                } else {
                    EmptyList
                }
            }
            val size = released.size
            for (i in 0 until size) {
                val entry = released[i] as EntryPair
                val source = entry.first as ContentReference
                val values = entry.second as ContentState?
                if (values != null) source.composition.disposeUnusedMovableContent(values)
            }
        }
    }
}
