/*
 * Holds one LazyListState, passed in at construction, in its content field.
 */
package app.core;

import androidx.compose.foundation.lazy.LazyListState;

public final class ContentHolder {
    public final LazyListState content;

    public ContentHolder(LazyListState sliderState) {
        this.content = sliderState;
    }
}
