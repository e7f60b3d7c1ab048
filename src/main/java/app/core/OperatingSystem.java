/*
 * Value object describing an operating system by platform code, version, build version and a
 * jailbroken flag, with equals, hashCode and toString over all four fields.
 */
package app.core;

public final class OperatingSystem extends ValueBase {
    public final int platform;
    public final String version;
    public final String buildVersion;
    public final boolean jailbroken;

    public OperatingSystem(String version, String buildVersion, int platform, boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ValueBase) {
            OperatingSystem other = (OperatingSystem) (ValueBase) obj;
            int otherPlatform = other.platform;
            // The strings compare by content, while the platform and the flag compare by value.
            if (this.platform == otherPlatform && this.version.equals(other.version) && this.buildVersion.equals(other.buildVersion) && this.jailbroken == other.jailbroken) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Seeds with platform XOR 0xF4243, then for each later field multiplies by 1000003 and
        // XORs in its hash; the flag contributes 1231 for true and 1237 for false, as
        // Boolean.hashCode does.
        return (((this.platform ^ 0xF4243) * 1000003 ^ this.version.hashCode()) * 1000003 ^ this.buildVersion.hashCode()) * 1000003 ^ (this.jailbroken ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return new StringBuilder("OperatingSystem{platform=").append(this.platform).append(", version=").append(this.version).append(", buildVersion=").append(this.buildVersion).append(", jailbroken=").append(this.jailbroken).append("}").toString();
    }
}
