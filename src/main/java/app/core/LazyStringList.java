/*
 * Stores a list of strings whose entries may also be kept as undecoded UTF-8, either as ByteBlock
 * slices or as raw byte arrays, and decodes them only when they are read. get turns a byte entry
 * into a String and, when the bytes validate, writes that String back in place so later reads skip
 * decoding. remove and set decode the entry they hand back but cache nothing. Each mutator calls
 * ensureIsMutable before touching the backing ArrayList, and getUnmodifiableView wraps the list
 * only while it is still mutable.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringList extends ProtoListBase implements RawStringList, RandomAccess {

    /**
     * Backing storage; each element is a String, a ByteBlock or a byte[], and get may replace a
     * byte entry with its decoded String.
     */
    public final ArrayList list;

    static {
        new LazyStringList(10).isMutable = false;
    }

    /**
     * Starts empty, with room for i entries before the ArrayList has to grow.
     */
    public LazyStringList(int i) {
        this(new ArrayList(i));
    }

    @Override // app.core.CopyableList
    public final CopyableList mutableCopyWithCapacity(int i) {
        ArrayList arrayList = this.list;
        // A capacity below the current size is rejected; for example, size 5 with i 3 throws
        // IllegalArgumentException.
        if (i < arrayList.size()) {
            throw new IllegalArgumentException();
        }
        // The entries are copied as they are, so undecoded bytes stay undecoded in the new list.
        ArrayList arrayList2 = new ArrayList(i);
        arrayList2.addAll(arrayList);
        return new LazyStringList(arrayList2);
    }

    @Override // app.core.ProtoListBase, java.util.Collection
    public final boolean addAll(Collection collection) {
        // Appends at the end by delegating to the indexed addAll, so the RawStringList handling
        // there also applies here.
        return addAll(this.list.size(), collection);
    }

    @Override // java.util.AbstractList, java.util.List
    public final void add(int i, Object obj) {
        // Only Strings can be inserted here; anything else fails this cast with ClassCastException
        // before the list is changed.
        String str = (String) obj;
        ensureIsMutable();
        this.list.add(i, str);
        this.modCount++;
    }

    @Override // java.util.AbstractList, java.util.List
    public final boolean addAll(int i, Collection collection) {
        ensureIsMutable();
        if (collection instanceof RawStringList) {
            // For a LazyStringList source, this view exposes its raw entries, so byte entries are
            // copied undecoded instead of being decoded through get.
            collection = ((RawStringList) collection).asUnmodifiableList();
        }
        boolean addAll = this.list.addAll(i, collection);
        this.modCount++;
        return addAll;
    }

    @Override // app.core.RawStringList
    public final RawStringList getUnmodifiableView() {
        // An immutable list is returned as is; a mutable one is wrapped in UnmodifiableStringList
        // instead.
        return this.isMutable ? new UnmodifiableStringList(this) : this;
    }

    @Override // app.core.RawStringList
    public final Object getRaw(int i) {
        // Returns the stored entry without decoding, so the result may be a String, a ByteBlock or
        // a byte[].
        return this.list.get(i);
    }

    @Override // app.core.ProtoListBase, java.util.AbstractList, java.util.List
    public final void clear() {
        ensureIsMutable();
        this.list.clear();
        this.modCount++;
    }

    @Override // app.core.RawStringList
    public final List asUnmodifiableList() {
        // The view is over the raw entries, not over decoded strings.
        return Collections.unmodifiableList(this.list);
    }

    @Override // app.core.RawStringList
    public final void addByteString(ByteBlock byteBlock) {
        ensureIsMutable();
        // Appends the ByteBlock undecoded; it becomes a String only when get reads it.
        this.list.add(byteBlock);
        this.modCount++;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        Object result;
        ArrayList arrayList = this.list;
        Object obj = arrayList.get(i);
        if (!(obj instanceof String)) {
            boolean isByteBlock = obj instanceof ByteBlock;
            Charset charset = TextEncoding.UTF_8;
            if (isByteBlock) {
                ByteBlock byteBlock = (ByteBlock) obj;
                // An empty block short-circuits without building a String; otherwise size bytes
                // starting at offset are read as UTF-8.
                result = byteBlock.size() == 0 ? "" : new String(byteBlock.bytes, byteBlock.offset(), byteBlock.size(), charset);
                int offset = byteBlock.offset();
                byte[] bytes = byteBlock.bytes;
                // Despite its name, this is the end bound of the slice; for example, offset 4 with
                // 6 bytes gives 10.
                int size = byteBlock.size() + offset;
                // cache the decoded string only when the bytes are complete, valid UTF-8
                if (Utf8Validator.processor.partialValidate(bytes, offset, size) == 0) {
                    arrayList.set(i, result);
                }
            } else {
                byte[] rawBytes = (byte[]) obj;
                result = new String(rawBytes, charset);
                // A byte[] entry is decoded whole and cached under the same UTF-8 check.
                if (Utf8Validator.processor.partialValidate(rawBytes, 0, rawBytes.length) == 0) {
                    arrayList.set(i, result);
                }
            }
        } else {
            result = (String) obj;
        }
        return result;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object remove(int i) {
        ensureIsMutable();
        // The removed entry is decoded only for the return value; nothing is cached, since it has
        // already left the list.
        Object removed = this.list.remove(i);
        this.modCount++;
        if (removed instanceof String) {
            return (String) removed;
        }
        boolean isByteBlock = removed instanceof ByteBlock;
        Charset charset = TextEncoding.UTF_8;
        if (isByteBlock) {
            ByteBlock byteBlock = (ByteBlock) removed;
            return byteBlock.size() == 0 ? "" : new String(byteBlock.bytes, byteBlock.offset(), byteBlock.size(), charset);
        }
        byte[] bytes = (byte[]) removed;
        return new String(bytes, charset);
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object set(int i, Object obj) {
        String str = (String) obj;
        ensureIsMutable();
        // The old entry is decoded the same way as in remove, without caching.
        Object previous = this.list.set(i, str);
        if (previous instanceof String) {
            return (String) previous;
        }
        boolean isByteBlock = previous instanceof ByteBlock;
        Charset charset = TextEncoding.UTF_8;
        if (isByteBlock) {
            ByteBlock byteBlock = (ByteBlock) previous;
            return byteBlock.size() == 0 ? "" : new String(byteBlock.bytes, byteBlock.offset(), byteBlock.size(), charset);
        }
        byte[] bytes = (byte[]) previous;
        return new String(bytes, charset);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return this.list.size();
    }

    /**
     * Uses the given ArrayList directly as storage, without copying, so the caller's list and this
     * list share entries.
     */
    public LazyStringList(ArrayList arrayList) {
        this.list = arrayList;
    }
}
