/*
 * Holds the state FaqComponents.FaqScreen remembered for the FAQ tab and acts as the frame's
 * content lambda. Each invoke either skips, when Compose reports nothing changed, or draws the
 * list through FaqBodies.content. FaqBodies.content gets the items, list state, focus requesters,
 * support link, focused index, dialog flag and selected item.
 */
package app.core;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The FAQ tab's frame content (FaqBodies.content) with what FaqComponents.FaqScreen remembered for it. */
public final class FaqContentLambda implements Function2<Composer, Integer, Unit> {
    private final List items;
    private final LazyListState listState;
    private final FocusRequester initialFocus;
    private final CardSpec dimens;
    private final MutableState supportAppear;
    private final FocusRequester supportFocus;
    private final String supportUrl;
    private final CoroutineScope scope;
    private final List itemFocus;
    private final MutableState scrollToFaq;
    private final MutableIntState focusedIndex;
    private final MutableState dialog;
    private final MutableState config;
    private final MutableState selected;

    public FaqContentLambda(List items, LazyListState listState, FocusRequester initialFocus, CardSpec dimens,
            MutableState supportAppear, FocusRequester supportFocus, String supportUrl, CoroutineScope scope, List itemFocus,
            MutableState scrollToFaq, MutableIntState focusedIndex, MutableState dialog, MutableState config,
            MutableState selected) {
        this.items = items;
        this.listState = listState;
        this.initialFocus = initialFocus;
        this.dimens = dimens;
        this.supportAppear = supportAppear;
        this.supportFocus = supportFocus;
        this.supportUrl = supportUrl;
        this.scope = scope;
        this.itemFocus = itemFocus;
        this.scrollToFaq = scrollToFaq;
        this.focusedIndex = focusedIndex;
        this.dialog = dialog;
        this.config = config;
        this.selected = selected;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The low two bits of changed are Compose's change flags for this lambda. A value of 2
        // (for example changed = 2, 2 & 3 = 2) means nothing changed, so the last output is kept
        // by jumping to the group end. Any other value, such as 0 on first composition, draws the
        // body.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Both trailing zeros are content's changed and defaults flags, so content compares
            // its own arguments rather than trusting this call.
            FaqBodies.content(items, listState, initialFocus, dimens, supportFocus, supportUrl, itemFocus, focusedIndex,
                    dialog, selected, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
