package app.core

/*
 * What the view model puts in its key status (the text shown in the server label's place) and in
 * its retry label (an alert the main screen shows once, TvMainEventHandler kind 5).
 */

/** A progress text in the key status: "Подключаемся…", "Меняем сервер…". */
class StatusMessage(@JvmField val name: String) : PlatformBase()

/** The key status while a change to the server [serverKey] runs. */
class ServerKeyStatus(@JvmField val serverKey: String?) : PlatformBase()

/** An alert with a title and a text. */
data class AlertInfo(@JvmField val title: String, @JvmField val message: String) : ShapeBase()

/** An alert with a text only. */
data class TextMessage(@JvmField val text: String) : ShapeBase()

/** The alert after a cancelled renewal; the main screen has no dialog for it: the subscription screen shows the hold after the refresh. */
object OnHoldAlert : ShapeBase()
