package app.core

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import io.zallator.mobile.api.models.NetProfile
import io.zallator.mobile.viewmodel.VPNViewModel

/*
 * The obfuscation settings screen (the key screen's «Обфускация», the home frame's second sheet) around
 * its compiled column, ObfuscationSettingsContent: the frame, the settings it edits, read from the
 * network profile's files (the server's np_be_*, then the device's own np_lo_*), and the controls and
 * callbacks the column names.
 */

/** A network profile's text: key=value lines, a later line winning over an earlier one. */
object ObfuscationProfile {
    /**
     * Keeps only lines whose first '=' sits after index 0 and trims both sides; toMap lets the
     * last pair win for a repeated key. For example, "a=1\nb\n=x\nk=p=q\na = 2" gives {a=2,
     * k=p=q}: "b" has no '=', "=x" has it at index 0, and a value may hold further '=' signs.
     * Blank text gives an empty map.
     */
    @JvmStatic
    fun parse(text: String): Map<String, String> = text.lineSequence()
        .mapNotNull { line -> line.indexOf('=').takeIf { it > 0 }?.let { line.substring(0, it).trim() to line.substring(it + 1).trim() } }
        .toMap()

    /**
     * Only keys that parse accepts are counted, and duplicates collapse, so this is the set the
     * screen tests its lock rules against.
     */
    @JvmStatic
    fun keys(text: String): Set<String> = parse(text).keys

    /** The server's profile as NetProfileFiles wrote it: its settings, then its port hopping. */
    @JvmStatic
    fun serverText(context: Context): String = readFileText(context, "np_be_dev.txt") + "\n" + readFileText(context, "np_be_prt.txt")

    /** The server's keys the device may not override (all of them unless the profile names them overridable). */
    @JvmStatic
    fun lockedKeys(serverKeys: Set<String>, profile: NetProfile?): Set<String> = serverKeys - profile?.overridable.orEmpty().toSet()
}

/**
 * A full-screen TV page over the frame: [content] in a column, the remote's back key running [onBack],
 * the focus kept inside and first given to [focusRequester] (the page's back button).
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TvScreenScaffold(onBack: () -> Unit, focusRequester: FocusRequester, content: @Composable ColumnScope.() -> Unit) {
    // The colour scheme comes from ColorSchemes.schemeCache and the spacing from LocalDimens, and
    // both are read on each composition.
    val colors = ColorSchemes.schemeCache.current
    val dimens = LocalDimens.current.current
    // Registered while the scaffold is composed, so the remote's back key calls onBack instead of
    // the default back handling.
    BackHandler(onBack = onBack)
    // The background comes before the padding so that it fills the whole screen; colors.background
    // is a packed Long turned into a Color through its ULong bits. exit = Cancel stops focus from
    // leaving the column, and focusGroup makes the column a single focus group.
    Column(
        Modifier.fillMaxSize().background(Color(colors.background.toULong()))
            .focusProperties { exit = { FocusRequester.Cancel } }.focusGroup()
            .padding(dimens.padding.dp),
        verticalArrangement = Arrangement.spacedBy(dimens.columnSpacing.dp),
        content = content,
    )
    // Keyed on Unit, so it runs once per entry into composition. runCatching absorbs the exception
    // that requestFocus throws when no node carries focusRequester yet.
    LaunchedEffect(Unit) { runCatching { focusRequester.requestFocus() } }
}

/** The settings the screen edits, each from the profile's [values] (key=value), or its default. */
private class ObfuscationStates(private val values: Map<String, String>) {
    /**
     * A missing key gives an empty string, so every text state holds a String, which
     * ApplySettingsAction casts back.
     */
    private fun text(key: String) = mutableStateOf<Any?>(values[key].orEmpty())
    /**
     * True only for the exact strings "on" and "1"; "ON", "true" or a missing key give false.
     */
    private fun on(key: String) = mutableStateOf<Any?>(values[key] == "on" || values[key] == "1")
    /**
     * Reads one end of a range value. emit_dcid_len=8-20 gives "8" at index 0 and "20" at index 1;
     * "8" alone gives "8" and an empty max; a missing key gives two empty ends.
     */
    private fun end(key: String, index: Int) = mutableStateOf<Any?>(values[key]?.split('-')?.getOrNull(index)?.trim().orEmpty())
    /**
     * A section counts as on when the merged profile has any key with its prefix, whatever that
     * key's value.
     */
    private fun section(prefix: String) = mutableStateOf<Any?>(values.keys.any { it.startsWith(prefix) })

