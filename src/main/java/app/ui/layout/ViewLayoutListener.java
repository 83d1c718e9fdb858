package app.ui.layout;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.ViewUtils;

import app.ui.sheet.SheetItem;

import com.drarofen.articuli.R;
import com.google.android.material.navigation.NavigationBarItemView;

/**
 * Behaviour depends on mode, and target is cast to the type that mode expects, so a mismatched
 * pair fails with ClassCastException.
 */
public final class ViewLayoutListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final Object target;

    public ViewLayoutListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (mode) {

            case 0:
                throw null;

            case 1: {
                NavigationBarItemView sheet = (SheetItem) target;
                View contentArea = sheet.iconContainer;

                // Only runs while the content view is visible and a badge is set; the badge then
                // receives the view's current drawing rect as its bounds.
                if (contentArea.getVisibility() == View.VISIBLE && sheet.badgeDrawable != null) {
                    Rect bounds = new Rect();
                    contentArea.getDrawingRect(bounds);
                    sheet.badgeDrawable.setBounds(bounds);
                    sheet.badgeDrawable.updateBadgeCoordinates(contentArea, null);
                }
                return;
            }

            default: {
                SearchView self = (SearchView) target;
                View editText = self.mSearchEditFrame;
                // Widths of 1 px or less are skipped, leaving the dropdown's previous offset and
                // width in place.
                if (editText.getWidth() <= 1) return;

                Resources res = self.getContext().getResources();
                int paddingW = self.mSearchPlate.getPaddingLeft();

                Rect tempRect = new Rect();
                boolean isLayoutRtl = ViewUtils.isLayoutRtl(self);
                int offset = 0;

                // When the view is iconified by default, the dropdown is widened and shifted by the
                // icon size plus its margin.
                if (self.mIconifiedByDefault) {
                    int iconSize = res.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width);
                    int iconMargin = res.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
                    offset = iconSize + iconMargin;
                }

                AutoCompleteTextView dropdown = self.mSearchSrcTextView;
                dropdown.getDropDownBackground().getPadding(tempRect);
                // In RTL only the background's left padding is offset; the plate's padding and icon
                // offset shift the dropdown in LTR only.
                if (isLayoutRtl) {
                    dropdown.setDropDownHorizontalOffset(-tempRect.left);
                } else {
                    dropdown.setDropDownHorizontalOffset(paddingW - (tempRect.left + offset));
                }
                // Example: field 300, background padding 8 and 8, no icon, plate padding 16 gives
                // width 300 and LTR offset 8.
                dropdown.setDropDownWidth(editText.getWidth() + tempRect.left + tempRect.right + offset - paddingW);
                return;
            }
        }
    }
}
