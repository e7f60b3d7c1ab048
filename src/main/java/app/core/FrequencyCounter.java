/*
 * Tallies how many times each int value is seen: increment adds one to that value's count in the
 * public counts map, and mostFrequent scans the same map to collect every value tied for the
 * largest count.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public final class FrequencyCounter {
    
    public final HashMap counts = new HashMap();
    
    // Returns every key that shares the highest count.
    public final int[] mostFrequent() {
        ArrayList<Object> list2 = new ArrayList<>();
        // Starting below any stored count means the first entry always takes the lead, since each
        // stored count is at least 1; on an empty map the loop never runs and an empty array comes
        // back.
        int i = -1;
        for (Map.Entry entry : (Set<Map.Entry>) this.counts.entrySet()) {
            if (((Integer) entry.getValue()).intValue() > i) {
                i = ((Integer) entry.getValue()).intValue();
                // A strictly higher count discards earlier leaders; counts 2, 5, 5 leave only the
                // two keys holding 5.
                list2.clear();
                list2.add(entry.getKey());
            } else if (((Integer) entry.getValue()).intValue() == i) {
                list2.add(entry.getKey());
            }
        }
        // Tied keys come out in HashMap iteration order, not in insertion or numeric order.
        return CollectionsKt.toIntArray((Collection) list2);
    }
    public final void increment(int i) {
        HashMap hashMap = this.counts;
        Integer valueOf = Integer.valueOf(i);
        Integer orDefault = (Integer) hashMap.get(valueOf);
        // An unseen key counts as 0, so its first increment stores 1.
        if (orDefault == null) {
            orDefault = 0;
        }
        int intValue = orDefault.intValue() + 1;
        Integer valueOf2 = Integer.valueOf(intValue);
        hashMap.put(valueOf, valueOf2);
    }
}
