/*
 * Layout listener that, for kinds other than 0, resizes and shifts a SearchView's suggestion
 * dropdown to match the search edit frame each time the layout changes.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import io.zallator.mobile.site.R;

/** Keeps the search suggestions dropdown aligned with the search field on layout. */
public final class DropdownWidthSync implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public DropdownWidthSync(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                throw null;
            default:
                SearchView searchView = (SearchView) this.target;
                AutoCompleteTextView searchSrcTextView = searchView.t;
                View searchEditFrame = searchView.B;
                // While searchEditFrame is 1 px wide or narrower, the dropdown is left unchanged.
                if (searchEditFrame.getWidth() > 1) {
                    Resources res = searchView.getContext().getResources();
                    int paddingLeft = searchView.v.getPaddingLeft();
                    Rect dropDownPadding = new Rect();
                    int iconOffset = 0;
                    boolean isLayoutRtl = LayoutDirections.isRtl(searchView);
                    if (searchView.Q) {
                        // When the flag is set, the dropdown item icon width plus its text padding
                        // is added to the width. The same amount is subtracted from the
                        // left-to-right offset.
                        iconOffset = res.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width) + res.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
                    }
                    searchSrcTextView.getDropDownBackground().getPadding(dropDownPadding);
                    // Example: frame width 300, dropdown background padding of 8 on each side,
                    // iconOffset 0 and paddingLeft 16. The width is 300 + 8 + 8 + 0 - 16 = 300.
                    // The offset is 16 - 8 = 8 left-to-right, or -8 right-to-left.
                    searchSrcTextView.setDropDownHorizontalOffset(isLayoutRtl ? -dropDownPadding.left : paddingLeft - (dropDownPadding.left + iconOffset));
                    searchSrcTextView.setDropDownWidth((searchEditFrame.getWidth() + dropDownPadding.left + dropDownPadding.right + iconOffset) - paddingLeft);
                    return;
                }
                return;
        }
    }
}
