/*
 * Lays out chat message text in Compose and makes its links clickable. MessageSheet turns raw text
 * into markdown blocks and shows them in a dialog, with a link button when a link endpoint is
 * pending. MessageBody gets a MessageLayout from a process-wide cache keyed on blocks, sizes,
 * style, colors and density, and shows either one column or two columns with a divider. TextBlock
 * puts thin spaces around links that touch inline characters, remaps every style and annotation to
 * the new offsets with shiftIndex and shiftEnd, and places focusable click boxes over each link.
 * splitBlocks, buildAnnotated and the measuring helpers choose where to cut a block list into two
 * halves of balanced height.
 */
package app.core;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.TreeSet;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public abstract class MessageTextKt {
    // Font size and line height pairs, largest first.
    public static final List ranges;
    /**
     * Built with the same packInt helper used for the font size pairs, from the value 100.
     */
    public static final long sizeLimit;
    /**
     * Also copied into maxHeight, so the two stay equal.
     */
    public static final float minSize;
    public static final Regex urlRegex;
    public static final Regex emailRegex;
    /**
     * Spacing values in dp that callers convert with the current density. Several are derived from
     * the others: mediumSpacing = 4 + 2 = 6, and tinySpacing, gapSize and iconPadding reuse
     * existing values.
     */
    public static final float smallSpacing;
    public static final float mediumSpacing;
    public static final float tinySpacing;
    public static final float gapSize;
    public static final float largeSpacing;
    public static final float borderWidth;
    public static final float iconPadding;
    public static final float maxHeight;
    public static final float bubblePadding;

    static {
        // Four pairs from largest to smallest: 18/26, 16/24, 15/22 and 14/20, each packed as a
        // TextUnit.
        Pair[] params = new Pair[4];
        params[0] = new Pair(new TextUnit(MeasureHelpers.packInt(18)), new TextUnit(MeasureHelpers.packInt(26)));
        params[1] = new Pair(new TextUnit(MeasureHelpers.packInt(16)), new TextUnit(MeasureHelpers.packInt(24)));
        params[2] = new Pair(new TextUnit(MeasureHelpers.packInt(15)), new TextUnit(MeasureHelpers.packInt(22)));
        params[3] = new Pair(new TextUnit(MeasureHelpers.packInt(14)), new TextUnit(MeasureHelpers.packInt(20)));
        ranges = CollectionConverter.asList(params);
        sizeLimit = MeasureHelpers.packInt(100);
        minSize = 32;
        urlRegex = new Regex("\\]\\(\\S+\\)|https?://");
        emailRegex = new Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(?:\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
        smallSpacing = 4;
        float two = 2;
        // Evaluates to 6, the horizontal inset that MessageBody subtracts twice from the available
        // width.
        mediumSpacing = smallSpacing + two;
        tinySpacing = two;
        gapSize = tinySpacing;
        largeSpacing = 8;
        borderWidth = 1;
        iconPadding = smallSpacing;
        maxHeight = minSize;
        bubblePadding = 16;
    }

    /**
     * Draws message blocks inside a scrollable box that has a scrollbar. i is the available width
     * and i2 the available height in pixels, with Integer.MAX_VALUE meaning unbounded. The layout
     * comes from remember first and falls back to the shared TextLayoutCache. When the resulting
     * MessageLayout has exactly two blocks, they appear side by side. Any other count shows only
     * the first block.
     */
    public static final void MessageBody(List blocks, int i, int i2, ColorScheme colorScheme, ScrollState scrollState, Function1 onLinkClick, Composer composer, int i3) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(722177725);
        // Compose change bits for each parameter are combined with the caller's bits. The whole
        // body is skipped only when none of them reports a change and the composer allows
        // skipping.
        if (((i3 | (composerImpl.changedInstance(blocks) ? 4 : 2) | (composerImpl.changed(i) ? 32 : 16) | (composerImpl.changed(i2) ? 256 : 128) | (composerImpl.changed(colorScheme) ? 2048 : 1024)
                | (composerImpl.changed(scrollState) ? 16384 : 8192)) & 0x12493) == 74898 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            CardSpec cardSpec = (CardSpec) composerImpl.consume(LocalDimens.key);
            PxDensity density = new PxDensity((Density) composerImpl.consume(Locals.LocalDensity));
            TextMeasurer rememberTextMeasurer = MeasurerFactory.rememberTextMeasurer(composerImpl);
            // Starts from the theme's bodyMedium style and replaces its color with the scheme's
            // text color, so every block shares one base style.
            TextStyle create = TextStyleHolder.create(((androidx.compose.material3.Typography) composerImpl.consume(LocalAppTheme.key)).getBodyMedium(), colorScheme.textColor, 0L, null, null, null, 0L, 0L, null, new SpanStyleValue(0, SpanDefaults.None), 0,
                    15728638);
            MarkdownColors markdownColors = new MarkdownColors(colorScheme.linkColor, colorScheme.codeColor);
            // Twice the card padding plus the border width, in pixels. It is passed into both the
            // cache key and the computation. For example, 12dp padding and a 1dp border at density
            // 2 give 48 + 2 = 50.
            int paddingPx = density.roundToPx(cardSpec.padding) * 2;
            float border = borderWidth;
            int roundToPx = density.roundToPx(border) + paddingPx;
            float horizontal = mediumSpacing;
            int roundToPx2 = density.roundToPx(horizontal);
            float vertical = gapSize;
            int roundToPx3 = density.roundToPx(vertical);
            // The inner width removes mediumSpacing on both sides to match the horizontal padding
            // applied below. At density 2.5, 6dp rounds to 15px, so 400px becomes 370px. The
            // result is clamped to at least 1 so that text measurement never gets a zero or
            // negative width.
            int i5 = i - roundToPx2 * 2;
            if (i5 < 1) {
                i5 = 1;
            }
            int i4;
            // An unbounded height stays unbounded. Subtracting the gap from Integer.MAX_VALUE
            // would turn it into a finite limit.
            if (i2 == Integer.MAX_VALUE) {
                i4 = i2;
            } else {
                // Removes gapSize on top and bottom and clamps the result to 1. For example, 2dp
                // at density 2.5 is 5px, so 600 becomes 590.
                i4 = i2 - roundToPx3 * 2;
                if (i4 < 1) {
                    i4 = 1;
                }
            }
            // The remembered layout is rebuilt when any of these inputs change. The derived border
            // and padding total is not checked here, so it only affects the result through the
            // cache key.
            boolean changed2 = composerImpl.changed(blocks) | composerImpl.changed(i5) | composerImpl.changed(i4) | composerImpl.changed(create) | composerImpl.changed(markdownColors) | composerImpl.changed(density);
            Object rememberedValue = composerImpl.rememberedValue();
            // The remembered value is refreshed from the shared cache, so compositions with equal
            // keys reuse one MessageLayout instead of measuring again.
            if (changed2 || rememberedValue == ComposerDefaults.Empty) {
                LayoutCacheKey layoutCacheKey = new LayoutCacheKey(blocks, i5, i4, create, markdownColors, density, roundToPx);
                TextLayoutCache lock = TextLayoutCache.INSTANCE;
                LayoutComputation layoutComputation = new LayoutComputation(blocks, rememberTextMeasurer, density, create, markdownColors, i5, i4, roundToPx);
                // Layouts are shared between compositions through a global cache.
                synchronized (lock) {
                    // The lookup, the computation and the insert all happen under the same lock.
                    // Concurrent callers with one key therefore compute it once, and callers with
                    // other keys wait while a layout is being measured.
                    LayoutCacheMap cache = TextLayoutCache.cache;
                    MessageLayout cached = (MessageLayout) cache.get(layoutCacheKey);
                    if (cached == null) {
                        Object computed = layoutComputation.invoke();
                        cache.put(layoutCacheKey, (MessageLayout) computed);
                        rememberedValue = (MessageLayout) computed;
                    } else {
                        rememberedValue = cached;
                    }
                }
                // The cached or freshly computed layout is stored in the slot, so later
                // recompositions with unchanged inputs skip the cache and its lock.
                composerImpl.updateRememberedValue(rememberedValue);
            }
            MessageLayout messageLayout = (MessageLayout) rememberedValue;
            Modifier.Companion companion = Modifiers.companion;
            Modifier fillWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0F);
            long thumbColor = colorScheme.thumbColor;
            long codeColor = colorScheme.codeColor;
            // The scrollbar is drawn over the content from scrollState, using the thumb color and
            // the code color.
            Modifier scrollbar = androidx.compose.ui.draw.DrawModifierKt.drawWithContent(fillWidth, new ScrollbarDrawer(scrollState, thumbColor, codeColor));
            androidx.compose.ui.Alignment topStart = CacheLock.topStart;
            MeasurePolicy measurePolicy = Boxes.boxMeasurePolicy(topStart, false);
            // Emits the outer Box node. The node is created on first insertion and reused
            // afterwards. The measure policy, resolved locals and modifier are set on every pass,
            // but the key hash is written only when inserting or when it differs from the stored
            // value.
            int compositeKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap currentCompositionLocalScope = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = UiNodes.materialize(composerImpl, scrollbar);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeNodes.factory;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeNodes.SetMeasurePolicy;
            Updater.set(composerImpl, setMeasurePolicy, measurePolicy);
            Function2 setLocals = ComposeNodes.SetResolvedCompositionLocals;
            Updater.set(composerImpl, setLocals, currentCompositionLocalScope);
            Function2 setCompositeKeyHash = ComposeNodes.SetCompositeKeyHash;
            if (composerImpl.getInserting() || !Checks.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                ComposeOutlines.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeNodes.SetModifier;
            Updater.set(composerImpl, setModifier, materialized);
            // The inner content scrolls vertically. It adds end padding of bubblePadding unless
            // the layout is compact, then horizontal mediumSpacing and vertical gapSize, which are
            // the same amounts taken from i and i2 above.
            Modifier content = PaddingModifiers.padding(PaddingModifiers.padding(PaddingModifiers.padding(AppContainer.verticalScroll(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion,
                    1.0F), scrollState), 0.0F, 0.0F, messageLayout.compact ? 0 : bubblePadding, 0.0F, 11), horizontal, 0.0F, 2), 0.0F, vertical, 1);
            MeasurePolicy measurePolicy2 = Boxes.boxMeasurePolicy(topStart, false);
            int compositeKeyHash2 = composerImpl.getCompoundKeyHash();
            CompositionLocalMap currentCompositionLocalScope2 = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized2 = UiNodes.materialize(composerImpl, content);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, measurePolicy2);
            Updater.set(composerImpl, setLocals, currentCompositionLocalScope2);
            if (composerImpl.getInserting() || !Checks.areEqual(composerImpl.rememberedValue(), compositeKeyHash2)) {
                ComposeOutlines.setCompositeKeyHash(compositeKeyHash2, composerImpl, compositeKeyHash2, setCompositeKeyHash);
            }
            Updater.set(composerImpl, setModifier, materialized2);
            // Two blocks mean the layout was split into two columns. Each gets weight 1 for an
            // equal share of the width, and a divider of borderWidth in dividerColor sits between
            // them.
            if (messageLayout.blocks.size() == 2) {
                composerImpl.startReplaceableGroup(-2099475547);
                // The row is sized to its children's minimum intrinsic height, so both columns and
                // the divider share one height.
                Modifier row = androidx.compose.foundation.layout.IntrinsicKt.height(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0F), androidx.compose.foundation.layout.IntrinsicSize.Min);
                androidx.compose.foundation.layout.Arrangement.Vertical top = Arrangements.Top;
                // Children are spaced by cardSpec.padding and centered vertically.
                MeasurePolicy rowMeasurePolicy = RowColumnLayouts.rowMeasurePolicy(Arrangements.spacedBy(cardSpec.padding), CacheLock.centerVertically, composerImpl, 0);
                int compositeKeyHash3 = composerImpl.getCompoundKeyHash();
                CompositionLocalMap currentCompositionLocalScope3 = composerImpl.getCurrentCompositionLocalMap();
                Modifier materialized3 = UiNodes.materialize(composerImpl, row);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                Updater.set(composerImpl, setMeasurePolicy, rowMeasurePolicy);
                Updater.set(composerImpl, setLocals, currentCompositionLocalScope3);
                if (composerImpl.getInserting() || !Checks.areEqual(composerImpl.rememberedValue(), compositeKeyHash3)) {
                    ComposeOutlines.setCompositeKeyHash(compositeKeyHash3, composerImpl, compositeKeyHash3, setCompositeKeyHash);
                }
                Updater.set(composerImpl, setModifier, materialized3);
                TextBlock((AnnotatedString) messageLayout.blocks.get(0), messageLayout.textStyle, onLinkClick, WeightModifiers.weight(1.0F), composerImpl, 384);
                Boxes.Box(FoundationModifiers.background(LayoutModifiers.width(companion, border)
                        .then(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0F)), colorScheme.dividerColor, androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape()), composerImpl, 0);
                TextBlock((AnnotatedString) messageLayout.blocks.get(1), messageLayout.textStyle, onLinkClick, WeightModifiers.weight(1.0F), composerImpl, 384);
                composerImpl.endNode();
                composerImpl.endReplaceableGroup();
            } else {
                // A separate group key keeps the one-column and two-column slot layouts apart when
                // the block count changes between recompositions.
                composerImpl.startReplaceableGroup(-2098366026);
                TextBlock((AnnotatedString) ListSubList.first(messageLayout.blocks), messageLayout.textStyle, onLinkClick, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0F), composerImpl, 3456);
                composerImpl.endReplaceableGroup();
            }
            composerImpl.endNode();
            composerImpl.endNode();
        }
        // The restart scope re-runs MessageBody with the same arguments when state it read
        // changes.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new MessageBodyUpdater(blocks, i, i2, colorScheme, scrollState, onLinkClick, i3));
        }
    }

    /**
     * Shows a message in a dialog. str2 is parsed line by line into markdown blocks, a flag
     * records whether it holds any URL or email, and the content lambda receives the blocks and a
     * mutable endpoint. When content stores a non-null endpoint, a link button with a readable
     * hint appears below the dialog.
     */
    public static final void MessageSheet(String str, String str2, ImageVector dispatcherSource, long time, Function0 onDismiss, Composer composer, int i) {
        Checks.checkNotNullParameter(onDismiss, "onDismiss");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1004424955);
        // Change bits for the four leading parameters. onDismiss is not checked here, but it is
        // still passed to the restart lambda.
        int changed = i | (composerImpl.changed(str) ? 4 : 2) | (composerImpl.changed(str2) ? 32 : 16) | (composerImpl.changed(dispatcherSource) ? 256 : 128) | (composerImpl.changed(time) ? 2048 : 1024);
        if ((changed & 0x2493) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ColorScheme colorScheme = (ColorScheme) composerImpl.consume(ColorSchemes.schemeCache);
            CardSpec cardSpec = (CardSpec) composerImpl.consume(LocalDimens.key);
            Object rememberedValue = composerImpl.rememberedValue();
            Object emptySlot = ComposerDefaults.Empty;
            // The focus requester lives in the first slot and is handed to both the dialog content
            // and the one-time dismiss effect.
            FocusRequester focusRequester = (FocusRequester) (rememberedValue == emptySlot ? ComposeOutlines.rememberFocusRequester(composerImpl) : rememberedValue);
            ScrollState rememberScrollState = AppContainer.rememberScrollState(composerImpl);
            // These bits equal 32 when the str2 slot reported a change. Both the parsed blocks and
            // the link flag are recomputed only then, or on first composition.
            int textChanged = changed & 0x70;
            int i4 = textChanged == 32 ? 1 : 0;
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (i4 != 0 || rememberedValue2 == emptySlot) {
                Regex logger2 = MarkdownUtils.headingRegex;
                ArrayList arrayList = new ArrayList<>();
                // CRLF pairs become LF first and any remaining CR after that, so Windows, old Mac
                // and Unix line endings all split into the same lines.
                for (String str3 : (List<String>) StringUtils.split(StringPrefixUtils.replaceChar(StringPrefixUtils.replaceString(str2, "\r\n", "\n"), '\r', '\n'), new char[]{'\n'}, 6)) {
                    // Counts leading indentation: a tab adds 2 and a space adds 1. The loop stops
                    // at the first other character.
                    int length = str3.length();
                    int position = 0;
                    int indent = 0;
                    while (true) {
                        // A tab counts as two spaces of indentation.
                        if (position < length) {
                            char charAt = str3.charAt(position);
                            if (charAt == '\t') {
                                indent += 2;
                                position++;
                                continue;
                            }
                            if (charAt == ' ') {
                                indent++;
                                position++;
                                continue;
                            }
                        }
                        // Nesting level is half the indentation, clamped to 0..2. Three spaces
                        // give level 1, a tab plus two spaces gives 4 / 2 = 2, and eight spaces
                        // are capped at 2.
                        int coerceIn = CoerceUtils.coerceIn(indent / 2, 0, 2);
                        String trim = StringUtils.trim(str3).toString();
                        // Only a non-empty line that is not a horizontal rule becomes a content
                        // block. Blank lines and rules fall through to the separator step below.
                        if (trim.length() != 0) {
                            Regex ruleRegex = MarkdownUtils.ruleRegex;
                            ruleRegex.getClass();
                            if (!ruleRegex.matches(trim)) {
                                // All three patterns are tried, but a heading wins over a bullet,
                                // a bullet over an ordered item, and an ordered item over a quote
                                // or plain paragraph.
                                MatchResult heading = MarkdownUtils.headingRegex.matchEntire(trim);
                                MatchResult bullet = MarkdownUtils.bulletRegex.matchEntire(trim);
                                MatchResult ordered = MarkdownUtils.orderedRegex.matchEntire(trim);
                                Object block;
                                if (heading != null) {
                                    block = new HeadingBlock(StringUtils.trim(heading.getGroupValues().get(1)).toString());
                                } else {
                                    // Bullet and ordered items keep the indentation level. Ordered
                                    // items also keep their second captured group. A line starting
                                    // with "> " becomes a paragraph with that prefix removed.
                                    block = bullet != null ? new BulletBlock(bullet.getGroupValues().get(1), coerceIn)
                                            : ordered != null
                                            ? new OrderedBlock(ordered.getGroupValues().get(1), coerceIn,
                                            ordered.getGroupValues().get(2))
                                            : StringPrefixUtils.startsWith(trim, "> ", false) ? new ParagraphBlock(StringUtils.removePrefix("> ", trim)) : new ParagraphBlock(trim);
                                }
                                arrayList.add(block);
                                // Ends the indentation loop for this line, so the separator step
                                // is skipped after a content block.
                                break;
                            }
                        }
                        // Blank lines and horizontal rules become a single separator.
                        if (!arrayList.isEmpty()) {
                            // The separator is added only when the list already has blocks and the
                            // last one is not a separator. Leading blank lines are dropped, and
                            // runs of blank lines or rules collapse into one.
                            Object last = ListSubList.last(arrayList);
                            RuleBlock ruleBlock = RuleBlock.instance;
                            if (!Checks.areEqual(last, ruleBlock)) {
                                arrayList.add(ruleBlock);
                            }
                        }
                        break;
                    }
                }
                // The finished list goes through trimEmptyItems before it is stored. The trim also
                // runs on each half in splitBlocks.
                rememberedValue2 = MarkdownUtils.trimEmptyItems(arrayList);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            List list = (List) rememberedValue2;
            Object rememberedValue3 = composerImpl.rememberedValue();
            // Holds the link chosen in the dialog content, or null when none is pending. The
            // NeverEqual policy makes every write trigger recomposition, even when the same link
            // is set again.
            if (rememberedValue3 == emptySlot) {
                rememberedValue3 = SnapshotState.createMutableState(null, EmptyContext.NeverEqual);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            MutableState endpoint = (MutableState) rememberedValue3;
            int i5 = textChanged == 32 ? 1 : 0;
            Object rememberedValue4 = composerImpl.rememberedValue();
            // True when the body contains a markdown link tail, an http(s) scheme or an email
            // address anywhere. It is recomputed only when str2 changes.
            if (i5 != 0 || rememberedValue4 == emptySlot) {
                rememberedValue4 = MessageTextKt.urlRegex.containsMatchIn(str2) || MessageTextKt.emailRegex.containsMatchIn(str2);
                composerImpl.updateRememberedValue(rememberedValue4);
            }
            boolean booleanValue = (Boolean) rememberedValue4;
            float f = cardSpec.cornerRadius;
            CornerRadius cornerRadius = new CornerRadius(f);
            float f2 = cardSpec.paddingHorizontal;
            float f3 = cardSpec.paddingVertical;
            // Content padding uses the card's horizontal and vertical padding. The second inset
            // applies cardSpec.padding on all four sides.
            EdgeInsets edgeInsets = new EdgeInsets(f2, f3, f2, f3);
            float f4 = cardSpec.padding;
            EdgeInsets edgeInsets2 = new EdgeInsets(f4, f4, f4, f4);
            androidx.compose.foundation.layout.Arrangement.Vertical top = Arrangements.Top;
            AppContainer.AlertDialog(onDismiss, null, false, null, cornerRadius, true, edgeInsets, edgeInsets2, Arrangements.spacedBy(cardSpec.spacing), CacheLock.dialogAlignment, Modifier.Companion,
                    ComposableLambdas.rememberLambda(485908840, new MessageSheetContent(cardSpec, booleanValue, rememberScrollState, colorScheme, dispatcherSource, time, str, focusRequester, onDismiss, list, endpoint), composerImpl),
                    composerImpl, 805502982, 14);
            // The dismiss effect is created once and launched with the constant key Unit, so it
            // starts once when the sheet enters composition and is not restarted by recomposition.
            Object rememberedValue5 = composerImpl.rememberedValue();
            if (rememberedValue5 == emptySlot) {
                rememberedValue5 = new DismissEffect(focusRequester, null, 1);
                composerImpl.updateRememberedValue(rememberedValue5);
            }
            Effects.LaunchedEffect(composerImpl, (Function2) rememberedValue5, Unit.INSTANCE);
            // The link button exists only while endpoint holds a value. The two group keys keep
            // its slots separate from the empty branch, and both branches are closed by the same
            // endReplaceableGroup.
            String str4 = (String) endpoint.getValue();
            if (str4 == null) {
                composerImpl.startReplaceableGroup(-209467711);
            } else {
                composerImpl.startReplaceableGroup(-209467710);
                Object rememberedValue6 = composerImpl.rememberedValue();
                if (rememberedValue6 == emptySlot) {
                    // The click action is remembered once and captures endpoint, so it always acts
                    // on the current state rather than on a copied value.
                    rememberedValue6 = new ClickAction(1, endpoint);
                    composerImpl.updateRememberedValue(rememberedValue6);
                }
                SerialDescriptors.LinkButton(str4, (Function0) rememberedValue6, null,
                        StringPrefixUtils.startsWith(str4, "mailto:", false)
                        ? "Откроется письмо на ".concat(StringUtils.removePrefix("mailto:", str4))
                        : "Откроется: ".concat(StringUtils.removeSuffix(StringUtils.removePrefix("http://", StringUtils.removePrefix("https://", str4)), "/")), composerImpl, 48, 4);
            }
            composerImpl.endReplaceableGroup();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new TitleAction(str, str2, dispatcherSource, time, onDismiss, i));
        }
    }

    /**
     * Renders one annotated text block with clickable links. First, thin spaces are inserted where
     * a link touches a letter, digit or space. Links are then collected from "URL" annotations and
     * email matches in the spaced text. With no links, it renders plain Text. Otherwise, it wraps
     * the text in a Box that draws highlights, captures the text layout and places an invisible
     * focusable, clickable box over the first line of each link.
     */
    public static final void TextBlock(AnnotatedString alignmentHolder, TextStyle textStyleHolder, Function1 function1, Modifier modifier, Composer composer, int i) {
        AnnotatedString result = alignmentHolder;
        SnapshotMutationPolicy policy = EmptyContext.NeverEqual;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1008356140);
        int i1;
        // The caller may pass known change bits. A parameter is checked with the composer only
        // when its bits are still zero.
        if ((i & 6) == 0) {
            i1 = (composerImpl.changed(alignmentHolder) ? 4 : 2) | i;
        } else {
            i1 = i;
        }
        if ((i & 0x30) == 0) {
            i1 |= composerImpl.changed(textStyleHolder) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i1 |= composerImpl.changedInstance(function1) ? 256 : 128;
        }
        int i2 = (i & 0xc00) == 0 ? i1 | (composerImpl.changed(modifier) ? 2048 : 1024) : i1;
        ScopeUpdateScope endRestartGroup;
        TextBlockUpdater updater;
        // Skips the whole block when no parameter changed and the composer allows skipping.
        if ((i2 & 0x493) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            int i3 = i2 & 0xe;
            int i4 = i3 == 4 ? 1 : 0;
            Object rememberedValue = composerImpl.rememberedValue();
            Regex emailPattern = MessageTextKt.emailRegex;
            Object emptySlot = ComposerDefaults.Empty;
            // The spaced text is recomputed only when the first parameter changed, or on first
            // composition.
            if (i4 != 0 || rememberedValue == emptySlot) {
                String str = alignmentHolder.getText();
                // Collects each "URL" annotation as a start and end pair over the whole text.
                Iterable stringAnnotations = alignmentHolder.getStringAnnotations("URL", 0, str.length());
                ArrayList arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(stringAnnotations, 10));
                for (AnnotatedString.Range annotationRange : (Iterable<AnnotatedString.Range>) stringAnnotations) {
                    Integer start = annotationRange.getStart();
                    Integer end = annotationRange.getEnd();
                    arrayList.add(new Pair(start, end));
                }
                Sequence emailMatches = emailPattern.findAll(str, 0);
                ArrayList arrayList2 = new ArrayList<>(arrayList.size() + 10);
                arrayList2.addAll(arrayList);
                for (Iterator it = emailMatches.iterator(); it.hasNext();) {
                    MatchResult matchResult = (MatchResult) it.next();
                    Checks.checkNotNullParameter(matchResult, "it");
                    Integer start = matchResult.getRange().getFirst();
                    Integer end = matchResult.getRange().getLast() + 1;
                    arrayList2.add(new Pair(start, end));
                }
                ArrayList arrayList3 = new ArrayList<>();
                // Drops empty or inverted pairs, where start is not before end, so they add no
                // insert points.
                for (Object next : arrayList2) {
                    Pair analyticsParam = (Pair) next;
                    if (((Number) analyticsParam.getFirst()).intValue() < ((Number) analyticsParam.getSecond()).intValue()) {
                        arrayList3.add(next);
                    }
                }
                // Where a link touches a letter, digit or space, a thin space is inserted.
                if (!arrayList3.isEmpty()) {
                    Integer[] numArr = new Integer[0];
                    // The tree set keeps insert offsets sorted and unique. Two links that meet at
                    // one offset get a single thin space.
                    TreeSet treeSet = new TreeSet<>();
                    ArrayUtils.addAllTo(numArr, treeSet);
                    for (Pair analyticsParam : (ArrayList<Pair>) arrayList3) {
                        int intValue = ((Number) analyticsParam.getFirst()).intValue();
                        int intValue2 = ((Number) analyticsParam.getSecond()).intValue();
                        int before = intValue - 1;
                        // The start of a link is an insert point when the character before it is a
                        // letter, digit or space. A link at the start of the text gives null, so
                        // no space is inserted.
                        if (isInlineChar(before >= 0 && before < str.length() ? Character.valueOf(str.charAt(before)) : null)) {
                            treeSet.add(intValue);
                        }
                        // The end of a link is an insert point when the character at the end
                        // offset is inline. Punctuation, a newline or the end of the text adds
                        // nothing.
                        if (isInlineChar(intValue2 >= 0 && intValue2 < str.length() ? Character.valueOf(str.charAt(intValue2)) : null)) {
                            treeSet.add(intValue2);
                        }
                    }
                    // With no insert points, the original annotated string is kept as is.
                    if (!treeSet.isEmpty()) {
                        List list = ListSubList.toList(treeSet);
                        AnnotatedString.Builder annotatedBuilder = new AnnotatedString.Builder(16);
                        int position = 0;
                        for (Number number : (List<Number>) list) {
                            int intValue = number.intValue();
                            annotatedBuilder.append(str, position, intValue);
                            annotatedBuilder.append("\u2009");
                            position = intValue;
                        }
                        annotatedBuilder.append(str, position, str.length());
                        // Every span style is re-added with its start moved by shiftIndex and its
                        // end by shiftEnd. Without this, styles would drift left by one per
                        // inserted space.
                        for (AnnotatedString.Range annotationRange : (List<AnnotatedString.Range>) (List) alignmentHolder.getSpanStyles()) {
                            Object item = annotationRange.getItem();
                            int start = annotationRange.getStart();
                            annotatedBuilder.addStyle((SpanStyle) item, shiftIndex(start, list), shiftEnd(list, start, annotationRange.getEnd()));
                        }
                        // A null paragraph style list is treated as empty.
                        Iterable paragraphStyles = alignmentHolder.getParagraphStyles();
                        Iterable annotations = EmptyList.INSTANCE;
                        for (Iterator it = (paragraphStyles == null ? annotations : paragraphStyles).iterator(); it.hasNext();) {
                            AnnotatedString.Range annotationRange = (AnnotatedString.Range) it.next();
                            Object item = annotationRange.getItem();
                            int start = annotationRange.getStart();
                            annotatedBuilder.addStyle((ParagraphStyle) item, shiftIndex(start, list), shiftEnd(list, start, annotationRange.getEnd()));
                        }
                        int length = str.length();
                        // Only annotations whose item is a String and that intersect the whole
                        // text are kept. This includes the "URL" annotations that the link
                        // collection reads back below.
                        List allAnnotations = alignmentHolder.getAnnotations$ui_text_release();
                        if (allAnnotations != null) {
                            ArrayList filtered = new ArrayList<>(allAnnotations.size());
                            annotations = filtered;
                            int size = allAnnotations.size();
                            for (int index = 0; index < size; index++) {
                                Object element = allAnnotations.get(index);
                                AnnotatedString.Range annotationRange = (AnnotatedString.Range) element;
                                if (annotationRange.getItem() instanceof String && AnnotationRanges.intersects(0, length, annotationRange.getStart(), annotationRange.getEnd())) {
                                    filtered.add(element);
                                }
                            }
                        }
                        // Each string annotation keeps its tag and value at the shifted range. In
                        // the example above, the email range (5, 11) moves to (6, 12), which
                        // excludes both thin spaces.
                        for (AnnotatedString.Range annotationRange : (Iterable<AnnotatedString.Range>) annotations) {
                            String tag = annotationRange.getTag();
                            int start = annotationRange.getStart();
                            String item = (String) annotationRange.getItem();
                            int shiftedStart = shiftIndex(start, list);
                            int shiftedEnd = shiftEnd(list, start, annotationRange.getEnd());
                            annotatedBuilder.addStringAnnotation(tag, item, shiftedStart, shiftedEnd);
                        }
                        result = annotatedBuilder.toAnnotatedString();
                    }
                }
                rememberedValue = result;
                composerImpl.updateRememberedValue(rememberedValue);
            }
            AnnotatedString alignmentHolder3 = (AnnotatedString) rememberedValue;
            boolean changed = composerImpl.changed(alignmentHolder3);
            Object rememberedValue2 = composerImpl.rememberedValue();
            // Links are recomputed whenever the spaced text changes.
            if (changed || rememberedValue2 == emptySlot) {
                String str2 = alignmentHolder3.getText();
                Iterable stringAnnotations2 = alignmentHolder3.getStringAnnotations("URL", 0, str2.length());
                ArrayList arrayList4 = new ArrayList<>();
                for (AnnotatedString.Range annotationRange : (Iterable<AnnotatedString.Range>) stringAnnotations2) {
                    int end = annotationRange.getEnd();
                    int start = annotationRange.getStart();
                    // Trailing punctuation is not part of the link.
                    for (; end > start && StringUtils.contains(".,;:!?\u2026\u00bb)", str2.charAt(end - 1)); end--) {}
                    String trim = StringUtils.trim((String) annotationRange.getItem()).toString();
                    int last = trim.length() - 1;
                    CharSequence sequence;
                    trimmed: {
                        if (last >= 0) {
                            while (true) {
                                int previous = last - 1;
                                if (!StringUtils.contains(".,;:!?\u2026\u00bb)", trim.charAt(last))) {
                                    last++;
                                    sequence = trim.subSequence(0, last);
                                    break trimmed;
                                }
                                if (previous < 0) {
                                    break;
                                }
                                last = previous;
                            }
                        }
                        sequence = "";
                    }
                    String url = sequence.toString();
                    MailLink mailLink;
                    // A link is kept only when its trimmed range is non-empty and its target is
                    // not blank.
                    if (end > start && !StringUtils.isBlank(url)) {
                        mailLink = new MailLink(start, end, url);
                    } else {
                        mailLink = null;
                    }
                    if (mailLink != null) {
                        arrayList4.add(mailLink);
                    }
                }
                Sequence emailMatches = emailPattern.findAll(str2, 0);
                LambdaAdapter lambdaAdapter = new LambdaAdapter(11);
                // Email matches are mapped by the adapter and appended after the URL links, so URL
                // links come first in the index order used for focus.
                rememberedValue2 = ListSubList.plus(arrayList4, SequenceUtils.toList(kotlin.sequences.SequencesKt.map(emailMatches, lambdaAdapter)));
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            List list2 = (List) rememberedValue2;
            // With no links, the original text is drawn as plain Text, and this branch registers
            // its own restart scope before returning early.
            if (list2.isEmpty()) {
                composerImpl.startReplaceableGroup(-935109838);
                UiNodes.Text(alignmentHolder, modifier, textStyleHolder, null, 0, false, 0, 0, null, composerImpl, i3 | i2 >> 6 & 0x70 | i2 << 3 & 0x380, 1016);
                composerImpl.endReplaceableGroup();
                endRestartGroup = composerImpl.endRestartGroup();
                if (endRestartGroup != null) {
                    updater = new TextBlockUpdater(alignmentHolder, textStyleHolder, function1, modifier, i, 0);
                    endRestartGroup.updateScope(updater);
                    return;
                }
                return;
            }
            // An empty group marks the path that has links, so it is kept apart from the
            // early-return branch.
            composerImpl.startReplaceableGroup(-950790258);
            composerImpl.endReplaceableGroup();
            ColorScheme colorScheme = (ColorScheme) composerImpl.consume(ColorSchemes.schemeCache);
            CardSpec cardSpec = (CardSpec) composerImpl.consume(LocalDimens.key);
            PxDensity density = new PxDensity((Density) composerImpl.consume(Locals.LocalDensity));
            Object rememberedValue3 = composerImpl.rememberedValue();
            if (rememberedValue3 == emptySlot) {
                rememberedValue3 = SnapshotState.createMutableState(null, policy);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            // layoutState receives the TextLayoutResult of the rendered text. focusedLink holds
            // the index of the link box with focus. Both use NeverEqual, so every write triggers
            // recomposition.
            MutableState layoutState = (MutableState) rememberedValue3;
            Object rememberedValue4 = composerImpl.rememberedValue();
            if (rememberedValue4 == emptySlot) {
                rememberedValue4 = SnapshotState.createMutableState(null, policy);
                composerImpl.updateRememberedValue(rememberedValue4);
            }
            MutableState focusedLink = (MutableState) rememberedValue4;
            // Radius and spacing are converted to pixels for the highlight drawer. The drawer is
            // rebuilt when the links, any of these pixel values or the color scheme change.
            float radius = density.toPx(cardSpec.highlightRadius);
            float small = density.toPx(MessageTextKt.smallSpacing);
            float large = density.toPx(MessageTextKt.largeSpacing);
            float tiny = density.toPx(MessageTextKt.tinySpacing);
            boolean changed3 = composerImpl.changedInstance(list2) | composerImpl.changed(small) | composerImpl.changed(radius) | composerImpl.changed(tiny) | composerImpl.changed(colorScheme) | composerImpl.changed(large);
            Object rememberedValue5 = composerImpl.rememberedValue();
            List links;
            if (!changed3 && rememberedValue5 != emptySlot) {
                links = list2;
            } else {
                rememberedValue5 = new HighlightDrawer(layoutState, focusedLink, links = list2, small, colorScheme, large, radius, tiny);
                composerImpl.updateRememberedValue(rememberedValue5);
            }
            // The highlight is drawn by the caller's modifier around the content. It reads
            // layoutState and focusedLink, so it can mark the focused link once a layout exists.
            Modifier c = androidx.compose.ui.draw.DrawModifierKt.drawWithContent(modifier, (Function1) rememberedValue5);
            MeasurePolicy measurePolicy = Boxes.boxMeasurePolicy(CacheLock.topStart, false);
            int compositeKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap currentCompositionLocalScope = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = UiNodes.materialize(composerImpl, c);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeNodes.factory;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, ComposeNodes.SetMeasurePolicy, measurePolicy);
            Updater.set(composerImpl, ComposeNodes.SetResolvedCompositionLocals, currentCompositionLocalScope);
            Function2 nodeUpdater = ComposeNodes.SetCompositeKeyHash;
            if (composerImpl.getInserting() || !Checks.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                ComposeOutlines.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, nodeUpdater);
            }
            Updater.set(composerImpl, ComposeNodes.SetModifier, materialized);
            Modifier.Companion companion = Modifiers.companion;
            Modifier fillWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0F);
            Object rememberedValue6 = composerImpl.rememberedValue();
            if (rememberedValue6 == emptySlot) {
                // Created once and given layoutState. Text receives it as its callback argument,
                // and layoutState is read below as the layout result.
                rememberedValue6 = new TapHandler(4, layoutState);
                composerImpl.updateRememberedValue(rememberedValue6);
            }
            // The spaced text is drawn at full width. Link ranges in links refer to this text, not
            // to the original.
            UiNodes.Text(alignmentHolder3, fillWidth, textStyleHolder, (Function1) rememberedValue6, 0, false, 0, 0, null, composerImpl, i2 << 3 & 0x380 | 0xc30, 1008);
            TextLayoutResult textLayout = (TextLayoutResult) layoutState.getValue();
            // Link boxes need a layout, so none appear on the first pass. After the layout arrives
            // in layoutState, recomposition adds them.
            if (textLayout != null) {
                composerImpl.startReplaceableGroup(397212903);
                Iterator iterator = links.iterator();
                int index = 0;
                // Each link gets an invisible focusable and clickable box over its first line.
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    // Guards the running index against int overflow before it is used.
                    if (index < 0) {
                        CollectionConverter.throwIndexOverflow();
                        throw null;
                    }
                    MailLink mailLink = (MailLink) next;
                    // Only the first line's rectangle is used, so a link that wraps gets a click
                    // box over its first line only. Links with no visible rectangle get no box.
                    Rect bounds = (Rect) ListSubList.firstOrNull(rangeBounds(textLayout, mailLink.start, mailLink.end));
                    if (bounds != null) {
                        Integer key = index;
                        Integer start = mailLink.start;
                        // Keys each box by its index and start offset, so its remembered modifiers
                        // and interaction source stay with the same link when the list changes.
                        Object groupKey = composerImpl.joinKey(key, start);
                        if (groupKey == null) {
                            groupKey = new CacheKey(key, start);
                        }
                        composerImpl.startMovableGroup(-654048790, groupKey);
                        boolean changed4 = composerImpl.changed(bounds);
                        Object rememberedValue7 = composerImpl.rememberedValue();
                        if (changed4 || rememberedValue7 == emptySlot) {
                            // The offset lambda is rebuilt when the rectangle moves and places the
                            // box from the bounds.
                            rememberedValue7 = new Transform(3, bounds);
                            composerImpl.updateRememberedValue(rememberedValue7);
                        }
                        // The pixel width and height of the rectangle are converted to dp for the
                        // box size.
                        Modifier sized = LayoutModifiers.size(androidx.compose.foundation.layout.OffsetKt.offset(companion,
                                (Function1) rememberedValue7), density.toDp(bounds.getWidth()), density.toDp(bounds.getHeight()));
                        boolean changed5 = composerImpl.changed(index);
                        Object rememberedValue8 = composerImpl.rememberedValue();
                        if (changed5 || rememberedValue8 == emptySlot) {
                            // Reports focus changes for this index into focusedLink, which the
                            // highlight drawer reads.
                            rememberedValue8 = new LinkFocusHandler(index, focusedLink);
                            composerImpl.updateRememberedValue(rememberedValue8);
                        }
                        Modifier focusable = androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(sized, (Function1) rememberedValue8);
                        Object rememberedValue9 = composerImpl.rememberedValue();
                        if (rememberedValue9 == emptySlot) {
                            rememberedValue9 = androidx.compose.foundation.interaction.InteractionSourceKt.MutableInteractionSource();
                            composerImpl.updateRememberedValue(rememberedValue9);
                        }
                        androidx.compose.foundation.interaction.MutableInteractionSource interactionSource = (androidx.compose.foundation.interaction.MutableInteractionSource) rememberedValue9;
                        // The click action is rebuilt when the callback's change bits report a
                        // change or the link itself changes. It passes the link to function1.
                        boolean changed6 = (i2 & 0x380) == 256 | composerImpl.changed(mailLink);
                        Object rememberedValue10 = composerImpl.rememberedValue();
                        if (changed6 || rememberedValue10 == emptySlot) {
                            rememberedValue10 = new LinkClick(function1, 0, mailLink);
                            composerImpl.updateRememberedValue(rememberedValue10);
                        }
                        Boxes.Box(FoundationModifiers.clickable(focusable, interactionSource, (Function0) rememberedValue10), composerImpl, 0);
                        composerImpl.endReplaceableGroup();
                    }
                    index = nextIndex;
                }
            } else {
                // A separate group key is used when no layout exists yet, so the two branches keep
                // separate slots.
                composerImpl.startReplaceableGroup(378764276);
            }
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
        }
        endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        updater = new TextBlockUpdater(alignmentHolder, textStyleHolder, function1, modifier, i, 1);
        endRestartGroup.updateScope(updater);
    }

    /**
     * Shrinks an offset f by the width of whitespace next to index i on line i3. It walks in steps
     * of i2, summing the box widths of whitespace characters that stay on that line. If the walk
     * stops at a character on the same line that is not a newline, it returns min(f, max(sum - f2
     * / 2 - f3, 0)). Otherwise f is returned unchanged.
     */
    public static final float hangingOffset(String str, TextLayoutResult textLayout, float f, float f2, float f3, int i, int i2, int i3) {
        float f4 = 0.0F;
        float f5 = 0.0F;
        // The walk ends when it leaves the text, reaches another line or meets a non-whitespace
        // character. The index must be checked before charAt.
        for (; i >= 0 && i < str.length() && Checks.isWhitespace(str.charAt(i)) && textLayout.getLineForOffset(i) == i3; i += i2) {
            f5 += textLayout.getBoundingBox(i).getWidth();
        }
        if (i >= 0 && i < str.length() && str.charAt(i) != '\n' && textLayout.getLineForOffset(i) == i3) {
            // For example, two spaces of 4px give a sum of 8. With f2 = 4 and f3 = 2, the result
            // is 8 - 2 - 2 = 4, so f = 10 becomes 4. With no whitespace, the value is negative and
            // clamps to 0.
            float f6 = f5 - f2 / 2.0F - f3;
            return Math.min(f, !(f6 < 0.0F) ? f6 : f4);
        }
        // Reached when the walk runs off the text, crosses to another line or stops at a newline.
        // No adjacent text means no adjustment.
        return f;
    }

    /**
     * Converts markdown blocks into one annotated string, in list order. Each block gets its own
     * paragraph style so blocks lay out as separate paragraphs. Inline links are added by
     * MarkdownUtils.linkify or appendStyled with markdownColors.
     */
    public static final AnnotatedString buildAnnotated(MarkdownColors markdownColors, MarkdownTheme markdownTheme, List list) {
        Regex logger2 = MarkdownUtils.headingRegex;
        Checks.checkNotNullParameter(list, "blocks");
        AnnotatedString.Builder annotatedBuilder = new AnnotatedString.Builder(16);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            MarkdownBlock markdownBlock = (MarkdownBlock) it.next();
            // A separator is a single space inside a paragraph style built from a packed value, so
            // it still takes up a line between blocks.
            if (Checks.areEqual(markdownBlock, RuleBlock.instance)) {
                int index = annotatedBuilder.pushStyle(Spans.paragraph(MeasureHelpers.packFloatAndLong(0.6F, 8589934592L)));
                // Every push is popped in a finally block, so the builder's style stack stays
                // balanced even if appending fails.
                try {
                    annotatedBuilder.append(" ");
                } finally {
                    annotatedBuilder.pop(index);
                }
            } else if (markdownBlock instanceof HeadingBlock) {
                // Headings are drawn in the link color and heading weight, with a font size packed
                // from 1.1. Their text still goes through linkify.
                int index = annotatedBuilder.pushStyle(Spans.paragraph(TextUnit.UNSPECIFIED));
                try {
                    androidx.compose.ui.text.font.FontWeight headingWeight = FontStyleHolder.headingWeight;
                    long fontSize = MeasureHelpers.packFloatAndLong(1.1F, 8589934592L);
                    long linkColor = markdownColors.linkColor;
                    int spanIndex = annotatedBuilder.pushStyle(Spans.span(linkColor, fontSize, headingWeight, null, null, null, null, 0L, null, null, null, 0L, null, null,
                            65528));
                    try {
                        MarkdownUtils.linkify(annotatedBuilder, ((HeadingBlock) markdownBlock).text, markdownColors);
                    } finally {
                        annotatedBuilder.pop(spanIndex);
                    }
                } finally {
                    annotatedBuilder.pop(index);
                }
            } else if (markdownBlock instanceof ParagraphBlock) {
                int index = annotatedBuilder.pushStyle(Spans.paragraph(TextUnit.UNSPECIFIED));
                try {
                    MarkdownUtils.linkify(annotatedBuilder, ((ParagraphBlock) markdownBlock).text, markdownColors);
                } finally {
                    annotatedBuilder.pop(index);
                }
            } else if (markdownBlock instanceof BulletBlock) {
                BulletBlock bulletBlock = (BulletBlock) markdownBlock;
                // Bullets are prefixed with "•" and two non-breaking spaces, so the marker never
                // wraps apart from the text. The level is passed on for indentation.
                MarkdownUtils.appendStyled(annotatedBuilder, "•\u00a0\u00a0", bulletBlock.text, bulletBlock.level, markdownColors, markdownTheme);
            } else {
                // Any block type other than the five handled here throws
                // NoWhenBranchMatchedException.
                if (!(markdownBlock instanceof OrderedBlock)) {
                    throw new NoWhenBranchMatchedException();
                }
                OrderedBlock orderedBlock = (OrderedBlock) markdownBlock;
                // Ordered items are prefixed with their number, a period and a non-breaking space.
                MarkdownUtils.appendStyled(annotatedBuilder, ComposeOutlines.concat(orderedBlock.number, ".\u00a0"), orderedBlock.text, orderedBlock.level, markdownColors, markdownTheme);
            }
        }
        return annotatedBuilder.toAnnotatedString();
    }

    /**
     * Measures the text at width i through layoutText, so a width below 1 is measured as 1.
     */
    public static final int measureHeight(TextMeasurer textMeasurer, AnnotatedString alignmentHolder, TextStyle textStyleHolder, int i) {
        // The lower 32 bits of the packed size hold the height.
        return TextLayouts.height(layoutText(textMeasurer, alignmentHolder, textStyleHolder, i));
    }

    public static final TextLayoutResult layoutText(TextMeasurer textMeasurer, AnnotatedString alignmentHolder, TextStyle textStyleHolder, int i) {
        // Clamps the width to at least 1. A width of 0 or a negative one is measured as 1.
        return TextLayouts.measure(textMeasurer, alignmentHolder, textStyleHolder, i >= 1 ? i : 1);
    }

    /**
     * Returns a copy of the style with two unit fields taken from the pair's first and second
     * packed values, such as one font size and line height pair from ranges.
     */
    public static final TextStyle withSpanRange(TextStyle textStyleHolder, Pair analyticsParam) {
        return TextStyleHolder.create(textStyleHolder, 0L, ((TextUnit) analyticsParam.getFirst()).packedValue, null, null, null, 0L, ((TextUnit) analyticsParam.getSecond()).packedValue, null, null, 0, 16646141);
    }

    /**
     * Looks for a split of list into two halves whose heights are each at most i2, and returns the
     * two halves rendered as annotated strings. It returns null when no allowed split fits. Block
     * heights come from arrayList when given, where each entry is that block's character range in
     * alignmentHolder. Otherwise each block is measured on its own at width i.
     */
    public static final List splitBlocks(ArrayList arrayList, List list, int i, int i2, AnnotatedString alignmentHolder, TextMeasurer textMeasurer, MarkdownColors markdownColors, MarkdownTheme markdownTheme, TextStyle textStyleHolder) {
        ArrayList arrayList2;
        // With ranges, one layout of the full text is enough. A block's height runs from the top
        // of its first character's line to the bottom of its last character's line.
        if (arrayList != null) {
            TextLayoutResult layoutText = layoutText(textMeasurer, alignmentHolder, textStyleHolder, i);
            arrayList2 = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(arrayList, 10));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                IntProgression range = (IntRange) it.next();
                int lastLine = layoutText.getLineForOffset(range.getLast());
                TextLayoutResult lineMetrics = layoutText;
                arrayList2.add(Float.valueOf(lineMetrics.getLineBottom(lastLine) - lineMetrics.getLineTop(layoutText.getLineForOffset(range.getFirst()))));
            }
        } else {
            arrayList2 = null;
        }
        ArrayList heights;
        if (arrayList2 != null) {
            heights = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(arrayList2, 10));
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                // Heights are rounded up after subtracting 0.01, so float noise does not add a
                // pixel. 20.004 gives 20, and 20.5 gives 21.
                heights.add(Integer.valueOf((int) (float) Math.ceil(((Number) it2.next()).floatValue() - 0.01F)));
            }
        } else {
            // Without ranges, each block is built and measured as a one-block text.
            heights = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(list, 10));
            Iterator it3 = list.iterator();
            while (it3.hasNext()) {
                heights.add(Integer.valueOf(measureHeight(textMeasurer, buildAnnotated(markdownColors, markdownTheme, CollectionConverter.singletonList((MarkdownBlock) it3.next())), textStyleHolder, i)));
            }
        }
        // First try without splitting inside a list, then allow it.
        for (Boolean bool : (List<Boolean>) CollectionConverter.asList(new Boolean[]{Boolean.TRUE, Boolean.FALSE})) {
            // The first pass rejects cuts between two consecutive list items. The second pass
            // allows them, so lists are split only when nothing else fits.
            boolean booleanValue = bool;
            Iterator it4 = heights.iterator();
            // Total height of all blocks. It is the same in both passes.
            int i3 = 0;
            while (it4.hasNext()) {
                i3 += ((Number) it4.next()).intValue();
            }
            int size = list.size();
            int i6 = Integer.MAX_VALUE;
            int i4 = 0;
            Integer num = null;
            // Each candidate cut at i7 puts blocks 0..i7-1 in the top half, and i4 accumulates
            // their height.
            for (int i7 = 1; i7 < size; i7++) {
                int previousIndex = i7 - 1;
                i4 = ((Number) heights.get(previousIndex)).intValue() + i4;
                List subList = list.subList(0, i7);
                // Finds the last block before the cut that is not a separator. If there is none,
                // the cut is skipped.
                ListIterator listIterator = subList.listIterator(subList.size());
                RuleBlock ruleBlock;
                Object previous;
                do {
                    boolean hasPrevious = listIterator.hasPrevious();
                    ruleBlock = RuleBlock.instance;
                    if (!hasPrevious) {
                        previous = null;
                        break;
                    }
                    previous = listIterator.previous();
                } while (Checks.areEqual((MarkdownBlock) previous, ruleBlock));
                MarkdownBlock markdownBlock = (MarkdownBlock) previous;
                // A cut is skipped after a heading, after a paragraph ending with ':' and after a
                // short bold-only paragraph, because each of these introduces the content that
                // follows.
                if (markdownBlock != null) {
                    Regex logger2 = MarkdownUtils.headingRegex;
                    // No split right after a heading, a paragraph ending with ':' or a bold-only line.
                    if (!(markdownBlock instanceof HeadingBlock)) {
                        paragraphCheck: {
                            if (markdownBlock instanceof ParagraphBlock) {
                                String str = ((ParagraphBlock) markdownBlock).text;
                                // Trailing '*', '_' and spaces are removed before the colon check,
                                // so "Steps:**" counts as ending with ':'.
                                if (StringPrefixUtils.endsWith(StringUtils.trimEnd(str, '*', '_', ' '), ":")) {
                                    continue;
                                }
                                String trim = StringUtils.trim(str).toString();
                                // A paragraph of at most 120 characters is bold-only when it is
                                // longer than two markers, starts and ends with "**" or "__", and
                                // contains no other marker after the opening one. "**Note**"
                                // qualifies, and "**a** and **b**" does not.
                                if (trim.length() <= 120) {
                                    Iterator it5 = CollectionConverter.asList(new String[]{"**", "__"}).iterator();
                                    String str2;
                                    int length;
                                    int length1;
                                    do {
                                        if (!it5.hasNext()) {
                                            break paragraphCheck;
                                        }
                                        str2 = (String) it5.next();
                                        length = trim.length();
                                        length1 = str2.length();
                                    } while (length <= length1 * 2 || !StringPrefixUtils.startsWith(trim, str2, false) || !trim.endsWith(str2)
                                            || StringUtils.indexOf(trim, str2, str2.length(), false, 4) != trim.length() - str2.length());
                                    continue;
                                }
                            }
                        }
                        // A cut right before a separator is skipped.
                        if (!Checks.areEqual(list.get(i7), ruleBlock)) {
                            if (booleanValue) {
                                MarkdownBlock markdownBlock3 = (MarkdownBlock) list.get(previousIndex);
                                if (markdownBlock3 instanceof BulletBlock || markdownBlock3 instanceof OrderedBlock) {
                                    MarkdownBlock markdownBlock4 = (MarkdownBlock) list.get(i7);
                                    if (markdownBlock4 instanceof BulletBlock || markdownBlock4 instanceof OrderedBlock) {
                                        continue;
                                    }
                                }
                            }
                            // i8 is the bottom half's height.
                            int i8 = i3 - i4;
                            // The score is twice the taller half, plus 1 when the bottom is
                            // taller. For heights [30, 20, 10], the cut at 1 gives 30 against 30,
                            // a score of 60, and the cut at 2 gives 50 against 10, a score of 100.
                            // The smaller score wins.
                            int i9 = Math.max(i4, i8) * 2 + (i8 > i4 ? 1 : 0);
                            // Strict comparison keeps the earliest cut among equal scores.
                            if (i9 < i6) {
                                num = i7;
                                i6 = i9;
                            }
                        }
                    }
                }
            }
            // Only the best cut of the pass is checked against i2. If it does not fit, the next
            // pass is tried.
            if (num != null) {
                int intValue = num;
                // Leading and trailing separators are trimmed from each half before it is
                // rendered.
                List trimEmptyItems = MarkdownUtils.trimEmptyItems(list.subList(0, intValue));
                List trimEmptyItems2 = MarkdownUtils.trimEmptyItems(list.subList(intValue, list.size()));
                // With ranges, the halves' heights are summed from the per-block values. Without
                // them, each trimmed half is measured as a whole.
                if ((arrayList2 != null ? Math.max(sumTrimmedHeight(list, arrayList2, 0, intValue), sumTrimmedHeight(list, arrayList2, intValue, list.size()))
                        : Math.max(measureHeight(textMeasurer, buildAnnotated(markdownColors, markdownTheme, trimEmptyItems), textStyleHolder, i), measureHeight(textMeasurer, buildAnnotated(markdownColors, markdownTheme, trimEmptyItems2), textStyleHolder, i))) <= i2) {
                    return CollectionConverter.asList(new AnnotatedString[]{buildAnnotated(markdownColors, markdownTheme, trimEmptyItems), buildAnnotated(markdownColors, markdownTheme, trimEmptyItems2)});
                }
            }
        }
        // Null means neither pass found a cut whose halves both fit.
        return null;
    }

    /**
     * Sums the block heights in [i, i2) after skipping separators at both ends, then rounds up
     * with the same 0.01 tolerance used in splitBlocks. An all-separator range sums to 0.
     */
    public static final int sumTrimmedHeight(List list, ArrayList arrayList, int i, int i2) {
        RuleBlock ruleBlock = RuleBlock.instance;
        // Leading separators are skipped.
        while (i < i2) {
            if (!Checks.areEqual(list.get(i), ruleBlock)) {
                break;
            }
            i++;
        }
        // Trailing separators are skipped.
        while (i2 > i) {
            if (!Checks.areEqual(list.get(i2 - 1), ruleBlock)) {
                break;
            }
            i2--;
        }
        float f = 0.0f;
        while (i < i2) {
            f += ((Number) arrayList.get(i)).floatValue();
            i++;
        }
        return (int) ((float) Math.ceil(f - 0.01f));
    }

    /**
     * Returns one rectangle per text line covered by the range [i, i2). Each rectangle is as tall
     * as its line and spans from the leftmost to the rightmost edge of the range's first and last
     * characters on that line. Lines where the clamped range is empty are left out.
     */
    public static final List rangeBounds(TextLayoutResult textLayout, int i, int i2) {
        androidx.compose.ui.text.TextLayoutInput layoutInput = textLayout.getLayoutInput();
        TextLayoutResult lineMetrics = textLayout;
        // The end is clamped to the text length and turned into the last included index.
        int min = Math.min(i2, layoutInput.getText().getText().length()) - 1;
        // An empty range, or one that starts past the text, gives no rectangles.
        if (i > min) {
            return EmptyList.INSTANCE;
        }
        // Walks every line from the one holding the first character to the one holding the last.
        IntProgression intProgression = new IntRange(textLayout.getLineForOffset(i), textLayout.getLineForOffset(min));
        ArrayList arrayList = new ArrayList<>();
        Iterator it = intProgression.iterator();
        while (true) {
            kotlin.collections.IntIterator intProgressIterator = (kotlin.collections.IntIterator) it;
            if (!intProgressIterator.hasNext()) {
                return arrayList;
            }
            int nextInt = intProgressIterator.nextInt();
            // Clamps the range to the line's start offset and to its visible end, so trailing
            // whitespace on a wrapped line does not widen the box.
            int max = Math.max(i, textLayout.getLineStart(nextInt));
            int min2 = Math.min(min, textLayout.getLineEnd(nextInt, true) - 1);
            Rect bounds;
            // When the clamped range is empty, the line gets no rectangle.
            if (max > min2) {
                bounds = null;
            } else {
                Rect charBounds = textLayout.getBoundingBox(max);
                Rect charBounds2 = textLayout.getBoundingBox(min2);
                // Both endpoint boxes are compared, so the rectangle also covers text where the
                // first character is to the right of the last.
                bounds = new Rect(Math.min(charBounds.getLeft(), charBounds2.getLeft()), lineMetrics.getLineTop(nextInt), Math.max(charBounds.getRight(), charBounds2.getRight()), lineMetrics.getLineBottom(nextInt));
            }
            if (bounds != null) {
                arrayList.add(bounds);
            }
        }
    }

    // Maps an end offset of the original text to the text with inserted thin spaces.
    public static final int shiftEnd(List list, int i, int i2) {
        int shifted = shiftIndex(i, list);
        boolean empty = list.isEmpty();
        int count = 0;
        if (!empty) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Adds one for each offset below the end. The count check guards against int
                // overflow.
                if (((Number) it.next()).intValue() < i2 && ++count < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        return Math.max(shifted, i2 + count);
    }

    // Maps a start offset of the original text to the text with inserted thin spaces.
    public static final int shiftIndex(int i, List list) {
        boolean empty = list.isEmpty();
        int count = 0;
        if (!empty) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (((Number) it.next()).intValue() <= i && ++count < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        // Shifts the start by the number of offsets at or before it.
        return i + count;
    }

    /**
     * A character counts as inline when it is present, not a newline, and is a letter, a digit or
     * a space. A null, which stands for a position outside the text, is not inline.
     */
    public static final boolean isInlineChar(Character ch) {
        return ch != null && ch.charValue() != '\n'
                && (Character.isLetterOrDigit(ch.charValue()) || ch.charValue() == ' ');
    }
}
