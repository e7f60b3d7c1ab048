package app.core;

import io.zallator.mobile.site.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Composable pieces of the traffic card. Each function follows one pattern: change bits per
 * parameter, a skip check, the body, then a restart block.
 */
public abstract class TrafficCardKt {
    public static final float cardWidth;
    public static final float cardHeight;
    public static final float cardMaxWidth;
    public static final float smallSpacing;
    public static final float mediumSpacing;
    public static final float largeSpacing;
    public static final float iconSize;
    public static final float iconSizeLarge;
    public static final float smallGap;
    public static final float largeGap;
    public static final float iconSizeMedium;
    public static final float tinySpacing;

    static {
        cardWidth = 208;
        cardHeight = 48;
        cardMaxWidth = 120;
        smallSpacing = 4;
        mediumSpacing = 16;
        // largeSpacing copies cardWidth, and both larger icon sizes copy iconSize, so editing a
        // source moves its copies too.
        largeSpacing = cardWidth;
        iconSize = 18;
        iconSizeLarge = iconSize;
        smallGap = 12;
        largeGap = 24;
        iconSizeMedium = iconSizeLarge;
        tinySpacing = 8;
    }

    /**
     * Single-line text drawn with a remembered font scale. The scale and a ready flag start at 1.0
     * and false and reset whenever the text changes.
     */
    public static final void ServerLabel(String text, ni3 style, long color, b22 modifier, float minScale, e80 composer,
            int changed) {
        l91 policy = l91.A;
        l80 composerImpl = (l80) composer;
        composerImpl.W(410131200);
        // Bit flags recording which parameters changed since the last composition.
        int dirty = changed | (composerImpl.f(text) ? 4 : 2) | (composerImpl.f(style) ? 32 : 16)
                | (composerImpl.e(color) ? 256 : 128) | 0x6c00;
        b22 usedModifier;
        // Each parameter owns three bits: 4 means changed and 2 means unchanged. 0x2493 tests one
        // bit of each group plus bit 0. A result of 9362 (0x2492) means nothing changed and no
        // recompose was forced, so the body is skipped.
        if ((dirty & 0x2493) == 9362 && composerImpl.B()) {
            composerImpl.O();
            usedModifier = modifier;
        } else {
            boolean textChanged = (dirty & 0xe) == 4;
            // K() reads slots in call order and e0() writes them, so these remembered values must
            // keep their order and count on every pass.
            Object rememberedScale = composerImpl.K();
            n74 empty = d80.a;
            // New text resets the scale to 1.0 and readiness to false, so the text is measured
            // again at full size.
            if (textChanged || rememberedScale == empty) {
                rememberedScale = zq1.y(1.0F, policy);
                composerImpl.e0(rememberedScale);
            }
            j42 scale = (j42) rememberedScale;
            Object rememberedReady = composerImpl.K();
            if (textChanged || rememberedReady == empty) {
                rememberedReady = zq1.y(Boolean.FALSE, policy);
                composerImpl.e0(rememberedReady);
            }
            j42 readyToDraw = (j42) rememberedReady;
            long fontSize = style.a_3.b;
            float scaleValue = ((Number) scale.getValue()).floatValue();
            mf2.o(fontSize);
            // Only the font size changes, and the mask keeps the unit bits of the packed size. At
            // scale 0.85 a size of 20 becomes 17, in the same unit.
            ni3 scaledStyle = ni3.a(style, 0L, mf2.H(qi3.c(fontSize) * scaleValue, 0xff00000000L & fontSize), null,
                    null, null, 0L, 0L, null, null, 0, 16777213);
            boolean readyChanged = composerImpl.f(readyToDraw);
            Object rememberedDraw = composerImpl.K();
            if (readyChanged || rememberedDraw == empty) {
                rememberedDraw = new x90(2, readyToDraw);
                composerImpl.e0(rememberedDraw);
            }
            w51 drawBlock = (w51) rememberedDraw;
            y12 baseModifier = y12.a;
            b22 textModifier = androidx.compose.ui.draw.a_2.c(baseModifier, drawBlock);
            boolean statesChanged = composerImpl.f(scale) | composerImpl.f(readyToDraw);
            Object rememberedLayout = composerImpl.K();
            if (statesChanged || rememberedLayout == empty) {
                // The same 0.7 is stored as minScale for the restart block below.
                rememberedLayout = new n90(0.7F, scale, readyToDraw);
                composerImpl.e0(rememberedLayout);
            }
            qh3.b(text, textModifier, color, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, (w51) rememberedLayout,
                    scaledStyle, composerImpl, dirty & 0x38e, 3504, 18424);
            // The restart block captures these fixed values rather than the modifier and minScale
            // that were passed in.
            usedModifier = baseModifier;
            minScale = 0.7F;
        }
        // Registers how to rerun this call alone with the original arguments and change bits.
        wo2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new o90(text, style, color, usedModifier, minScale, changed);
        }
    }

    /**
     * Button whose colors follow highlighted. It accepts clicks only when enabled, not busy and
     * not highlighted.
     */
    public static final void ServerToggleButton(String text, v51 onClick, boolean enabled, boolean busy,
            boolean highlighted, r33 shape, b22 modifier, e80 composer, int changed) {
        l80 composerImpl = (l80) composer;
        composerImpl.W(1779745342);
        int dirty = changed | (composerImpl.f(text) ? 4 : 2) | (composerImpl.h(onClick) ? 32 : 16)
                | (composerImpl.g(enabled) ? 256 : 128) | (composerImpl.g(busy) ? 2048 : 1024)
                | (composerImpl.g(highlighted) ? 16384 : 8192) | (composerImpl.f(shape) ? 1048576 : 524288)
                | (composerImpl.f(modifier) ? 8388608 : 4194304);
        // Seven parameter groups; 0x492492 (4793490) means none changed.
        if ((dirty & 0x492493) == 4793490 && composerImpl.B()) {
            composerImpl.O();
        } else {
            ln3 colors = (ln3) composerImpl.k(mn3.c);
            co3 dimens = (co3) composerImpl.k(do3.a);
            long containerColor;
            if (highlighted) {
                // A highlighted button puts 14% alpha of colors.o behind content drawn in
                // colors.o.
                containerColor = w40.b(0.14F, colors.o);
            } else {
                containerColor = colors.e;
            }
            long contentColor;
            if (highlighted) {
                contentColor = colors.o;
            } else {
                contentColor = colors.g;
            }
            boolean clickable = enabled && !busy && !highlighted;
            b22 buttonModifier = dn3.f(modifier, shape);
            wt2 defaultShape = nx.a_3;
            rx buttonShape = nx.c(shape, 30);
            qx buttonBorder = nx.b(29);
            float horizontal = 16;
            float vertical = 0;
            sc2 padding = new sc2(horizontal, vertical, horizontal, vertical);
            // The disabled container color equals the highlighted one, so a highlighted button
            // keeps its look while it ignores clicks.
            mx buttonColors = nx.a(containerColor, contentColor, highlighted ? containerColor : colors.f, contentColor,
                    containerColor, contentColor, containerColor, contentColor, composerImpl, 0);
            zu defaultArrangement = zu.d;
            // dirty >> 3 & 0xe moves onClick's bits into the callee's first group: a changed value
            // of 32 becomes 4.
            ow3.a(onClick, buttonModifier, clickable, buttonBorder, buttonShape, buttonColors,
                    x7.j(defaultArrangement, defaultArrangement, composerImpl, 0), padding,
                    ba.N(107117614, new p90(busy, highlighted, contentColor, text), composerImpl), composerImpl,
                    dirty >> 3 & 0xe, 390, 2340);
        }
        wo2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new q90(text, onClick, enabled, busy, highlighted, shape, modifier, changed);
        }
    }

    /**
     * Outer card that hands every argument to the content block. The parameters span three words
     * of change bits.
     */
    public static final void TrafficCard(boolean showTraffic, boolean connected, v51 traffic, String serverName,
            List serverNames, yt3 connectionState, String statusText, long statusColor, boolean busy,
            boolean toggleEnabled, boolean changeServerEnabled, v51 onToggle, v51 onChangeServer, b22 modifier,
            i21 focusRequester, boolean showStatus, String title, String subtitle, boolean compact, String footerText,
            boolean showFooter, e80 composer, int changed) {
        ch1.q(traffic, "traffic");
        ch1.q(statusText, "statusText");
        ch1.q(onToggle, "onToggle");
        ch1.q(onChangeServer, "onChangeServer");
        l80 composerImpl = (l80) composer;
        composerImpl.W(1331009456);
        int dirty = changed | (composerImpl.g(showTraffic) ? 4 : 2) | (composerImpl.g(connected) ? 32 : 16)
                | (composerImpl.h(traffic) ? 256 : 128) | (composerImpl.f(serverName) ? 2048 : 1024)
                | (composerImpl.h(serverNames) ? 16384 : 8192)
                | (composerImpl.d(connectionState.ordinal()) ? 131072 : 65536)
                | (composerImpl.f(statusText) ? 1048576 : 524288) | (composerImpl.e(statusColor) ? 8388608 : 4194304)
                | (composerImpl.g(busy) ? 536870912 : 268435456);
        int dirty1 = 0x30000 | (composerImpl.g(toggleEnabled) ? 4 : 2) | (composerImpl.g(changeServerEnabled) ? 32 : 16)
                | (composerImpl.h(onToggle) ? 256 : 128) | (composerImpl.h(onChangeServer) ? 2048 : 1024)
                | (composerImpl.f(modifier) ? 16384 : 8192) | (composerImpl.g(showStatus) ? 1048576 : 524288)
                | (!composerImpl.f(title) ? 4194304 : 8388608) | (composerImpl.f(subtitle) ? 67108864 : 33554432)
                | (composerImpl.g(compact) ? 536870912 : 268435456);
        int dirty2 = (composerImpl.f(footerText) ? 4 : 2) | (composerImpl.g(showFooter) ? 32 : 16) | 0x180;
        // The body is skipped only when all three words read unchanged. A full word of unchanged
        // groups is 0x12492492 (306783378).
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x12492493) == 306783378 && (dirty2 & 0x93) == 146
                && composerImpl.B()) {
            composerImpl.O();
        } else {
            // Q() and q() must stay paired around this check.
            composerImpl.Q();
            if ((changed & 1) != 0 && !composerImpl.z()) {
                composerImpl.O();
            }
            composerImpl.q();
            co3 dimens = (co3) composerImpl.k(do3.a);
            // dirty1 >> 12 & 0xe moves the modifier's bits into the callee's first group: 16384
            // becomes 4.
            gn3.a(modifier, null, false, false, null,
                    ba.N(-1983189028,
                    new m90(dimens, showTraffic, traffic, serverName, serverNames, connectionState, connected,
                    statusText, statusColor, showStatus, title, subtitle, compact, toggleEnabled,
                    changeServerEnabled, busy, footerText, showFooter, onToggle, onChangeServer, focusRequester),
                    composerImpl), composerImpl, dirty1 >> 12 & 0xe | 0x30000, 30);
        }
        wo2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new u90(showTraffic, connected, traffic, serverName, serverNames, connectionState, statusText,
                    statusColor, busy, toggleEnabled, changeServerEnabled, onToggle, onChangeServer, modifier,
                    focusRequester, showStatus, title, subtitle, compact, footerText, showFooter, changed);
        }
    }

    /**
     * Server row whose width fits the widest of the current name, every listed name and the
     * change-server label.
     */
    public static final void ServerSelector(v51 traffic, String serverName, List serverNames, yt3 connectionState,
            boolean connected, String statusText, long statusColor, boolean showStatus, String title, String subtitle,
            boolean compact, boolean toggleEnabled, boolean changeServerEnabled, boolean busy, String footerText,
            boolean showFooter, v51 onToggle, v51 onChangeServer, i21 focusRequester, b22 modifier, e80 composer,
            int changed) {
        l91 policy = l91.A;
        l80 composerImpl = (l80) composer;
        composerImpl.W(375890692);
        int dirty = changed | (composerImpl.h(traffic) ? 4 : 2) | (composerImpl.f(serverName) ? 32 : 16)
                | (composerImpl.h(serverNames) ? 256 : 128)
                | (composerImpl.d(connectionState.ordinal()) ? 2048 : 1024) | (composerImpl.g(connected) ? 16384 : 8192)
                | (composerImpl.f(statusText) ? 131072 : 65536) | (composerImpl.e(statusColor) ? 1048576 : 524288)
                | (composerImpl.g(showStatus) ? 8388608 : 4194304) | (composerImpl.f(title) ? 67108864 : 33554432)
                | (composerImpl.f(subtitle) ? 536870912 : 268435456);
        int dirty1 = (composerImpl.g(compact) ? 4 : 2) | (composerImpl.g(true) ? 32 : 16)
                | (composerImpl.g(toggleEnabled) ? 256 : 128) | (composerImpl.g(changeServerEnabled) ? 2048 : 1024)
                | (composerImpl.g(busy) ? 16384 : 8192) | (composerImpl.f(footerText) ? 131072 : 65536)
                | (composerImpl.g(showFooter) ? 1048576 : 524288) | (composerImpl.h(onToggle) ? 8388608 : 4194304)
                | (composerImpl.h(onChangeServer) ? 67108864 : 33554432)
                | (composerImpl.f(focusRequester) ? 536870912 : 268435456);
        int dirty2 = (composerImpl.h(null) ? 4 : 2) | (composerImpl.f(modifier) ? 32 : 16);
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x12492493) == 306783378 && (dirty2 & 0x13) == 18
                && composerImpl.B()) {
            composerImpl.O();
        } else {
            ln3 colors = (ln3) composerImpl.k(mn3.c);
            co3 dimens = (co3) composerImpl.k(do3.a);
            wt2 shape = xt2.a();
            // Both flags start false and are remembered with no key, so they survive argument
            // changes.
            Object rememberedDimmed = composerImpl.K();
            n74 empty = d80.a;
            if (rememberedDimmed == empty) {
                rememberedDimmed = zq1.y(Boolean.FALSE, policy);
                composerImpl.e0(rememberedDimmed);
            }
            j42 dimmed = (j42) rememberedDimmed;
            Object rememberedFlag = composerImpl.K();
            if (rememberedFlag == empty) {
                rememberedFlag = zq1.y(Boolean.FALSE, policy);
                composerImpl.e0(rememberedFlag);
            }
            j42 secondState = (j42) rememberedFlag;
            // Dimmed content animates toward 0.6 alpha, otherwise toward 1.0.
            float targetAlpha = ((Boolean) dimmed.getValue()).booleanValue() ? 0.6F : 1.0F;
            hd1 badge = null;
            m93 dimAlpha = je.b(targetAlpha, null, "dim", composerImpl, 3072, 22);
            if (connected) {
                // Each branch opens a group with its own key, and p(false) closes it, so slots
                // stay aligned whether or not the badge is loaded. The badge stays null when not
                // connected.
                composerImpl.U(453751632);
                badge = gf2.x(composerImpl, R.drawable.ic_tv_power_badge);
            } else {
                composerImpl.U(1181447065);
            }
            composerImpl.p(false);
            String changeServerLabel = cf2.u(composerImpl, R.string.tv_home_change_server);
            // Widest label among the current server, all server names and the change-server label.
            lq2 maxWidth = new lq2();
            maxWidth.e = dn3.g(serverName, badge, composerImpl, dirty >> 3 & 0xe | 0x180);
            // The loop runs in its own group because its call count follows the list size. An
            // empty list keeps the width of serverName. With widths 80 and 96 and a label of 110,
            // the result is 110.
            composerImpl.U(453771313);
            for (String name : (List<String>) serverNames) {
                float current = maxWidth.e;
                wp0 currentWidth = new wp0(current);
                float width = dn3.g(name, badge, composerImpl, 384);
                maxWidth.e = ((wp0) jz1.y(currentWidth, new wp0(width))).e;
            }
            composerImpl.p(false);
            float current = maxWidth.e;
            wp0 currentWidth = new wp0(current);
            float labelWidth = dn3.g(changeServerLabel, dy1.F(), composerImpl, 384);
            maxWidth.e = ((wp0) jz1.y(currentWidth, new wp0(labelWidth))).e;
            ch1.a(modifier.e(androidx.compose.foundation.layout.c.b), null,
                    ba.N(-928625042,
                    new v90(dimens, compact, traffic, shape, maxWidth, focusRequester, serverName, onToggle, badge,
                    connectionState, title, subtitle, colors, toggleEnabled, footerText, onChangeServer,
                    changeServerEnabled, busy, showFooter, dimAlpha, dimmed, showStatus, statusColor, statusText,
                    secondState), composerImpl), composerImpl, 3072, 6);
        }
        wo2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new w90(traffic, serverName, serverNames, connectionState, connected, statusText, statusColor,
                    showStatus, title, subtitle, compact, toggleEnabled, changeServerEnabled, busy, footerText,
                    showFooter, onToggle, onChangeServer, focusRequester, modifier, changed);
        }
    }

    /**
     * Draws the painter through a layout block that is created once and reused; the block depends
     * on no parameter.
     */
    public static final void ScaledImage(yc2 painter, b22 modifier, e80 composer, int changed) {
        l80 composerImpl = (l80) composer;
        composerImpl.W(260998515);
        int dirty = (composerImpl.h(painter) ? 4 : 2) | changed | (composerImpl.f(modifier) ? 32 : 16);
        if ((dirty & 0x13) == 18 && composerImpl.B()) {
            composerImpl.O();
        } else {
            Object layoutBlock = composerImpl.K();
            if (layoutBlock == d80.a) {
                layoutBlock = new s70(1);
                composerImpl.e0(layoutBlock);
            }
            bh1.e(painter, androidx.compose.ui.layout.a_2.b(modifier, (b61) layoutBlock), null, ec0.b, 0.0F,
                    composerImpl, dirty & 0xe | 0x6030, 104);
        }
        wo2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new v50(changed, 1, painter, modifier);
        }
    }

    /**
     * Row of download and upload totals. traffic is invoked during composition, so each
     * recomposition reads the current counts.
     */
    public static final void TrafficArrows(v51 traffic, b22 modifier, r33 shape, boolean compact, e80 composer,
            int changed) {
        l80 composerImpl = (l80) composer;
        composerImpl.W(866046590);
        if (((changed | (composerImpl.h(traffic) ? 4 : 2) | (composerImpl.f(modifier) ? 32 : 16)
                | (composerImpl.f(shape) ? 256 : 128)) & 0x493) == 1170 && composerImpl.B()) {
            composerImpl.O();
        } else {
            composerImpl.Q();
            if ((changed & 1) != 0 && !composerImpl.z()) {
                composerImpl.O();
            }
            composerImpl.q();
            ln3 colors = (ln3) composerImpl.k(mn3.c);
            co3 dimens = (co3) composerImpl.k(do3.a);
            cd2 amounts = (cd2) traffic.invoke();
            long downloaded = ((Number) amounts.e).longValue();
            long uploaded = ((Number) amounts.f).longValue();
            b22 background = androidx.compose.foundation.a_2.a(modifier, colors.e, shape);
            float horizontal = dimens.b;
            float vertical = dimens.a_3;
            // Compact mode halves the vertical padding: 12 becomes 6.
            b22 padded = androidx.compose.foundation.layout.b.h(background, horizontal, compact ? vertical / 2 : vertical);
            au verticalAlignment = at0.p;
            n74 defaultArrangement = hl.a_3;
            iu2 rowPolicy = hu2.b(hl.g(dimens.c), verticalAlignment, composerImpl, 48);
            int compositeHash = composerImpl.P;
            xf2 localMap = composerImpl.m();
            b22 materialized = va4.C(composerImpl, padded);
            b80.b.getClass();
            x80 nodeFactory = a80.b;
            // Y() opens the row node and p(true) below closes it. When inserting (O), a new node
            // is created; otherwise h0() reuses the existing one.
            composerImpl.Y();
            if (composerImpl.O) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.h0();
            }
            ib2.o(composerImpl, a80.f, rowPolicy);
            ib2.o(composerImpl, a80.e, localMap);
            ve setHash = a80.g;
            // The composite hash is written only on insert or when the stored value differs.
            if (composerImpl.O || !ch1.k(composerImpl.K(), compositeHash)) {
                ye.t(compositeHash, composerImpl, compositeHash, setHash);
            }
            ib2.o(composerImpl, a80.d, materialized);
            // Arrow icons are built once and cached.
            hd1 downIcon = ch1.z;
            if (downIcon == null) {
                gd1 builder = new gd1("Filled.ArrowDownward", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = a44.a_3;
                f83 fill = new f83(w40.b);
                b62 path = new b62(26);
                path.w(20.0F, 12.0F);
                path.v(-1.41F, -1.41F);
                path.u(13.0F, 16.17F);
                path.H(4.0F);
                path.t(-2.0F);
                path.I(12.17F);
                path.v(-5.58F, -5.59F);
                path.u(4.0F, 12.0F);
                path.v(8.0F, 8.0F);
                path.v(8.0F, -8.0F);
                path.k();
                gd1.a(builder, (ArrayList) path.e, fill, null, 1.0F, 0, 2);
                downIcon = builder.b();
                ch1.z = downIcon;
            }
            // Download is tinted colors.o and upload colors.q; fk3.a turns each total into its
            // label text.
            TrafficStat(downIcon, colors.o, fk3.a(downloaded), composerImpl, 0);
            hd1 upIcon = zk1.o;
            if (upIcon == null) {
                gd1 builder = new gd1("Filled.ArrowUpward", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = a44.a_3;
                f83 fill = new f83(w40.b);
                b62 path = new b62(26);
                path.w(4.0F, 12.0F);
                path.v(1.41F, 1.41F);
                path.u(11.0F, 7.83F);
                path.H(20.0F);
                path.t(2.0F);
                path.H(7.83F);
                path.v(5.58F, 5.59F);
                path.u(20.0F, 12.0F);
                path.v(-8.0F, -8.0F);
                path.v(-8.0F, 8.0F);
                path.k();
                gd1.a(builder, (ArrayList) path.e, fill, null, 1.0F, 0, 2);
                upIcon = builder.b();
                zk1.o = upIcon;
            }
            TrafficStat(upIcon, colors.q, fk3.a(uploaded), composerImpl, 0);
            composerImpl.p(true);
        }
        wo2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new r90(traffic, modifier, shape, compact, changed);
        }
    }

    /**
     * Icon and text pair, spaced by half of dimens.a_3.
     */
    public static final void TrafficStat(hd1 icon, long tint, String text, e80 composer, int changed) {
        l80 composerImpl = (l80) composer;
        composerImpl.W(1814529264);
        int dirty = changed | (composerImpl.f(icon) ? 4 : 2) | (composerImpl.e(tint) ? 32 : 16)
                | (composerImpl.f(text) ? 256 : 128);
        if ((dirty & 0x93) == 146 && composerImpl.B()) {
            composerImpl.O();
        } else {
            ln3 colors = (ln3) composerImpl.k(mn3.c);
            au verticalAlignment = at0.p;
            n74 defaultArrangement = hl.a_3;
            iu2 rowPolicy = hu2.b(hl.g(((co3) composerImpl.k(do3.a)).a_3 / 2), verticalAlignment, composerImpl, 48);
            int compositeHash = composerImpl.P;
            xf2 localMap = composerImpl.m();
            y12 baseModifier = y12.a;
            b22 materialized = va4.C(composerImpl, baseModifier);
            b80.b.getClass();
            x80 nodeFactory = a80.b;
            composerImpl.Y();
            if (composerImpl.O) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.h0();
            }
            ib2.o(composerImpl, a80.f, rowPolicy);
            ib2.o(composerImpl, a80.e, localMap);
            ve setHash = a80.g;
            if (composerImpl.O || !ch1.k(composerImpl.K(), compositeHash)) {
                ye.t(compositeHash, composerImpl, compositeHash, setHash);
            }
            ib2.o(composerImpl, a80.d, materialized);
            // dirty << 6 & 0x1c00 moves tint's bits into the callee's fourth group: 32 becomes
            // 2048.
            xc1.a(icon, null, androidx.compose.foundation.layout.c.k(baseModifier, iconSize), tint, composerImpl,
                    dirty & 0xe | 0x1b0 | dirty << 6 & 0x1c00, 0);
            ni3 textStyle = ((fx3) composerImpl.k(ix3.a_3)).m;
            // dirty >> 6 & 0xe moves text's bits into the first group: 256 becomes 4.
            qh3.b(text, null, colors.g, 0L, null, 0L, null, null, 0L, 0, false, 1, 0, null, textStyle, composerImpl,
                    dirty >> 6 & 0xe, 3072, 57338);
            composerImpl.p(true);
        }
        wo2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new t90(changed, tint, icon, text);
        }
    }
}
