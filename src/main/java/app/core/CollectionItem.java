/*
 * Wraps an AccessibilityNodeInfo.CollectionItemInfo. obtain builds it from row index and span and
 * column index and span, never as a heading, with z as the selected flag.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItem {
    public final Object info;

    public static CollectionItem obtain(boolean z, int i, int i2, int i3, int i4) {
        return new CollectionItem(AccessibilityNodeInfo.CollectionItemInfo.obtain(i, i2, i3, i4, false, z));
    }

    public CollectionItem(AccessibilityNodeInfo.CollectionItemInfo collectionItemInfo) {
        this.info = collectionItemInfo;
    }
}
