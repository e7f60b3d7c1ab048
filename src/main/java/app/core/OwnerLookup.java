/*
 * Finds a ComposeOwner during composition. It tries the provided local first, then the hosting
 * view's ancestors, then the chain of unwrapped contexts, and returns null if all three find
 * nothing. Each later step runs only when the earlier ones found nothing. Both replaceable groups
 * opened here are closed before returning.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/** Finds the owner from the composition, then the view tree, then the context chain. */
public abstract class OwnerLookup {
    public static final ProvidedLocal localOwner = new ProvidedLocal(NodeFactory.DEFAULT);

    public static final ComposeOwner resolveOwner(UiComposer $composer) {
        UiComposerImpl composer = (UiComposerImpl) $composer;
        composer.startReplaceableGroup(-2068013981);
        ComposeOwner owner = (ComposeOwner) composer.consume(localOwner);
        composer.startReplaceableGroup(1680121597);
        if (owner == null) {
            View view = (View) composer.consume(AndroidCompositionLocals_androidKt.f);
            // Looks up the hosting view's ancestors by the saved-state key, filters them by the
            // lifecycle key and uses the first result.
            owner = (ComposeOwner) ViewTreeLookup.firstOwner(
                ViewTreeLookup.filterOwner(ViewTreeLookup.ancestors(view, ViewTreeKeys.savedStateKey), ViewTreeKeys.lifecycleKey));
        }
        composer.endReplaceableGroup(false);
        if (owner == null) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            // Follows ContextWrapper base contexts until one is a ComposeOwner. Reaching a context
            // that is not a ContextWrapper ends the walk with null.
            while (true) {
                if (context instanceof ContextWrapper) {
                    if (context instanceof ComposeOwner) {
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                } else {
                    context = null;
                    break;
                }
            }
            owner = (ComposeOwner) context;
        }
        composer.endReplaceableGroup(false);
        return owner;
    }
}
