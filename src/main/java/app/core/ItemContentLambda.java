/*
 * Wraps the FAQ card content as a three-argument Kotlin function so Java code can pass it as a
 * slot lambda, with the dimensions, item and colours fixed at construction.
 */
package app.core;

import androidx.compose.runtime.Composer;
import io.zallator.mobile.api.models.FAQItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Kind 2: an FAQ card's content (FaqBodies.itemContent) inside its tv Surface. */
public final class ItemContentLambda implements Function3<Object, Composer, Integer, Unit> {
    private final CardSpec dimens;
    private final FAQItem item;
    private final ColorScheme colors;

    public ItemContentLambda(CardSpec dimens, FAQItem item, ColorScheme colors, int kind) {
        this.dimens = dimens;
        this.item = item;
        this.colors = colors;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        // When changed masked by 17 equals 16 and the composer allows skipping, the card is not
        // recomposed; any other value draws it again.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            FaqBodies.itemContent(dimens, item, colors, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
