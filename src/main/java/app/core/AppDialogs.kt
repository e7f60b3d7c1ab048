package app.core

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A plain alert over the current screen: [title], [message] and one [confirm] button that runs
 * [onConfirm]; backing out of it runs [onCancel].
 */
fun showAppDialog(
    context: Context,
    title: String,
    message: String,
    confirm: String,
    onConfirm: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
): AlertDialog = AlertDialog.Builder(context)
    .setTitle(title)
    .setMessage(message)
    .setPositiveButton(confirm) { _, _ -> onConfirm?.invoke() }
    .setOnCancelListener { onCancel?.invoke() }
    .show()
