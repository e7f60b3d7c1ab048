/*
 * Reads and writes raw memory through `sun.misc.Unsafe`, held by `MemoryAccessBase`. Byte access
 * goes to the big- or little-endian helper according to `UnsafeMemory.BIG_ENDIAN`. A boolean is
 * stored as a byte of 1 or 0. A double or float is stored as its raw bit pattern through the base
 * class's `putLong`/`getLong` and `putInt`/`getInt`. Getters take (address, object); the setters
 * use (object, address, value), except `putInt`, which takes (value, address, object).
 */
package app.core;

import sun.misc.Unsafe;

/**
 * Memory accessor whose boolean, byte, double and float access goes through the
 * byte-order aware helpers and the int/long accessors of the base class.
 */
public final class UnsafeMemoryAccessor extends MemoryAccessBase {
    /**
     * Given at construction; each method switches on it, with case 0 and every other value going
     * to separate branches.
     */
    public final int variant;

    /**
     * The `Unsafe` instance is passed to the base class, which performs the int and long accesses
     * used by the double and float methods.
     */
    public UnsafeMemoryAccessor(Unsafe unsafe, int variant) {
        super(unsafe);
        this.variant = variant;
    }

    @Override // app.core.MemoryAccessBase
    public final boolean getBoolean(long memoryAddress, Object obj) {
        switch (this.variant) {
            case 0:
                // Any nonzero byte reads as true, so a stored 2 or -1 is also true, not only the 1
                // that `putBoolean` writes.
                return (UnsafeMemory.BIG_ENDIAN ? UnsafeMemory.getByteBigEndian(memoryAddress, obj) : UnsafeMemory.getByteLittleEndian(memoryAddress, obj)) != 0;
            default:
                return (UnsafeMemory.BIG_ENDIAN ? UnsafeMemory.getByteBigEndian(memoryAddress, obj) : UnsafeMemory.getByteLittleEndian(memoryAddress, obj)) != 0;
        }
    }

    @Override // app.core.MemoryAccessBase
    public final byte getByte(long memoryAddress, Object obj) {
        switch (this.variant) {
            case 0:
                // The endianness flag is checked on each call to choose between the two byte
                // helpers.
                return UnsafeMemory.BIG_ENDIAN ? UnsafeMemory.getByteBigEndian(memoryAddress, obj) : UnsafeMemory.getByteLittleEndian(memoryAddress, obj);
            default:
                return UnsafeMemory.BIG_ENDIAN ? UnsafeMemory.getByteBigEndian(memoryAddress, obj) : UnsafeMemory.getByteLittleEndian(memoryAddress, obj);
        }
    }

    @Override // app.core.MemoryAccessBase
    public final double getDouble(long memoryAddress, Object obj) {
        switch (this.variant) {
            case 0:
                // The eight bytes are read as a long and reinterpreted; for example, bits
                // 0x3FF0000000000000 give 1.0.
                return Double.longBitsToDouble(getLong(memoryAddress, obj));
            default:
                return Double.longBitsToDouble(getLong(memoryAddress, obj));
        }
    }

    @Override // app.core.MemoryAccessBase
    public final float getFloat(long memoryAddress, Object obj) {
        switch (this.variant) {
            case 0:
                // The four bytes are read as an int and reinterpreted; for example, bits
                // 0x3F800000 give 1.0f.
                return Float.intBitsToFloat(getInt(memoryAddress, obj));
            default:
                return Float.intBitsToFloat(getInt(memoryAddress, obj));
        }
    }

    @Override // app.core.MemoryAccessBase
    public final void putBoolean(Object obj, long memoryAddress, boolean newValue) {
        switch (this.variant) {
            case 0:
                if (UnsafeMemory.BIG_ENDIAN) {
                    // True is written as 1 and false as 0, which `getBoolean`'s nonzero test reads
                    // back correctly.
                    UnsafeMemory.putByteBigEndian(obj, memoryAddress, (byte) (newValue ? 1 : 0));
                    return;
                } else {
                    UnsafeMemory.putByteLittleEndian(obj, memoryAddress, (byte) (newValue ? 1 : 0));
                    return;
                }
            default:
                if (UnsafeMemory.BIG_ENDIAN) {
                    UnsafeMemory.putByteBigEndian(obj, memoryAddress, (byte) (newValue ? 1 : 0));
                    return;
                } else {
                    UnsafeMemory.putByteLittleEndian(obj, memoryAddress, (byte) (newValue ? 1 : 0));
                    return;
                }
        }
    }

    @Override // app.core.MemoryAccessBase
    public final void putByte(Object obj, long memoryAddress, byte newValue) {
        switch (this.variant) {
            case 0:
                if (UnsafeMemory.BIG_ENDIAN) {
                    UnsafeMemory.putByteBigEndian(obj, memoryAddress, newValue);
                    return;
                } else {
                    UnsafeMemory.putByteLittleEndian(obj, memoryAddress, newValue);
                    return;
                }
            default:
                if (UnsafeMemory.BIG_ENDIAN) {
                    UnsafeMemory.putByteBigEndian(obj, memoryAddress, newValue);
                    return;
                } else {
                    UnsafeMemory.putByteLittleEndian(obj, memoryAddress, newValue);
                    return;
                }
        }
    }

    @Override // app.core.MemoryAccessBase
    public final void putDouble(Object obj, long memoryAddress, double newValue) {
        switch (this.variant) {
            case 0:
                // `doubleToLongBits` turns every NaN into one canonical bit pattern, so a round
                // trip keeps the value but not a NaN's payload bits.
                putLong(obj, memoryAddress, Double.doubleToLongBits(newValue));
                return;
            default:
                putLong(obj, memoryAddress, Double.doubleToLongBits(newValue));
                return;
        }
    }

    @Override // app.core.MemoryAccessBase
    public final void putFloat(Object obj, long memoryAddress, float newValue) {
        switch (this.variant) {
            case 0:
                // `floatToIntBits` also canonicalises NaN; note that `putInt` takes the value
                // first and the object last, unlike `putLong`.
                putInt(Float.floatToIntBits(newValue), memoryAddress, obj);
                return;
            default:
                putInt(Float.floatToIntBits(newValue), memoryAddress, obj);
                return;
        }
    }
}
