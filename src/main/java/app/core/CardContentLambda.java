/*
 * Supplies the body of three different composable blocks, one per instance, chosen by the kind
 * value each constructor fixes. Each constructor stores its arguments in the generic first, second
 * and third slots plus a shared ThemeColors, and invoke casts them back according to kind. Kind 0
 * hands a message list to MessageBody inside a BoxWithConstraints scope. Kind 1 builds a
 * two-column detail card with icons, texts and an action button. Kind 2 shows joined text and an
 * optional sorted list from a set. Each body can return early when the composer allows skipping,
 * and otherwise emits layout nodes and groups whose start and end calls must stay paired.
 */
package app.core;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Implemented as a Function3 whose invoke takes a receiver scope, a Composer and a boxed Integer
 * changed mask. Every field is final, so an instance keeps one body and one set of captured values
 * for its whole life.
 */
public final class CardContentLambda implements Function3 {
    // Selects which of the three composable bodies below is run.
    public final int kind;
    /**
     * Meaning depends on kind: the message list for kind 0, the CardSpec for kind 1, the primary
     * text for kind 2.
     */
    public final Object first;
    /**
     * The ScrollState for kind 0, the DetailItem for kind 1, the secondary text for kind 2.
     */
    public final Object second;
    /**
     * Used by all three bodies: primary colours titles, values and icons, secondary colours the
     * subtitle and the sorted-set label, and surface fills the icon boxes; kind 0 passes it on
     * cast to ColorScheme.
     */
    public final ThemeColors colors;
    /**
     * The MutableState captured by the remembered item callback for kind 0, the VoidAction handed
     * to the action button for kind 1, and the set shown in sorted order for kind 2.
     */
    public final Object third;