    val mode = mutableStateOf<Any?>(values["obfuscation_mode"]?.toIntOrNull() ?: 0)
    val modePool = text("mode_pool")
    val keyedPrf = on("keyed_prf")
    val antiProbe = on("antiprobe")
    val emit = section("emit_")
    val dcidMin = end("emit_dcid_len", 0)
    val dcidMax = end("emit_dcid_len", 1)
    val scidMin = end("emit_scid_len", 0)
    val scidMax = end("emit_scid_len", 1)
    /**
     * Only the exact value "random" turns spin on, and ApplySettingsAction writes the key only in
     * that case.
     */
    val spin = mutableStateOf<Any?>(values["emit_spin"] == "random")
    val padHandshakeMin = end("emit_pad_handshake", 0)
    val padHandshakeMax = end("emit_pad_handshake", 1)
    val padTransportMin = end("emit_pad_transport", 0)
    val padTransportMax = end("emit_pad_transport", 1)
    val firstN = text("emit_first_n_padding")
    val mtuBudget = text("emit_mtu_budget")
    val innerMtuCap = text("emit_inner_mtu_cap")
    val emitVersion = text("emit_profile_version")
    val timing = section("timing_")
    val keepalive = text("timing_keepalive_jitter")
    val rekeyMin = end("timing_rekey", 0)
    val rekeyMax = end("timing_rekey", 1)
    val retransmitBase = text("timing_retransmit_base")
    val retransmitCap = text("timing_retransmit_cap")
    val retransmitGiveUp = text("timing_retransmit_giveup")
    val timingVersion = text("timing_profile_version")
    val autoSelect = on("autoselect")
    val silence = text("hop_silence_timeout")
    val hop = on("hop_enabled")
    val portPool = text("port_pool")
    val hopOnNoHandshake = on("hop_on_nohandshake")
    val hopIntervalMin = text("hop_interval_min")
    val hopIntervalMax = text("hop_interval_max")
    val hopThreshold = text("hop_fail_threshold")
    /**
     * Not read from the profile: it starts false and is handed to StateFactory.saveSettings along
     * with the texts.
     */
    val reconnecting = mutableStateOf<Any?>(false)
}

/**
 * The obfuscation settings: what the server's profile sets (read-only where it does not let the
 * device override) and the device's own settings, which «Применить + переподключить» saves for the
 * backends and «Сбросить» puts back to their defaults; [onBack] leaves.
 */
@Composable
fun ObfuscationSettingsScreen(viewModel: VPNViewModel, onBack: () -> Unit) {
    val context = LocalContext.current
    // Until mainConfigLive has a value, profile is null. In that case lockAll is false and
    // lockedKeys equals every server key, because a null profile has no overridable keys.
    val config by viewModel.mainConfigLive.observeAsState()
    val profile = config?.netProfile
    // remember without keys reads each file once per entry into composition, and the states below
    // are seeded from that same snapshot.
    val serverDev = remember { readFileText(context, "np_be_dev.txt") }
    val serverPorts = remember { readFileText(context, "np_be_prt.txt") }
    val serverKeys = remember { ObfuscationProfile.keys("$serverDev\n$serverPorts") }
    // Local lines are parsed after the server's, so a device value wins for a shared key: server
    // antiprobe=on with local antiprobe=off seeds antiProbe as false.
    val states = remember {
        val local = readFileText(context, "np_lo_dev.txt") + "\n" + readFileText(context, "np_lo_prt.txt")
        ObfuscationStates(ObfuscationProfile.parse("$serverDev\n$serverPorts\n$local"))
    }
    val lockAll = profile?.lockAll == true
    // Recomputed on each composition, unlike the remembered texts, so a profile that arrives later
    // changes which keys count as locked.
    val lockedKeys = ObfuscationProfile.lockedKeys(serverKeys, profile)
    // This is the same VpnSettingsUtils check that ModeChangeHandler makes, bound to this screen's
    // key sets; a true result marks the key as locked here.
    val locked = { key: String -> VpnSettingsUtils.isSettingEnabled(serverKeys, lockAll, lockedKeys, key) }
    val back = remember { FocusRequester() }
    val modeFocus = remember { FocusRequester() }
    val content = with(states) {
        ObfuscationSettingsContent(
            LocalDimens.current.current, VoidAction { onBack(); Unit }, back, ColorSchemes.schemeCache.current, modeFocus,
            serverKeys, lockedKeys, serverKeys.any { it.startsWith("emit_") && locked(it) },
            serverKeys.any { it.startsWith("timing_") && locked(it) }, locked("autoselect"), locked("hop_enabled"),
            serverDev, serverPorts, context, mode, lockAll, modePool, keyedPrf, antiProbe, emit, dcidMin, dcidMax, scidMin, scidMax,
            spin, padHandshakeMin, padHandshakeMax, padTransportMin, padTransportMax, firstN, mtuBudget, innerMtuCap, emitVersion,
            timing, keepalive, rekeyMin, rekeyMax, retransmitBase, retransmitCap, retransmitGiveUp, timingVersion, autoSelect, silence,
            hop, portPool, hopOnNoHandshake, hopIntervalMin, hopIntervalMax, hopThreshold, viewModel, reconnecting,
        )
    }
    // A composable lambda of its own, so the settings it reads recompose the column alone.
    TvScreenScaffold(onBack, back, ComposeValues.unchecked(rememberComposableLambda(-1730489412, true, content)))
}

