/*
 * Draws two pieces of content for a QR-code dialog, chosen by the constructor used: `mode` 0 is
 * the dialog's column body and `mode` 1 is a caption line holding a link text and a QR text. Both
 * constructors store their values in shared fields, and `invoke` casts them back to the types that
 * mode expects. Compose calls `invoke` with a receiver scope, the composer and change flags. Each
 * branch may first skip recomposition, then emits layout nodes with the composer's
 * `startNode`/`endNode` pairs. Replace groups with their own keys keep the composer's group
 * structure separate for each branch that can vary.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * A composable lambda object whose behaviour depends entirely on `mode`, so a new mode needs both
 * a constructor and a `switch` case that casts the shared fields to matching types.
 */
public final class QrDialogContent implements Function3 {
    /**
     * Holds 0 or 1, set only by the constructor. Value 1 falls through to the `default` branch of
     * `invoke`.
     */
    public final int mode;
    /**
     * Supplies layout sizes. Mode 0 reads `spacing`, `gap` and `padding`; mode 1 reads `gap` as
     * the space between the two texts.
     */
    public final CardSpec state;
    /**
     * Holds the optional inner composable in mode 0 and the link text style in mode 1, so its
     * declared type is `Object`.
     */
    public final Object content;
    /**
     * The link caption. In mode 0 a null or blank value is replaced with a fixed fallback string.
     */
    public final String linkText;
    /**
     * Colour source: `qrColor` for the QR text and `linkColor` for the link text in both modes.
     */
    public final ColorScheme strings;
    /**
     * Holds the close button's `FocusRequester` in mode 0 and the QR text style in mode 1.
     */
    public final Object styleOne;
    /**
     * Holds the close action in mode 0 and the `TextMeasurer` used for width checks in mode 1.
     */
    public final Object styleTwo;
    public final String qrText;

    /**
     * Mode 0 constructor. `content` may be null, and then no inner surface is drawn.
     */
    public QrDialogContent(CardSpec state, Function2 content, String linkText, ColorScheme strings, FocusRequester styleOne, VoidAction styleTwo, String qrText) {
        this.mode = 0;
        this.state = state;
        this.content = content;
        this.linkText = linkText;
        this.strings = strings;
        this.styleOne = styleOne;
        this.styleTwo = styleTwo;
        this.qrText = qrText;
    }

