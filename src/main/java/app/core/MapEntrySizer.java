/*
 * Computes the encoded size of a protobuf map field and merges two such maps. sizeOfEntries treats
 * each entry as a nested message with the key as field 1 and the value as field 2. It sizes each
 * side by the FieldKind held in dependencyHolder.binding. It then folds each entry into a running
 * total with SizeMath.accumulate, together with the tag size of field number n. mergeMaps copies
 * the target when it is not mutable, then puts every entry of the second map into it.
 */
package app.core;

import java.util.Map;
import java.util.Set;

public final class MapEntrySizer
{
    public static int sizeOfEntries(final Object o, final int n, final Object o2) {
        final MessageMap messageMap = (MessageMap)o;
        final DependencyHolder dependencyHolder = (DependencyHolder)o2;
        // An empty map adds zero bytes, not even a tag for field n.
        final boolean empty = messageMap.isEmpty();
        int total = 0;
        if (empty) {
            return 0;
        }
        // Each entry is a nested message of the key (field 1) and the value (field 2)
        for (final Map.Entry entry : (Set<Map.Entry>)messageMap.entrySet()) {
            final Object key = entry.getKey();
            final Object value = entry.getValue();
            // Serves only to throw NullPointerException when dependencyHolder is null, and only
            // once the map has at least one entry.
            dependencyHolder.getClass();
            final int fieldTagSize = WireSizes.tagSize(n);
            final FieldBinding binding = dependencyHolder.binding;
            final FieldKind keyKind = (FieldKind)binding.keyType;
            final int marker = ElementSizing.marker;
            // Declared inside the loop, so it resets to 1 for each entry. The boolean value branch
            // assigns nothing and relies on this 1.
            int valueSize = 1;
            int keyTagSize = WireSizes.tagSize(1);
            final GroupKind group = FieldKind.GROUP;
            // A GROUP is framed by a start and an end tag, so its tag size counts twice. The value
            // side does the same.
            if (keyKind == group) {
                keyTagSize *= 2;
            }
            int keySize;
            int size;
            int lengthSize;
            switch (keyKind.ordinal()) {
                // Fixed-width kinds check the key's type with a cast and count a constant 8, 4 or
                // 1 bytes. A key of the wrong type throws ClassCastException, and a null key
                // throws NullPointerException.
                case 0: {
                    ((Double)key).getClass();
                    keySize = 8;
                    break;
                }
                case 1: {
                    ((Float)key).getClass();
                    keySize = 4;
                    break;
                }
                case 2: {
                    // Kinds 2 and 3 both use uint64Size, and kinds 4 and 13 both use int32Size, so
                    // each pair is sized the same way here.
                    keySize = WireSizes.uint64Size((Long)key);
                    break;
                }
                case 3: {
                    keySize = WireSizes.uint64Size((Long)key);
                    break;
                }
                case 4: {
                    keySize = WireSizes.int32Size((Integer)key);
                    break;
                }
                case 5: {
                    ((Long)key).getClass();
                    keySize = 8;
                    break;
                }
                case 6: {
                    ((Integer)key).getClass();
                    keySize = 4;
                    break;
                }
                case 7: {
                    ((Boolean)key).getClass();
                    keySize = 1;
                    break;
                }
                case 8: {
                    // Length-delimited keys cost the payload plus the size of its length prefix: a
                    // 300-byte ByteSequence counts 300 plus uint32Size(300). Other keys of this
                    // kind are sized as a String.
                    if (key instanceof ByteSequence) {
                        size = ((ByteSequence)key).size();
                        lengthSize = WireSizes.uint32Size(size);
                        keySize = size + lengthSize;
                        break;
                    }
                    keySize = WireSizes.stringSize((String)key);
                    break;
                }
                case 9: {
                    // Kind 9 takes the result of a() as it is, with no length prefix, while kind
                    // 10 adds uint32Size of that result.
                    keySize = ((androidx.datastore.preferences.protobuf.a_2)key).a();
                    break;
                }
                case 10: {
                    size = ((androidx.datastore.preferences.protobuf.a_2)key).a();
                    lengthSize = WireSizes.uint32Size(size);
                    keySize = size + lengthSize;
                    break;
                }
                case 11: {
                    if (key instanceof ByteSequence) {
                        size = ((ByteSequence)key).size();
                        lengthSize = WireSizes.uint32Size(size);
                        keySize = size + lengthSize;
                        break;
                    }
                    size = ((byte[])key).length;
                    lengthSize = WireSizes.uint32Size(size);
                    keySize = size + lengthSize;
                    break;
                }
                case 12: {
                    keySize = WireSizes.uint32Size((Integer)key);
                    break;
                }
                case 13: {
                    keySize = WireSizes.int32Size((Integer)key);
                    break;
                }
                case 14: {
                    ((Integer)key).getClass();
                    keySize = 4;
                    break;
                }
                case 15: {
                    ((Long)key).getClass();
                    keySize = 8;
                    break;
                }
                case 16: {
                    final int intValue = (Integer)key;
                    // ZigZag mapping turns signed values into small unsigned ones before the
                    // varint size: -1 becomes 1, 1 becomes 2, and -2 becomes 3.
                    keySize = WireSizes.uint32Size(intValue >> 31 ^ intValue << 1);
                    break;
                }
                case 17: {
                    final long longValue = (Long)key;
                    // The same mapping for 64-bit keys. The value branch below writes the XOR
                    // operands in the other order, which gives the same number.
                    keySize = WireSizes.uint64Size(longValue << 1 ^ longValue >> 63);
                    break;
                }
                default: {
                    // Reached only for an ordinal outside 0 to 17, and the value switch below has
                    // the same default.
                    throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
                }
            }
            final int keyEntrySize = keySize + keyTagSize;
            final FieldKind valueKind = (FieldKind)binding.valueType;
            // The value side repeats the key-side sizing with field number 2.
            int valueTagSize = WireSizes.tagSize(2);
            if (valueKind == group) {
                valueTagSize *= 2;
            }
            int valueLength;
            int valueLengthSize;
            switch (valueKind.ordinal()) {
                case 0: {
                    ((Double)value).getClass();
                    valueSize = 8;
                    break;
                }
                case 1: {
                    ((Float)value).getClass();
                    valueSize = 4;
                    break;
                }
                case 2: {
                    valueSize = WireSizes.uint64Size((Long)value);
                    break;
                }
                case 3: {
                    valueSize = WireSizes.uint64Size((Long)value);
                    break;
                }
                case 4: {
                    valueSize = WireSizes.int32Size((Integer)value);
                    break;
                }
                case 5: {
                    ((Long)value).getClass();
                    valueSize = 8;
                    break;
                }
                case 6: {
                    ((Integer)value).getClass();
                    valueSize = 4;
                    break;
                }
                case 7: {
                    ((Boolean)value).getClass();
                    break;
                }
                case 8: {
                    if (value instanceof ByteSequence) {
                        valueLength = ((ByteSequence)value).size();
                        valueLengthSize = WireSizes.uint32Size(valueLength);
                        valueSize = valueLengthSize + valueLength;
                        break;
                    }
                    valueSize = WireSizes.stringSize((String)value);
                    break;
                }
                case 9: {
                    valueSize = ((androidx.datastore.preferences.protobuf.a_2)value).a();
                    break;
                }
                case 10: {
                    valueLength = ((androidx.datastore.preferences.protobuf.a_2)value).a();
                    valueLengthSize = WireSizes.uint32Size(valueLength);
                    valueSize = valueLengthSize + valueLength;
                    break;
                }
                case 11: {
                    if (value instanceof ByteSequence) {
                        valueLength = ((ByteSequence)value).size();
                        valueLengthSize = WireSizes.uint32Size(valueLength);
                        valueSize = valueLengthSize + valueLength;
                        break;
                    }
                    valueLength = ((byte[])value).length;
                    valueLengthSize = WireSizes.uint32Size(valueLength);
                    valueSize = valueLengthSize + valueLength;
                    break;
                }
                case 12: {
                    valueSize = WireSizes.uint32Size((Integer)value);
                    break;
                }
                case 13: {
                    valueSize = WireSizes.int32Size((Integer)value);
                    break;
                }
                case 14: {
                    ((Integer)value).getClass();
                    valueSize = 4;
                    break;
                }
                case 15: {
                    ((Long)value).getClass();
                    valueSize = 8;
                    break;
                }
                case 16: {
                    final int intValue = (Integer)value;
                    valueSize = WireSizes.uint32Size(intValue >> 31 ^ intValue << 1);
                    break;
                }
                case 17: {
                    final long longValue = (Long)value;
                    valueSize = WireSizes.uint64Size(longValue >> 63 ^ longValue << 1);
                    break;
                }
                default: {
                    throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
                }
            }
            // Example, taking tagSize(1) and tagSize(2) as one byte each: an int32 key of 5 (one
            // varint byte) and a boolean value give 1+1+1+1 = 4 bytes of entry body before
            // accumulate folds in the tag size for n.
            final int entrySize = valueSize + valueTagSize + keyEntrySize;
            total = SizeMath.accumulate(entrySize, entrySize, fieldTagSize, total);
        }
        return total;
    }
    
    public static MessageMap mergeMaps(Object o, Object o2) {
        MessageMap messageMap = (MessageMap)o;
        final MessageMap messageMap2 = (MessageMap)o2;
        // An empty second map returns the first unchanged, as the same instance, even when that
        // map is immutable.
        if (!messageMap2.isEmpty()) {
            // An immutable target is replaced by its mutableCopy, so callers must keep the
            // returned map rather than the one they passed in.
            if (!messageMap.isMutable) {
                messageMap = messageMap.mutableCopy();
            }
            if (!messageMap2.isEmpty()) {
                messageMap.putAll((Map)messageMap2);
            }
        }
        return messageMap;
    }
}