/**
 * «Применить + переподключить»: the screen's settings as the profile's two texts (as NetProfile
 * renders the server's: the settings, then the port hopping), a section's lines only while it is on,
 * saved by StateFactory.saveSettings.
 */
class ApplySettingsAction(
    private val mode: MutableState<Any?>, private val modePool: MutableState<Any?>, private val keyedPrf: MutableState<Any?>,
    private val antiProbe: MutableState<Any?>, private val emit: MutableState<Any?>, private val dcidMin: MutableState<Any?>,
    private val dcidMax: MutableState<Any?>, private val scidMin: MutableState<Any?>, private val scidMax: MutableState<Any?>,
    private val spin: MutableState<Any?>, private val padHandshakeMin: MutableState<Any?>, private val padHandshakeMax: MutableState<Any?>,
    private val padTransportMin: MutableState<Any?>, private val padTransportMax: MutableState<Any?>, private val firstN: MutableState<Any?>,
    private val mtuBudget: MutableState<Any?>, private val innerMtuCap: MutableState<Any?>, private val emitVersion: MutableState<Any?>,
    private val timing: MutableState<Any?>, private val keepalive: MutableState<Any?>, private val rekeyMin: MutableState<Any?>,
    private val rekeyMax: MutableState<Any?>, private val retransmitBase: MutableState<Any?>, private val retransmitCap: MutableState<Any?>,
    private val retransmitGiveUp: MutableState<Any?>, private val timingVersion: MutableState<Any?>, private val hop: MutableState<Any?>,
    private val portPool: MutableState<Any?>, private val hopOnNoHandshake: MutableState<Any?>, private val hopIntervalMin: MutableState<Any?>,
    private val hopIntervalMax: MutableState<Any?>, private val hopThreshold: MutableState<Any?>, private val autoSelect: MutableState<Any?>,
    private val silence: MutableState<Any?>, private val context: Context, private val viewModel: VPNViewModel,
    private val reconnecting: MutableState<Any?>,
) : VoidAction {
    // Builds two line lists, one for the settings text and one for the port hopping text, from the
    // state values at the moment of the click.
    override fun invoke(): Any? {
        val settings = mutableListOf<String>()
        val ports = mutableListOf<String>()
        // Adds key=value only when the trimmed text is non-empty; the state must hold a String, or
        // the cast throws.
        fun MutableList<String>.text(key: String, state: MutableState<Any?>) {
            (state.value as String).trim().takeIf { it.isNotEmpty() }?.let { add("$key=$it") }
        }
        fun MutableList<String>.pair(key: String, min: MutableState<Any?>, max: MutableState<Any?>) {
            val a = (min.value as String).trim()
            val b = (max.value as String).trim()
            if (a.isNotEmpty() && b.isNotEmpty()) add("$key=$a-$b")
        }
        // Only Boolean true yields "on"; any other value, null included, yields "off".
        fun onOff(state: MutableState<Any?>) = if (state.value == true) "on" else "off"
        settings += "obfuscation_mode=${mode.value}"
        settings.text("mode_pool", modePool)
        settings += "keyed_prf=${onOff(keyedPrf)}"
        settings += "antiprobe=${onOff(antiProbe)}"
        // While emit is off none of its keys are written, so saving drops every emit_ value from
        // the device's text.
        if (emit.value == true) {
            settings.pair("emit_dcid_len", dcidMin, dcidMax)
            settings.pair("emit_scid_len", scidMin, scidMax)
            if (spin.value == true) settings += "emit_spin=random"
            settings.pair("emit_pad_handshake", padHandshakeMin, padHandshakeMax)
            settings.pair("emit_pad_transport", padTransportMin, padTransportMax)
            settings.text("emit_first_n_padding", firstN)
            settings.text("emit_mtu_budget", mtuBudget)
            settings.text("emit_inner_mtu_cap", innerMtuCap)
            settings.text("emit_profile_version", emitVersion)
        }
        // The timing_ section follows the same rule.
        if (timing.value == true) {
            settings.text("timing_keepalive_jitter", keepalive)
            settings.pair("timing_rekey", rekeyMin, rekeyMax)
            settings.text("timing_retransmit_base", retransmitBase)
            settings.text("timing_retransmit_cap", retransmitCap)
            settings.text("timing_retransmit_giveup", retransmitGiveUp)
            settings.text("timing_profile_version", timingVersion)
        }
        // With hopping on, the pool, interval and threshold lines go into the ports text. With it
        // off, only hop_enabled=off is written and those values are dropped.
        if (hop.value == true) {
            ports.text("port_pool", portPool)
            ports += "hop_enabled=on"
            ports += "hop_on_nohandshake=${onOff(hopOnNoHandshake)}"
            ports.text("hop_interval_min", hopIntervalMin)
            ports.text("hop_interval_max", hopIntervalMax)
            ports.text("hop_fail_threshold", hopThreshold)
        } else {
            ports += "hop_enabled=off"
        }
        ports += "autoselect=${if (autoSelect.value == true) 1 else 0}"
        if (autoSelect.value == true) ports.text("hop_silence_timeout", silence)
        // An empty list joins to an empty string, but the settings text always holds at least its
        // three unconditional lines.
        StateFactory.saveSettings(context, viewModel, reconnecting, settings.joinToString("\n"), ports.joinToString("\n"))
        return Unit
    }
}

