/*
 * Callback pair for a MenuBuilder: a flagged change notification and a boolean query.
 */
package app.core;

import androidx.appcompat.view.menu.MenuBuilder;

public interface SelectionListener {
    void onSelectionChanged(MenuBuilder menuBuilder, boolean z);

    boolean canSelect(MenuBuilder menuBuilder);
}
