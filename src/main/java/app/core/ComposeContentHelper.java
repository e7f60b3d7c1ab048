/*
 * Installs a Compose entry lambda as an activity's content. If the first child of the content
 * frame is already a ComposeView, it gets the new lambda and nothing else changes. Otherwise a new
 * ComposeView is created, the activity is registered as the decor view's lifecycle,
 * ViewModel-store and saved-state owner where none is set, and the view becomes the content view.
 */
package app.core;

import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import androidx.compose.runtime.internal.ComposableLambda;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import io.zallator.mobile.tv.TvMainActivity;

public abstract class ComposeContentHelper {
    /**
     * A value of -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
     */
    public static final ViewGroup.LayoutParams DEFAULT_LAYOUT_PARAMS = new ViewGroup.LayoutParams(-2, -2);

    public static void setComposeContent(TvMainActivity activity, kotlin.jvm.functions.Function2 entry) {
        View firstChild = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .getChildAt(0);
        ComposeView oldContent;
        if (firstChild instanceof ComposeView) {
            oldContent = (ComposeView) firstChild;
        } else {
            oldContent = null;
        }

        // A reused view is already attached, so the early return skips the owner setup and
        // setContentView.
        if (oldContent != null) {
            oldContent.setParentCompositionContext(null);
            oldContent.setContent(entry);
            return;
        }

        ComposeView composeView = new ComposeView(activity);
        composeView.setParentCompositionContext(null);
        composeView.setContent(entry);
        View decor = activity.getWindow().getDecorView();
        // ComposeView looks these owners up on the view tree when it attaches. Each one is set
        // only when missing, so an owner already installed on the decor view is kept.
        if (ViewTreeLifecycleOwner.get(decor) == null) {
            ViewTreeLifecycleOwner.set(decor, activity);
        }
        if (ViewTreeViewModelStoreOwner.get(decor) == null) {
            ViewTreeViewModelStoreOwner.set(decor, activity);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decor) == null) {
            ViewTreeSavedStateRegistryOwner.set(decor, activity);
        }
        activity.setContentView(composeView, DEFAULT_LAYOUT_PARAMS);
    }
}