/** The mode's choice: taken unless the server's profile keeps obfuscation_mode read-only. */
class ModeChangeHandler(
    private val serverKeys: Set<*>, private val lockAll: Boolean, private val lockedKeys: Set<*>, private val mode: MutableState<Any?>,
) : ValueCallback {
    override fun invoke(value: Any?): Any? {
        if (!VpnSettingsUtils.isSettingEnabled(serverKeys, lockAll, lockedKeys, "obfuscation_mode")) mode.value = value
        return Unit
    }
}

/** A setting's control hands its new value to its state (every [kind] alike). */
class StateUpdater(private val kind: Int, private val state: MutableState<Any?>) : ValueCallback {
    /**
     * Stores the value unchecked, so each control must pass the type its state holds: a String for
     * text states and a Boolean for switches, because ApplySettingsAction casts and compares them.
     */
    override fun invoke(value: Any?): Any? {
        state.value = value
        return Unit
    }
}

/** As StateUpdater, the other half of the screen's setters (every [kind] alike). */
class ValueUpdater(private val kind: Int, private val state: MutableState<Any?>) : ValueCallback {
    /**
     * Makes the same unchecked write as StateUpdater.
     */
    override fun invoke(value: Any?): Any? {
        state.value = value
        return Unit
    }
}

/** A choice's label (kind 3: an obfuscation mode, by its number). */
class LabelFormatter(private val kind: Int) : (Any?) -> String {
    /**
     * Uses the choice's plain toString, so a mode of 3 shows "3" and a null shows "null".
     */
    override fun invoke(value: Any?): String = value.toString()
}

