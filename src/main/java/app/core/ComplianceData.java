/*
 * A value type pairing a request holder with a product-id origin fixed at EVENT_OVERRIDE, so
 * equality, hashing and the string form all vary only with privacyContext.
 */
package app.core;

public final class ComplianceData extends ComplianceInfo {
    public final RequestHolder privacyContext;

    public ComplianceData(RequestHolder privacyeventcontext) {
        this.privacyContext = privacyeventcontext;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ComplianceInfo) {
            if (this.privacyContext.equals(((ComplianceData) (ComplianceInfo) obj).privacyContext) && ProductIdOrigin.EVENT_OVERRIDE.equals(ProductIdOrigin.EVENT_OVERRIDE)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the context hash with the constant origin's hash using the 1000003 multiplier,
        // which stays consistent with equals because only privacyContext can differ.
        return (((this.privacyContext.hashCode() ^ 1000003) * 1000003) ^ ProductIdOrigin.EVENT_OVERRIDE.hashCode());
    }

    @Override
    public final String toString() {
        return "ComplianceData{privacyContext=" + this.privacyContext + ", productIdOrigin=" + ProductIdOrigin.EVENT_OVERRIDE + "}";
    }
}
