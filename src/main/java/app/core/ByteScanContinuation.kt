package app.core

class ByteScanContinuation(val source: SupportConfig2) {
    suspend fun scan(collector: CoroutineScope2) {
        val table = source.table
        val groups = table.values
        val controls = table.words
        // The final control word is never scanned as a group, so a table with fewer than two words
        // has nothing to visit.
        val lastGroup = controls.size - 2
        if (lastGroup < 0) return
        for (group in 0..lastGroup) {
            var special = controls[group]
            // a group is skipped when every control byte has the high bit set and the low bit clear
            if ((special.inv() shl 7 and special and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // the last group holds only 7 slots
                val lanes = if (group == lastGroup) 7 else 8
                var lane = 0
                while (lane < lanes) {
                    // a control byte below 0x80 marks a slot holding a value
                    if (special and 0xFF < 128L) {
                        // Each group covers eight slots: group 2, lane 5 reads slot 21.
                        collector.produce(groups[(group shl 3) + lane])
                    }
                    special = special shr 8
                    lane++
                }
                // Only the last group has fewer than eight lanes, so scanning ends after it.
                if (lanes != 8) break
            }
        }
    }
}
