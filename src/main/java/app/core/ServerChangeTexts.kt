package app.core

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import core.ConfigUtils
import io.zallator.mobile.viewmodel.VPNViewModel

/**
 * Asks the screen for [permission] while the app does not hold it (the server change asks for the
 * notification one first): VPNViewModel.permissionEvent, which TvMainEventHandler kind 3 turns into
 * the system's request.
 */
internal fun requestPermissions(viewModel: VPNViewModel, permission: String) {
    if (ContextCompat.checkSelfPermission(viewModel.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
        viewModel.permissionEvent.postValue(Unit)
    }
}

/** The server a key config points at, for when the answer names none. */
internal fun extractServerName(config: String): String? =
    runCatching { ConfigUtils.serverLabel(ConfigParser.parse(config.byteInputStream())) }.getOrNull()?.ifEmpty { null }

/** The title and text of a failed server change whose answer gave no texts of its own. */
internal fun defaultErrorTexts(message: String): Pair<String, String> =
    Pair("\u041e\u0448\u0438\u0431\u043a\u0430 \u0441\u043c\u0435\u043d\u044b \u0441\u0435\u0440\u0432\u0435\u0440\u0430", message)
