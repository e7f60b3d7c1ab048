/*
 * Holds one immutable crash report: twelve public final fields set once by the constructor, with
 * value equality, hashing and a text form built over those same fields. toBuilder goes the other
 * way and fills a CrashReportBuilder with every field, so a changed report is made by editing the
 * builder rather than this object. The String fields other than sdkVersion, gmpAppId,
 * installationUuid, buildVersion and displayVersion, plus session, ndkPayload and appExitInfo, may
 * be null; equals and hashCode check those for null but call methods on the other five directly.
 */
package app.core;

public final class CrashReport extends CrashReportBase {
    public final String sdkVersion;
    public final String gmpAppId;
    public final int platform;
    public final String installationUuid;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;
    public final String appQualitySessionId;
    public final String buildVersion;
    public final String displayVersion;
    public final SessionInfo session;
    public final NdkPayload ndkPayload;
    public final AppExitInfo appExitInfo;

    public CrashReport(String sdkVersion, String gmpAppId, int platform, String installationUuid, String firebaseInstallationId, String firebaseAuthenticationToken, String appQualitySessionId, String buildVersion, String displayVersion, SessionInfo session, NdkPayload ndkPayload, AppExitInfo appExitInfo) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
        this.platform = platform;
        this.installationUuid = installationUuid;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
        this.appQualitySessionId = appQualitySessionId;
        this.buildVersion = buildVersion;
        this.displayVersion = displayVersion;
        this.session = session;
        this.ndkPayload = ndkPayload;
        this.appExitInfo = appExitInfo;
    }

    /**
     * Each assignment copies a reference, so the builder shares session, ndkPayload and
     * appExitInfo with this report instead of holding copies of them.
     */
    public final CrashReportBuilder toBuilder() {
        CrashReportBuilder builder = new CrashReportBuilder();
        builder.sdkVersion = this.sdkVersion;
        builder.gmpAppId = this.gmpAppId;
        builder.platform = this.platform;
        builder.installationUuid = this.installationUuid;
        builder.firebaseInstallationId = this.firebaseInstallationId;
        builder.firebaseAuthenticationToken = this.firebaseAuthenticationToken;
        builder.appQualitySessionId = this.appQualitySessionId;
        builder.buildVersion = this.buildVersion;
        builder.displayVersion = this.displayVersion;
        builder.session = this.session;
        builder.ndkPayload = this.ndkPayload;
        builder.appExitInfo = this.appExitInfo;
        // setFlags is set to 1 whatever the copied field values are.
        builder.setFlags = 1;
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CrashReportBase)) {
            return false;
        }
        // The cast uses CrashReport's fields after an instanceof test against CrashReportBase.
        CrashReport o = (CrashReport) obj;
        // Fields that may be null count as equal when both are null; for example, two reports
        // whose appExitInfo is null on both sides still compare equal if everything else matches.
        return this.sdkVersion.equals(o.sdkVersion) && this.gmpAppId.equals(o.gmpAppId) && this.platform == o.platform && this.installationUuid.equals(o.installationUuid) && (this.firebaseInstallationId != null ? this.firebaseInstallationId.equals(o.firebaseInstallationId) : o.firebaseInstallationId == null) && (this.firebaseAuthenticationToken != null ? this.firebaseAuthenticationToken.equals(o.firebaseAuthenticationToken) : o.firebaseAuthenticationToken == null) && (this.appQualitySessionId != null ? this.appQualitySessionId.equals(o.appQualitySessionId) : o.appQualitySessionId == null) && this.buildVersion.equals(o.buildVersion) && this.displayVersion.equals(o.displayVersion) && (this.session != null ? this.session.equals(o.session) : o.session == null) && (this.ndkPayload != null ? this.ndkPayload.equals(o.ndkPayload) : o.ndkPayload == null) && (this.appExitInfo != null ? this.appExitInfo.equals(o.appExitInfo) : o.appExitInfo == null);
    }

    @Override
    public int hashCode() {
        // Starts the hash: each step multiplies the running value by 1000003 and XORs in the next
        // field's hash, with 0 for a null field, so field order changes the result.
        int h = ((((((((this.sdkVersion.hashCode() ^ 1000003) * 1000003) ^ this.gmpAppId.hashCode()) * 1000003) ^ this.platform) * 1000003) ^ this.installationUuid.hashCode()) * 1000003) ^ (this.firebaseInstallationId == null ? 0 : this.firebaseInstallationId.hashCode());
        int h2 = (h * 1000003) ^ (this.firebaseAuthenticationToken == null ? 0 : this.firebaseAuthenticationToken.hashCode());
        int h3 = (h2 * 1000003) ^ (this.appQualitySessionId == null ? 0 : this.appQualitySessionId.hashCode());
        // displayVersion is XORed in after buildVersion has been mixed and multiplied; equal
        // reports still give equal hashes because the same steps run for both.
        int h4 = this.displayVersion.hashCode() ^ (((h3 * 1000003) ^ this.buildVersion.hashCode()) * 1000003);
        int h5 = (((h4 * 1000003) ^ (this.session == null ? 0 : this.session.hashCode())) * 1000003) ^ (this.ndkPayload == null ? 0 : this.ndkPayload.hashCode());
        return (h5 * 1000003) ^ (this.appExitInfo != null ? this.appExitInfo.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The output starts with "CrashlyticsReport{", not the class name, so log searches must
        // use that prefix.
        return "CrashlyticsReport{sdkVersion=" + this.sdkVersion + ", gmpAppId=" + this.gmpAppId + ", platform=" + this.platform + ", installationUuid=" + this.installationUuid + ", firebaseInstallationId=" + this.firebaseInstallationId + ", firebaseAuthenticationToken=" + this.firebaseAuthenticationToken + ", appQualitySessionId=" + this.appQualitySessionId + ", buildVersion=" + this.buildVersion + ", displayVersion=" + this.displayVersion + ", session=" + this.session + ", ndkPayload=" + this.ndkPayload + ", appExitInfo=" + this.appExitInfo + "}";
    }
}
