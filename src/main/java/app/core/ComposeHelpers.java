/*
 * Holds Compose entry points that follow the runtime's restart-group protocol. Each one starts a
 * group keyed by a fixed number and folds the caller's changed flags with per-argument comparisons
 * into a dirty mask. It then runs or skips its body, ends the group, and registers a lambda that
 * can re-invoke it with the same arguments. ThemedContainer resolves a light or dark color scheme
 * and hands it, with the wrapped content, to StateCollector.collect; VpnContent only records
 * change state and its restart lambda. The remaining two methods forward to ComposeNodeCalls and
 * SettingsControls.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.vector.ImageVector;

import android.graphics.Rect;
import android.os.Build;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.View;

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import io.zallator.mobile.viewmodel.VPNViewModel;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Holds only static members, including one static ImageVector field shared by all callers.
 */
public final class ComposeHelpers {
    /**
     * Each argument owns a three-bit slot in the changed flags: theme in bits 1–3 and statusBar in
     * bits 4–6. Bit 1 of registers means the caller omitted statusBar.
     */
    public static final void ThemedContainer(ThemeMode theme, boolean statusBar, ComposableLambda content, Composer $composer, int acceleration, int registers) {
        ComposerImpl startRestartGroup = (ComposerImpl) $composer;
        startRestartGroup.startRestartGroup(-838895541);
        // OR-ing 6 marks the theme slot as static, so theme never forces recomposition. When
        // statusBar is defaulted, 54 marks both slots static; for example, acceleration 0 with
        // registers 2 gives dirty 54.
        int dirty = acceleration | 6;
        int statusBarDefault = registers & 2;
        if (statusBarDefault != 0) {
            dirty = acceleration | 54;
        } else if ((acceleration & 48) == 0) {
            // statusBar is compared only when the caller left its slot undecided, meaning neither
            // bit of 48 is set. Here 32 records a change and 16 records no change.
            dirty |= startRestartGroup.changed(statusBar) ? 32 : 16;
        }
        ThemeMode value;
        // The body is skipped only when the masked bits show every tracked slot unchanged and the
        // composer is in skipping mode; otherwise the body runs.
        if ((dirty & 147) != 146 || !startRestartGroup.getSkipping()) {
            // The theme argument is not read here; the default theme is always used
            value = ThemeMode.DEFAULT;
            if (statusBarDefault != 0) {
                // An omitted statusBar defaults to true.
                statusBar = true;
            }
            int ordinal = value.ordinal();
            MaterialColorScheme material3Scheme;
            // Ordinal 0 picks the light scheme and 1 the dark one; any other ordinal throws, so a
            // new ThemeMode constant needs a branch here.
            if (ordinal == 0) {
                material3Scheme = ColorSchemes.LightColorScheme;
            } else if (ordinal == 1) {
                material3Scheme = ColorSchemes.DarkColorScheme;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            ResolvedColorScheme material3Scheme2;
            // Extended schemes take the inverse, secondary and tertiary container, and
            // error-container colors from ColorTokens. Other schemes pass only their own colors to
            // MaterialColors.create.
            if (material3Scheme.isExtended) {
                Object basePalette = MaterialColors.INSTANCE;
                material3Scheme2 = new ResolvedColorScheme(material3Scheme.primary, material3Scheme.onPrimary, material3Scheme.primaryContainer, material3Scheme.onPrimary, ColorTokens.inversePrimary, material3Scheme.secondary, material3Scheme.onPrimary, ColorTokens.secondaryContainer, ColorTokens.onSecondaryContainer, ColorTokens.tertiary, ColorTokens.onTertiary, ColorTokens.tertiaryContainer, ColorTokens.onTertiaryContainer, material3Scheme.background, material3Scheme.onBackground, material3Scheme.surface, material3Scheme.onBackground, material3Scheme.surfaceVariant, material3Scheme.onSurfaceVariant, material3Scheme.primary, ColorTokens.inverseSurface, ColorTokens.inverseOnSurface, material3Scheme.error, material3Scheme.onError, ColorTokens.errorContainer, ColorTokens.onErrorContainer, material3Scheme.outline, material3Scheme.outlineVariant, material3Scheme.scrim);
            } else {
                material3Scheme2 = MaterialColors.create(material3Scheme.primary, material3Scheme.onPrimary, material3Scheme.primaryContainer, material3Scheme.onPrimary, material3Scheme.secondary, material3Scheme.onPrimary, material3Scheme.background, material3Scheme.onBackground, material3Scheme.surface, material3Scheme.onBackground, material3Scheme.surfaceVariant, material3Scheme.onSurfaceVariant, material3Scheme.error, material3Scheme.onError, material3Scheme.outline, material3Scheme.outlineVariant, material3Scheme.scrim, 54009744);
            }
            // The resolved scheme is handed on together with a remembered lambda that wraps the
            // chosen base scheme, statusBar and content. content is passed on only inside that
            // lambda.
            StateCollector.collect(material3Scheme2, null, ThemeDefaults.defaults, AppContainer.rememberComposableLambda(-621694433, new ThemeContent(material3Scheme, statusBar, content), startRestartGroup), startRestartGroup, 3456);
        } else {
            startRestartGroup.skipToGroupEnd();
            // When skipped, the caller's theme is kept for the restart lambda instead of DEFAULT.
            value = theme;
        }
        // A null scope means no restart is recorded. Otherwise the scope stores a lambda that
        // re-runs this method with the original flags.
        ScopeUpdateScope it = startRestartGroup.endRestartGroup();
        if (it != null) {
            it.updateScope(new ThemedContainerScope(value, statusBar, content, acceleration, registers, 2));
        }
    }

    /** The star icon of the alert banner, built once (AlertView). */
    public static ImageVector starIcon;

    /**
     * Builds the same kind of dirty mask for its seven arguments, using one bit pair per slot
     * (4/2, 32/16, up to 1048576/524288). It composes no content itself: both paths end the group
     * and register a VpnScreenLambda, whose last argument is 0 when the body would have run and 1
     * when it was skipped.
     */
    public static final void VpnContent(VPNViewModel viewModel, StateHolder controller, VoidAction onOpenSubscription, VoidAction onOpenNetTune, VoidAction onOpenSupportLog, VoidAction onOpenPaywall, Function1 onNavigate, Composer $composer, int phase) {
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(507286788);
        int dirty = phase | (composer.changedInstance(viewModel) ? 4 : 2) | (composer.changed(controller) ? 32 : 16) | (composer.changedInstance(onOpenSubscription) ? 256 : 128) | (composer.changedInstance(onOpenNetTune) ? 2048 : 1024) | (composer.changedInstance(onOpenSupportLog) ? 16384 : 8192) | (composer.changedInstance(onOpenPaywall) ? 131072 : 65536);
        // onNavigate is compared only when its slot in phase is undecided.
        if ((phase & 1572864) == 0) {
            dirty |= composer.changedInstance(onNavigate) ? 1048576 : 524288;
        }
        if ((dirty & 599187) != 599186 || !composer.getSkipping()) {
            ScopeUpdateScope scope = composer.endRestartGroup();
            if (scope != null) {
                scope.updateScope(new VpnScreenLambda(viewModel, controller, onOpenSubscription, onOpenNetTune, onOpenSupportLog, onOpenPaywall, onNavigate, phase, 0));
            }
            return;
        }
        // Reached only when every tracked slot is unchanged and the composer allows skipping.
        composer.skipToGroupEnd();
        ScopeUpdateScope skippedScope = composer.endRestartGroup();
        if (skippedScope != null) {
            skippedScope.updateScope(new VpnScreenLambda(viewModel, controller, onOpenSubscription, onOpenNetTune, onOpenSupportLog, onOpenPaywall, onNavigate, phase, 1));
        }
    }

    /** Updater.set: [setter] applies [value] to the node being emitted, when the value changed. */
    public static void setNodeProperty(Composer composer, kotlin.jvm.functions.Function2 setter, Object value) {
        // Forwards the same three arguments to ComposeNodeCalls.set.
        ComposeNodeCalls.set(composer, setter, value);
    }

    /**
     * The obfuscation screen's choice of mode: one button per item of [modes] labelled by [label],
     * the [current] one marked; a press hands its item to [onSelect]. [hint], when given, shows below.
     */
    public static void modeSelector(java.util.List modes, Integer current, ValueCallback onSelect, LabelFormatter label,
            androidx.compose.ui.Modifier modifier, String hint, Composer composer, int changed) {
        // Forwards every argument unchanged except the changed flags, for which 0 is passed.
        SettingsControls.modeSelector(modes, current, onSelect, label, modifier, hint, composer, 0);
    }
}
