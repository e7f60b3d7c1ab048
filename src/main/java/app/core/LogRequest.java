/*
 * Immutable value record of one logging request: two timestamps, client info, an optional numeric
 * and named log source, and the event list. The quality tier is always QosTier.DEFAULT, so it adds
 * only a constant to equals, hashCode and toString. clientInfo and logEvents are dereferenced
 * without null checks, while logSource and logSourceName may be null.
 */
package app.core;

import java.util.ArrayList;

public final class LogRequest extends LogRecordBase {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfo clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    public final ArrayList logEvents;

    public LogRequest(long j11, long j12, ClientInfo client_info, Integer num, String str, ArrayList arrayList) {
        QosTier qosTier = QosTier.DEFAULT;
        this.requestTimeMs = j11;
        this.requestUptimeMs = j12;
        this.clientInfo = client_info;
        this.logSource = num;
        this.logSourceName = str;
        this.logEvents = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LogRecordBase)) {
            return false;
        }
        QosTier qosTier = QosTier.DEFAULT;
        LogRequest logRequest = (LogRequest) ((LogRecordBase) obj);
        Integer num;
        String str;
        // Fields are compared in declaration order, and evaluation stops at the first mismatch.
        // Two nullable fields count as equal when both are null.
        return this.requestTimeMs == logRequest.requestTimeMs && this.requestUptimeMs == logRequest.requestUptimeMs && this.clientInfo.equals(logRequest.clientInfo) && ((num = this.logSource) == null ? logRequest.logSource == null : num.equals(logRequest.logSource)) && ((str = this.logSourceName) == null ? logRequest.logSourceName == null : str.equals(logRequest.logSourceName)) && this.logEvents.equals(logRequest.logEvents) && qosTier.equals(qosTier);
    }

    @Override
    public final int hashCode() {
        long j11 = this.requestTimeMs;
        long j12 = this.requestUptimeMs;
        QosTier qosTier = QosTier.DEFAULT;
        Integer num = this.logSource;
        String str = this.logSourceName;
        // Each step xors the running value with a field hash and multiplies by 1000003. A long
        // first folds its halves together, so 0x100000002 becomes 2 ^ 1 = 3, and a null field
        // contributes 0.
        int iIntValue = ((((((((((((1000003 ^ ((int) (j11 ^ (j11 >>> 32)))) * 1000003) ^ ((int) (j12 ^ (j12 >>> 32)))) * 1000003) ^ this.clientInfo.hashCode()) * 1000003) ^ (num == null ? 0 : num.hashCode())) * 1000003) ^ (str == null ? 0 : str.hashCode())) * 1000003) ^ this.logEvents.hashCode()) * 1000003) ^ qosTier.hashCode();
        return iIntValue;
    }

    @Override
    public final String toString() {
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + QosTier.DEFAULT + "}";
    }
}
