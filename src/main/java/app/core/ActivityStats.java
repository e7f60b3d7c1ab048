package app.core;

/** One process-exit record (ApplicationExitInfo's fields): why and when the process ended, and its memory. */
public final class ActivityStats {
    public final int reason;
    public final int status;
    public final String description;
    public final long timestamp;
    public final int importance;
    public final long pss;
    public final long rss;

    public ActivityStats(int reason, int status, String description, long timestamp, int importance, long pss, long rss) {
        this.reason = reason;
        this.status = status;
        this.description = description;
        this.timestamp = timestamp;
        this.importance = importance;
        this.pss = pss;
        this.rss = rss;
    }
}