    /**
     * Builds the detail-card body (kind 1); the CardSpec supplies both spacings, the DetailItem
     * all texts and details, and the VoidAction the button callback.
     */
    public CardContentLambda(CardSpec cardSpec, DetailItem detailItem, ThemeColors colors, VoidAction voidAction) {
        this.kind = 1;
        this.first = cardSpec;
        this.second = detailItem;
        this.colors = colors;
        this.third = voidAction;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        int kind = this.kind;
        ThemeColors colors = this.colors;
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                List list = (List) first;
                ScrollState textLayoutParams = (ScrollState) second;
                MutableState endpoint = (MutableState) third;
                BoxWithConstraintsScope boxWithConstraintsScope = (BoxWithConstraintsScope) receiver;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter(boxWithConstraintsScope, "$this$BoxWithConstraints");
                // The constraints are read before the skip check, but the width and height taken
                // from them are only used when the body is actually emitted.
                long constraints = Constraints.of(boxWithConstraintsScope);
                // If the caller left the receiver bits (6) empty, the composer is asked whether
                // the scope changed, and 4 or 2 is added. For example, a mask of 16 with an
                // unchanged scope gives 18, and 18 & 19 is 18, so skipping is allowed. With a
                // changed scope it gives 20, and 20 & 19 is 16, so the body is emitted again.
                if ((((intValue & 6) == 0 ? intValue | (((ComposerImpl) composer).changed(boxWithConstraintsScope) ? 4 : 2) : intValue) & 19) == 18) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        // skipToGroupEnd keeps what this group emitted last time, so returning
                        // here leaves the previous MessageBody output in place.
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                int maxWidth = Constraints.getMaxWidth(constraints);
                // An unbounded height is passed on as Integer.MAX_VALUE, so the message body never
                // receives a meaningless maximum from the constraints.
                int maxHeight = Constraints.getHasBoundedHeight(constraints) ? Constraints.getMaxHeight(constraints) : Integer.MAX_VALUE;
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                // The callback is remembered in the composer's slot table: on the first
                // composition the slot holds Composers.Empty, so a ScopeLambda over the endpoint
                // state is created and stored, and later compositions read back that same
                // instance.
                Object rememberedValue = composerImpl2.rememberedValue();
                if (rememberedValue == Composers.Empty) {
                    rememberedValue = new ScopeLambda(3, endpoint);
                    composerImpl2.updateRememberedValue(rememberedValue);
                }
                // Because the callback comes from the slot, MessageBody receives the same object
                // on each recomposition of this position rather than a fresh lambda each time.
                Function1 onItem = (Function1) rememberedValue;
                // The remember step has to run before this call and in the same order on every
                // composition, because the composer matches remembered values by position, not by
                // name.
                MessageTextKt.MessageBody(list, maxWidth, maxHeight, (ColorScheme) this.colors, textLayoutParams, onItem, composerImpl2, 196608);
                return unit;
            }
            case 1: {
                CardSpec cardSpec = (CardSpec) first;
                DetailItem detailItem = (DetailItem) second;
                // The subtitle is read up front but shown only at the end of the side column, and
                // only when it is not blank.
                String subtitle = detailItem.subtitle;
                VoidAction voidAction = (VoidAction) third;
                ColumnScope cardScope = (ColumnScope) receiver;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                Alignment.Vertical verticalCenter = Alignments.centerVertically;
                Intrinsics.checkNotNullParameter(cardScope, "$this$TvCard");
                // The skip test needs bit 16 set and bit 1 clear: a mask of 16 may skip when the
                // composer is skipping, while 17 or 0 always emits.
                if ((intValue2 & 17) == 16) {
                    ComposerImpl skipComposer = (ComposerImpl) composer2;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return unit;
                    }
                }
                // Modifier.Companion is the empty modifier from which every child modifier in this
                // card is built.
                Modifier companion = Modifier.Companion;
                // The outer row spans the full available width of the card.
                Modifier fillMaxWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0F);
                Arrangement.Vertical emptySlot = Arrangements.top;
                // spacing separates the two columns of the outer row; innerSpacing spaces items
                // within each column and the icon box from its text in each detail row.
                float spacing = cardSpec.spacing;
                float innerSpacing = cardSpec.innerSpacing;
                // The outer row places its children spaced by cardSpec.spacing and centres them
                // vertically.
                MeasurePolicy rowPolicy = RowColumnLayouts.rowMeasurePolicy(Arrangements.spacedBy(spacing), verticalCenter, composer2, 48);
                ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                // The key hash and composition-local map are captured at this position, before
                // startNode, and are then written into the node being started.
                int compoundKeyHash = composerImpl3.getCompoundKeyHash();
                CompositionLocalMap localScope = composerImpl3.getCurrentCompositionLocalMap();
                Modifier resolved = StateCollector.resolve(composer2, fillMaxWidth);
                Function0 constructor = ComposeNodes.Constructor;
                // While the composer is inserting (first composition) a new layout node is made
                // with the shared constructor; on recomposition the node already at this position
                // is reused. Each startNode in this body is closed by an endNode in reverse
                // nesting order.
                composerImpl3.startNode();
                if (composerImpl3.getInserting()) {
                    composerImpl3.createNode(constructor);
                } else {
                    composerImpl3.useNode();
                }
                Function2 setMeasurePolicy = ComposeNodes.SetMeasurePolicy;
                // After the node is started and before any child is emitted, its measure policy,
                // composition-local map, key hash and modifier are set, in that order.
                CoroutineRunner.set(composer2, setMeasurePolicy, rowPolicy);
                Function2 setDensity = ComposeNodes.SetDensity;
                CoroutineRunner.set(composer2, setDensity, localScope);
                Function2 setCompositeKeyHash = ComposeNodes.SetCompositeKeyHash;
                // The key hash is written only for a new node or when the value remembered at this
                // slot differs; a reused node whose stored value equals compoundKeyHash is left as
                // it is.
                if (composerImpl3.getInserting() || !Intrinsics.areEqual(composerImpl3.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                    Bezier.updateCompoundKeyHash(compoundKeyHash, composerImpl3, compoundKeyHash, setCompositeKeyHash);
                }
                Function2 setModifier = ComposeNodes.SetModifier;
                CoroutineRunner.set(composer2, setModifier, resolved);
                // The left column's modifier comes from WeightModifiers.weight with factor 1; the
                // side column gets its own width rule further down.
                Modifier weight = WeightModifiers.weight(1.0F);
                // The left column aligns its children to the start and spaces them by
                // innerSpacing.
                MeasurePolicy columnPolicy = LayoutMeasure.columnMeasurePolicy(Arrangements.spacedBy(innerSpacing), Alignments.start, composer2, 0);
                int compoundKeyHash2 = composerImpl3.getCompoundKeyHash();
                CompositionLocalMap localScope2 = composerImpl3.getCurrentCompositionLocalMap();
                Modifier resolved2 = StateCollector.resolve(composer2, weight);
                composerImpl3.startNode();
                if (composerImpl3.getInserting()) {
                    composerImpl3.createNode(constructor);
                } else {
                    composerImpl3.useNode();
                }
                CoroutineRunner.set(composer2, setMeasurePolicy, columnPolicy);
                CoroutineRunner.set(composer2, setDensity, localScope2);
                if (composerImpl3.getInserting() || !Intrinsics.areEqual(composerImpl3.rememberedValue(), Integer.valueOf(compoundKeyHash2))) {
                    Bezier.updateCompoundKeyHash(compoundKeyHash2, composerImpl3, compoundKeyHash2, setCompositeKeyHash);
                }
                CoroutineRunner.set(composer2, setModifier, resolved2);
                String title = detailItem.title;
                CompositionLocal localTheme = LocalAppTheme.localTheme;
                // The theme Typography is read from the LocalAppTheme composition local each time
                // a text style is needed; the title uses titleMedium in the primary colour.
                TextStyle titleStyle = ((Typography) composerImpl3.consume(localTheme)).getTitleMedium();
                ComposeCalls.text(title, null, colors.primary, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle, composer2, 0, 3120, 55290);
                // The loop gets its own replaceable group, so a change in the number of details
                // only shifts slots inside this group and not those of the side column after it.
                composerImpl3.startReplaceableGroup(1983128824);
                // Each detail is a Pair whose first element is the icon key and whose second is
                // the displayed value; an empty details list emits no rows, only the group.
                for (Pair analyticsParam : (List<Pair>) detailItem.details) {
                    String key = (String) analyticsParam.getFirst();
                    String value = (String) analyticsParam.getSecond();
                    // Each detail row centres its icon box and value text vertically, spaced by
                    // innerSpacing.
                    MeasurePolicy itemRowPolicy = RowColumnLayouts.rowMeasurePolicy(Arrangements.spacedBy(innerSpacing), verticalCenter, composer2, 48);
                    int compoundKeyHash3 = composerImpl3.getCompoundKeyHash();
                    CompositionLocalMap localScope3 = composerImpl3.getCurrentCompositionLocalMap();
                    Modifier resolved3 = StateCollector.resolve(composer2, companion);
                    Function0 itemConstructor = ComposeNodes.Constructor;
                    composerImpl3.startNode();
                    if (composerImpl3.getInserting()) {
                        composerImpl3.createNode(itemConstructor);
                    } else {
                        composerImpl3.useNode();
                    }
                    CoroutineRunner.set(composer2, ComposeNodes.SetMeasurePolicy, itemRowPolicy);
                    CoroutineRunner.set(composer2, ComposeNodes.SetDensity, localScope3);
                    if (composerImpl3.getInserting() || !Intrinsics.areEqual(composerImpl3.rememberedValue(), Integer.valueOf(compoundKeyHash3))) {
                        Bezier.updateCompoundKeyHash(compoundKeyHash3, composerImpl3, compoundKeyHash3, setCompositeKeyHash);
                    }
                    CoroutineRunner.set(composer2, setModifier, resolved3);
                    // The icon box has the fixed iconSize, the surface colour as background, and
                    // corners rounded by smallSpacing.
                    Modifier iconBackground = FoundationModifiers.background(LayoutModifiers.size(companion, OfferScreenKt.iconSize), colors.surface, ShapeFactory.roundedCorners(OfferScreenKt.smallSpacing));
                    // The box places its single icon child at the top-start corner.
                    MeasurePolicy boxMeasurePolicy = Boxes.boxMeasurePolicy(CacheLock.topStart, false);
                    int compoundKeyHash4 = composerImpl3.getCompoundKeyHash();
                    CompositionLocalMap localScope4 = composerImpl3.getCurrentCompositionLocalMap();
                    Modifier resolved4 = StateCollector.resolve(composer2, iconBackground);
                    composerImpl3.startNode();
                    if (composerImpl3.getInserting()) {
                        composerImpl3.createNode(itemConstructor);
                    } else {
                        composerImpl3.useNode();
                    }
                    CoroutineRunner.set(composer2, ComposeNodes.SetMeasurePolicy, boxMeasurePolicy);
                    CoroutineRunner.set(composer2, ComposeNodes.SetDensity, localScope4);
                    if (composerImpl3.getInserting() || !Intrinsics.areEqual(composerImpl3.rememberedValue(), Integer.valueOf(compoundKeyHash4))) {
                        Bezier.updateCompoundKeyHash(compoundKeyHash4, composerImpl3, compoundKeyHash4, setCompositeKeyHash);
                    }
                    CoroutineRunner.set(composer2, setModifier, resolved4);
                    // Icon for the detail key, built once and cached; unknown keys use the fallback icon.
                    ImageVector imageVector;
                    // A null key goes to the fallback icon before the switch, because a Java
                    // switch on a null String throws NullPointerException.
                    if (key == null) {
                        imageVector = ScopeKt.fallbackIcon();
                    } else {
                        // Only five keys have their own icon; any other string goes to the default
                        // branch.
                        switch (key) {
                            // Each case first reads its static cache field and builds the vector
                            // only while that field is null. Later rows and compositions with the
                            // same key then reuse one ImageVector.
                            case "cancel": {
                                imageVector = OutlinedIconCache.eventBusy;
                                if (imageVector != null) {
                                    break;
                                }
                                // The builder is sized with four values of 24, and every path
                                // coordinate below lies inside that 24 by 24 square.
                                VectorBuilder builder = new VectorBuilder("Outlined.EventBusy", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                                int fillType = VectorDefaults.fillType;
                                // The path is filled with solid black; the visible colour comes
                                // from the colors.primary tint passed when the icon is rendered.
                                SolidColor fill = new SolidColor(Colors.black);
                                ConnectionPoolConfig path = new ConnectionPoolConfig(26);
                                path.moveTo(19.0F, 3.0F);
                                path.horizontalLineToRelative(-1.0F);
                                path.lineTo(18.0F, 1.0F);
                                path.horizontalLineToRelative(-2.0F);
                                path.verticalLineToRelative(2.0F);
                                path.lineTo(8.0F, 3.0F);
                                path.lineTo(8.0F, 1.0F);
                                path.lineTo(6.0F, 1.0F);
                                path.verticalLineToRelative(2.0F);
                                path.lineTo(5.0F, 3.0F);
                                path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                                path.verticalLineToRelative(14.0F);
                                path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                                path.horizontalLineToRelative(14.0F);
                                path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                                path.lineTo(21.0F, 5.0F);
                                path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                                path.close();
                                path.moveTo(19.0F, 19.0F);
                                path.lineTo(5.0F, 19.0F);
                                path.lineTo(5.0F, 9.0F);
                                path.horizontalLineToRelative(14.0F);
                                path.verticalLineToRelative(10.0F);
                                path.close();
                                path.moveTo(5.0F, 7.0F);
                                path.lineTo(5.0F, 5.0F);
                                path.horizontalLineToRelative(14.0F);
                                path.verticalLineToRelative(2.0F);
                                path.lineTo(5.0F, 7.0F);
                                path.close();
                                path.moveTo(8.23F, 16.41F);
                                path.lineToRelative(1.06F, 1.06F);
                                path.lineToRelative(2.44F, -2.44F);
                                path.lineToRelative(2.44F, 2.44F);
                                path.lineToRelative(1.06F, -1.06F);
                                path.lineToRelative(-2.44F, -2.44F);
                                path.lineToRelative(2.44F, -2.44F);
                                path.lineToRelative(-1.06F, -1.06F);
                                path.lineToRelative(-2.44F, 2.44F);
                                path.lineToRelative(-2.44F, -2.44F);
                                path.lineToRelative(-1.06F, 1.06F);
                                path.lineToRelative(2.44F, 2.44F);
                                path.close();
                                // The finished node list is added to the builder as one filled
                                // path, and build() then turns the builder into the ImageVector.
                                VectorBuilder.addPath(builder, (ArrayList) path.nodes, fill, null, 1.0F, 0, 2);
                                imageVector = builder.build();
                                // The cache is filled before break, so the next lookup for
                                // "cancel" returns at the null check above without rebuilding.
                                OutlinedIconCache.eventBusy = imageVector;
                                break;
                            }
                            case "shield": {
                                // The shield vector is cached in ShieldIconHolder rather than
                                // OutlinedIconCache, under the same build-once rule.
                                imageVector = ShieldIconHolder.shield;
                                if (imageVector != null) {
                                    break;
                                }
                                VectorBuilder builder = new VectorBuilder("Outlined.Shield", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                                int fillType = VectorDefaults.fillType;
                                SolidColor fill = new SolidColor(Colors.black);
                                ConnectionPoolConfig path = new ConnectionPoolConfig(26);
                                path.moveTo(12.0F, 2.0F);
                                path.lineTo(4.0F, 5.0F);
                                path.verticalLineToRelative(6.09F);
                                path.curveToRelative(0.0F, 5.05F, 3.41F, 9.76F, 8.0F, 10.91F);
                                path.curveToRelative(4.59F, -1.15F, 8.0F, -5.86F, 8.0F, -10.91F);
                                path.verticalLineTo(5.0F);
                                path.lineTo(12.0F, 2.0F);
                                path.close();
                                path.moveTo(18.0F, 11.09F);
                                path.curveToRelative(0.0F, 4.0F, -2.55F, 7.7F, -6.0F, 8.83F);
                                path.curveToRelative(-3.45F, -1.13F, -6.0F, -4.82F, -6.0F, -8.83F);
                                path.verticalLineToRelative(-4.7F);
                                path.lineToRelative(6.0F, -2.25F);
                                path.lineToRelative(6.0F, 2.25F);
                                path.verticalLineTo(11.09F);
                                path.close();
                                VectorBuilder.addPath(builder, (ArrayList) path.nodes, fill, null, 1.0F, 0, 2);
                                imageVector = builder.build();
                                ShieldIconHolder.shield = imageVector;
                                break;
                            }
                            case "zap": {
                                // "zap" maps to the Outlined.Bolt vector, cached in
                                // OutlinedIconCache.bolt.
                                imageVector = OutlinedIconCache.bolt;
                                if (imageVector != null) {
                                    break;
                                }
                                VectorBuilder builder = new VectorBuilder("Outlined.Bolt", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                                int fillType = VectorDefaults.fillType;
                                SolidColor fill = new SolidColor(Colors.black);
                                ConnectionPoolConfig path = new ConnectionPoolConfig(26);
                                path.moveTo(11.0F, 21.0F);
                                path.horizontalLineToRelative(-1.0F);
                                path.lineToRelative(1.0F, -7.0F);
                                path.horizontalLineTo(7.5F);
                                path.curveToRelative(-0.88F, 0.0F, -0.33F, -0.75F, -0.31F, -0.78F);
                                path.curveTo(8.48F, 10.94F, 10.42F, 7.54F, 13.01F, 3.0F);
                                path.horizontalLineToRelative(1.0F);
                                path.lineToRelative(-1.0F, 7.0F);
                                path.horizontalLineToRelative(3.51F);
                                path.curveToRelative(0.4F, 0.0F, 0.62F, 0.19F, 0.4F, 0.66F);
                                path.curveTo(12.97F, 17.55F, 11.0F, 21.0F, 11.0F, 21.0F);
                                path.close();
                                VectorBuilder.addPath(builder, (ArrayList) path.nodes, fill, null, 1.0F, 0, 2);
                                imageVector = builder.build();
                                OutlinedIconCache.bolt = imageVector;
                                break;
                            }
                            case "bank": {
                                // "bank" maps to the Outlined.AccountBalance vector, cached in
                                // OutlinedIconCache.accountBalance.
                                imageVector = OutlinedIconCache.accountBalance;
                                if (imageVector != null) {
                                    break;
                                }
                                VectorBuilder builder = new VectorBuilder("Outlined.AccountBalance", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                                int fillType = VectorDefaults.fillType;
                                SolidColor fill = new SolidColor(Colors.black);
                                ConnectionPoolConfig path = new ConnectionPoolConfig(26);
                                // The node list is held in a local because one command below is
                                // appended to it directly, and the same list is the one later
                                // given to addPath.
                                ArrayList nodes = (ArrayList) path.nodes;
                                path.moveTo(6.5F, 10.0F);
                                path.horizontalLineToRelative(-2.0F);
                                path.verticalLineToRelative(7.0F);
                                path.horizontalLineToRelative(2.0F);
                                path.verticalLineToRelative(-7.0F);
                                path.close();
                                path.moveTo(12.5F, 10.0F);
                                path.horizontalLineToRelative(-2.0F);
                                path.verticalLineToRelative(7.0F);
                                path.horizontalLineToRelative(2.0F);
                                path.verticalLineToRelative(-7.0F);
                                path.close();
                                path.moveTo(21.0F, 19.0F);
                                path.lineTo(2.0F, 19.0F);
                                path.verticalLineToRelative(2.0F);
                                path.horizontalLineToRelative(19.0F);
                                path.verticalLineToRelative(-2.0F);
                                path.close();
                                path.moveTo(18.5F, 10.0F);
                                path.horizontalLineToRelative(-2.0F);
                                path.verticalLineToRelative(7.0F);
                                path.horizontalLineToRelative(2.0F);
                                path.verticalLineToRelative(-7.0F);
                                path.close();
                                path.moveTo(11.5F, 3.26F);
                                path.lineTo(16.71F, 6.0F);
                                path.lineTo(6.29F, 6.0F);
                                path.lineToRelative(5.21F, -2.74F);
                                // This relative move is appended between builder calls, so its
                                // place in the list matters: the pen is at (11.5, 3.26) after the
                                // previous line and moves to (11.5, 1.0) before drawing to (2, 6).
                                nodes.add(new PathNode.RelativeMoveTo(0.0F, -2.26F));
                                path.lineTo(2.0F, 6.0F);
                                path.verticalLineToRelative(2.0F);
                                path.horizontalLineToRelative(19.0F);
                                path.lineTo(21.0F, 6.0F);
                                path.lineToRelative(-9.5F, -5.0F);
                                path.close();
                                VectorBuilder.addPath(builder, nodes, fill, null, 1.0F, 0, 2);
                                imageVector = builder.build();
                                OutlinedIconCache.accountBalance = imageVector;
                                break;
                            }
                            case "globe": {
                                // "globe" maps to the Outlined.Language vector, cached in
                                // LanguageIconHolder.
                                imageVector = LanguageIconHolder.language;
                                if (imageVector != null) {
                                    break;
                                }
                                VectorBuilder builder = new VectorBuilder("Outlined.Language", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                                int fillType = VectorDefaults.fillType;
                                SolidColor fill = new SolidColor(Colors.black);
                                ConnectionPoolConfig path = new ConnectionPoolConfig(26);
                                path.moveTo(11.99F, 2.0F);
                                path.curveTo(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                                path.reflectiveCurveToRelative(4.47F, 10.0F, 9.99F, 10.0F);
                                path.curveTo(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F);
                                path.reflectiveCurveTo(17.52F, 2.0F, 11.99F, 2.0F);
                                path.close();
                                path.moveTo(18.92F, 8.0F);
                                path.horizontalLineToRelative(-2.95F);
                                path.curveToRelative(-0.32F, -1.25F, -0.78F, -2.45F, -1.38F, -3.56F);
                                path.curveToRelative(1.84F, 0.63F, 3.37F, 1.91F, 4.33F, 3.56F);
                                path.close();
                                path.moveTo(12.0F, 4.04F);
                                path.curveToRelative(0.83F, 1.2F, 1.48F, 2.53F, 1.91F, 3.96F);
                                path.horizontalLineToRelative(-3.82F);
                                path.curveToRelative(0.43F, -1.43F, 1.08F, -2.76F, 1.91F, -3.96F);
                                path.close();
                                path.moveTo(4.26F, 14.0F);
                                path.curveTo(4.1F, 13.36F, 4.0F, 12.69F, 4.0F, 12.0F);
                                path.reflectiveCurveToRelative(0.1F, -1.36F, 0.26F, -2.0F);
                                path.horizontalLineToRelative(3.38F);
                                path.curveToRelative(-0.08F, 0.66F, -0.14F, 1.32F, -0.14F, 2.0F);
                                path.reflectiveCurveToRelative(0.06F, 1.34F, 0.14F, 2.0F);
                                path.lineTo(4.26F, 14.0F);
                                path.close();
                                path.moveTo(5.08F, 16.0F);
                                path.horizontalLineToRelative(2.95F);
                                path.curveToRelative(0.32F, 1.25F, 0.78F, 2.45F, 1.38F, 3.56F);
                                path.curveToRelative(-1.84F, -0.63F, -3.37F, -1.9F, -4.33F, -3.56F);
                                path.close();
                                path.moveTo(8.03F, 8.0F);
                                path.lineTo(5.08F, 8.0F);
                                path.curveToRelative(0.96F, -1.66F, 2.49F, -2.93F, 4.33F, -3.56F);
                                path.curveTo(8.81F, 5.55F, 8.35F, 6.75F, 8.03F, 8.0F);
                                path.close();
                                path.moveTo(12.0F, 19.96F);
                                path.curveToRelative(-0.83F, -1.2F, -1.48F, -2.53F, -1.91F, -3.96F);
                                path.horizontalLineToRelative(3.82F);
                                path.curveToRelative(-0.43F, 1.43F, -1.08F, 2.76F, -1.91F, 3.96F);
                                path.close();
                                path.moveTo(14.34F, 14.0F);
                                path.lineTo(9.66F, 14.0F);
                                path.curveToRelative(-0.09F, -0.66F, -0.16F, -1.32F, -0.16F, -2.0F);
                                path.reflectiveCurveToRelative(0.07F, -1.35F, 0.16F, -2.0F);
                                path.horizontalLineToRelative(4.68F);
                                path.curveToRelative(0.09F, 0.65F, 0.16F, 1.32F, 0.16F, 2.0F);
                                path.reflectiveCurveToRelative(-0.07F, 1.34F, -0.16F, 2.0F);
                                path.close();
                                path.moveTo(14.59F, 19.56F);
                                path.curveToRelative(0.6F, -1.11F, 1.06F, -2.31F, 1.38F, -3.56F);
                                path.horizontalLineToRelative(2.95F);
                                path.curveToRelative(-0.96F, 1.65F, -2.49F, 2.93F, -4.33F, 3.56F);
                                path.close();
                                path.moveTo(16.36F, 14.0F);
                                path.curveToRelative(0.08F, -0.66F, 0.14F, -1.32F, 0.14F, -2.0F);
                                path.reflectiveCurveToRelative(-0.06F, -1.34F, -0.14F, -2.0F);
                                path.horizontalLineToRelative(3.38F);
                                path.curveToRelative(0.16F, 0.64F, 0.26F, 1.31F, 0.26F, 2.0F);
                                path.reflectiveCurveToRelative(-0.1F, 1.36F, -0.26F, 2.0F);
                                path.horizontalLineToRelative(-3.38F);
                                path.close();
                                VectorBuilder.addPath(builder, (ArrayList) path.nodes, fill, null, 1.0F, 0, 2);
                                imageVector = builder.build();
                                LanguageIconHolder.language = imageVector;
                                break;
                            }
                            default:
                                // Unknown keys use the fallback icon, which is not stored in any
                                // cache field in this class.
                                imageVector = ScopeKt.fallbackIcon();
                                break;
                        }
                    }
                    long tint = colors.primary;
                    // The icon is drawn at sectionSpacing inside the iconSize box and tinted with
                    // colors.primary.
                    IconRenderer.render(imageVector, null, LayoutModifiers.size(companion, OfferScreenKt.sectionSpacing), tint, composer2, 432, 0);
                    // Closes the icon box, so the value text that follows becomes the box's
                    // sibling in the detail row.
                    composerImpl3.endNode();
                    TextStyle bodyStyle = ((Typography) composerImpl3.consume(LocalAppTheme.localTheme)).getBodyMedium();
                    // The detail value uses bodyMedium in the primary colour.
                    ComposeCalls.text(value, null, colors.primary, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null, bodyStyle, composer2, 0, 3120, 55290);
                    // Closes the detail row opened at the start of this iteration, keeping each
                    // iteration's startNode and endNode calls balanced.
                    composerImpl3.endNode();
                }
                // Ends the loop group, then closes the left column; the side column that follows
                // becomes the second child of the outer row.
                composerImpl3.endReplaceableGroup();
                composerImpl3.endNode();
                // The side column asks for 53% of the available width, and that modifier is passed
                // to LayoutModifiers.maxWidth with OfferScreenKt.cardWidth. For example, 1000 px
                // available gives 530 px before maxWidth applies.
                Modifier sideModifier = LayoutModifiers.maxWidth(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 0.53F), OfferScreenKt.cardWidth);
                Alignment.Horizontal centerAlignment = CacheLock.centerAlignment;
                // The side column centres its children horizontally and spaces them by
                // innerSpacing.
                MeasurePolicy sidePolicy = LayoutMeasure.columnMeasurePolicy(Arrangements.spacedBy(innerSpacing), centerAlignment, composer2, 48);
                int compoundKeyHash5 = composerImpl3.getCompoundKeyHash();
                CompositionLocalMap localScope5 = composerImpl3.getCurrentCompositionLocalMap();
                Modifier resolved5 = StateCollector.resolve(composer2, sideModifier);
                Function0 sideConstructor = ComposeNodes.Constructor;
                composerImpl3.startNode();
                if (composerImpl3.getInserting()) {
                    composerImpl3.createNode(sideConstructor);
                } else {
                    composerImpl3.useNode();
                }
                CoroutineRunner.set(composer2, ComposeNodes.SetMeasurePolicy, sidePolicy);
                CoroutineRunner.set(composer2, ComposeNodes.SetDensity, localScope5);
                Function2 sideSetCompositeKeyHash = ComposeNodes.SetCompositeKeyHash;
                if (composerImpl3.getInserting() || !Intrinsics.areEqual(composerImpl3.rememberedValue(), Integer.valueOf(compoundKeyHash5))) {
                    Bezier.updateCompoundKeyHash(compoundKeyHash5, composerImpl3, compoundKeyHash5, sideSetCompositeKeyHash);
                }
                CoroutineRunner.set(composer2, ComposeNodes.SetModifier, resolved5);
                String description = detailItem.description;
                // A blank description is treated as null, so a value of only spaces emits no text,
                // just like a missing one.
                if (description == null || StringUtils.isBlank(description)) {
                    description = null;
                }
                // The absent and present cases use different group keys, so the composer keeps
                // their slots apart when a description appears or disappears between compositions.
                if (description == null) {
                    composerImpl3.startReplaceableGroup(392884187);
                    composerImpl3.endReplaceableGroup();
                } else {
                    composerImpl3.startReplaceableGroup(392884188);
                    TextStyle descriptionStyle = ((Typography) composerImpl3.consume(LocalAppTheme.localTheme)).getBodyMedium();
                    // The description is shown in bodyMedium with the primary colour and a
                    // TextAlignment built from 3.
                    ComposeCalls.text(description, null, colors.primary, 0L, null, 0L, null, new TextAlignment(3), 0L, 2, false, 2, 0, null, descriptionStyle, composer2, 0, 3120, 54778);
                    composerImpl3.endReplaceableGroup();
                }
                // The action button is always emitted, at full width, and receives detailItem.cta
                // and the VoidAction captured at construction.
                NavIcon.ActionButton(detailItem.cta, voidAction, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0F), false, false, null, true, null, null, false, false, null, composer2, 1573248, 0, 4024);
                // The subtitle follows the button only when it is not blank and uses bodySmall in
                // the secondary colour.
                if (!StringUtils.isBlank(subtitle)) {
                    composerImpl3.startReplaceableGroup(393423092);
                    TextStyle captionStyle = ((Typography) composerImpl3.consume(LocalAppTheme.localTheme)).getBodySmall();
                    ComposeCalls.text(subtitle, null, colors.secondary, 0L, null, 0L, null, new TextAlignment(3), 0L, 2, false, 2, 0, null, captionStyle, composer2, 0, 3120, 54778);
                } else {
                    composerImpl3.startReplaceableGroup(366560755);
                }
                // Both branches open a group, so this single end call closes whichever group was
                // started.
                composerImpl3.endReplaceableGroup();
                // Closes the side column and then the outer row, matching the two startNode calls
                // still open.
                composerImpl3.endNode();
                composerImpl3.endNode();
                return unit;
            }
            default: {
                String primaryText = (String) first;
                String secondaryText = (String) second;
                // For kind 2 the third slot holds the set that is listed after the text.
                Set set = (Set) third;
                ColumnScope cardScope2 = (ColumnScope) receiver;
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter(cardScope2, "$this$TvCard");
                // Same skip rule as the detail card: mask bit 16 set and bit 1 clear lets a
                // skipping composer keep the previous output.
                if ((intValue3 & 17) == 16) {
                    ComposerImpl skipComposer = (ComposerImpl) composer3;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return unit;
                    }
                }
                String text;
                // When both texts are blank a fixed placeholder string is shown instead of an
                // empty line.
                if (StringUtils.isBlank(primaryText) && StringUtils.isBlank(secondaryText)) {
                    text = "— пусто —";
                } else {
                    // Only the non-blank texts are kept, in primary-then-secondary order.
                    Iterable lines = CollectionConverter.listOf(new String[]{primaryText, secondaryText});
                    ArrayList nonBlankLines = new ArrayList<>();
                    for (Object line : lines) {
                        if (!StringUtils.isBlank((String) line)) {
                            nonBlankLines.add(line);
                        }
                    }
                    // The kept lines are joined with newlines: "A" and "" give "A", while "A" and
                    // "B" give "A\nB".
                    text = ListSubList.joinToString(nonBlankLines, "\n", null, null, null, 62);
                }
                // The text is shown through VpnSettingsUtils.SettingsText whether it is the
                // placeholder or the joined lines.
                VpnSettingsUtils.SettingsText(text, composer3, 0);
                boolean empty = set.isEmpty();
                ComposerImpl composerImpl4 = (ComposerImpl) composer3;
                // An empty set emits no label, only an empty group under a different key.
                if (!empty) {
                    composerImpl4.startReplaceableGroup(881113672);
                    Iterable iterable = set;
                    List sorted;
                    if (iterable instanceof Collection) {
                        Collection collection = (Collection) iterable;
                        // A collection of zero or one element is copied to a list as is, because
                        // there is nothing to sort.
                        if (collection.size() <= 1) {
                            sorted = ListSubList.toList(iterable);
                        } else {
                            // Elements must be Comparable: copying into a Comparable array throws
                            // ArrayStoreException otherwise, and Arrays.sort throws
                            // ClassCastException when two elements cannot be compared with each
                            // other.
                            Object[] array = collection.toArray(new Comparable[0]);
                            Comparable[] comparables = (Comparable[]) array;
                            Intrinsics.checkNotNullParameter(comparables, "<this>");
                            if (comparables.length > 1) {
                                Arrays.sort(comparables);
                            }
                            // The list is a view over the sorted array copy, so the set itself is
                            // not reordered.
                            sorted = kotlin.collections.ArraysKt.asList(array);
                        }
                    } else {
                        sorted = ListSubList.toMutableList(iterable);
                        if (((ArrayList) sorted).size() > 1) {
                            Collections.sort(sorted);
                        }
                    }
                    // The sorted elements are joined with ", " and combined with the fixed prefix
                    // string, so a set of "b" and "a" yields the prefix followed by "a, b".
                    String label = Bezier.concatLabel("read-only, приоритет бэкенда: ", ListSubList.joinToString(sorted, ", ", null, null, null, 62));
                    TextStyle labelStyle = ((Typography) composerImpl4.consume(LocalAppTheme.localTheme)).getBodyMedium();
                    // The label uses bodyMedium in the secondary colour.
                    ComposeCalls.text(label, null, colors.secondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composerImpl4, 0, 0, 65530);
                } else {
                    composerImpl4.startReplaceableGroup(867777007);
                }
                // Closes whichever of the two set groups was opened above.
                composerImpl4.endReplaceableGroup();
                return unit;
            }
        }
    }

    /**
     * Builds the kind 2 body, which shows the two texts and the sorted set.
     */
    public CardContentLambda(String primaryText, String secondaryText, Set set, ThemeColors colors) {
        this.kind = 2;
        this.first = primaryText;
        this.second = secondaryText;
        this.third = set;
        this.colors = colors;
    }

    /**
     * Builds the kind 0 body. The parameter order differs from the field order: colors comes
     * second here, while the scroll state is stored in second and the MutableState in third.
     */
    public CardContentLambda(List list, ThemeColors colors, ScrollState textLayoutParams, MutableState endpoint) {
        this.kind = 0;
        this.first = list;
        this.colors = colors;
        this.second = textLayoutParams;
        this.third = endpoint;
    }
}
