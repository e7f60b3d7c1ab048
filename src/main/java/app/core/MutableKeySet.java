/*
 * Presents an f42 instance as a java.util.Set. Single-element calls delegate to f42 methods, while
 * the bulk methods work directly on its b slot array and a_3 metadata words. removeAll rehashes
 * and probes for each element, and retainAll sweeps the words. addAll and removeAll report a
 * change by comparing the d field, which size() returns, before and after.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class MutableKeySet implements pk1, Set, IteratorMarker {
    public final f42 backing;
    public final f42 view;

    /**
     * backing and view hold the same instance, so writes through one are seen by reads through the
     * other.
     */
    public MutableKeySet(f42 set) {
        this.backing = set;
        this.view = set;
    }

    @Override
    public final boolean add(Object obj) {
        return this.backing.a(obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        f42 set = this.backing;
        int i = set.d;
        for (Object obj : (Iterable) collection) {
            // Each element is written into b at the slot index that d(obj) returns, and the result
            // depends only on the d field changing.
            int d = set.d(obj);
            set.b[d] = obj;
        }
        if (i != set.d) {
            return true;
        }
        return false;
    }

    @Override
    public final void clear() {
        this.backing.b();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.view.c(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!this.view.c(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.view.g();
    }

    @Override
    public final Iterator iterator() {
        return new v61(this.backing);
    }

    @Override
    public final boolean remove(Object obj) {
        return this.backing.j(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        f42 set = this.backing;
        int i = set.d;
        Iterator it = collection.iterator();
        outer:
        while (it.hasNext()) {
            Object next = it.next();
            // Null hashes as 0. The low 7 bits of the spread hash become the tag matched against
            // metadata bytes, and the higher bits, masked by c, give the first probe slot.
            int hash = next != null ? next.hashCode() : 0;
            int scrambled = hash * -862048943;
            int spread = scrambled ^ (scrambled << 16);
            int tag = spread & 0x7f;
            int mask = set.c;
            int probe = (spread >>> 7) & mask;
            // quadratic probing over groups of 8 control bytes
            int step = 0;
            while (true) {
                long[] metadata = set.a_3;
                int word = probe >> 3;
                int shift = (probe & 7) << 3;
                // Reads eight metadata bytes starting at byte probe, joining two words when probe
                // is not a multiple of 8. At shift 0 the sign trick yields a zero mask, so the
                // next word is left out.
                long group = ((-(long) shift >> 63) & (metadata[word + 1] << (64 - shift))) | (metadata[word] >>> shift);
                // Multiplying by this constant repeats the tag in every byte, so XOR zeroes the
                // matching bytes. candidates flags likely matches, and each one is confirmed with
                // areEqual.
                long match = (tag * 72340172838076673L) ^ group;
                long candidates = ~match & (match - 72340172838076673L) & 0x8080808080808080L;
                while (true) {
                    int index;
                    if (candidates != 0L) {
                        // The lowest candidate bit divided by 8 gives the byte offset, which is
                        // added to probe and wrapped. For example, bit 23 at probe 5 gives slot 7.
                        index = ((Long.numberOfTrailingZeros(candidates) >> 3) + probe) & mask;
                        if (!Intrinsics.areEqual(set.b[index], next)) {
                            candidates &= candidates - 1L;
                            continue;
                        }
                    } else {
                        // If no byte has its top bit set with bit 1 clear, probing moves on by 8,
                        // then 16, then 24 and so on. Otherwise the element is absent and index
                        // becomes -1.
                        if ((group & (~group << 6) & 0x8080808080808080L) == 0L) {
                            step += 8;
                            probe = (probe + step) & mask;
                            break;
                        }
                        index = -1;
                    }
                    if (index >= 0) {
                        set.k(index);
                    }
                    continue outer;
                }
            }
        }
        if (i != set.d) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        boolean z;
        Intrinsics.checkNotNullParameter(collection, "elements");
        f42 set = this.backing;
        long[] jArr = set.a_3;
        int length = jArr.length - 2;
        if (length >= 0) {
            int i = 0;
            z = false;
            while (true) {
                long j = jArr[i];
                // A word whose eight bytes all have the top bit set and bit 0 clear is skipped
                // without reading its lanes.
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    long j2 = j;
                    // count is 8 for every word before the last and 7 for the last, after which
                    // the sweep stops. At i == length, ~0 >>> 31 is 1.
                    int count = 8 - ((~(i - length)) >>> 31);
                    for (int i2 = 0; i2 < count; i2++) {
                        // Only lanes whose byte is below 128 are looked up in collection. Each one
                        // not found there is passed to k and sets the result to true.
                        if ((j2 & 255) < 128 && !collection.contains(set.b[(i << 3) + i2])) {
                            set.k((i << 3) + i2);
                            z = true;
                        }
                        j2 >>= 8;
                    }
                    if (count != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final int size() {
        return this.view.d;
    }

    @Override
    public final Object[] toArray() {
        return c60.a0(this);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        Intrinsics.checkNotNullParameter(objArr, "array");
        return c60.b0(this, objArr);
    }
}
