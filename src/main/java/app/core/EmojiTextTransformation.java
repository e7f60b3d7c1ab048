/*
 * Wraps an optional TransformationMethod and runs emoji processing on its output once the emoji
 * library has finished loading. Focus changes are passed to the wrapped method unchanged.
 */
package app.core;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class EmojiTextTransformation implements TransformationMethod {
    public final TransformationMethod delegate;

    public EmojiTextTransformation(TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }

    @Override
    public CharSequence getTransformation(CharSequence text, View view) {
        // In the layout editor the text comes back untouched, without even the wrapped
        // transformation applied.
        if (view.isInEditMode()) {
            return text;
        }
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            text = transformationMethod.getTransformation(text, view);
        }
        // emoji processing only runs once loading has succeeded
        if (text == null || EmojiCompatWrapper.get().getLoadState() != 1) {
            return text;
        }
        EmojiCompatWrapper emojiCompatWrapper = EmojiCompatWrapper.get();
        // The wrapped transformation runs first, so emoji processing covers its output across the
        // full range from 0 to the text length.
        return emojiCompatWrapper.process(0, text.length(), 0, text);
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
