/*
 * Compose UI for a TV screen: a clickable text badge, a fixed-size clickable status surface, and a
 * banner built from an InfoAlert model. The three composables share one pattern. Each works out
 * change flags for its arguments and skips its body when every argument is unchanged and the
 * composer allows it. Otherwise it builds shapes, colors and padding and emits a surface, then
 * registers a restart object that holds its arguments. AlertBanner also resolves colors through
 * parseHexColor with color-scheme fallbacks and picks a vector icon by name. Each icon is built on
 * first use and cached in a static field on another class, so later banners reuse it.
 */
package app.core;

import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.foundation.relocation.BringIntoViewRequesterKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode.CurveTo;
import androidx.compose.ui.graphics.vector.PathNode.HorizontalTo;
import androidx.compose.ui.graphics.vector.PathNode.LineTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo;
import androidx.compose.ui.graphics.vector.PathNode.VerticalTo;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.tv.material3.Border;
import androidx.tv.material3.ClickableSurfaceColors;
import androidx.tv.material3.ClickableSurfaceScale;
import androidx.tv.material3.ClickableSurfaceShape;
import io.zallator.mobile.api.models.InfoAlert;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

/**
 * Declared abstract and holding only static members, so nothing here needs an instance.
 */
public abstract class AlertView {
    /**
     * Shared size values. In this class only minTouchSize is read, where it sizes the StatusBar
     * surface. The other constants are exposed for other code.
     */
    public static final float iconSize = 24;
    /**
     * Copies iconSize, so it is 24 as well; the two names stay equal only because this one is
     * initialized from the other.
     */
    public static final float defaultIconSize = iconSize;
    /**
     * A smaller icon size of 18, six less than iconSize.
     */
    public static final float smallIconSize = 18;
    /**
     * Border thickness value; nothing in this class reads it.
     */
    public static final float borderWidth = 2;
    /**
     * StatusBar passes this value to LayoutModifiers.size, so the status surface is 40 on a side.
     */
    public static final float minTouchSize = 40;
    /**
     * A general padding value of 20; the badge and banner take their padding and radii from
     * CardSpec instead.
     */
    public static final float padding = 20;
    /**
     * Alias of minTouchSize (40), initialized from it at class load.
     */
    public static final float defaultTouchSize = minTouchSize;

