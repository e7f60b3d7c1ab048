/*
 * Value type that describes a process by name, pid, importance and whether it is the default
 * process, with equals, hashCode and toString over all four fields.
 */
package app.core;

public final class ProcessDetails extends ProcessInfo {
    public final boolean defaultProcess;
    public final String processName;
    public final int importance;
    public final int pid;

    public ProcessDetails(boolean defaultProcess, String processName, int pid, int importance) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProcessInfo) {
            // processName must be non-null, since both equals and hashCode call methods on it.
            ProcessDetails other = (ProcessDetails) ((ProcessInfo) obj);
            if (this.processName.equals(other.processName) && this.pid == other.pid && this.importance == other.importance && this.defaultProcess == other.defaultProcess) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Each field is folded in with xor and a multiply by 1000003; the boolean adds 1231 for
        // true and 1237 for false, the values Boolean.hashCode uses.
        return ((((((this.processName.hashCode() ^ 1000003) * 1000003) ^ this.pid) * 1000003) ^ this.importance) * 1000003) ^ (this.defaultProcess ? 1231 : 1237);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ProcessDetails{processName=" + this.processName + ", pid=" + this.pid + ", importance=" + this.importance + ", defaultProcess=" + this.defaultProcess + "}";
    }
}
