/*
 * Immutable value holding two session ids, an index, a timestamp, a vh0 status and two further
 * strings. It provides field-by-field equality, hashing and a labelled toString. The constructor
 * rejects a null sessionId, firstSessionId or firebaseAuthenticationToken, but it does not check
 * the status or the installation id.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class SessionInfo {
    public final long eventTimestampUs;
    public final vh0 dataCollectionStatus;
    public final String firebaseAuthenticationToken;
    public final String firebaseInstallationId;
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;

    /**
     * Parameter order differs from field order: the index and timestamp come third and fourth, the
     * status fifth and the installation id sixth.
     */
    public SessionInfo(String str, String str2, int i, long j, vh0 status, String str3, String str4) {
        Intrinsics.checkNotNullParameter(str, "sessionId");
        Intrinsics.checkNotNullParameter(str2, "firstSessionId");
        Intrinsics.checkNotNullParameter(str4, "firebaseAuthenticationToken");
        this.sessionId = str;
        this.firstSessionId = str2;
        this.sessionIndex = i;
        this.eventTimestampUs = j;
        this.dataCollectionStatus = status;
        this.firebaseInstallationId = str3;
        this.firebaseAuthenticationToken = str4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionInfo)) {
            return false;
        }
        SessionInfo sessionInfo = (SessionInfo) obj;
        // Compares all seven fields. The status and installation id go through areEqual, so null
        // matches null there.
        return Intrinsics.areEqual(this.sessionId, sessionInfo.sessionId) && Intrinsics.areEqual(this.firstSessionId, sessionInfo.firstSessionId) && this.sessionIndex == sessionInfo.sessionIndex && this.eventTimestampUs == sessionInfo.eventTimestampUs && Intrinsics.areEqual(this.dataCollectionStatus, sessionInfo.dataCollectionStatus) && Intrinsics.areEqual(this.firebaseInstallationId, sessionInfo.firebaseInstallationId) && Intrinsics.areEqual(this.firebaseAuthenticationToken, sessionInfo.firebaseAuthenticationToken);
    }

    @Override
    public final int hashCode() {
        // Chains sessionId, firstSessionId, the index, the timestamp, the status and the
        // installation id with multiplier 31 through the HashMath and HashUtils helpers, then adds
        // the token's hash last.
        int b = HashMath.b(this.sessionIndex, HashUtils.f(this.sessionId.hashCode() * 31, 31, this.firstSessionId), 31);
        int d = HashUtils.d(b, 31, this.eventTimestampUs);
        return this.firebaseAuthenticationToken.hashCode() + HashUtils.f((this.dataCollectionStatus.hashCode() + d) * 31, 31, this.firebaseInstallationId);
    }

    @Override
    public final String toString() {
        // Each field is printed under its own name, and the token and closing parenthesis are
        // handed to HashMath.h with the builder.
        return HashMath.h(new StringBuilder("SessionInfo(sessionId=").append(this.sessionId).append(", firstSessionId=").append(this.firstSessionId)
                .append(", sessionIndex=").append(this.sessionIndex).append(", eventTimestampUs=").append(this.eventTimestampUs)
                .append(", dataCollectionStatus=").append(this.dataCollectionStatus).append(", firebaseInstallationId=").append(this.firebaseInstallationId)
                .append(", firebaseAuthenticationToken="), this.firebaseAuthenticationToken, ')');
    }
}
