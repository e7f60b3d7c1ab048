/*
 * Renders the body of an about dialog as a Compose lambda that is called with a column scope, a
 * composer and a change mask. It reads the font scale and picks tighter spacing when the scale is
 * above 1.05. It then emits a weighted, clipped column node holding a title, logo, app name,
 * version line, an optional slogan and description, a legal line and, when showCredits is set, a
 * block of credit lines. After that node is closed it adds a close button wired to onClose and
 * focusRequester. The fields are set once in the constructor and only read during composition.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import io.zallator.mobile.site.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.ComposedModifierKt;

public final class AboutDialog implements Function3 {
    public final Dimens dimens;
    public final Shape shape;
    public final FocusRequester focusRequester;
    public final Function0 onClose;
    public final ThemeColors colors;
    /**
     * Switches between two layouts: false shows the slogan and description, while true shows the
     * credit block instead and draws the legal line in the primary color.
     */
    public final boolean showCredits;

    public AboutDialog(Dimens dimensArg, Shape shapeArg, FocusRequester focusRequesterArg, Function0 onCloseArg, ThemeColors colorsArg, boolean showCreditsArg) {
        dimens = dimensArg;
        shape = shapeArg;
        focusRequester = focusRequesterArg;
        onClose = onCloseArg;
        colors = colorsArg;
        showCredits = showCreditsArg;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope $this$TvDialogShell = (ColumnScope) obj;
        Composer $composer = (Composer) obj2;
        int $changed = ((Integer) obj3).intValue();
        // When the scope's change bits are unset, the composer is asked whether the scope changed,
        // and 4 or 2 is ORed in. The body is skipped only if the masked result is 18 and the
        // composer is skipping. For example, $changed 16 with an unchanged scope gives 16 | 2 =
        // 18, while $changed 0 gives 2 and is composed.
        if (((($changed & 6) == 0 ? $changed | (((ComposerImpl) $composer).changed($this$TvDialogShell) ? 4 : 2) : $changed) & 19) == 18 && ((ComposerImpl) $composer).getSkipping()) {
            ((ComposerImpl) $composer).skipToGroupEnd();
        } else {
            ComposerImpl composer = (ComposerImpl) $composer;
            // Font scale comes from the density local. A scale of 1.2 makes widescreen true and
            // switches both spacings to their compact values, while 1.0 keeps spacingLarge and
            // paddingRegular.
            float alignment = ((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getFontScale();
            boolean widescreen = alignment > 1.05f;
            float spaceLg = widescreen ? AboutAssets.compactSpacing : dimens.spacingLarge;
            float spaceMd = widescreen ? dimens.paddingCompact : dimens.paddingRegular;
            Alignment.Horizontal arrangement = Alignments.center;
            Arrangement.HorizontalOrVertical spacing = Arrangements.spacedBy(spaceLg);
            Modifier.Companion modifier = Modifier.Companion;
            // The column takes a weight of 1 without forcing fill, so it shares the leftover space
            // of the dialog scope. It is passed through decorate and clipped with the same shape
            // so its content stays inside that outline.
            Modifier padded = $this$TvDialogShell.weight(PaddingModifiers.padding(modifier, 0.0f, spaceMd, 0.0f, 0.0f, 13), 1f, false);
            Modifier decorated = UiKit.clip(ShapeModifiers.decorate(padded, shape, 0L, 6), shape);
            // The measure policy spaces children by spaceLg and centers them horizontally; it is
            // applied to the node right after the node is created or reused.
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(spacing, arrangement, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, decorated);
            Function0 factory = NodeOps.create;
            // Inserts a new layout node or reuses the existing one, then updates its properties
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            LayoutUtils.set(composer, NodeOps.setPolicy, policy);
            LayoutUtils.set(composer, NodeOps.setLocals, locals);
            Function2 keyHashSetter = NodeOps.setKeyHash;
            // The compound key hash is written to the node only on first insertion or when the
            // remembered value differs, which avoids a write on every recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                RuntimeHelpers.applyKeyHash(keyHash, composer, keyHash, keyHashSetter);
            }
            LayoutUtils.set(composer, NodeOps.setModifier, materialized);
            ComposeCalls.text("\u041e \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0438", null, 0L, 0L, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, AppTheme.typography(composer).getTitleLarge(), composer, 6, 0, 65534);
            IconPainter.paint(AboutAssets.logo, PaddingModifiers.padding(modifier, 0.0f, spaceLg, 0.0f, 0.0f, 13), composer, 6, 0);
            ComposeCalls.text(ResourceStrings.string(composer, R.string.app_name), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTheme.typography(composer).getTitleLarge(), composer, 0, 0, 65534);
            TextStyle versionStyle = AppTheme.typography(composer).getBodyMedium();
            ComposeCalls.text("\u0412\u0435\u0440\u0441\u0438\u044f 3.6.0 (16)", null, colors.secondaryText, 0L, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, versionStyle, composer, 0, 0, 65530);
            // Group keys mark the optional blocks for the composer
            if (!showCredits) {
                composer.startReplaceGroup(1092456948);
                TextStyle sloganStyle = TypeStyle.copy(AppTheme.typography(composer).getBodyMedium(), 0L, 0L, null, new TextSlant(1), null, 0L, 0L, null, null, 0, 16777207);
                ComposeCalls.text("\u041f\u0440\u043e\u0441\u0442\u043e. \u0411\u044b\u0441\u0442\u0440\u043e. \u0423\u0434\u043e\u0431\u043d\u043e.",
                        null, colors.secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, sloganStyle, composer, 6, 0, 65530);
            } else {
                // Each else branch opens an empty group under one shared key, so the
                // endReplaceGroup that follows stays balanced on both paths. Flipping showCredits
                // changes the key, and the composer then replaces that slot's content.
                composer.startReplaceGroup(1086870965);
            }
            composer.endReplaceGroup();
            UiKit.spacer(PaddingModifiers.padding(modifier, 0.0f, spaceLg, 1), composer, 0, 0);
            if (!showCredits) {
                composer.startReplaceGroup(1092819617);
                TextStyle descriptionStyle = AppTheme.typography(composer).getBodyMedium();
                ComposeCalls.text("\u041c\u0430\u043a\u0441\u0438\u043c\u0430\u043b\u044c\u043d\u0430\u044f \u043f\u0440\u043e\u0441\u0442\u043e\u0442\u0430 \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u043d\u0438\u044f \u0438 \u0432\u044b\u0441\u043e\u043a\u0430\u044f \u0441\u043a\u043e\u0440\u043e\u0441\u0442\u044c \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f \u2014 \u043d\u0430\u0448\u0438 \u0433\u043b\u0430\u0432\u043d\u044b\u0435 \u043f\u0440\u0438\u043e\u0440\u0438\u0442\u0435\u0442\u044b.",
                        null, colors.primaryText, 0L, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, descriptionStyle, composer, 6, 0, 65018);
            } else {
                composer.startReplaceGroup(1086870965);
            }
            composer.endReplaceGroup();
            TextStyle legalStyle = AppTheme.typography(composer).getBodyMedium();
            // The legal line is always shown; its color is primaryText when showCredits is true
            // and mutedText otherwise.
            ComposeCalls.text("\u0421\u0435\u0440\u0432\u0438\u0441 \u043f\u0440\u0435\u0434\u043e\u0441\u0442\u0430\u0432\u043b\u044f\u0435\u0442\u0441\u044f \u0432 \u0441\u043e\u043e\u0442\u0432\u0435\u0442\u0441\u0442\u0432\u0438\u0438 \u0441 \u043f\u0440\u0438\u043c\u0435\u043d\u0438\u043c\u044b\u043c \u0437\u0430\u043a\u043e\u043d\u043e\u0434\u0430\u0442\u0435\u043b\u044c\u0441\u0442\u0432\u043e\u043c.",
                    null, showCredits ? colors.primaryText : colors.mutedText, 0L, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, legalStyle, composer, 6, 0,
                    65018);
            if (showCredits) {
                composer.startReplaceGroup(1093522077);
                // The credit block starts with the same spacer height used earlier in the column.
                UiKit.spacer(PaddingModifiers.padding(modifier, 0.0f, spaceLg, 1), composer, 0, 0);
                TextStyle companyStyle = AppTheme.typography(composer).getTitleSmall();
                ComposeCalls.text("Sample Works Ltd", null, colors.primaryText, 0L, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0,
                        null, companyStyle, composer, 6, 0, 65018);
                TextStyle addressStyle = AppTheme.typography(composer).getBodyMedium();
                ComposeCalls.text("1 Example Road, Sampletown", null, colors.secondaryText, 0L, null, 0L, null, new TextAlignment(3),
                        0L, 0, false, 0, 0, null, addressStyle, composer, 6, 0, 65018);
                TextStyle licenseStyle = AppTheme.typography(composer).getBodyMedium();
                ComposeCalls.text("License Number 00000", null, colors.secondaryText, 0L, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, licenseStyle,
                        composer, 6, 0, 65018);
            } else {
                composer.startReplaceGroup(1086870965);
            }
            composer.endReplaceGroup();
            // Closing the column node here means the button below is emitted into the enclosing
            // dialog scope rather than into the spaced column.
            composer.endNode();
            float buttonWidth = dimens.buttonWidth;
            // One padding value is twice spaceLg and another is spaceMd; with spaceLg at 8 that
            // first value is 16. Attaching focusRequester lets the caller move focus to the close
            // button.
            Modifier buttonModifier = androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(PaddingModifiers.padding(modifier, 0.0f, spaceLg * 2, 0.0f, spaceMd,
                    5), focusRequester);
            DpBox width = new DpBox(buttonWidth);
            UiKit.button("\u0417\u0430\u043a\u0440\u044b\u0442\u044c", onClose, buttonModifier, width, true, false, composer, 24582, 96);
        }
        // Returns the shared unit result whether the body was skipped or composed.
        return VoidResult.INSTANCE;
    }
}