/** A titled group of the obfuscation screen. */
object SectionHeaders {
    /**
     * divider only changes the top padding, 12dp instead of 4dp; a hint, when given, appears under
     * the title in a smaller style.
     */
    @JvmStatic
    @Composable
    fun sectionHeader(title: String, hint: String? = null, divider: Boolean = false) {
        Column(Modifier.padding(top = if (divider) 12.dp else 4.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.primary)
            if (hint != null) Text(hint, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** A card whose title row, pressed, shows or hides its [content] (a composable ColumnScope body). */
object ExpandableCards {
    @JvmStatic
    @Composable
    fun card(
        modifier: Modifier, title: String, initiallyExpanded: Boolean = false, outlined: Boolean = false, subtitle: String? = null,
        content: Any,
    ) {
        val body = ComposeValues.unchecked<@Composable ColumnScope.() -> Unit>(content)
        // rememberSaveable keeps expanded across recreation, and initiallyExpanded only seeds it
        // the first time.
        var expanded by rememberSaveable { mutableStateOf(initiallyExpanded) }
        val scheme = MaterialTheme.colorScheme
        Column(modifier.background(scheme.surfaceVariant, RoundedCornerShape(12.dp))) {
            // The title button toggles expanded and shows ▾ while the card is open and ▸ while it
            // is closed.
            NavIcon.ActionButton(if (expanded) "▾ $title" else "▸ $title", { expanded = !expanded }, Modifier.fillMaxWidth(),
                outlined = outlined)
            if (subtitle != null) Text(subtitle, Modifier.padding(horizontal = 20.dp), style = MaterialTheme.typography.bodySmall)
            // The body is composed only while expanded, so its controls are absent from the tree
            // when the card is closed.
            if (expanded) Column(Modifier.padding(horizontal = 20.dp, vertical = 12.dp), content = body)
        }
    }
}

/** A setting that is on or off: its row, pressed, turns it over unless not [enabled]. */
object SwitchRows {
    /**
     * The whole row takes the click and sends the opposite of checked. The Switch gets a null
     * callback, so it only shows the state, and enabled=false turns both off.
     */
    @JvmStatic
    @Composable
    fun switchRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier? = null, hint: String? = null,
                  enabled: Boolean = true) {
        val scheme = MaterialTheme.colorScheme
        Surface(
            onClick = { onCheckedChange(!checked) }, modifier = (modifier ?: Modifier).fillMaxWidth(), enabled = enabled,
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
            colors = ClickableSurfaceDefaults.colors(containerColor = scheme.surfaceVariant, contentColor = scheme.onSurface,
                focusedContainerColor = scheme.inverseSurface, focusedContentColor = scheme.inverseOnSurface),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
        ) {
            Row(Modifier.padding(horizontal = 20.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(label, style = MaterialTheme.typography.bodyLarge)
                    if (hint != null) Text(hint, style = MaterialTheme.typography.bodySmall)
                }
                Switch(checked, null, enabled = enabled)
            }
        }
    }
}

/** A text setting: its [label] over the field; the field, while focused, edits [value]. */
object TextInputs {
    /**
     * minLines is forced into 1..maxLines, so the default 0 becomes 1. The field is single-line
     * only when maxLines is 1, and a maxLines below 1 makes coerceIn throw.
     */
    @JvmStatic
    @Composable
    fun textInput(value: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier? = null, readOnly: Boolean = false,
                  minLines: Int = 0, maxLines: Int = 1) {
        OutlinedTextField(value, onValueChange, (modifier ?: Modifier).fillMaxWidth(), readOnly = readOnly, label = { Text(label) },
            singleLine = maxLines == 1, maxLines = maxLines, minLines = minLines.coerceIn(1, maxLines))
    }
}

/** The controls VpnSettingsUtils and ComposeHelpers hand the obfuscation screen's Java column. */
object SettingsControls {
    /**
     * The label and the min and max fields share the row in equal thirds. Each field reports its
     * own side, so ApplySettingsAction saves the range only once both are filled.
     */
    @JvmStatic
    @Composable
    fun rangeField(label: String, min: String, max: String, onMin: (String) -> Unit, onMax: (String) -> Unit) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            Column(Modifier.weight(1f)) { TextInputs.textInput(min, onMin, "от") }
            Column(Modifier.weight(1f)) { TextInputs.textInput(max, onMax, "до") }
        }
    }

    /**
     * Draws one button per mode, highlighted as primary when it equals current. The clicked
     * element goes to onSelect unchanged, and ModeChangeHandler may ignore it.
     */
    @JvmStatic
    @Composable
    fun modeSelector(modes: List<*>, current: Int?, onSelect: (Any?) -> Any?, label: LabelFormatter, modifier: Modifier, hint: String?) {
        Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                for (mode in modes) {
                    NavIcon.ActionButton(label(mode), { onSelect(mode) }, primary = mode == current)
                }
            }
            if (hint != null) Text(hint, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

    @JvmStatic
    @Composable
    fun settingsText(text: String) {
        Text(text, style = MaterialTheme.typography.bodyMedium)
    }
}
