package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import io.zallator.mobile.tv.TvMainActivity;

public abstract class ComposeContentHelper {
    public static final ViewGroup.LayoutParams DEFAULT_LAYOUT_PARAMS = new ViewGroup.LayoutParams(-2, -2);

    public static void setComposeContent(TvMainActivity activity, ComposableLambda entry) {
        View firstChild = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .getChildAt(0);
        ComposeView oldContent;
        if (firstChild instanceof ComposeView) {
            oldContent = (ComposeView) firstChild;
        } else {
            oldContent = null;
        }

        if (oldContent != null) {
            oldContent.setParentCompositionContext(null);
            oldContent.setContent(entry);
            return;
        }

        ComposeView composeView = new ComposeView(activity, null, 6);
        composeView.setParentCompositionContext(null);
        composeView.setContent(entry);
        View decor = activity.getWindow().getDecorView();
        if (SerialDescriptors.getLifecycleOwner(decor) == null) {
            SerialDescriptors.setLifecycleOwner(decor, activity);
        }
        if (UrlDecoder.getViewModelOwner(decor) == null) {
            UrlDecoder.setViewModelOwner(decor, activity);
        }
        if (SavedStateOwner.getSavedStateOwner(decor) == null) {
            SavedStateOwner.setSavedStateOwner(decor, activity);
        }
        activity.setContentView(composeView, DEFAULT_LAYOUT_PARAMS);
    }
}
