/*
 * Range over an item whose end may be left open, marked by Integer.MIN_VALUE, and supplied later
 * when the range is converted to an AnnotatedString.Range.
 */
package app.core;

import androidx.compose.ui.text.AnnotatedString;
import kotlin.jvm.internal.Intrinsics;

public final class MutableRange {
    /**
     * The only mutable field; Integer.MIN_VALUE means the end has not been set yet.
     */
    public int end;
    public final String tag;
    public final Object item;
    public final int start;

    public MutableRange(Object item, int start, int end, String tag) {
        this.item = item;
        this.start = start;
        this.end = end;
        this.tag = tag;
    }

    public MutableRange(Object obj, int i, int i2, String str, int i3) {
        // Bits of the last argument choose defaults: 4 sets end to Integer.MIN_VALUE and 8 sets
        // tag to an empty string, so mask 12 ignores both i2 and str.
        this(obj, i, (i3 & 4) != 0 ? Integer.MIN_VALUE : i2, (i3 & 8) != 0 ? "" : str);
    }

    public final AnnotatedString.Range toSpan(int i) {
        // An open end takes the given index; for example, end MIN_VALUE with i set to 10 gives a
        // range ending at 10, and if i is also MIN_VALUE the end stays unset and the call throws.
        int i2 = this.end;
        if (i2 == Integer.MIN_VALUE) {
            i2 = i;
        }
        if (i2 != Integer.MIN_VALUE) {
            return new AnnotatedString.Range(this.item, this.start, i2, this.tag);
        }
        throw new IllegalStateException("Item.end should be set first");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MutableRange)) {
            return false;
        }
        MutableRange mutableRange = (MutableRange) obj;
        return Intrinsics.areEqual(this.item, mutableRange.item) && this.start == mutableRange.start && this.end == mutableRange.end && Intrinsics.areEqual(this.tag, mutableRange.tag);
    }

    @Override
    public final int hashCode() {
        Object obj = this.item;
        // Hashes the same four fields that equals compares, with a null item counting as 0.
        return this.tag.hashCode() + HashMath.combine(this.end, HashMath.combine(this.start, (obj == null ? 0 : obj.hashCode()) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MutableRange(item=").append(this.item).append(", start=").append(this.start).append(", end=").append(this.end).append(", tag=");
        return HashMath.appendField(sb, this.tag, ')');
    }
}
