/*
 * Immutable value object holding a name, a code and a numeric address, with field-by-field
 * equality, a hash built from all three fields and a readable toString.
 */
package app.core;

public final class SignalInfo extends BaseSignal {
    public final String code;
    public final String name;
    public final long address;

    public SignalInfo(String name, String code, long address) {
        this.name = name;
        this.code = code;
        this.address = address;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BaseSignal) {
            SignalInfo other = (SignalInfo) ((BaseSignal) obj);
            // Name and code are dereferenced without null checks, so both must be non-null or
            // equals and hashCode throw NullPointerException.
            if (!this.name.equals(other.name) || !this.code.equals(other.code) || this.address != other.address) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = (((this.name.hashCode() ^ 1000003) * 1000003) ^ this.code.hashCode()) * 1000003;
        long address = this.address;
        // The long address is folded into an int by XOR-ing its high and low halves: 0x1_0000_0002
        // gives 1 ^ 0x1_0000_0002 = 0x1_0000_0003, which casts to 3.
        return hashCode ^ ((int) ((address >>> 32) ^ address));
    }

    @Override
    public final String toString() {
        return "Signal{name=" + this.name + ", code=" + this.code + ", address=" + this.address + "}";
    }
}
