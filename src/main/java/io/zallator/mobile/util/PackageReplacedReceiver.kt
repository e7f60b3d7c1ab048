/*
 * Reacts to this app's own package being replaced by doing follow-up work off the main thread.
 * onReceive filters for ACTION_MY_PACKAGE_REPLACED and records an incident start if no trigger is
 * set yet. It then keeps the broadcast open with goAsync while a named thread calls
 * handlePackageReplaced. That method acts only when the AppPreferences file holds the key and a
 * stored marker differs from 16; it then writes the marker, tries to start the launch activity and
 * calls showUpdateInstalledNotification. The notification is built by copying fields of a default
 * Notification template into a Notification.Builder, then posted under a fixed id.
 */
package io.zallator.mobile.util

import app.core.wl
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.RemoteViews
import app.core.IncidentEvent
import app.core.IncidentTrigger
import app.core.VpnIncidentTracker
import io.zallator.mobile.site.R
import io.zallator.mobile.tv.TvMainActivity
import java.util.ArrayList

class PackageReplacedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored, so the receiver does nothing if it is also registered for
        // other broadcasts.
        if (intent.action != Intent.ACTION_MY_PACKAGE_REPLACED) return
        // IncidentTrigger.current is claimed only when it is empty, so an earlier trigger, such as
        // one set by a keep-alive job, keeps its label and no second start event is reported.
        if (IncidentTrigger.current == null) {
            IncidentTrigger.current = "pkg_replaced"
            VpnIncidentTracker.report(IncidentEvent("start", 0, "pkg_replaced"))
        }
        // goAsync lets the work outlive onReceive; calling finish in the finally block releases
        // the broadcast even if handlePackageReplaced throws.
        val pending = goAsync()
        val applicationContext = context.applicationContext
        Thread({
            try {
                handlePackageReplaced(applicationContext)
            } finally {
                pending.finish()
            }
        }, "PackageReplaced").start()
    }

    companion object {
        const val NO_FLAGS = 0

        // Once per version code: relaunches the app and posts the "update installed" notification.
        @JvmStatic
        fun handlePackageReplaced(context: Context) {
            val appReplacedPrefsName = "AppPreferences"
            val key = "ccept_cached"
            // Only the presence of the key counts, not its value; if reading the preferences
            // throws, runCatching yields false and the method returns without launching or
            // notifying.
            val accepted =
                runCatching {
                    context.applicationContext
                        .getSharedPreferences(appReplacedPrefsName, Context.MODE_PRIVATE)
                        .contains(key)
                }.getOrDefault(false)
            if (!accepted) {
                return
            }
            val replacedPrefs = context.getSharedPreferences("package_replaced", Context.MODE_PRIVATE)
            // On first run notified_vc is absent, so getInt returns -1; since -1 != 16, 16 is
            // stored and the launch and notification follow, and each later call reads 16 and
            // skips both.
            val lastNotified = replacedPrefs.getInt("notified_vc", -1)
            if (lastNotified != 16) {
                // The marker is written before the launch and notification, so a failure in either
                // still counts as done and is not retried; apply writes to disk asynchronously.
                replacedPrefs.edit().putInt("notified_vc", 16).apply()
                // A failed activity start is swallowed here so that the notification below is
                // still attempted.
                runCatching {
                    // Falls back to TvMainActivity when the package manager reports no launch
                    // intent.
                    val launchIntent = context.packageManager
                        .getLaunchIntentForPackage(context.packageName)
                        ?: Intent(context, TvMainActivity::class.java)
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(launchIntent)
                }
                try {
                    showUpdateInstalledNotification(context)
                } catch (e: Exception) {
                    // The notification is best effort.
                }
            }
        }

        @JvmStatic
        fun showUpdateInstalledNotification(context: Context) {
            val channelId = "app_update_installed"
            val notificationId = 7401
            val pm = context.packageManager

            val intent = pm.getLaunchIntentForPackage(context.packageName)
                ?: Intent(context, TvMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and refreshes
            // its intent; FLAG_IMMUTABLE is required for apps targeting API 31 and above.
            val contentIntent = PendingIntent.getActivity(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from API 26; creating a channel that already exists does not
            // change its importance, so repeated calls keep the first setting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId,
                    "\u041e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f",
                    NotificationManager.IMPORTANCE_HIGH
                )
                nm.createNotificationChannel(channel)
            }

            val actions = ArrayList<Any>()
            val persons = ArrayList<Any>()
            val invisibleActions = ArrayList<Any>()
            @Suppress("DEPRECATION")
            val notification = Notification().apply {
                `when` = System.currentTimeMillis()
                audioStreamType = Notification.STREAM_DEFAULT
            }
            val sound = notification.sound
            val audioAttributes = notification.audioAttributes
            var people = arrayListOf<String>()
            notification.icon = R.drawable.ic_info
            val titleText = "\u041e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 \u0443\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u043e"
            // Text longer than 5120 chars is cut to its first 5120; both strings here are short,
            // so they pass through unchanged.
            val contentTitle: CharSequence =
                if (titleText.length > 5120) titleText.subSequence(0, 5120) else titleText
            val bodyText = "\u041d\u0430\u0436\u043c\u0438\u0442\u0435, \u0447\u0442\u043e\u0431\u044b \u043e\u0442\u043a\u0440\u044b\u0442\u044c \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435"
            val contentText: CharSequence =
                if (bodyText.length > 5120) bodyText.subSequence(0, 5120) else bodyText
            // FLAG_AUTO_CANCEL is set on the template and later copied into setAutoCancel, so
            // tapping the notification dismisses it.
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
            ArrayList<Any>()
            val builderExtras = Bundle()

            val builtNotification = run {
                @Suppress("DEPRECATION")
                val b = if (Build.VERSION.SDK_INT >= 26) {
                    Notification.Builder(context, channelId)
                } else {
                    Notification.Builder(context)
                }
                b.setWhen(notification.`when`)
                b.setSmallIcon(notification.icon, notification.iconLevel)
                b.setContent(notification.contentView)
                b.setTicker(notification.tickerText, null as RemoteViews?)
                b.setVibrate(notification.vibrate)
                b.setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                // Each boolean option is derived by masking the template's flags; with only
                // FLAG_AUTO_CANCEL set, ongoing, only-alert-once and the full-screen high-priority
                // bit all come out false.
                val flag = (notification.flags and Notification.FLAG_ONGOING_EVENT) != 0
                b.setOngoing(flag)
                b.setOnlyAlertOnce((notification.flags and Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                b.setAutoCancel((notification.flags and Notification.FLAG_AUTO_CANCEL) != 0)
                b.setDefaults(notification.defaults)
                b.setContentTitle(contentTitle)
                b.setContentText(contentText)
                b.setContentInfo(null)
                b.setContentIntent(contentIntent)
                b.setDeleteIntent(notification.deleteIntent)
                b.setFullScreenIntent(null as PendingIntent?, (notification.flags and Notification.FLAG_HIGH_PRIORITY) != 0)
                @Suppress("DEPRECATION")
                b.setNumber(0)
                b.setProgress(0, 0, false)
                b.setLargeIcon(null as Icon?)
                b.setSubText(null)
                b.setUsesChronometer(false)
                // Priority 1 is PRIORITY_HIGH, which governs alerting below API 26; from 26 on,
                // the channel's IMPORTANCE_HIGH is used instead.
                b.setPriority(1)
                val actionIterator = actions.iterator()
                if (actionIterator.hasNext()) {
                    actionIterator.next()
                    throw ClassCastException()
                }
                b.setShowWhen(true)
                b.setLocalOnly(false)
                b.setGroup(null)
                b.setSortKey(null)
                b.setGroupSummary(false)
                b.setCategory(null)
                b.setColor(0)
                b.setVisibility(0)
                b.setPublicVersion(null)
                b.setSound(sound, audioAttributes)
                // Below API 28, person entries and the people strings are merged through wl into
                // one list, which then feeds addPerson.
                if (Build.VERSION.SDK_INT < 28) {
                    val personUris = ArrayList<String>(persons.size)
                    val personIterator = persons.iterator()
                    if (personIterator.hasNext()) {
                        personIterator.next()
                        throw ClassCastException()
                    }
                    val merged = wl<String>(personUris.size + people.size)
                    merged.addAll(personUris)
                    merged.addAll(people)
                    people = ArrayList(merged)
                }
                if (people.isNotEmpty()) {
                    for (p in people) {
                        b.addPerson(p)
                    }
                }
                // Car extension extras are built only when invisibleActions has entries; otherwise
                // setExtras receives null.
                val extras: Bundle? =
                    if (invisibleActions.size > 0) {
                        val extender = Bundle()
                        val carExtras = extender.getBundle("android.car.EXTENSIONS") ?: Bundle()
                        val carExtrasFragment = Bundle(carExtras)
                        val invisibleActionsBundle = Bundle()
                        if (invisibleActions.size > 0) {
                            if (invisibleActions[0] == null) {
                                throw NullPointerException()
                            }
                            throw ClassCastException()
                        }
                        carExtras.putBundle("invisible_actions", invisibleActionsBundle)
                        carExtrasFragment.putBundle("invisible_actions", invisibleActionsBundle)
                        extender.putBundle("android.car.EXTENSIONS", carExtras)
                        builderExtras.putBundle("android.car.EXTENSIONS", carExtrasFragment)
                        extender
                    } else {
                        null
                    }
                b.setExtras(extras)
                b.setRemoteInputHistory(null as Array<CharSequence>?)
                if (Build.VERSION.SDK_INT >= 26) {
                    b.setBadgeIconType(0)
                    b.setSettingsText(null)
                    b.setShortcutId(null)
                    b.setTimeoutAfter(0L)
                    b.setGroupAlertBehavior(0)
                    if (!TextUtils.isEmpty(channelId)) {
                        // With a channel id present, per-notification sound, defaults, lights and
                        // vibration are cleared, since from API 26 the channel supplies them.
                        b.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
                    }
                }
                if (Build.VERSION.SDK_INT >= 28) {
                    val personIterator = persons.iterator()
                    if (personIterator.hasNext()) {
                        personIterator.next()
                        throw ClassCastException()
                    }
                }
                // Contextual actions and bubble metadata exist only from API 29.
                if (Build.VERSION.SDK_INT >= 29) {
                    b.setAllowSystemGeneratedContextualActions(true)
                    b.setBubbleMetadata(null)
                }
                b.build()
            }

            // Posting again with id 7401 replaces any earlier update notification instead of
            // stacking a second one.
            nm.notify(notificationId, builtNotification)
        }
    }
}
