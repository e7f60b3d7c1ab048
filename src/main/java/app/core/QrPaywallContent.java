/*
 * Renders two composable bodies from one class: kind 0 draws a single-line tab title, and kind 1
 * draws a centred column holding a QR-code icon, the plan's title with its price, and a fixed hint
 * line. Each constructor fixes kind and fills holder and payload with different types, so invoke
 * casts them according to kind, and a mismatch would fail with ClassCastException. Both bodies
 * first let the composer skip unchanged work, then emit their layout through ComposeCalls and the
 * composer. The QR icon vector is built on first use and stored in IconCache, and later
 * compositions reuse it.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import androidx.compose.foundation.layout.BoxScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import io.zallator.mobile.api.models.TvPaywallPlan;

import java.util.ArrayList;

public final class QrPaywallContent implements SuspendFunction3 {
    /**
     * Chooses the branch of invoke: 0 gives the tab title and any other value gives the plan card;
     * the constructors only ever set 0 or 1.
     */
    public final int kind;
    /**
     * Holds a TextStyle for kind 0 and the TvPaywallPlan for kind 1.
     */
    public final Object payload;
    /**
     * Supplies tabSpacing for kind 0, and largeSpacing and smallSpacing for kind 1.
     */
    public final CardSpec spacing;
    /**
     * Holds a Destination whose index names the tab's string resource for kind 0, and the colour
     * holder for kind 1.
     */
    public final Object holder;
    /**
     * For kind 0 this is the tab width; for kind 1 it is the width compared with
     * PaywallComponents.CARD_WIDTH and the base of the icon size.
     */
    public final float scaleFactor;

    /**
     * Builds a tab-title body; the TextStyle goes into payload and the Destination into holder.
     */
    public QrPaywallContent(Destination lazyHolder, CardSpec cardSpec, float f, TextStyle textStyleHolder) {
        this.kind = 0;
        this.holder = lazyHolder;
        this.spacing = cardSpec;
        this.scaleFactor = f;
        this.payload = textStyleHolder;
    }

    /**
     * Runs the body for kind, taking the receiver scope, the composer and the boxed changed flags
     * as its three arguments; every path returns Unit.
     */
    @Override // app.core.SuspendFunction3
    public final Object invoke(Object $this$Tab, Object $composer, Object changed) {
        switch (kind) {
            case 0:
                Destination lazyHolder = (Destination) holder;
                TextStyle textStyleHolder = (TextStyle) payload;
                WeightModifiers $this$TextLine = (WeightModifiers) $this$Tab;
                Composer composer = (Composer) $composer;
                int changedFlags = ((Integer)changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextLine, "$this$Tab");
                // skip recomposition when nothing changed and the composer allows it
                if ((changedFlags & 17) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Resolves the tab title through the composer, using lazyHolder.index as the
                // string resource to read.
                String tabTitle = ErrorMessageFactory.stringResource(composer, lazyHolder.index);
                Modifier modifiers = Modifier.Companion;
                // Pads the tab by tabSpacing and RootPicker.itemPadding, then fixes its width to
                // scaleFactor.
                Modifier tabModifier = LayoutModifiers.width(PaddingModifiers.padding(modifiers, spacing.tabSpacing, RootPicker.itemPadding), scaleFactor);
                // Draws the title with textStyleHolder as its style.
                ComposeCalls.text(tabTitle, tabModifier, 0L, 0L, null, 0L, null, new TextAlignment(3), 0L, 0, false, 1, 0, null, textStyleHolder, composer, 0, 3072, 56828);
                return Unit.INSTANCE;
            default:
                // Reads both spacings up front; compact decides which one is used.
                float f = spacing.largeSpacing;
                float f2 = spacing.smallSpacing;
                ColorScheme colorScheme = (ColorScheme) holder;
                TvPaywallPlan tvPaywallPlan = (TvPaywallPlan) payload;
                BoxScope surfaceScope = (BoxScope) $this$Tab;
                Composer composer2 = (Composer) $composer;
                int changedFlags2 = ((Integer)changed).intValue();
                Intrinsics.checkNotNullParameter(surfaceScope, "$this$Surface");
                // Applies the same skip check as the tab branch before any node is emitted.
                if ((changedFlags2 & 17) == 16) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                Modifier modifiers2 = Modifier.Companion;
                // below the card width the smaller spacing and compact text styles are used
                boolean compact = Float.compare(scaleFactor, PaywallComponents.CARD_WIDTH) < 0;
                // Fills the available size and pads it by the chosen spacing; with smallSpacing 16
                // and largeSpacing 24, a compact card gets 16 and a wide one gets 24.
                Modifier paddedModifier = PaddingModifiers.padding(androidx.compose.foundation.layout.SizeKt.fillMaxSize(Modifier.Companion, 1.0F), compact ? f2 : f, 0.0f, 2);
                Alignment.Horizontal alignment = CacheLock.centerAlignment;
                Arrangement.Vertical vertical = Arrangements.defaultVertical;
                // Sets the gap between children in the column; with the same numbers, a compact
                // card gets 8 (half of 16) and a wide one gets 24.
                MeasurePolicy measurePolicy = LayoutMeasure.columnMeasurePolicy(Arrangements.spacedBy(compact ? f2 / 2 : f), alignment, composer2, 48);
                ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                // Captures the compound key hash, current locals and materialized modifier before
                // the node starts, because the updates below write them into that node.
                int keyHash = composerImpl3.getCompoundKeyHash();
                CompositionLocalMap layoutScope = composerImpl3.getCurrentCompositionLocalMap();
                Modifier modifier = ModifierUtil.materialize(composer2, paddedModifier);
                NodeHolder.Companion.getClass();
                Function0 nodeFactory = ComposeNodes.nodeConstructor;
                // Opens the column node, creating it on first composition and reusing it on later
                // ones; it stays open until endNode, so the icon and texts emitted in between
                // become its children.
                composerImpl3.startReusableNode();
                if (composerImpl3.getInserting()) {
                    composerImpl3.createNode(nodeFactory);
                } else {
                    composerImpl3.useNode();
                }
                CoroutineRunner.update(composer2, ComposeNodes.setMeasurePolicy, measurePolicy);
                CoroutineRunner.update(composer2, ComposeNodes.setScope, layoutScope);
                Function2 nodeUpdater = ComposeNodes.setKeyHash;
                // Writes the key hash only when the node is new or the remembered hash differs,
                // which avoids a redundant update on each recomposition.
                if (composerImpl3.getInserting() || !Intrinsics.areEqual(composerImpl3.rememberedValue(), Integer.valueOf(keyHash))) {
                    Bezier.updateKeyHash(keyHash, composerImpl3, keyHash, nodeUpdater);
                }
                // The modifier is applied after the policy, locals and key hash.
                CoroutineRunner.update(composer2, ComposeNodes.setModifier, modifier);
                // the QR code icon is built once and cached
                ImageVector dispatcherSource = IconCache.qrCodeIcon;
                if (dispatcherSource == null) {
                    // Starts a vector with a 24-unit viewport; each addPath below appends one path
                    // with its own SolidColor.
                    VectorBuilder vectorBuilder = new VectorBuilder("qr-code", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                    SolidColor solidColor = new SolidColor(Intrinsics.toColor(4278190080L));
                    ConnectionPoolConfig connectionPoolConfig = new ConnectionPoolConfig(26);
                    // ConnectionPoolConfig here collects path nodes; this first path traces a
                    // square from (3,3) to (8,8) whose corners are quarter arcs of radius 1, so
                    // from (7,3) the arc ends at (8,4).
                    connectionPoolConfig.moveTo(4.0f, 3.0f);
                    connectionPoolConfig.horizontalLineTo(7.0f);
                    connectionPoolConfig.arcTo(1.0f, 1.0f, 8.0f, 4.0f, true);
                    connectionPoolConfig.verticalLineTo(7.0f);
                    connectionPoolConfig.arcTo(1.0f, 1.0f, 7.0f, 8.0f, true);
                    connectionPoolConfig.horizontalLineTo(4.0f);
                    connectionPoolConfig.arcTo(1.0f, 1.0f, 3.0f, 7.0f, true);
                    connectionPoolConfig.verticalLineTo(4.0f);
                    connectionPoolConfig.arcTo(1.0f, 1.0f, 4.0f, 3.0f, true);
                    connectionPoolConfig.close();
                    VectorBuilder.addPath(vectorBuilder, (ArrayList) connectionPoolConfig.nodes, null, solidColor, 2.0f, 1, 1);
                    SolidColor solidColor2 = new SolidColor(Intrinsics.toColor(4278190080L));
                    ConnectionPoolConfig connectionPoolConfig2 = new ConnectionPoolConfig(26);
                    // Draws the same rounded square shifted right, spanning (16,3) to (21,8).
                    connectionPoolConfig2.moveTo(17.0f, 3.0f);
                    connectionPoolConfig2.horizontalLineTo(20.0f);
                    connectionPoolConfig2.arcTo(1.0f, 1.0f, 21.0f, 4.0f, true);
                    connectionPoolConfig2.verticalLineTo(7.0f);
                    connectionPoolConfig2.arcTo(1.0f, 1.0f, 20.0f, 8.0f, true);
                    connectionPoolConfig2.horizontalLineTo(17.0f);
                    connectionPoolConfig2.arcTo(1.0f, 1.0f, 16.0f, 7.0f, true);
                    connectionPoolConfig2.verticalLineTo(4.0f);
                    connectionPoolConfig2.arcTo(1.0f, 1.0f, 17.0f, 3.0f, true);
                    connectionPoolConfig2.close();
                    VectorBuilder.addPath(vectorBuilder, (ArrayList) connectionPoolConfig2.nodes, null, solidColor2, 2.0f, 1, 1);
                    SolidColor solidColor3 = new SolidColor(Intrinsics.toColor(4278190080L));
                    ConnectionPoolConfig connectionPoolConfig3 = new ConnectionPoolConfig(26);
                    // Draws the same rounded square at the lower left, spanning (3,16) to (8,21).
                    connectionPoolConfig3.moveTo(4.0f, 16.0f);
                    connectionPoolConfig3.horizontalLineTo(7.0f);
                    connectionPoolConfig3.arcTo(1.0f, 1.0f, 8.0f, 17.0f, true);
                    connectionPoolConfig3.verticalLineTo(20.0f);
                    connectionPoolConfig3.arcTo(1.0f, 1.0f, 7.0f, 21.0f, true);
                    connectionPoolConfig3.horizontalLineTo(4.0f);
                    connectionPoolConfig3.arcTo(1.0f, 1.0f, 3.0f, 20.0f, true);
                    connectionPoolConfig3.verticalLineTo(17.0f);
                    connectionPoolConfig3.arcTo(1.0f, 1.0f, 4.0f, 16.0f, true);
                    connectionPoolConfig3.close();
                    VectorBuilder.addPath(vectorBuilder, (ArrayList) connectionPoolConfig3.nodes, null, solidColor3, 2.0f, 1, 1);
                    SolidColor solidColor4 = new SolidColor(Intrinsics.toColor(4278190080L));
                    ArrayList arrayList = new ArrayList(32);
                    // Uses relative commands: it starts at (21,16), goes left 3 to (18,16), arcs
                    // with radius 2 to (16,18), then goes down 3 to (16,21).
                    arrayList.add(new MoveToCommand(21.0f, 16.0f));
                    arrayList.add(new RelativeHorizontalLineCommand(-3.0f));
                    arrayList.add(new RelativeArcCommand(2.0f, 2.0f, 0.0f, false, false, -2.0f, 2.0f));
                    arrayList.add(new RelativeVerticalLineCommand(3.0f));
                    VectorBuilder.addPath(vectorBuilder, arrayList, null, solidColor4, 2.0f, 1, 1);
                    SolidColor solidColor5 = new SolidColor(Intrinsics.toColor(4278190080L));
                    ArrayList arrayList2 = new ArrayList(32);
                    // This segment is only 0.01 long, so the path is little more than a point at
                    // (21,21); the other 0.01 segments work the same way at their own positions.
                    arrayList2.add(new MoveToCommand(21.0f, 21.0f));
                    arrayList2.add(new RelativeVerticalLineCommand(0.01f));
                    VectorBuilder.addPath(vectorBuilder, arrayList2, null, solidColor5, 2.0f, 1, 1);
                    SolidColor solidColor6 = new SolidColor(Intrinsics.toColor(4278190080L));
                    ArrayList arrayList3 = new ArrayList(32);
                    // Starts at (12,7), goes down 3 to (12,10), arcs to (10,12), then draws an
                    // absolute horizontal line to x 7, ending at (7,12).
                    arrayList3.add(new MoveToCommand(12.0f, 7.0f));
                    arrayList3.add(new RelativeVerticalLineCommand(3.0f));
                    arrayList3.add(new RelativeArcCommand(2.0f, 2.0f, 0.0f, false, true, -2.0f, 2.0f));
                    arrayList3.add(new HorizontalLineCommand(7.0f));
                    VectorBuilder.addPath(vectorBuilder, arrayList3, null, solidColor6, 2.0f, 1, 1);
                    SolidColor solidColor7 = new SolidColor(Intrinsics.toColor(4278190080L));
                    ArrayList arrayList4 = new ArrayList(32);
                    arrayList4.add(new MoveToCommand(3.0f, 12.0f));
                    arrayList4.add(new RelativeHorizontalLineCommand(0.01f));
                    VectorBuilder.addPath(vectorBuilder, arrayList4, null, solidColor7, 2.0f, 1, 1);
                    SolidColor solidColor8 = new SolidColor(Intrinsics.toColor(4278190080L));
                    ArrayList arrayList5 = new ArrayList(32);
                    arrayList5.add(new MoveToCommand(12.0f, 3.0f));
                    arrayList5.add(new RelativeHorizontalLineCommand(0.01f));
                    VectorBuilder.addPath(vectorBuilder, arrayList5, null, solidColor8, 2.0f, 1, 1);
                    SolidColor solidColor9 = new SolidColor(Intrinsics.toColor(4278190080L));
                    ArrayList arrayList6 = new ArrayList(32);
                    arrayList6.add(new MoveToCommand(12.0f, 16.0f));
                    arrayList6.add(new RelativeVerticalLineCommand(0.01f));
                    VectorBuilder.addPath(vectorBuilder, arrayList6, null, solidColor9, 2.0f, 1, 1);
                    SolidColor solidColor10 = new SolidColor(Intrinsics.toColor(4278190080L));
                    ArrayList arrayList7 = new ArrayList(32);
                    // Draws a one-unit line from (16,12) to (17,12).
                    arrayList7.add(new MoveToCommand(16.0f, 12.0f));
                    arrayList7.add(new RelativeHorizontalLineCommand(1.0f));
                    VectorBuilder.addPath(vectorBuilder, arrayList7, null, solidColor10, 2.0f, 1, 1);
                    SolidColor solidColor11 = new SolidColor(Intrinsics.toColor(4278190080L));
                    ArrayList arrayList8 = new ArrayList(32);
                    arrayList8.add(new MoveToCommand(21.0f, 12.0f));
                    arrayList8.add(new RelativeVerticalLineCommand(0.01f));
                    VectorBuilder.addPath(vectorBuilder, arrayList8, null, solidColor11, 2.0f, 1, 1);
                    SolidColor solidColor12 = new SolidColor(Intrinsics.toColor(4278190080L));
                    ArrayList arrayList9 = new ArrayList(32);
                    // Draws a one-unit line from (12,21) up to (12,20).
                    arrayList9.add(new MoveToCommand(12.0f, 21.0f));
                    arrayList9.add(new RelativeVerticalLineCommand(-1.0f));
                    VectorBuilder.addPath(vectorBuilder, arrayList9, null, solidColor12, 2.0f, 1, 1);
                    // Stores the built vector, so this block runs only while the cache is still
                    // empty.
                    dispatcherSource = vectorBuilder.build();
                    IconCache.qrCodeIcon = dispatcherSource;
                }
                long iconColor = colorScheme.iconColor;
                // Sizes the icon edge at 22 percent of scaleFactor; for example, a scaleFactor of
                // 300 gives 66.
                IconRenderer.render(dispatcherSource, null, LayoutModifiers.size(modifiers2, 0.22f * scaleFactor), iconColor, composer2, 48, 0);
                String str = tvPaywallPlan.title;
                // A plan without a title still shows the separator and the price.
                if (str == null) {
                    str = "";
                }
                // Replaces spaces in the formatted price with char 160, a no-break space, so the
                // price stays on one line when the title wraps.
                String str2 = str + " · " + StringPrefixUtils.replace(PaywallComposables2.formatPrice(tvPaywallPlan.price), ' ', (char) 160);
                TextStyle titleStyle;
                if (compact) {
                    // Each branch opens its own replace group with a distinct key, so the composer
                    // can tell the compact and wide branches apart between compositions.
                    composerImpl3.startReplaceGroup(-766055429);
                    titleStyle = ((Typography) composerImpl3.consume(LocalAppTheme.key)).getTitleMedium();
                } else {
                    composerImpl3.startReplaceGroup(-766054086);
                    titleStyle = ((Typography) composerImpl3.consume(LocalAppTheme.key)).getTitleLarge();
                }
                // Closes whichever replace group the branch above opened; the body style below
                // follows the same pattern.
                composerImpl3.endReplaceGroup();
                ComposeCalls.text(str2, null, colorScheme.titleColor, 0L, null, 0L, null, new TextAlignment(3), 0L, 0, false, 2, 0, null, titleStyle, composer2, 0, 3072, 56826);
                TextStyle hintStyle;
                if (compact) {
                    composerImpl3.startReplaceGroup(-766044966);
                    hintStyle = ((Typography) composerImpl3.consume(LocalAppTheme.key)).getBodySmall();
                } else {
                    composerImpl3.startReplaceGroup(-766043655);
                    hintStyle = ((Typography) composerImpl3.consume(LocalAppTheme.key)).getBodyMedium();
                }
                composerImpl3.endReplaceGroup();
                // Shows the hint as a fixed literal rather than a string resource, drawn with
                // hintColor and the chosen body style.
                ComposeCalls.text("Нажмите OK, чтобы получить QR-код", null, colorScheme.hintColor, 0L, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, hintStyle, composer2, 6, 0, 65018);
                // Closes the column node opened by startReusableNode; leaving this out would
                // unbalance the composer's node stack.
                composerImpl3.endNode();
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds a plan-card body; the colour holder goes into holder and the plan into payload.
     */
    public QrPaywallContent(float f, CardSpec cardSpec, ThemeColors colorScheme, TvPaywallPlan tvPaywallPlan) {
        this.kind = 1;
        this.scaleFactor = f;
        this.spacing = cardSpec;
        this.holder = colorScheme;
        this.payload = tvPaywallPlan;
    }
}
