package app.core;

import java.util.Locale;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class Analytics {
    public static final Logger2 reasonPattern = new Logger2("");
    public static volatile String source = "direct";

    public static void reportApiError(Integer code, String endpoint, String reason) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        PropertyMap properties = EmptySerializers.newPropertyMap();
        String trimmed = StringUtils.trim(endpoint).toString();
        String endpointLabel;
        if (!StringUtils.contains(trimmed, "://", false)) {
            endpointLabel = StringUtils.take(60, trimmed);
        } else {
            endpointLabel = "url";
            try {
                endpointLabel = "url:".concat(StringUtils.take(60, StringUtils.substringBefore(StringUtils.substringBefore(StringUtils.substringAfter(trimmed, "://"), '/'), '?')));
            } catch (Throwable e) {
                // fall back to the plain "url" label
            }
        }
        properties.put("endpoint", endpointLabel);
        if (code != null) {
            properties.put("code", String.valueOf(code.intValue()));
        }
        if (reason != null) {
            properties.put("reason", reasonPattern.pattern.matcher(reason).matches() ? reason : classifyError(reason));
        }
        properties.build();
    }

    public static void reportApiError$default(String str, Integer num, String str2, int i) {
        if ((i & 2) != 0) {
            num = null;
        }
        if ((i & 4) != 0) {
            str2 = null;
        }
        reportApiError(num, str, str2);
    }

    public static String classifyError(String str) {
        if (str != null) {
            String lowerCase = str.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            return StringUtils.contains(lowerCase, "unable to resolve host", false) || StringUtils.contains(lowerCase, "unknownhost", false) || StringUtils.contains(lowerCase, "no address associated", false) || StringUtils.contains(lowerCase, "hostname", false) ? "dns_fail" : StringUtils.contains(lowerCase, "too many requests", false) || StringUtils.contains(lowerCase, " 429", false) ? "rate_limit" : StringUtils.contains(lowerCase, "timed out", false) || StringUtils.contains(lowerCase, "timeout", false) ? "timeout" : StringUtils.contains(lowerCase, "failed to connect", false) || StringUtils.contains(lowerCase, "connection refused", false) || StringUtils.contains(lowerCase, "connect refused", false) || StringUtils.contains(lowerCase, "econnrefused", false) ? "connect_fail" : StringUtils.contains(lowerCase, "trust anchor", false) || StringUtils.contains(lowerCase, "ssl", false) || StringUtils.contains(lowerCase, "tls", false) || StringUtils.contains(lowerCase, "cert", false) || StringUtils.contains(lowerCase, "handshake", false) ? "tls_fail" : StringUtils.contains(lowerCase, "connection reset", false) || StringUtils.contains(lowerCase, "connection abort", false) || StringUtils.contains(lowerCase, "broken pipe", false) || StringUtils.contains(lowerCase, "connection closed", false) || StringUtils.contains(lowerCase, "socket closed", false) || StringUtils.contains(lowerCase, "econnreset", false) ? "conn_reset" : StringUtils.contains(lowerCase, "parse", false) || StringUtils.contains(lowerCase, "json", false) || StringUtils.contains(lowerCase, "serialization", false) ? "parse_fail" : StringUtils.contains(lowerCase, "unreachable", false) || StringUtils.contains(lowerCase, "network is", false) ? "net_unreachable" : (StringUtils.contains(lowerCase, "canceled", false) || StringUtils.contains(lowerCase, "cancelled", false)) ? "cancelled" : "other";
        }
        return "unknown";
    }

    public static void reportPlanFailure(String plan, String reason) {
        Intrinsics.checkNotNullParameter(plan, "plan");
        PropertyMap properties = EmptySerializers.newPropertyMap();
        properties.put("plan", plan);
        properties.put("source", source);
        properties.put("reason", reason);
        properties.build();
    }

    public static void reportPlanPayment(String plan, String method) {
        PropertyMap properties = EmptySerializers.newPropertyMap();
        properties.put("plan", plan);
        properties.put("source", source);
        if (method != null) {
            properties.put("method", method);
        }
        properties.build();
    }

    public static void reportPlanSelected(String plan) {
        Intrinsics.checkNotNullParameter(plan, "plan");
        String currentSource = source;
        EmptySerializers.mapOfParams(new AnalyticsParam[]{new AnalyticsParam("plan", plan), new AnalyticsParam("source", currentSource)});
    }

    public static void reportError(String str, Throwable th) {
        th.getMessage();
    }

    public static void reportScreen(String str) {
        PropertyMap properties = EmptySerializers.newPropertyMap();
        properties.put("screen", str);
        properties.putAll(SessionInfo.properties);
        properties.build();
    }

    public static void reportIncident(String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        PropertyMap properties = EmptySerializers.newPropertyMap();
        properties.put("reason", reason);
        properties.build();
        String lastCause = VpnIncidentTracker.lastCause;
        ScheduledThreadPoolExecutor executor = Diagnostics.executor;
        Diagnostics.submit(new LogField(reason, 1, lastCause));
    }
}
