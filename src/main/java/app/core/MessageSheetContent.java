/*
 * Carries eleven values a message dialog set up beforehand and, when Compose invokes it as the
 * body of a Column, hands them with the scope and composer to MessageBodies.sheetContent. Apart
 * from that hand-off it only makes the skip check, so every value the sheet needs must come in
 * through the constructor.
 */
package app.core;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** The message dialog's column content (MessageBodies.sheetContent) with what MessageSheet remembered. */
public final class MessageSheetContent implements Function3<ColumnScope, Composer, Integer, Unit> {
    private final CardSpec dimens;
    private final boolean hasLinks;
    private final ScrollState scroll;
    private final ColorScheme colors;
    private final ImageVector icon;
    private final long iconColor;
    private final String title;
    private final FocusRequester closeFocus;
    private final Function0 onDismiss;
    private final List blocks;
    private final MutableState openLink;

    public MessageSheetContent(CardSpec dimens, boolean hasLinks, ScrollState scroll, ColorScheme colors, ImageVector icon,
            long iconColor, String title, FocusRequester closeFocus, Function0 onDismiss, List blocks, MutableState openLink) {
        this.dimens = dimens;
        this.hasLinks = hasLinks;
        this.scroll = scroll;
        this.colors = colors;
        this.icon = icon;
        this.iconColor = iconColor;
        this.title = title;
        this.closeFocus = closeFocus;
        this.onDismiss = onDismiss;
        this.blocks = blocks;
        this.openLink = openLink;
    }

    @Override
    public Unit invoke(ColumnScope scope, Composer composer, Integer changed) {
        // Skips only when bit 0 of changed is clear, bit 4 is set and the composer allows
        // skipping, which keeps the earlier output: changed = 16 gives 16 and may skip, while
        // changed = 17 gives 17 and always composes.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The two zeros pass on no changed or default flags, so sheetContent judges each
            // argument itself.
            MessageBodies.INSTANCE.sheetContent(scope, dimens, hasLinks, scroll, colors, icon, iconColor, title, closeFocus,
                    onDismiss, blocks, openLink, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
