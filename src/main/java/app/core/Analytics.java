/*
 * Turns API errors, plan purchase steps, screen views and incidents into small string property
 * maps, each filled in a MapBuilder and finished with build(). API error reasons are reduced to a
 * short category by classifyError unless reasonPattern already accepts them. Endpoints are cut to
 * 60 characters, and URLs are reduced to their host. The three plan reports read the shared source
 * field, and the log* and track methods at the end forward to these reports under the names
 * callers use.
 */
package app.core;

import java.util.Locale;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class Analytics {
    /**
     * Reasons that match this pattern in full are stored as given; any other reason is replaced by
     * its classifyError category.
     */
    public static final Regex reasonPattern = new Regex("");
    /**
     * Attribution tag added to every plan report, starting as "direct"; volatile, so a report on
     * any thread reads the latest value written.
     */
    public static volatile String source = "direct";

    /**
     * Endpoint must be non-null; code and reason are optional, and their keys are left out of the
     * map when null.
     */
    public static void reportApiError(Integer code, String endpoint, String reason) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        MapBuilder properties = new MapBuilder();
        String trimmed = StringUtils.trim(endpoint).toString();
        String endpointLabel;
        // Text without a scheme separator is treated as a path and kept as its first 60 characters
        // after trimming.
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
            // The code is stored as its decimal string, so 404 becomes "404".
            properties.put("code", String.valueOf(code.intValue()));
        }
        if (reason != null) {
            // Free-form reasons become one of the fixed classifyError labels unless reasonPattern
            // accepts them as they are.
            properties.put("reason", reasonPattern.matches(reason) ? reason : classifyError(reason));
        }
        properties.build();
    }

    /**
     * Kotlin default-argument bridge: bit 2 of the mask drops the code and bit 4 drops the reason
     * before forwarding. The endpoint comes first here but second in reportApiError.
     */
    public static void reportApiError$default(String str, Integer num, String str2, int i) {
        if ((i & 2) != 0) {
            num = null;
        }
        if ((i & 4) != 0) {
            str2 = null;
        }
        reportApiError(num, str, str2);
    }

    /**
     * Maps an error message to a category by lowercase substring search. Null gives "unknown", and
     * a message that matches no keyword gives "other".
     */
    public static String classifyError(String str) {
        if (str != null) {
            // Locale.ROOT makes the lowercasing independent of the device language, so the keyword
            // checks behave the same on every locale.
            String lowerCase = str.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            // Checks run in a fixed order and the first hit wins: dns_fail, rate_limit, timeout,
            // connect_fail, tls_fail, conn_reset, parse_fail, net_unreachable, cancelled. So "ssl
            // handshake timed out" gives "timeout", not "tls_fail", and "HTTP 429" reaches
            // rate_limit through the " 429" check, which needs the leading space. Broad keys such
            // as "ssl", "cert" and "parse" match anywhere in the text.
            return StringUtils.contains(lowerCase, "unable to resolve host", false) || StringUtils.contains(lowerCase, "unknownhost", false) || StringUtils.contains(lowerCase, "no address associated", false) || StringUtils.contains(lowerCase, "hostname", false) ? "dns_fail" : StringUtils.contains(lowerCase, "too many requests", false) || StringUtils.contains(lowerCase, " 429", false) ? "rate_limit" : StringUtils.contains(lowerCase, "timed out", false) || StringUtils.contains(lowerCase, "timeout", false) ? "timeout" : StringUtils.contains(lowerCase, "failed to connect", false) || StringUtils.contains(lowerCase, "connection refused", false) || StringUtils.contains(lowerCase, "connect refused", false) || StringUtils.contains(lowerCase, "econnrefused", false) ? "connect_fail" : StringUtils.contains(lowerCase, "trust anchor", false) || StringUtils.contains(lowerCase, "ssl", false) || StringUtils.contains(lowerCase, "tls", false) || StringUtils.contains(lowerCase, "cert", false) || StringUtils.contains(lowerCase, "handshake", false) ? "tls_fail" : StringUtils.contains(lowerCase, "connection reset", false) || StringUtils.contains(lowerCase, "connection abort", false) || StringUtils.contains(lowerCase, "broken pipe", false) || StringUtils.contains(lowerCase, "connection closed", false) || StringUtils.contains(lowerCase, "socket closed", false) || StringUtils.contains(lowerCase, "econnreset", false) ? "conn_reset" : StringUtils.contains(lowerCase, "parse", false) || StringUtils.contains(lowerCase, "json", false) || StringUtils.contains(lowerCase, "serialization", false) ? "parse_fail" : StringUtils.contains(lowerCase, "unreachable", false) || StringUtils.contains(lowerCase, "network is", false) ? "net_unreachable" : (StringUtils.contains(lowerCase, "canceled", false) || StringUtils.contains(lowerCase, "cancelled", false)) ? "cancelled" : "other";
        }
        return "unknown";
    }

    public static void reportPlanFailure(String plan, String reason) {
        Intrinsics.checkNotNullParameter(plan, "plan");
        MapBuilder properties = new MapBuilder();
        properties.put("plan", plan);
        properties.put("source", source);
        // The reason is stored even when null, unlike reportApiError, which leaves out a null
        // reason.
        properties.put("reason", reason);
        properties.build();
    }

    public static void reportPlanPayment(String plan, String method) {
        MapBuilder properties = new MapBuilder();
        properties.put("plan", plan);
        properties.put("source", source);
        // The method key is left out when null, which is how the one-argument logPlan reports.
        if (method != null) {
            properties.put("method", method);
        }
        properties.build();
    }

    public static void reportPlanSelected(String plan) {
        Intrinsics.checkNotNullParameter(plan, "plan");
        // Source is read once, so both pairs are built from the same value.
        String currentSource = source;
        EmptySerializers.mapOfParams(new Pair[]{new Pair("plan", plan), new Pair("source", currentSource)});
    }

    public static void reportError(String str, Throwable th) {
        // Reads only the throwable's message, so th must be non-null.
        th.getMessage();
    }

    public static void reportScreen(String str) {
        MapBuilder properties = new MapBuilder();
        properties.put("screen", str);
        properties.build();
    }

    public static void reportIncident(String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        MapBuilder properties = new MapBuilder();
        properties.put("reason", reason);
        properties.build();
        // After the reason map is built, the incident also goes to Diagnostics with the last cause
        // that VpnIncidentTracker holds at this moment.
        String lastCause = VpnIncidentTracker.lastCause;
        ScheduledThreadPoolExecutor executor = Diagnostics.executor;
        Diagnostics.submit(new ReasonReporter(reason, 1, lastCause));
    }

    // The names the callers use for the reports above.

    /** reportApiError for a code that may be an HTTP status (Int) or a WebView/backend code (String). */
    public static void logNetworkError(Object code, String endpoint, String reason) {
        // Null and Integer codes take the reportApiError path, which also reduces URLs to their
        // host. Any other code is stored via toString, and its endpoint is only trimmed and
        // capped, with no URL reduction.
        if (code == null || code instanceof Integer) {
            reportApiError((Integer) code, endpoint, reason);
            return;
        }
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        MapBuilder properties = new MapBuilder();
        properties.put("endpoint", StringUtils.take(60, StringUtils.trim(endpoint).toString()));
        properties.put("code", code.toString());
        if (reason != null) {
            properties.put("reason", reasonPattern.matches(reason) ? reason : classifyError(reason));
        }
        properties.build();
    }

    public static void logCancelFailure(String endpoint, String reason) {
        // Cancel failures carry no status code, so the code key is left out.
        reportApiError(null, endpoint, reason);
    }

    public static void logPlan(String plan) {
        reportPlanPayment(plan, null);
    }

    public static void logPlan(String plan, String method) {
        reportPlanPayment(plan, method);
    }

    public static void logPlanReason(String plan, String reason) {
        reportPlanFailure(plan, reason);
    }

    public static void logScreen(String screen) {
        reportScreen(screen);
    }

    public static void logError(String where, Throwable th) {
        reportError(where, th);
    }

    /**
     * Builds a one-entry map from the given pair.
     */
    public static void track(Pair param) {
        MapsKt.mapOf(param);
    }
}