    /**
     * Shows text on a clickable surface whose colors come from backgroundColor and contentColor.
     * The parameter i carries the caller's change flags; the method ORs its own per-argument
     * results into them before deciding whether to skip.
     */
    public static final void Badge(
            String text,
            long backgroundColor,
            long contentColor,
            Function0 onClick,
            Modifier modifier,
            Composer composer,
            int i
    ) {
        // The cast gives access to ComposerImpl methods such as startRestartGroup and getSkipping;
        // a Composer of any other class would make the cast throw ClassCastException.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Opens a restart group that endRestartGroup closes at the end on both the render path and
        // the skip path; leaving either path without closing it would unbalance the group
        // structure.
        composerImpl.startRestartGroup(368905926);
        // Each argument has a three-bit slot. text uses 2 or 4, backgroundColor 16 or 32,
        // contentColor 128 or 256, onClick 1024 or 2048, and modifier 8192 or 16384; the lower
        // value means unchanged. The ' ' literal is char 32, the changed value for the second
        // slot. onClick goes through changedInstance, which compares by identity, so a freshly
        // created lambda counts as changed even if it does the same thing.
        int changedFlags = i | (composerImpl.changed(text) ? (char) 4 : (char) 2) |
                (composerImpl.changed(backgroundColor) ? ' ' : (char) 16) |
                (composerImpl.changed(contentColor) ? (char) 256 : (char) 128) |
                (composerImpl.changedInstance(onClick) ? (char) 2048 : (char) 1024) |
                (composerImpl.changed(modifier) ? (char) 16384 : (char) 8192);
        // 9363 is 1+2+16+128+1024+8192, the low bit plus the unchanged bit of every slot. The
        // masked flags equal 9362 only when all five arguments read unchanged and bit 0 is clear,
        // and only then, while the composer is skipping, is the body skipped. Example: a new text
        // gives 4 instead of 2, the masked value becomes 9360, and the body runs.
        if ((changedFlags & 9363) != 9362 || !composerImpl.getSkipping()) {
            // Reading CardSpec from LocalDimens makes this badge depend on that composition local;
            // its cardPadding sets the horizontal padding below.
            CardSpec dimens = (CardSpec) composerImpl.consume(LocalDimens.local);
            // The zero edge becomes the base shape for cornerShape; together with outlineShape it
            // is recomputed on every composition that does not skip, because neither is
            // remembered.
            Shape zeroEdge = EdgeFactory.zero();
            Shape defaultEdge = SurfaceDefaults.defaultEdge;

            // Built from the zero edge with a fixed integer argument and passed as the surface's
            // shape argument, after outlineShape.
            ClickableSurfaceShape cornerShape =
                    SurfaceDefaults.cornerShape(
                            zeroEdge,
                            30
                    );
            ClickableSurfaceScale outlineShape = SurfaceDefaults.outlineShape(29);

            // Only cardPadding varies: it fills the first and third PaddingValues positions, while
            // the second and fourth are 0.
            float horizontalPadding = dimens.cardPadding;
            PaddingValues contentPadding =
                    new PaddingValues(
                            horizontalPadding,
                            0,
                            horizontalPadding,
                            0
                    );

            // The first color argument is backgroundColor at 0.2 alpha. The other container
            // entries use backgroundColor unchanged and the content entries use contentColor, and
            // the two trailing longs are 0.
            ClickableSurfaceColors colors = SurfaceDefaults.colors(
                    ColorValue.withAlpha(0.2f, backgroundColor),
                    backgroundColor,
                    backgroundColor,
                    contentColor,
                    backgroundColor,
                    contentColor,
                    0,
                    0,
                    composerImpl,
                    192
            );
            // The single None border from the TV Material library is passed twice into
            // createDefaultArrangement, so both border arguments of that arrangement are the same
            // no-border value.
            Border spacing = Border.Companion.getNone();

            // The content is a composable lambda wrapping LabelContent with the text. The flags
            // expression changedFlags >> 9 & 126 moves onClick's slot (1024/2048) to 2/4 and
            // modifier's slot (8192/16384) to 16/32. That matches their first two positions in
            // Surface, and 126 keeps bits 1 through 6. The last two integers are fixed for this
            // call.
            SurfaceKt.Surface(
                    onClick,
                    modifier,
                    false,
                    outlineShape,
                    cornerShape,
                    colors,
                    VpnUiUtilsKt.createDefaultArrangement(
                            spacing,
                            spacing,
                            composerImpl,
                            0
                    ),
                    contentPadding,
                    ComposeLambdas.composableLambda(-1975663914, new LabelContent(3, text), composerImpl),
                    composerImpl,
                    changedFlags >> 9 & 126,
                    384,
                    2348
            );

        } else {
            // Nothing changed and skipping is allowed, so the composer jumps over the stored
            // contents of the group and keeps the UI emitted earlier.
            composerImpl.skipToGroupEnd();
        }

        // endRestartGroup may return null, and then no restart object is registered for this call.
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // BadgeUpdate keeps every argument plus the caller's flags i unchanged, so the scope
            // can rerun Badge on its own with the same inputs.
            restartScope.updateScope(new BadgeUpdate(
                    text,
                    backgroundColor,
                    contentColor,
                    onClick,
                    modifier,
                    i
            ));
        }
    }

    /**
     * Shows a clickable surface with no content, sized to minTouchSize and with zero padding;
     * backgroundColor only feeds its color entries. There are three flag slots: backgroundColor
     * 2/4, onClick 16/32, modifier 128/256.
     */
    public static final void StatusBar(
            long backgroundColor,
            Function0 onClick,
            Modifier modifier,
            Composer composer,
            int i
    ) {

        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1728317088);
        // backgroundColor is compared by value with changed, while onClick uses changedInstance,
        // so a new lambda object marks slot two as changed.
        int changedFlags =
                i | (composerImpl.changed(backgroundColor) ? (char) 4 : (char) 2) |
                        (composerImpl.changedInstance(onClick) ? (char) 32 : (char) 16) |
                        (composerImpl.changed(modifier) ? (char) 256 : (char) 128);
        // 147 is 1+2+16+128; the masked flags equal 146 only when all three slots read unchanged
        // and bit 0 is clear, as in Badge.
        if ((changedFlags & 147) != 146 || !composerImpl.getSkipping()) {
            // The caller's modifier is sized to minTouchSize first and then passed through
            // NavIcon.withPadding with the zero edge, so anything the caller chained before stays
            // outside the fixed size.
            Modifier clippedModifier = NavIcon.withPadding(
                    LayoutModifiers.size(
                            modifier,
                            minTouchSize
                    ),
                    EdgeFactory.zero
            );

            Shape defaultEdge = SurfaceDefaults.defaultEdge;

            // Same corner and outline construction as Badge, again rebuilt on each composition
            // that does not skip.
            ClickableSurfaceShape cornerShape = SurfaceDefaults.cornerShape(
                    EdgeFactory.zero,
                    30
            );

            ClickableSurfaceScale outlineShape = SurfaceDefaults.outlineShape(29);
            // All four values are 0 because the surface carries no content
            // (LazyFactory.emptyContent), so only its size and colors show.
            PaddingValues contentPadding = new PaddingValues(
                    0,
                    0,
                    0,
                    0
            );

            // The first color entry is transparent. The rest are backgroundColor at 0.6 alpha, at
            // 0.2 alpha, at full strength, at 0.2 again and at full again, so unlike Badge there
            // is no separate content color.
            ClickableSurfaceColors colors =
                    SurfaceDefaults.colors(
                            ColorValue.transparent,
                            ColorValue.withAlpha(0.6f, backgroundColor),
                            ColorValue.withAlpha(0.2f, backgroundColor),
                            backgroundColor,
                            ColorValue.withAlpha(0.2f, backgroundColor),
                            backgroundColor,
                            0,
                            0,
                            composerImpl,
                            192
                    );

            Border spacing = Border.Companion.getNone();

            // changedFlags >> 3 & 14 moves only onClick's slot (16/32) down to 2/4; 14 covers bits
            // 1 to 3. The modifier slot is not forwarded because Surface receives clippedModifier,
            // a new object derived from the caller's modifier.
            SurfaceKt.Surface(
                    onClick,
                    clippedModifier,
                    false,
                    outlineShape,
                    cornerShape,
                    colors,
                    VpnUiUtilsKt.createDefaultArrangement(
                            spacing,
                            spacing,
                            composerImpl,
                            0
                    ),
                    contentPadding,
                    LazyFactory.emptyContent,
                    composerImpl,
                    changedFlags >> 3 & 14,
                    390,
                    2348
            );

        } else {
            // Same skip path as Badge: the previously emitted surface stays in place.
            composerImpl.skipToGroupEnd();
        }
        // A null scope means nothing is registered for this call.
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // StatusBarUpdate keeps the three arguments and the caller's flags i for a later
            // rerun.
            restartScope.updateScope(new StatusBarUpdate(
                    backgroundColor,
                    onClick,
                    modifier,
                    i
            ));
        }
    }


    /**
     * Shows one InfoAlert as a banner. Colors come from the alert's hex strings or the color
     * scheme, and an icon is chosen by name. AlertContent holds the inner content, with an
     * optional button and dismiss control, and an expiry effect is started. Flag slots: alert 2/4,
     * onAction 16/32, onDismiss 128/256, onExpired 1024/2048, modifier 8192/16384.
     */
    public static final void AlertBanner(
            InfoAlert alert,
            Function0 onAction,
            Function0 onDismiss,
            Function0 onExpired,
            Modifier modifier,
            Composer composer,
            int i
    ) {

        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-518295805);
        // alert is compared by identity, so an equal but newly created InfoAlert still counts as
        // changed. The onExpired slot is worked out only when the caller left bits 1024 and 2048
        // (mask 3072) clear. When the caller already set either bit, its own bits for that slot
        // are used as given.
        int changedFlags = i | (composerImpl.changedInstance(alert) ? (char) 4 : (char) 2) |
                (composerImpl.changedInstance(onAction) ? (char) 32 : (char) 16) |
                (composerImpl.changedInstance(onDismiss) ? (char) 256 : (char) 128) |
                ((i & 3072) == 0 ? composerImpl.changedInstance(onExpired) ? (char) 2048 : (char) 1024 : 0) |
                (composerImpl.changed(modifier) ? (char) 16384 : (char) 8192);
        // Same 9363 and 9362 test as Badge across the five slots; skipping needs all five
        // unchanged.
        if ((changedFlags & 9363) != 9362 || !composerImpl.getSkipping()) {
            // Both the color scheme and the dimensions come from composition locals. The scheme
            // gives fallback colors when the alert's own color strings are missing or do not
            // parse.
            ColorScheme colorScheme = (ColorScheme) composerImpl.consume(ColorSchemes.schemeCache);

            CardSpec dimensions = (CardSpec) composerImpl.consume(LocalDimens.local);
            // This one rounded shape, built from cardCornerRadius, is reused for the background,
            // for all five states of the clickable shape and for the focus outline.
            Shape roundedShape = EdgeFactory.uniform(dimensions.cardCornerRadius);
            // The type must equal "success" exactly, with case mattering, and Intrinsics.areEqual
            // tolerates null. Any other value, including null or "Success", is treated as
            // non-success, which affects both the fallback background and the fallback icon.
            boolean isSuccess = Intrinsics.areEqual(alert.getType(), "success");

            ColorValue parsedBackground = parseHexColor(alert.getBgColor());

            // A parsable bgColor wins. Otherwise success alerts use successContainer and all
            // others use errorContainer. Example: bgColor "zz" has length 2, parseHexColor returns
            // null, and a type of "info" yields errorContainer.
            long backgroundColor = parsedBackground != null
                    ? parsedBackground.value
                    : isSuccess ? colorScheme.successContainer : colorScheme.errorContainer;

            ColorValue parsedText = parseHexColor(alert.getTextColor());
            // Text color has no type-based fallback: a missing or unparsable textColor always
            // becomes defaultText.
            long textColor = parsedText != null
                    ? parsedText.value
                    : colorScheme.defaultText;
            String icon = alert.getIcon();

            // Stays null unless a case below matches its string exactly; a null here later picks
            // the type-based fallback icon.
            ImageVector imageVector = null;
            // Holds whatever a static cache field contains, so that a non-null value can be
            // returned without a rebuild.
            ImageVector cachedIcon;
            // "update" and "download" share the download icon, which is built after the switch
            boolean useDownloadIcon = false;

            // A null icon name skips the whole lookup and goes straight to the fallback.
            if (icon != null) {
                // Lowercasing with Locale.ROOT makes "WIFI_OFF" and "wifi_off" match the same way
                // whatever the device locale is; some locales lowercase certain letters
                // differently, which would break the comparisons below.
                String iconName = icon.toLowerCase(Locale.ROOT);
                // The switch dispatches on the lowered name's String.hashCode, and each case
                // checks again with equals because different strings can share a hash. A hash
                // match with a different string leaves imageVector null, or leaves useDownloadIcon
                // false in the download cases.
                switch (iconName.hashCode()) {
                    case -1867169789:
                        // "success" maps to the shared check icon from BuiltinSerializers, the
                        // same one used for "check", "check_circle" and the success fallback.
                        imageVector = iconName.equals("success")
                                ? BuiltinSerializers.getCheckIcon()
                                : null;
                        break;

                    case -1340278459:
                        // Cache or build: when LazyFactory.wifiOffIcon is already set it is
                        // returned and the break leaves the switch. On the first request the
                        // vector is put together below and stored there, so later banners skip the
                        // build.
                        if (iconName.equals("wifi_off")) {
                            cachedIcon = LazyFactory.wifiOffIcon;
                            if (cachedIcon != null) {
                                imageVector = cachedIcon;
                                break;
                            }

                            // The builder gets the name "Filled.WifiOff", four 24.0f size
                            // arguments and fixed remaining values. Every absolute coordinate in
                            // the path below lies between 0 and 24.
                            VectorBuilder builder = new VectorBuilder(
                                    "Filled.WifiOff",

                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    0L,

                                    0,
                                    false,
                                    96
                            );
                            int blendMode = Defaults.defaultBlend;

                            // Used here as a path builder: each moveTo, lineTo or curveTo call
                            // appends a node, and close ends a subpath. Its nodes list is read
                            // only once every subpath has been added.
                            ConnectionPoolConfig path = new ConnectionPoolConfig(
                                    26
                            );
                            path.moveTo(
                                    22.99f,
                                    9.0f
                            );
                            // curveTo takes two control points and an end point, six numbers, all
                            // absolute.
                            path.curveTo(
                                    19.15f,
                                    5.16f,
                                    13.8f,
                                    3.76f,
                                    8.84f,
                                    4.78f
                            );
                            // lineToRelative offsets from the current point instead of naming an
                            // absolute position.
                            path.lineToRelative(
                                    2.52f,
                                    2.52f
                            );
                            path.curveToRelative(
                                    3.47f,
                                    -0.17f,
                                    6.99f,
                                    1.05f,
                                    9.63f,
                                    3.7f
                            );
                            path.lineToRelative(
                                    2.0f,
                                    -2.0f
                            );
                            // Ends the first subpath; the next moveTo starts a separate shape in
                            // the same node list, so one addPath call fills all the parts
                            // together.
                            path.close();
                            path.moveTo(
                                    18.99f,
                                    13.0f
                            );
                            path.curveToRelative(
                                    -1.29f,
                                    -1.29f,
                                    -2.84f,
                                    -2.13f,
                                    -4.49f,
                                    -2.56f
                            );
                            path.lineToRelative(
                                    3.53f,
                                    3.53f
                            );
                            path.lineToRelative(
                                    0.96f,
                                    -0.97f
                            );
                            path.close();
                            path.moveTo(
                                    2.0f,
                                    3.05f
                            );
                            // Absolute and relative commands are mixed freely; each relative one
                            // is measured from wherever the previous command ended.
                            path.lineTo(
                                    5.07f,
                                    6.1f
                            );
                            path.curveTo(
                                    3.6f,
                                    6.82f,
                                    2.22f,
                                    7.78f,
                                    1.0f,
                                    9.0f
                            );
                            path.lineToRelative(
                                    1.99f,
                                    2.0f
                            );
                            path.curveToRelative(
                                    1.24f,
                                    -1.24f,
                                    2.67f,
                                    -2.16f,
                                    4.2f,
                                    -2.77f
                            );
                            path.lineToRelative(
                                    2.24f,
                                    2.24f
                            );
                            path.curveTo(
                                    7.81f,
                                    10.89f,
                                    6.27f,
                                    11.73f,
                                    5.0f,
                                    13.0f
                            );
                            // verticalLineToRelative takes a single number and moves only along y.
                            path.verticalLineToRelative(
                                    0.01f
                            );
                            path.lineTo(
                                    6.99f,
                                    15.0f
                            );
                            path.curveToRelative(
                                    1.36f,
                                    -1.36f,
                                    3.14f,
                                    -2.04f,
                                    4.92f,
                                    -2.06f
                            );
                            path.lineTo(
                                    18.98f,
                                    20.0f
                            );
                            path.lineToRelative(
                                    1.27f,
                                    -1.26f
                            );
                            path.lineTo(
                                    3.29f,
                                    1.79f
                            );
                            path.lineTo(
                                    2.0f,
                                    3.05f
                            );
                            path.close();
                            path.moveTo(
                                    9.0f,
                                    17.0f
                            );
                            path.lineToRelative(
                                    3.0f,
                                    3.0f
                            );
                            path.lineToRelative(
                                    3.0f,
                                    -3.0f
                            );
                            path.curveToRelative(
                                    -1.65f,
                                    -1.66f,
                                    -4.34f,
                                    -1.66f,
                                    -6.0f,
                                    0.0f
                            );
                            path.close();
                            // All subpaths go into one path with a solid black fill and alpha 1.0;
                            // the trailing integer arguments are fixed.
                            VectorBuilder.addPath(
                                    builder,
                                    path.nodes,
                                    new SolidColor(
                                            ColorValue.black
                                    ),
                                    null,
                                    1.0f,
                                    0,
                                    2
                            );
                            // The vector is written to the cache only after a complete build, so a
                            // non-null cache value is always a finished icon.
                            imageVector = builder.build();
                            LazyFactory.wifiOffIcon = imageVector;
                        }
                        break;
                    case -903340183:
                        // Same cache-or-build pattern, cached in WindowInsets2.shieldIcon. Here
                        // the node list is made directly from PathNode objects instead of through
                        // the path builder.
                        if (iconName.equals("shield")) {
                            cachedIcon = WindowInsets2.shieldIcon;
                            if (cachedIcon != null) {
                                imageVector = cachedIcon;
                                break;
                            }

                            VectorBuilder builder2 = new VectorBuilder(
                                    "Filled.Shield",
                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    0L,
                                    0,
                                    false,
                                    96
                            );
                            int blendMode = Defaults.defaultBlend;

                            // Starts with capacity 32 and receives eight nodes: a move, a line, a
                            // horizontal line, two curves, a vertical line, a relative line and
                            // ClosePath.
                            ArrayList arrayList = new ArrayList(32);
                            arrayList.add(new MoveToCommand(
                                    12.0f,
                                    1.0f)
                            );
                            arrayList.add(
                                    new LineTo(3.0f, 5.0f)
                            );
                            // HorizontalTo takes one absolute x value and keeps the current y.
                            arrayList.add(
                                    new HorizontalTo(6.0f)
                            );
                            arrayList.add(
                                    new CurveTo(
                                            0.0f,
                                            5.55f,
                                            3.84f,
                                            10.74f,
                                            9.0f,
                                            12.0f
                                    )
                            );
                            arrayList.add(
                                    new CurveTo(
                                            5.16f,
                                            -1.26f,
                                            9.0f,
                                            -6.45f,
                                            9.0f,
                                            -12.0f
                                    )
                            );
                            arrayList.add(
                                    new VerticalTo(
                                            5.0f
                                    )
                            );
                            // RelativeLineTo offsets both axes from the current point.
                            arrayList.add(
                                    new RelativeLineTo(
                                            -9.0f,
                                            -4.0f
                                    )
                            );
                            arrayList.add(
                                    ClosePath.INSTANCE
                            );
                            // The hand-built list is passed to addPath in place of a builder's
                            // nodes, with the same black fill and fixed arguments.
                            VectorBuilder.addPath(
                                    builder2,
                                    arrayList,
                                    new SolidColor(
                                            ColorValue.black
                                    ),
                                    null,
                                    1.0f,
                                    0,
                                    2
                            );
                            // The cache is written first and then read back, so imageVector and
                            // the cache field refer to the same object.
                            WindowInsets2.shieldIcon = builder2.build();
                            imageVector = WindowInsets2.shieldIcon;
                        }
                        break;
                    case -838846263:
                        if (iconName.equals(
                                "update"
                        )) {
                            // The flag only marks the request; the shared build after the switch
                            // supplies the vector.
                            useDownloadIcon = true;
                        }
                        break;
                    case -678927291:
                        if (iconName.equals(
                                "percent"
                        )) {
                            // Cached in StateFactory.primaryHolder. This icon is made of three
                            // separate paths added one after another to builder3, each with its
                            // own addPath call.
                            cachedIcon = StateFactory.primaryHolder;
                            if (cachedIcon != null) {
                                imageVector = cachedIcon;
                                break;
                            }

                            VectorBuilder builder3 = new VectorBuilder(
                                    "Filled.Percent",
                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    0L,
                                    0,
                                    false,
                                    96
                            );
                            int blendMode = Defaults.defaultBlend;

                            ConnectionPoolConfig path = new ConnectionPoolConfig(26);
                            path.moveTo(
                                    7.5f,
                                    11.0f
                            );
                            path.curveTo(
                                    9.43f,
                                    11.0f,
                                    11.0f,
                                    9.43f,
                                    11.0f,
                                    7.5f
                            );
                            // reflectiveCurveTo takes only the second control point and the end
                            // point, which is why it carries four numbers instead of six; its
                            // first control point mirrors the previous curve's second one.
                            path.reflectiveCurveTo(9.43f, 4.0f, 7.5f, 4.0f);
                            path.reflectiveCurveTo(
                                    4.0f,
                                    5.57f,
                                    4.0f,
                                    7.5f
                            );
                            path.reflectiveCurveTo(
                                    5.57f,
                                    11.0f,
                                    7.5f,
                                    11.0f
                            );
                            // Closes the outer shape; the following moveTo starts an inner subpath
                            // in the same node list.
                            path.close();
                            path.moveTo(
                                    7.5f,
                                    6.0f
                            );
                            path.curveTo(
                                    8.33f,
                                    6.0f,
                                    9.0f,
                                    6.67f,
                                    9.0f,
                                    7.5f
                            );
                            path.reflectiveCurveTo(
                                    8.33f,
                                    9.0f,
                                    7.5f,
                                    9.0f
                            );
                            path.reflectiveCurveTo(
                                    6.0f,
                                    8.33f,
                                    6.0f,
                                    7.5f
                            );
                            path.reflectiveCurveTo(
                                    6.67f,
                                    6.0f,
                                    7.5f,
                                    6.0f
                            );
                            path.close();
                            VectorBuilder.addPath(
                                    builder3,
                                    path.nodes,
                                    new SolidColor(
                                            ColorValue.black
                                    ),
                                    null,
                                    1.0f,
                                    0,
                                    2
                            );

                            // The middle part is a PathNode list: a MoveToCommand, three relative
                            // lines and a close.
                            ArrayList arrayList2 = new ArrayList(32);
                            arrayList2.add(new MoveToCommand(
                                    4.002f,
                                    18.583f
                            ));
                            // Each RelativeLineTo is measured from the end of the previous node.
                            // Starting at 4.002,18.583, the offset 14.587,-14.587 reaches
                            // 18.589,3.996.
                            arrayList2.add(
                                    new RelativeLineTo(
                                            14.587f,
                                            -14.587f
                                    )
                            );
                            arrayList2.add(
                                    new RelativeLineTo(
                                            1.414f,
                                            1.414f
                                    )
                            );
                            arrayList2.add(
                                    new RelativeLineTo(
                                            -14.587f,
                                            14.587f
                                    )
                            );
                            arrayList2.add(
                                    ClosePath.INSTANCE
                            );
                            VectorBuilder.addPath(
                                    builder3,
                                    arrayList2,
                                    new SolidColor(
                                            ColorValue.black
                                    ),
                                    null,
                                    1.0f,
                                    0,
                                    2
                            );

                            // A second path builder keeps the third part's nodes apart from the
                            // first part's list.
                            ConnectionPoolConfig path2 = new ConnectionPoolConfig(26);
                            path2.moveTo(
                                    16.5f,
                                    13.0f
                            );
                            path2.curveToRelative(
                                    -1.93f,
                                    0.0f,
                                    -3.5f,
                                    1.57f,
                                    -3.5f,
                                    3.5f
                            );
                            // reflectiveCurveToRelative is the relative form: both the control
                            // point and the end point are offsets from the current point.
                            path2.reflectiveCurveToRelative(
                                    1.57f,
                                    3.5f,
                                    3.5f,
                                    3.5f
                            );
                            path2.reflectiveCurveToRelative(
                                    3.5f,
                                    -1.57f,
                                    3.5f,
                                    -3.5f
                            );
                            path2.reflectiveCurveTo(
                                    18.43f,
                                    13.0f,
                                    16.5f,
                                    13.0f
                            );
                            path2.close();
                            path2.moveTo(
                                    16.5f,
                                    18.0f
                            );
                            path2.curveToRelative(
                                    -0.83f,
                                    0.0f,
                                    -1.5f,
                                    -0.67f,
                                    -1.5f,
                                    -1.5f
                            );
                            path2.reflectiveCurveToRelative(
                                    0.67f,
                                    -1.5f,
                                    1.5f,
                                    -1.5f
                            );
                            path2.reflectiveCurveToRelative(
                                    1.5f,
                                    0.67f,
                                    1.5f,
                                    1.5f
                            );
                            path2.reflectiveCurveTo(
                                    17.33f,
                                    18.0f,
                                    16.5f,
                                    18.0f
                            );
                            path2.close();
                            VectorBuilder.addPath(
                                    builder3,
                                    path2.nodes,
                                    new SolidColor(
                                            ColorValue.black
                                    ),
                                    null,
                                    1.0f,
                                    0,
                                    2
                            );
                            // Cached before imageVector reads it back, so one object serves this
                            // banner and every later one.
                            StateFactory.primaryHolder = builder3.build();
                            imageVector = StateFactory.primaryHolder;
                        }
                        break;
                    case -377054233:
                        // "check_circle" maps to the same check icon as "success" and "check".
                        imageVector = iconName.equals("check_circle")
                                ? BuiltinSerializers.getCheckIcon()
                                : null;
                        break;
                    case 3020035:
                        // Cached in LazyFactory.bellIcon and named "Filled.Notifications"; built
                        // as a single path with two closed subpaths.
                        if (iconName.equals("bell")) {
                            cachedIcon = LazyFactory.bellIcon;
                            if (cachedIcon != null) {
                                imageVector = cachedIcon;
                                break;
                            }

                            VectorBuilder builder4 = new VectorBuilder(
                                    "Filled.Notifications",

                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    0L,

                                    0,
                                    false,
                                    96
                            );
                            int blendMode = Defaults.defaultBlend;

                            ConnectionPoolConfig path = new ConnectionPoolConfig(
                                    26
                            );
                            path.moveTo(
                                    12.0f,
                                    22.0f
                            );
                            path.curveToRelative(
                                    1.1f,
                                    0.0f,
                                    2.0f,
                                    -0.9f,
                                    2.0f,
                                    -2.0f
                            );
                            // horizontalLineToRelative takes one number and moves only along x,
                            // here 4 units to the left.
                            path.horizontalLineToRelative(
                                    -4.0f
                            );
                            path.curveToRelative(
                                    0.0f,
                                    1.1f,
                                    0.89f,
                                    2.0f,
                                    2.0f,
                                    2.0f
                            );
                            path.close();
                            path.moveTo(
                                    18.0f,
                                    16.0f
                            );
                            // Moves 5 units up from the current point along y only.
                            path.verticalLineToRelative(
                                    -5.0f
                            );
                            path.curveToRelative(
                                    0.0f,
                                    -3.07f,
                                    -1.64f,
                                    -5.64f,
                                    -4.5f,
                                    -6.32f
                            );
                            path.lineTo(
                                    13.5f,
                                    4.0f
                            );
                            // The relative curve and the reflective curve after it share the
                            // current point as their origin, so changing one changes where the
                            // next segment starts.
                            path.curveToRelative(
                                    0.0f,
                                    -0.83f,
                                    -0.67f,
                                    -1.5f,
                                    -1.5f,
                                    -1.5f
                            );
                            path.reflectiveCurveToRelative(
                                    -1.5f,
                                    0.67f,
                                    -1.5f,
                                    1.5f
                            );
                            path.verticalLineToRelative(
                                    0.68f
                            );
                            path.curveTo(
                                    7.63f,
                                    5.36f,
                                    6.0f,
                                    7.92f,
                                    6.0f,
                                    11.0f
                            );
                            path.verticalLineToRelative(
                                    5.0f
                            );
                            path.lineToRelative(
                                    -2.0f,
                                    2.0f
                            );
                            path.verticalLineToRelative(
                                    1.0f
                            );
                            path.horizontalLineToRelative(
                                    16.0f
                            );
                            path.verticalLineToRelative(
                                    -1.0f
                            );
                            path.lineToRelative(
                                    -2.0f,
                                    -2.0f
                            );
                            path.close();
                            // Both subpaths are filled in one addPath call with the shared black
                            // fill.
                            VectorBuilder.addPath(
                                    builder4,
                                    path.nodes,
                                    new SolidColor(
                                            ColorValue.black
                                    ),
                                    null,
                                    1.0f,
                                    0,
                                    2
                            );
                            // Stored before being read back into imageVector.
                            LazyFactory.bellIcon = builder4.build();
                            imageVector = LazyFactory.bellIcon;
                        }
                        break;
                    case 3172656:
                        // Cached in ModifierUtil.giftIcon. It is one path with several closed
                        // subpaths, each started by its own moveTo.
                        if (iconName.equals("gift")) {
                            cachedIcon = ModifierUtil.giftIcon;
                            if (cachedIcon != null) {
                                imageVector = cachedIcon;
                                break;
                            }

                            VectorBuilder builder5 = new VectorBuilder(
                                    "Filled.CardGiftcard",

                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    0L,

                                    0,
                                    false,
                                    96
                            );
                            int blendMode = Defaults.defaultBlend;

                            ConnectionPoolConfig path = new ConnectionPoolConfig(
                                    26
                            );
                            path.moveTo(
                                    20.0f,
                                    6.0f
                            );
                            path.horizontalLineToRelative(
                                    -2.18f
                            );
                            path.curveToRelative(
                                    0.11f,
                                    -0.31f,
                                    0.18f,
                                    -0.65f,
                                    0.18f,
                                    -1.0f
                            );
                            path.curveToRelative(
                                    0.0f,
                                    -1.66f,
                                    -1.34f,
                                    -3.0f,
                                    -3.0f,
                                    -3.0f
                            );
                            path.curveToRelative(
                                    -1.05f,
                                    0.0f,
                                    -1.96f,
                                    0.54f,
                                    -2.5f,
                                    1.35f
                            );
                            // Two short relative lines step left, first up by 0.67 and then down
                            // by 0.68, before the absolute curveTo takes over from the new current
                            // point.
                            path.lineToRelative(
                                    -0.5f,
                                    0.67f
                            );
                            path.lineToRelative(
                                    -0.5f,
                                    -0.68f
                            );
                            path.curveTo(
                                    10.96f,
                                    2.54f,
                                    10.05f,
                                    2.0f,
                                    9.0f,
                                    2.0f
                            );
                            path.curveTo(
                                    7.34f,
                                    2.0f,
                                    6.0f,
                                    3.34f,
                                    6.0f,
                                    5.0f
                            );
                            path.curveToRelative(
                                    0.0f,
                                    0.35f,
                                    0.07f,
                                    0.69f,
                                    0.18f,
                                    1.0f
                            );
                            path.lineTo(
                                    4.0f,
                                    6.0f
                            );
                            path.curveToRelative(
                                    -1.11f,
                                    0.0f,
                                    -1.99f,
                                    0.89f,
                                    -1.99f,
                                    2.0f
                            );
                            path.lineTo(
                                    2.0f,
                                    19.0f
                            );
                            path.curveToRelative(
                                    0.0f,
                                    1.11f,
                                    0.89f,
                                    2.0f,
                                    2.0f,
                                    2.0f
                            );
                            path.horizontalLineToRelative(
                                    16.0f
                            );
                            path.curveToRelative(
                                    1.11f,
                                    0.0f,
                                    2.0f,
                                    -0.89f,
                                    2.0f,
                                    -2.0f
                            );
                            path.lineTo(
                                    22.0f,
                                    8.0f
                            );
                            path.curveToRelative(
                                    0.0f,
                                    -1.11f,
                                    -0.89f,
                                    -2.0f,
                                    -2.0f,
                                    -2.0f
                            );
                            path.close();
                            // A new subpath starts at an absolute point; whatever the previous
                            // subpath ended on does not affect it.
                            path.moveTo(
                                    15.0f,
                                    4.0f
                            );
                            path.curveToRelative(
                                    0.55f,
                                    0.0f,
                                    1.0f,
                                    0.45f,
                                    1.0f,
                                    1.0f
                            );
                            path.reflectiveCurveToRelative(
                                    -0.45f,
                                    1.0f,
                                    -1.0f,
                                    1.0f
                            );
                            path.reflectiveCurveToRelative(
                                    -1.0f,
                                    -0.45f,
                                    -1.0f,
                                    -1.0f
                            );
                            path.reflectiveCurveToRelative(
                                    0.45f,
                                    -1.0f,
                                    1.0f,
                                    -1.0f
                            );
                            path.close();
                            path.moveTo(
                                    9.0f,
                                    4.0f
                            );
                            path.curveToRelative(
                                    0.55f,
                                    0.0f,
                                    1.0f,
                                    0.45f,
                                    1.0f,
                                    1.0f
                            );
                            path.reflectiveCurveToRelative(
                                    -0.45f,
                                    1.0f,
                                    -1.0f,
                                    1.0f
                            );
                            path.reflectiveCurveToRelative(
                                    -1.0f,
                                    -0.45f,
                                    -1.0f,
                                    -1.0f
                            );
                            path.reflectiveCurveToRelative(
                                    0.45f,
                                    -1.0f,
                                    1.0f,
                                    -1.0f
                            );
                            path.close();
                            path.moveTo(
                                    20.0f,
                                    19.0f
                            );
                            path.lineTo(
                                    4.0f,
                                    19.0f
                            );
                            path.verticalLineToRelative(
                                    -2.0f
                            );
                            path.horizontalLineToRelative(
                                    16.0f
                            );
                            path.verticalLineToRelative(
                                    2.0f
                            );
                            path.close();
                            path.moveTo(
                                    20.0f,
                                    14.0f
                            );
                            path.lineTo(
                                    4.0f,
                                    14.0f
                            );
                            path.lineTo(
                                    4.0f,
                                    8.0f
                            );
                            path.horizontalLineToRelative(
                                    5.08f
                            );
                            path.lineTo(
                                    7.0f,
                                    10.83f
                            );
                            path.lineTo(
                                    8.62f,
                                    12.0f
                            );
                            path.lineTo(
                                    11.0f,
                                    8.76f
                            );
                            path.lineToRelative(
                                    1.0f,
                                    -1.36f
                            );
                            path.lineToRelative(
                                    1.0f,
                                    1.36f
                            );
                            path.lineTo(
                                    15.38f,
                                    12.0f
                            );
                            path.lineTo(
                                    17.0f,
                                    10.83f
                            );
                            path.lineTo(
                                    14.92f,
                                    8.0f
                            );
                            path.lineTo(
                                    20.0f,
                                    8.0f
                            );
                            path.verticalLineToRelative(
                                    6.0f
                            );
                            path.close();
                            // Every gift subpath ends up in one node list and one addPath call.
                            VectorBuilder.addPath(
                                    builder5,
                                    path.nodes,
                                    new SolidColor(
                                            ColorValue.black
                                    ),
                                    null,
                                    1.0f,
                                    0,
                                    2
                            );
                            ModifierUtil.giftIcon = builder5.build();
                            imageVector = ModifierUtil.giftIcon;
                        }
                        break;
                    case 3237038:
                        // Cached in CoroutineAwait.infoIcon; a single path with three closed
                        // subpaths.
                        if (iconName.equals("info")) {
                            cachedIcon = CoroutineAwait.infoIcon;
                            if (cachedIcon != null) {
                                imageVector = cachedIcon;
                                break;
                            }

                            VectorBuilder builder6 = new VectorBuilder(
                                    "Filled.Info",

                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    0L,

                                    0,
                                    false,
                                    96
                            );
                            int blendMode = Defaults.defaultBlend;

                            ConnectionPoolConfig path = new ConnectionPoolConfig(
                                    26
                            );
                            path.moveTo(
                                    12.0f,
                                    2.0f
                            );
                            path.curveTo(
                                    6.48f,
                                    2.0f,
                                    2.0f,
                                    6.48f,
                                    2.0f,
                                    12.0f
                            );
                            // From the current point 2.0,12.0, this relative reflective curve ends
                            // at 12.0,22.0, because the end offset 10.0,10.0 is added to the
                            // current point.
                            path.reflectiveCurveToRelative(
                                    4.48f,
                                    10.0f,
                                    10.0f,
                                    10.0f
                            );
                            path.reflectiveCurveToRelative(
                                    10.0f,
                                    -4.48f,
                                    10.0f,
                                    -10.0f
                            );
                            path.reflectiveCurveTo(
                                    17.52f,
                                    2.0f,
                                    12.0f,
                                    2.0f
                            );
                            path.close();
                            path.moveTo(
                                    13.0f,
                                    17.0f
                            );
                            path.horizontalLineToRelative(
                                    -2.0f
                            );
                            path.verticalLineToRelative(
                                    -6.0f
                            );
                            path.horizontalLineToRelative(
                                    2.0f
                            );
                            path.verticalLineToRelative(
                                    6.0f
                            );
                            path.close();
                            path.moveTo(
                                    13.0f,
                                    9.0f
                            );
                            path.horizontalLineToRelative(
                                    -2.0f
                            );
                            path.lineTo(
                                    11.0f,
                                    7.0f
                            );
                            path.horizontalLineToRelative(
                                    2.0f
                            );
                            path.verticalLineToRelative(
                                    2.0f
                            );
                            path.close();
                            VectorBuilder.addPath(
                                    builder6,
                                    path.nodes,
                                    new SolidColor(
                                            ColorValue.black
                                    ),
                                    null,
                                    1.0f,
                                    0,
                                    2
                            );
                            // Stored and then read back, like the other cached icons.
                            CoroutineAwait.infoIcon = builder6.build();
                            imageVector = CoroutineAwait.infoIcon;
                        }
                        break;
                    case 3540562:
                        // Cached in ComposeHelpers.starIcon and built from straight lines only,
                        // with absolute and relative points mixed.
                        if (iconName.equals("star")) {
                            cachedIcon = ComposeHelpers.starIcon;
                            if (cachedIcon != null) {
                                imageVector = cachedIcon;
                                break;
                            }

                            VectorBuilder builder7 = new VectorBuilder(
                                    "Filled.Star",

                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    0L,

                                    0,
                                    false,
                                    96
                            );
                            int blendMode = Defaults.defaultBlend;

                            ConnectionPoolConfig path = new ConnectionPoolConfig(
                                    26
                            );
                            path.moveTo(
                                    12.0f,
                                    17.27f
                            );
                            path.lineTo(
                                    18.18f,
                                    21.0f
                            );
                            // Relative to 18.18,21.0, the offset -1.64,-7.03 reaches 16.54,13.97,
                            // and the next absolute lineTo continues from there.
                            path.lineToRelative(
                                    -1.64f,
                                    -7.03f
                            );
                            path.lineTo(
                                    22.0f,
                                    9.24f
                            );
                            path.lineToRelative(
                                    -7.19f,
                                    -0.61f
                            );
                            path.lineTo(
                                    12.0f,
                                    2.0f
                            );
                            path.lineTo(
                                    9.19f,
                                    8.63f
                            );
                            path.lineTo(
                                    2.0f,
                                    9.24f
                            );
                            // From 2.0,9.24 the offset 5.46,4.73 reaches 7.46,13.97 before the
                            // absolute line to 5.82,21.0.
                            path.lineToRelative(
                                    5.46f,
                                    4.73f
                            );
                            path.lineTo(
                                    5.82f,
                                    21.0f
                            );
                            path.close();
                            VectorBuilder.addPath(
                                    builder7,
                                    path.nodes,
                                    new SolidColor(
                                            ColorValue.black
                                    ),
                                    null,
                                    1.0f,
                                    0,
                                    2
                            );
                            // Stored in the cache and then read back.
                            ComposeHelpers.starIcon = builder7.build();
                            imageVector = ComposeHelpers.starIcon;
                        }
                        break;
                    case 92899676:
                        // "alert" maps to the warning icon from VpnHelpers, the same one used for
                        // "warning" and the non-success fallback.
                        imageVector = iconName.equals("alert")
                                ? VpnHelpers.getWarningIcon()
                                : null;
                        break;
                    case 94627080:
                        // "check" joins "success" and "check_circle" on the check icon.
                        imageVector = iconName.equals("check")
                                ? BuiltinSerializers.getCheckIcon()
                                : null;
                        break;
                    case 94755854:
                        // Cached in WindowInsets2.clockIcon. It takes two addPath calls, a
                        // path-builder part and then a hand-built PathNode list, both added to
                        // builder8.
                        if (iconName.equals("clock")) {
                            cachedIcon = WindowInsets2.clockIcon;
                            if (cachedIcon != null) {
                                imageVector = cachedIcon;
                                break;
                            }

                            VectorBuilder builder8 = new VectorBuilder(
                                    "Filled.Schedule",
                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    0L,

                                    0,
                                    false,
                                    96
                            );
                            int blendMode = Defaults.defaultBlend;

                            ConnectionPoolConfig path = new ConnectionPoolConfig(
                                    26
                            );
                            path.moveTo(
                                    11.99f,
                                    2.0f
                            );
                            path.curveTo(
                                    6.47f,
                                    2.0f,
                                    2.0f,
                                    6.48f,
                                    2.0f,
                                    12.0f
                            );
                            path.reflectiveCurveToRelative(
                                    4.47f,
                                    10.0f,
                                    9.99f,
                                    10.0f
                            );
                            path.curveTo(
                                    17.52f,
                                    22.0f,
                                    22.0f,
                                    17.52f,
                                    22.0f,
                                    12.0f
                            );
                            path.reflectiveCurveTo(
                                    17.52f,
                                    2.0f,
                                    11.99f,
                                    2.0f
                            );
                            path.close();
                            path.moveTo(
                                    12.0f,
                                    20.0f
                            );
                            // curveToRelative measures both control points and the end point from
                            // the current point 12.0,20.0.
                            path.curveToRelative(
                                    -4.42f,
                                    0.0f,
                                    -8.0f,
                                    -3.58f,
                                    -8.0f,
                                    -8.0f
                            );
                            path.reflectiveCurveToRelative(
                                    3.58f,
                                    -8.0f,
                                    8.0f,
                                    -8.0f
                            );
                            path.reflectiveCurveToRelative(
                                    8.0f,
                                    3.58f,
                                    8.0f,
                                    8.0f
                            );
                            path.reflectiveCurveToRelative(
                                    -3.58f,
                                    8.0f,
                                    -8.0f,
                                    8.0f
                            );
                            path.close();
                            VectorBuilder.addPath(
                                    builder8,
                                    path.nodes,
                                    new SolidColor(
                                            ColorValue.black
                                    ),
                                    null,
                                    1.0f,
                                    0,
                                    2
                            );

                            // The second part is assembled from PathNode objects, like the shield,
                            // and added as its own path.
                            ArrayList arrayList3 = new ArrayList(32);
                            arrayList3.add(new MoveToCommand(
                                    12.5f,
                                    7.0f)
                            );
                            arrayList3.add(
                                    new RelativeHorizontalTo(11.0f)
                            );
                            arrayList3.add(
                                    new HorizontalTo(6.0f)
                            );
                            arrayList3.add(
                                    new RelativeLineTo(
                                            5.25f,
                                            3.15f
                                    )
                            );
                            arrayList3.add(
                                    new RelativeLineTo(
                                            0.75f,
                                            -1.23f
                                    )
                            );
                            arrayList3.add(
                                    new RelativeLineTo(
                                            -4.5f,
                                            -2.67f
                                    )
                            );
                            arrayList3.add(
                                    ClosePath.INSTANCE
                            );
                            // The second addPath keeps the list as a separate path in the same
                            // vector, with the same black fill.
                            VectorBuilder.addPath(
                                    builder8,
                                    arrayList3,
                                    new SolidColor(
                                            ColorValue.black
                                    ),
                                    null,
                                    1.0f,
                                    0,
                                    2
                            );
                            // Stored in the cache before imageVector reads it back.
                            WindowInsets2.clockIcon = builder8.build();
                            imageVector = WindowInsets2.clockIcon;
                        }
                        break;
                    case 1124446108:
                        // "warning" shares the warning icon with "alert".
                        imageVector = iconName.equals("warning")
                                ? VpnHelpers.getWarningIcon()
                                : null;
                        break;
                    case 1427818632:
                        if (iconName.equals("download")) {
                            // Like "update", only sets the flag; the vector comes from the shared
                            // block after the switch.
                            useDownloadIcon = true;
                        }
                        break;
                }
            }

            // Runs after the switch so that both names reach a single build path. The result is
            // cached in FileIcons.downloadIcon, and a request after the first one reuses that
            // cached vector.
            if (useDownloadIcon) {
                cachedIcon = FileIcons.downloadIcon;
                if (cachedIcon != null) {
                    imageVector = cachedIcon;
                } else {
                    // Named "Filled.FileDownload", with the same four 24.0f size arguments as the
                    // other icons.
                    VectorBuilder builder9 = new VectorBuilder(
                            "Filled.FileDownload",
                            24.0f,
                            24.0f,
                            24.0f,
                            24.0f,
                            0L,
                            0,
                            false,
                            96
                    );
                    int blendMode = Defaults.defaultBlend;

                    ConnectionPoolConfig path = new ConnectionPoolConfig(
                            26
                    );
                    path.moveTo(
                            19.0f,
                            9.0f
                    );
                    path.horizontalLineToRelative(
                            -4.0f
                    );
                    // verticalLineTo is absolute: it sets y to 3.0 and keeps the current x.
                    path.verticalLineTo(
                            3.0f
                    );
                    path.horizontalLineTo(
                            9.0f
                    );
                    path.verticalLineToRelative(
                            6.0f
                    );
                    path.horizontalLineTo(
                            5.0f
                    );
                    path.lineToRelative(
                            7.0f,
                            7.0f
                    );
                    path.lineToRelative(
                            7.0f,
                            -7.0f
                    );
                    path.close();
                    path.moveTo(
                            5.0f,
                            18.0f
                    );
                    path.verticalLineToRelative(
                            2.0f
                    );
                    path.horizontalLineToRelative(
                            14.0f
                    );
                    path.verticalLineToRelative(
                            -2.0f
                    );
                    path.horizontalLineTo(
                            5.0f
                    );
                    path.close();
                    // Both closed subpaths are filled by one addPath call.
                    VectorBuilder.addPath(
                            builder9,
                            path.nodes,
                            new SolidColor(
                                    ColorValue.black
                            ),
                            null,
                            1.0f,
                            0,
                            2
                    );
                    // Built once, assigned to imageVector and then written to the cache.
                    imageVector = builder9.build();
                    FileIcons.downloadIcon = imageVector;
                }
            }

            // Covers a null icon name, a name with no case, and a hash match whose equals check
            // failed. Success alerts get the check icon and all others the warning icon. Example:
            // icon "rocket" with type "success" gives the check icon.
            if (imageVector == null) {
                imageVector = isSuccess
                        ? BuiltinSerializers.getCheckIcon()
                        : VpnHelpers.getWarningIcon();
            }
            // compact is true only for an explicit TRUE, so null counts as false.
            boolean compact = Intrinsics.areEqual(alert.getCompact(), Boolean.TRUE);
            // The reverse rule: only an explicit FALSE turns dismissal off, so a missing field
            // leaves the banner dismissible.
            boolean dismissible = !Intrinsics.areEqual(alert.getDismissible(), Boolean.FALSE);

            String buttonText = alert.getButton();
            // Missing or blank button text becomes null, so later checks need only a null test.
            String button = (buttonText == null || StringExtensions.isBlank(buttonText))
                    ? null
                    : buttonText;
            String function = alert.getFunction();

            boolean hasAction;

            // A non-blank function always means there is an action. Otherwise a non-blank link or
            // a button label is enough. Example: function null, link "  " and button "Renew" give
            // true; all three blank gives false.
            if (function == null || StringExtensions.isBlank(function)) {
                String link = alert.getLink();
                hasAction = !(link == null || StringExtensions.isBlank(link)) || button != null;
            } else {

                hasAction = true;
            }
            // id and durationMinutes become the keys of the expiry effect below.
            String id = alert.getId();
            Integer duration = alert.getDurationMinutes();
            // Rebuild the effect block when the alert instance changed, or when onExpired's slot,
            // masked with 7168 (1024+2048+4096), equals 2048, meaning it was marked changed.
            boolean expiryChanged = composerImpl.changedInstance(alert) | ((changedFlags & 7168) == 2048);
            // rememberedValue reads slots in call order, so the sequence of remember reads below
            // must stay the same on every composition. Inserting, removing or reordering one would
            // hand each read another read's stored object.
            Object expiryEffect = composerImpl.rememberedValue();
            // The marker is the value of a slot that has never been written, so comparing with it
            // tells a first composition from a later one.
            Object marker = Composers.marker;
            if (expiryChanged || expiryEffect == marker) {
                // SuspendBlock captures the current alert and onExpired; it is stored right away
                // so the next composition finds it in the same slot.
                expiryEffect = new SuspendBlock(alert, onExpired, 28);

                composerImpl.updateRememberedValue(expiryEffect);
            }
            // The effect is keyed on the alert's id and durationMinutes only, and runs the
            // remembered block; other fields of the alert are not among the keys.
            EmptySerializers.launchedEffect(id, duration, (Function2) expiryEffect, composerImpl);

            // Example: with an action, a button label and compact false, showButton is true and
            // clickable false, so the button carries the action. The same alert with compact true
            // gives showButton false and clickable true. With no action both are false and the
            // banner is a plain box.
            boolean showButton = hasAction && button != null && !compact;
            // The whole banner is clickable when there is an action but no separate button
            boolean clickable = hasAction && !showButton;
            Object rememberedFocus = composerImpl.rememberedValue();
            // One requester serves the banner card or its button. An existing one from the slot is
            // reused, and a new one comes from Bezier.createFocusRequester when the slot is still
            // the marker.
            FocusRequester focusRequester = (FocusRequester) (rememberedFocus == marker
                    ? Bezier.createFocusRequester(composerImpl)
                    : rememberedFocus);
            Object rememberedDismissFocus = composerImpl.rememberedValue();
            // A second, separate requester goes to the dismiss control. It is also read by
            // FocusActionLambda, which links card focus to dismissal.
            FocusRequester dismissFocusRequester = (FocusRequester) (rememberedDismissFocus == marker
                    ? Bezier.createFocusRequester(composerImpl)
                    : rememberedDismissFocus);
            Object rememberedRelocator = composerImpl.rememberedValue();
            // Created once and remembered. The same instance backs both the relocation modifier
            // and the focus callback, so they act on one requester.
            if (rememberedRelocator == marker) {
                rememberedRelocator = BringIntoViewRequesterKt.BringIntoViewRequester();
                composerImpl.updateRememberedValue(rememberedRelocator);
            }
            BringIntoViewRequester relocator = (BringIntoViewRequester) rememberedRelocator;
            Object rememberedScope = composerImpl.rememberedValue();
            if (rememberedScope == marker) {
                // The coroutine scope is remembered inside a
                // CompositionScopedCoroutineScopeCanceller. The wrapper, not the scope, is what
                // gets stored, and getCoroutineScope unwraps it on each composition.
                CompositionScopedCoroutineScopeCanceller scopeHolder = new CompositionScopedCoroutineScopeCanceller(
                        EmptySerializers.rememberCoroutineScope(composerImpl));

                composerImpl.updateRememberedValue(scopeHolder);
                rememberedScope = scopeHolder;
            }
            CoroutineScope scope = ((CompositionScopedCoroutineScopeCanceller) rememberedScope).getCoroutineScope();

            // Starts from the empty Modifier companion, not the caller's modifier; each branch
            // below chains it after fillMaxWidth(modifier).
            Modifier relocationModifier = androidx.compose.foundation.relocation.BringIntoViewRequesterKt.bringIntoViewRequester(Modifiers.companion, relocator);

            // The callback is rebuilt only when the scope or the relocator instance differs from
            // the stored one. Both come from remembered slots, so a rebuild needs one of those
            // slots to have been replaced.
            boolean focusChanged = composerImpl.changedInstance(scope) | composerImpl.changedInstance(relocator);
            Object focusCallback = composerImpl.rememberedValue();
            if (focusChanged || focusCallback == marker) {
                focusCallback = new FocusCallback(
                        scope,
                        5,
                        relocator
                );

                composerImpl.updateRememberedValue(focusCallback);
            }

            // Focus changes reach the remembered callback, which holds the scope and the
            // relocator.
            Modifier focusModifier = androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(relocationModifier, (Function1) focusCallback);

            // All inner content is one composable lambda over AlertContent. It receives the
            // dimensions, flags, icon, both colors, the button, the callbacks and both focus
            // requesters, and both branches below reuse it.
            ComposableLambda content = ComposeLambdas.composableLambda(
                    1706711428,

                    new AlertContent(dimensions, compact, imageVector, textColor, showButton, button, backgroundColor, onAction, focusRequester, dismissible, onDismiss, dismissFocusRequester, hasAction, alert),
                    composerImpl
            );

            // The two replaceable groups have different keys, so when the banner switches between
            // clickable and plain the composer replaces the slots instead of reusing ones laid out
            // for the other branch.
            if (clickable) {
                composerImpl.startReplaceableGroup(-135901243);

                // Order: caller modifier, full width, focus and relocation handling, then
                // focusRequester, so the requester addresses the whole clickable card.
                Modifier focusedModifier = androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(
                        androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f).then(focusModifier), focusRequester);
                // FocusActionLambda gets dismissible and the dismiss requester, and it is rebuilt
                // only when dismissible changes. The requester is stable because it is remembered.
                boolean dismissibleChanged = composerImpl.changed(dismissible);
                Object focusAction = composerImpl.rememberedValue();
                if (dismissibleChanged || focusAction == marker) {
                    focusAction = new FocusActionLambda(
                            dismissible,
                            dismissFocusRequester,
                            0
                    );

                    composerImpl.updateRememberedValue(focusAction);
                }
                // The focus properties are attached after the focus requester, on the full-width
                // card.
                Modifier cardModifier = androidx.compose.ui.focus.FocusPropertiesKt.focusProperties(focusedModifier, (Function1) focusAction);

                // All five shape slots get roundedShape, so the card keeps the same outline
                // whether it is focused, pressed or disabled.
                ClickableSurfaceShape buttonInsets = new ClickableSurfaceShape(
                        roundedShape,
                        roundedShape,
                        roundedShape,
                        roundedShape,
                        roundedShape
                );

                ClickableSurfaceScale buttonColors = Buttons.defaultButtonColors(29);

                // onAction fires when the whole card is clicked. Six color entries alternate
                // backgroundColor and textColor, and the last two are 0L. The border set has no
                // border in its first slot and, in its second, an outline of outlineWidth in
                // textColor around roundedShape. The flags expression moves onAction's slot 16/32
                // to 2/4.
                ClickableSurfaceKt.ClickableSurface(
                        onAction,
                        cardModifier,
                        false,
                        0.0f,
                        buttonInsets,
                        Buttons.defaultButtonElevation(
                                backgroundColor,
                                textColor,
                                backgroundColor,
                                textColor,
                                backgroundColor,
                                textColor,
                                0L,
                                0L,
                                composerImpl,
                                0,
                                192
                        ),
                        buttonColors,
                        VpnUiUtilsKt.createDefaultPanel(
                                Border.Companion.getNone(),
                                TvBorders.of(Collections2.pairOf(dimensions.outlineWidth, textColor), roundedShape),
                                composerImpl,
                                0
                        ),
                        null,
                        ComposeLambdas.composableLambda(
                                -888319329,

                                new ContentLambda(
                                        0,
                                        content
                                ),
                                composerImpl
                        ),
                        composerImpl,
                        changedFlags >> 3 & 14,
                        48,
                        1564
                );
                // Closes the clickable group so the open and close calls stay balanced on this
                // branch.
                composerImpl.endReplaceableGroup();
            } else {

                // Plain box branch: the background color and rounded shape are painted through the
                // modifier with no click handling, while focus and relocation handling still
                // apply.
                composerImpl.startReplaceableGroup(-134759420);
                Modifier backgroundModifier = FoundationModifiers.background(
                        androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f).then(focusModifier), backgroundColor, roundedShape);
                // A Box-style measure policy from Boxes with a fixed alignment value and false as
                // its second argument.
                MeasurePolicy measurePolicy = Boxes.measurePolicy(CacheLock.moveMin, false);
                // The compound key hash and the current composition local map are captured before
                // the node starts, because both are written into the node below.
                int compoundKeyHash = composerImpl.getCompoundKeyHash();
                CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                // The modifier is materialized against this composer before the node exists, so
                // the value set later is already resolved.
                Modifier materializedModifier = ModifierUtil.materialize(composerImpl, backgroundModifier);
                Function0 nodeConstructor = ComposeNodes.nodeConstructor;
                // startNode must be paired with endNode. createNode runs only while inserting, on
                // the first composition of this spot; otherwise the existing node is reused
                // through useNode.
                composerImpl.startNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeConstructor);
                } else {
                    composerImpl.useNode();
                }
                // Node properties are written through CoroutineRunner.set using setters from
                // ComposeNodes: measure policy, composition locals, key hash and then modifier.
                CoroutineRunner.set(composerImpl, ComposeNodes.setMeasurePolicy, measurePolicy);
                CoroutineRunner.set(composerImpl, ComposeNodes.setDensity, localMap);
                Function2 updater = ComposeNodes.setUpdater;
                // The key hash is written only when inserting or when the stored value differs, so
                // an unchanged node skips this update.
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
                    Bezier.reconcileUpdate(compoundKeyHash, composerImpl, compoundKeyHash, updater);
                }
                CoroutineRunner.set(composerImpl, ComposeNodes.setModifier, materializedModifier);
                // Content is invoked between startNode and endNode so that its children attach to
                // this box; 6 is a fixed flag value.
                content.invoke(composerImpl, 6);
                composerImpl.endNode();
                // Closes the plain-box group that matches the startReplaceableGroup above.
                composerImpl.endReplaceableGroup();
            }
        } else {
            // Skip path: the whole banner, including both remembered requesters and the effect,
            // stays as composed before.
            composerImpl.skipToGroupEnd();
        }
        // As in Badge, a null scope means nothing is registered.
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // AlertCallback keeps all five arguments and the caller's flags i so the scope can
            // rerun AlertBanner on its own.
            restartScope.updateScope(new AlertCallback(alert, onAction, onDismiss, onExpired, modifier, i, 1));
        }
    }

    // Accepts "RRGGBB" or "AARRGGBB" with an optional leading '#'; six-digit values get full alpha
    public static final ColorValue parseHexColor(String str) {
        // A missing string means no color; callers then use their scheme fallback.
        if (str == null) {
            return null;
        }
        // Surrounding whitespace is dropped first, so " #3366CC " is read the same as "#3366CC".
        String trimmed = StringExtensions.trim(str).toString();
        if (trimmed == null) {
            return null;
        }
        // Only a leading '#' is removed, so the length test below counts hex digits alone.
        String hex = StringExtensions.removePrefix("#", trimmed);
        int length = hex.length();
        // Any other length returns null. Example: "3366C" has 5 characters and is rejected before
        // parsing.
        if (length != 6 && length != 8) {
            return null;
        }
        // Parsed as base 16. A null result, for example from "GG0000", means the text was not
        // valid hex and the method returns null.
        Long parsed = NumberParser.parseLong(16, hex);
        if (parsed != null) {
            long parsedValue = parsed.longValue();

            // A six-digit value is ORed with 4278190080 (0xFF000000), which sets the alpha byte to
            // full: "3366CC" gives 0xFF3366CC. An eight-digit value keeps its own alpha byte, so
            // "80FFFFFF" stays 0x80FFFFFF. The result then goes through ComposeColors.argb.
            long colorLong = ComposeColors.argb(hex.length() == 6 ? parsedValue | 4278190080L : parsedValue);
            return new ColorValue(colorLong);
        }

        // Reached only when parsing failed.
        return null;
    }
}
