package app.core

import android.app.Notification
import android.content.Context
import android.graphics.drawable.Icon
import android.media.AudioAttributes
import android.net.Uri

/*
 * The API-level helpers of androidx.core's NotificationCompatBuilder (its package-private
 * Api20Impl ... Api29Impl), under the names PackageReplacedReceiver imports; each calls the
 * framework's Notification.Builder as they do.
 */

/** API 20: local-only, group, sort key, group summary. */
object b72 {
    fun i(b: Notification.Builder, localOnly: Boolean): Notification.Builder = b.setLocalOnly(localOnly)
    fun g(b: Notification.Builder, group: String?): Notification.Builder = b.setGroup(group)
    fun j(b: Notification.Builder, sortKey: String?): Notification.Builder = b.setSortKey(sortKey)
    fun h(b: Notification.Builder, summary: Boolean): Notification.Builder = b.setGroupSummary(summary)
}

/** API 21: people, category, colour, public version, sound with attributes, visibility. */
object c72 {
    fun a(b: Notification.Builder, person: String): Notification.Builder = b.addPerson(person)
    fun b(b: Notification.Builder, category: String?): Notification.Builder = b.setCategory(category)
    fun c(b: Notification.Builder, argb: Int): Notification.Builder = b.setColor(argb)
    fun d(b: Notification.Builder, publicVersion: Notification?): Notification.Builder = b.setPublicVersion(publicVersion)
    fun e(b: Notification.Builder, sound: Uri?, attributes: AudioAttributes?): Notification.Builder = b.setSound(sound, attributes)
    fun f(b: Notification.Builder, visibility: Int): Notification.Builder = b.setVisibility(visibility)
}

/** API 23: the large icon. */
object d72 {
    fun b(b: Notification.Builder, icon: Icon?): Notification.Builder = b.setLargeIcon(icon)
}

/** API 24: the remote-input history. */
object e72 {
    fun e(b: Notification.Builder, history: Array<CharSequence>?): Notification.Builder = b.setRemoteInputHistory(history)
}

/** API 26: the channel's builder, badge icon, group alert, settings text, shortcut id, timeout. */
object f72 {
    fun a(context: Context, channelId: String): Notification.Builder = Notification.Builder(context, channelId)
    fun b(b: Notification.Builder, badgeIconType: Int): Notification.Builder = b.setBadgeIconType(badgeIconType)
    fun d(b: Notification.Builder, behavior: Int): Notification.Builder = b.setGroupAlertBehavior(behavior)
    fun e(b: Notification.Builder, text: CharSequence?): Notification.Builder = b.setSettingsText(text)
    fun f(b: Notification.Builder, shortcutId: String?): Notification.Builder = b.setShortcutId(shortcutId)
    fun g(b: Notification.Builder, durationMs: Long): Notification.Builder = b.setTimeoutAfter(durationMs)
}

/** API 29: system contextual actions and the bubble. */
object g72 {
    fun a(b: Notification.Builder, allowed: Boolean): Notification.Builder = b.setAllowSystemGeneratedContextualActions(allowed)
    fun b(b: Notification.Builder, bubble: Notification.BubbleMetadata?): Notification.Builder = b.setBubbleMetadata(bubble)
}

/** The set the people are merged into (androidx.collection.ArraySet). */
typealias wl<E> = androidx.collection.ArraySet<E>