    /**
     * Mode 1 constructor. `content` and `styleOne` are the text styles for `linkText` and `qrText`
     * respectively.
     */
    public QrDialogContent(String linkText, String qrText, TextStyle content, TextStyle styleOne, CardSpec state, TextMeasurer styleTwo, ColorScheme strings) {
        this.mode = 1;
        this.linkText = linkText;
        this.qrText = qrText;
        this.content = content;
        this.styleOne = styleOne;
        this.state = state;
        this.styleTwo = styleTwo;
        this.strings = strings;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // `i` first holds the mode, then is reused for the merged change flags inside each branch.
        int i = mode;
        Unit unit = Unit.INSTANCE;
        ColorScheme strings = this.strings;
        Object styleTwo = this.styleTwo;
        CardSpec state = this.state;
        Object styleOne = this.styleOne;
        Object content = this.content;
        switch (i) {
            case 0:
                {
                    Function2 content2 = (Function2) content;
                    FocusRequester focusRequester = (FocusRequester) styleOne;
                    VoidAction onClose = (VoidAction) styleTwo;
                    ColumnScope tvDialogShell = (ColumnScope) p1;
                    Composer composer = (Composer) p2;
                    // `p3` carries Compose's change bitmask for this call.
                    int modifier = ((Integer) p3).intValue();
                    Checks.checkNotNullParameter(tvDialogShell, "$this$TvDialogShell");
                    // When bits 2 and 4 are both clear, the caller has not recorded whether the
                    // receiver changed, so the composer is asked and 4 (changed) or 2 (unchanged)
                    // is OR-ed in.
                    if ((modifier & 6) == 0) {
                        i = modifier | (((ComposerImpl) composer).changed(tvDialogShell) ? 4 : 2);
                    } else {
                        i = modifier;
                    }
                    // Skip only when the receiver is unchanged (2) and bit 16 is set while bit 1
                    // is clear. For example, `modifier` 16 with an unchanged scope gives 18, and
                    // 18 & 19 = 18, so the body is skipped if the composer allows it; `modifier`
                    // 17 gives 19, which is not 18, so it recomposes.
                    if ((i & 19) == 18) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return unit;
                        }
                    }
                    Alignment.Vertical bottom = CacheLock.verticalAlignment;
                    Arrangement.Vertical top = Arrangements.Top;
                    float gap = state.spacing;
                    // Builds a measure policy that stacks the icon and QR text with
                    // `state.spacing` between them.
                    MeasurePolicy rowPolicy = RowColumnLayouts.columnMeasure(Arrangements.spacedBy(gap), bottom, composer, 48);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    int hash = composerImpl.getCompoundKeyHash();
                    CompositionLocalMap scope = composerImpl.getCurrentCompositionLocalMap();
                    Modifier.Companion baseModifier = Modifiers.companion;
                    Modifier materializeModifier = ModifierUtil.materialize(composer, baseModifier);
                    NodeHolder.constructor.getClass();
                    Function0 factory = ComposeNodes.constructor;
                    // Opens a layout node. It is created when the composer is inserting and reused
                    // otherwise, and the setters below must run after the node exists.
                    composerImpl.startNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    CoroutineRunner.update(composer, ComposeNodes.setMeasurePolicy, rowPolicy);
                    CoroutineRunner.update(composer, ComposeNodes.setLayoutScope, scope);
                    Function2 updater = ComposeNodes.setUpdater;
                    // Rewrites the compound key hash only on insertion or when the remembered
                    // value differs, which avoids a redundant update on each recomposition.
                    if (composerImpl.getInserting() || !Checks.areEqual(composerImpl.rememberedValue(), hash)) {
                        NodeTools.updateIfNeeded(hash, composerImpl, hash, updater);
                    }
                    CoroutineRunner.update(composer, ComposeNodes.setModifier, materializeModifier);
                    // The "scan-line" icon is built once and cached.
                    ImageVector vector = VpnSettingsUtils.secondaryHolder;
                    // The vector lives in a static holder, so only the first call builds it and
                    // later calls reuse the same `ImageVector`.
                    if (vector == null) {
                        float pathBuilder = 24;
                        VectorBuilder b = new VectorBuilder("scan-line", pathBuilder, pathBuilder, 24.0f, 24.0f, 0L, 0, false, 224);
                        SolidColor Color = new SolidColor(Checks.toColor(4278190080L));
                        ArrayList arrayList = new ArrayList(32);
                        arrayList.add(new MoveToCommand(3.0f, 7.0f));
                        arrayList.add(new HorizontalLineToCommand(5.0f));
                        arrayList.add(new ArcToCommand(2.0f, 2.0f, 0.0f, false, true, 2.0f, -2.0f));
                        arrayList.add(new LineToCommand(2.0f));
                        // Each of the five paths is added with a solid colour and a stroke width
                        // of 2.0, drawn on a 24 by 24 viewport.
                        VectorBuilder.addPath$default(b, arrayList, null, Color, 2.0f, 1, 1);
                        SolidColor Color2 = new SolidColor(Checks.toColor(4278190080L));
                        ArrayList arrayList2 = new ArrayList(32);
                        arrayList2.add(new MoveToCommand(17.0f, 3.0f));
                        arrayList2.add(new LineToCommand(2.0f));
                        arrayList2.add(new ArcToCommand(2.0f, 2.0f, 0.0f, false, true, 2.0f, 2.0f));
                        arrayList2.add(new RelativeLineToCommand(2.0f));
                        VectorBuilder.addPath$default(b, arrayList2, null, Color2, 2.0f, 1, 1);
                        SolidColor Color3 = new SolidColor(Checks.toColor(4278190080L));
                        ArrayList arrayList3 = new ArrayList(32);
                        arrayList3.add(new MoveToCommand(21.0f, 17.0f));
                        arrayList3.add(new RelativeLineToCommand(2.0f));
                        arrayList3.add(new ArcToCommand(2.0f, 2.0f, 0.0f, false, true, -2.0f, 2.0f));
                        arrayList3.add(new LineToCommand(-2.0f));
                        VectorBuilder.addPath$default(b, arrayList3, null, Color3, 2.0f, 1, 1);
                        SolidColor Color4 = new SolidColor(Checks.toColor(4278190080L));
                        ArrayList arrayList4 = new ArrayList(32);
                        arrayList4.add(new MoveToCommand(7.0f, 21.0f));
                        arrayList4.add(new VerticalLineToCommand(5.0f));
                        arrayList4.add(new ArcToCommand(2.0f, 2.0f, 0.0f, false, true, -2.0f, -2.0f));
                        arrayList4.add(new RelativeLineToCommand(-2.0f));
                        VectorBuilder.addPath$default(b, arrayList4, null, Color4, 2.0f, 1, 1);
                        SolidColor Color5 = new SolidColor(Checks.toColor(4278190080L));
                        ArrayList arrayList5 = new ArrayList(32);
                        arrayList5.add(new MoveToCommand(7.0f, 12.0f));
                        arrayList5.add(new LineToCommand(10.0f));
                        VectorBuilder.addPath$default(b, arrayList5, null, Color5, 2.0f, 1, 1);
                        vector = b.build();
                        VpnSettingsUtils.secondaryHolder = vector;
                    }
                    String str = null;
                    // The icon is emitted inside the node opened above, together with the QR
                    // caption that follows.
                    DialogComponents.Icon(vector, null, composer, 0);
                    String content3 = this.qrText;
                    // A null or blank `qrText` falls back to a fixed caption, so the text call
                    // always receives a non-null string.
                    if (content3 != null) {
                        if (StringUtils.isBlank(content3)) content3 = null;
                        if (content3 == null) content3 = "Отсканируйте QR-код телефоном";
                    } else {
                        content3 = "Отсканируйте QR-код телефоном";
                    }
                    ProvidableCompositionLocal localAppTheme = LocalAppTheme.key;
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    // The text style is read from the current theme's typography through a
                    // composition local, so it follows the theme provided above this composable.
                    TextStyle textStyleHolder = ((Typography) composerImpl2.consume(localAppTheme)).getBodyMedium();
                    ComposeCalls.text(content3, null, strings.qrColor, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null, textStyleHolder, composer, 0, 3120, 55290);
                    // Closes the icon-and-caption node. Everything after this point is emitted
                    // directly into the enclosing dialog column scope.
                    composerImpl.endNode();
                    // The two branches use different group keys, so switching between having and
                    // not having inner content replaces the group instead of confusing slot
                    // positions.
                    if (content2 != null) {
                        composerImpl.startReplaceGroup(-382825055);
                        // The surface gets weight 1 with `fill` false in the dialog column, so it
                        // takes at most the height left over by the other children. The inner
                        // lambda receives `state` and `content2`.
                        Checks.Surface(tvDialogShell.weight(baseModifier, 1f, false), CacheLock.shape, ComposeLambdas.composableLambda(-54375569, new ContentLambda(state, content2, 1), composer), composer, 3120, 4);
                    } else {
                        composerImpl.startReplaceGroup(-386167196);
                    }
                    composerImpl.endReplaceGroup();
                    String content4 = this.linkText;
                    // Same null-or-blank fallback as the QR caption. `str` starts null, so a blank
                    // link falls through to the fixed text.
                    if (content4 != null) {
                        if (!StringUtils.isBlank(content4)) str = content4;
                        if (str == null) str = "Ссылка откроется на телефоне";
                    } else {
                        str = "Ссылка откроется на телефоне";
                    }
                    TextStyle textStyleHolder2 = ((Typography) composerImpl2.consume(localAppTheme)).getBodySmall();
                    ComposeCalls.text(str, null, strings.linkColor, 0L, null, 0L, null, new TextSpacing(3), 0L, 2, false, 3, 0, null, textStyleHolder2, composer, 0, 3120, 54778);
                    float focusRequester2 = state.padding;
                    // The close button sits below the link text with `state.gap` as top padding.
                    // It attaches `focusRequester` so the caller can move focus to it, and
                    // `state.padding` goes into `CloseOffset`.
                    DialogComponents.TextButton("Закрыть", onClose, androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(PaddingModifiers.padding(baseModifier, 0.0f, state.gap, 0.0f, 0.0f, 13), focusRequester), new CloseOffset(focusRequester2), true, false, composer, 24582, 96);
                    return unit;
                }
            default:
                {
                    TextStyle textStyleHolder3 = (TextStyle) content;
                    TextStyle textStyleHolder4 = (TextStyle) styleOne;
                    TextMeasurer textMeasurer = (TextMeasurer) styleTwo;
                    BoxWithConstraintsScope boxWithConstraints = (BoxWithConstraintsScope) p1;
                    Composer composer2 = (Composer) p2;
                    int modifier2 = ((Integer) p3).intValue();
                    Checks.checkNotNullParameter(boxWithConstraints, "$this$BoxWithConstraints");
                    // Same change-flag merge and skip test as in mode 0, applied to the
                    // `BoxWithConstraints` receiver.
                    if ((modifier2 & 6) == 0) {
                        i = modifier2 | (((ComposerImpl) composer2).changed(boxWithConstraints) ? 4 : 2);
                    } else {
                        i = modifier2;
                    }
                    if ((i & 19) == 18) {
                        ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                        if (composerImpl3.getSkipping()) {
                            composerImpl3.skipToGroupEnd();
                            return unit;
                        }
                    }
                    // The box's maximum width in pixels is the budget that the two texts must
                    // share.
                    int rawMaxWidthConstraint = ComposeMeasures.maxWidthPx(boxWithConstraints);
                    ProvidableCompositionLocal composable = LocalDensity.key;
                    ComposerImpl composerImpl4 = (ComposerImpl) composer2;
                    // `state.gap` is converted to whole pixels with the current density, so it can
                    // be added to the pixel text widths.
                    int rawSpacingPx = ComposeMeasures.roundToPx((Density) composerImpl4.consume(composable), state.gap);
                    String str2 = this.linkText;
                    // Every input to the fit test is checked, and `|` rather than `||` makes sure
                    // each `changed` call runs, because the composer expects each one to record
                    // its slot.
                    boolean z = composerImpl4.changed(str2) | composerImpl4.changed(this.qrText) | composerImpl4.changed(rawMaxWidthConstraint) | composerImpl4.changed(rawSpacingPx) | composerImpl4.changed(textStyleHolder3) | composerImpl4.changed(textStyleHolder4);
                    Object fixedPriority = composerImpl4.rememberedValue();
                    // Both texts fit on one line when their widths plus the spacing fit in the available width.
                    if (z || fixedPriority == ComposerSentinels.Empty) {
                        // For example, a link width of 120 px plus 16 px spacing plus a QR text
                        // width of 200 px gives 336. With a max width of 360 the result is true
                        // and one line is used; with 320 it is false and the texts are stacked.
                        fixedPriority = Boolean.valueOf(ComposeMeasures.textWidth(textMeasurer, str2, textStyleHolder3) + rawSpacingPx + ComposeMeasures.textWidth(textMeasurer, this.qrText, textStyleHolder4) <= rawMaxWidthConstraint);
                        // The result is stored, so re-measuring the text only happens when an
                        // input changes or on first composition.
                        composerImpl4.updateRememberedValue(fixedPriority);
                    }
                    boolean singleLine = ((Boolean) fixedPriority).booleanValue();
                    Modifier.Companion baseModifier = Modifiers.companion;
                    // The two layouts use different replace-group keys, so flipping between them
                    // swaps the whole subtree.
                    if (singleLine) {
                        ((ComposerImpl) composer2).startReplaceGroup(2121085488);
                        Modifier widthFillModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(baseModifier, 1.0f);
                        Alignment.Vertical stableShape = CacheLock.verticalAlignment;
                        Arrangement.Horizontal linkFontSize = Arrangements.start;
                        // A horizontal start arrangement and vertical alignment lay out the link
                        // text, a spacer element and the QR text side by side across the full
                        // width.
                        MeasurePolicy layoutPolicy = RowColumnLayouts.columnMeasure(linkFontSize, stableShape, (ComposerImpl) composer2, 48);
                        int index = ((ComposerImpl) composer2).getCompoundKeyHash();
                        CompositionLocalMap scope2 = ((ComposerImpl) composer2).getCurrentCompositionLocalMap();
                        Modifier materializeModifier2 = ModifierUtil.materialize((ComposerImpl) composer2, widthFillModifier);
                        NodeHolder.constructor.getClass();
                        Function0 textSecondary = ComposeNodes.constructor;
                        ((ComposerImpl) composer2).startNode();
                        if (((ComposerImpl) composer2).getInserting()) {
                            ((ComposerImpl) composer2).createNode(textSecondary);
                        } else {
                            ((ComposerImpl) composer2).useNode();
                        }
                        CoroutineRunner.update(composer2, ComposeNodes.setMeasurePolicy, layoutPolicy);
                        CoroutineRunner.update(composer2, ComposeNodes.setLayoutScope, scope2);
                        Function2 maxLines = ComposeNodes.setUpdater;
                        if (((ComposerImpl) composer2).getInserting() || !Checks.areEqual(((ComposerImpl) composer2).rememberedValue(), index)) {
                            NodeTools.updateIfNeeded(index, (ComposerImpl) composer2, index, maxLines);
                        }
                        CoroutineRunner.update(composer2, ComposeNodes.setModifier, materializeModifier2);
                        // In this layout each text is limited to one line, which the earlier width
                        // check is meant to allow.
                        ComposeCalls.text(str2, null, strings.linkColor, 0L, null, 0L, null, null, 0L, 0, false, 1, 0, null, textStyleHolder3, (ComposerImpl) composer2, 0, 3456, 53242);
                        // Placed with weight 1 between the texts, so it takes the width the two
                        // texts leave and pushes the QR text to the far end.
                        WindowInsets2.Divider((ComposerImpl) composer2, WeightModifiers.weight(1.0f));
                        ComposeCalls.text(this.qrText, null, strings.qrColor, 0L, null, 0L, null, null, 0L, 0, false, 1, 0, null, textStyleHolder4, (ComposerImpl) composer2, 0, 3456, 53242);
                        ((ComposerImpl) composer2).endNode();
                        ((ComposerImpl) composer2).endReplaceGroup();
                    } else {
                        ((ComposerImpl) composer2).startReplaceGroup(2121541839);
                        Arrangement.Vertical bottom2 = Arrangements.Top;
                        float start = TinyPaddingHolder.tiny;
                        ComposerImpl composerImpl5 = (ComposerImpl) composer2;
                        // The fallback layout stacks the two texts vertically with
                        // `TinyPaddingHolder.tiny` between them.
                        MeasurePolicy measurePolicy = LayoutMeasure.measure(Arrangements.spacedBy(start), CacheLock.horizontalAlignment, composerImpl5, 6);
                        int valueHash = composerImpl5.getCompoundKeyHash();
                        CompositionLocalMap scopeRef = composerImpl5.getCurrentCompositionLocalMap();
                        Modifier columnModifier = ModifierUtil.materialize((ComposerImpl) composer2, baseModifier);
                        NodeHolder.constructor.getClass();
                        Function0 onClick = ComposeNodes.constructor;
                        composerImpl5.startNode();
                        if (composerImpl5.getInserting()) {
                            composerImpl5.createNode(onClick);
                        } else {
                            composerImpl5.useNode();
                        }
                        CoroutineRunner.update(composer2, ComposeNodes.setMeasurePolicy, measurePolicy);
                        CoroutineRunner.update(composer2, ComposeNodes.setLayoutScope, scopeRef);
                        Function2 textPrimary = ComposeNodes.setUpdater;
                        if (composerImpl5.getInserting() || !Checks.areEqual(composerImpl5.rememberedValue(), valueHash)) {
                            NodeTools.updateIfNeeded(valueHash, composerImpl5, valueHash, textPrimary);
                        }
                        CoroutineRunner.update(composer2, ComposeNodes.setModifier, columnModifier);
                        // When stacked, each text may wrap to two lines, because it did not fit
                        // beside the other.
                        ComposeCalls.text(str2, null, strings.linkColor, 0L, null, 0L, null, null, 0L, 2, false, 2, 0, null, textStyleHolder3, (ComposerImpl) composer2, 0, 3120, 55290);
                        ComposeCalls.text(this.qrText, null, strings.qrColor, 0L, null, 0L, null, null, 0L, 2, false, 2, 0, null, textStyleHolder4, (ComposerImpl) composer2, 0, 3120, 55290);
                        composerImpl5.endNode();
                        composerImpl5.endReplaceGroup();
                    }
                    // Both mode 1 layouts close their node and replace group before returning, so
                    // the composer's group stack is balanced on either path.
                    return unit;
                }
        }
    }
}
