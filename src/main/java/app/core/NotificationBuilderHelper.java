/*
 * Thin static wrappers that forward to the matching Notification builder setters and return the
 * builder, so calls can be chained. The three RemoteViews wrappers map onto the setCustom*
 * variants: content, big content and heads-up.
 */
package app.core;

import android.app.Notification;
import android.widget.RemoteViews;

public abstract class NotificationBuilderHelper {
    public static Notification.Builder setRemoteInputHistory(Notification.Builder builder, CharSequence[] remoteInputHistory) {
        return builder.setRemoteInputHistory(remoteInputHistory);
    }

    /**
     * The name differs from the call: this forwards to setCustomContentView.
     */
    public static Notification.Builder setContentView(Notification.Builder builder, RemoteViews remoteViews) {
        return builder.setCustomContentView(remoteViews);
    }

    public static Notification.Builder setBigContentView(Notification.Builder builder, RemoteViews remoteViews) {
        return builder.setCustomBigContentView(remoteViews);
    }

    public static Notification.Builder setHeadsUpContentView(Notification.Builder builder, RemoteViews remoteViews) {
        return builder.setCustomHeadsUpContentView(remoteViews);
    }

    /**
     * Applies to an action builder rather than the notification builder, and returns that action
     * builder.
     */
    public static Notification.Action.Builder allowGeneratedReplies(Notification.Action.Builder builder, boolean allowGeneratedReplies) {
        return builder.setAllowGeneratedReplies(allowGeneratedReplies);
    }
}
