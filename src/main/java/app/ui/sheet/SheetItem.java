package app.ui.sheet;

import android.content.Context;

import com.drarofen.articuli.R;
import com.google.android.material.navigation.NavigationBarItemView;

/**
 * Fixes the item layout and default margin resource IDs that the base class NavigationBarItemView
 * asks for.
 */
public final class SheetItem extends NavigationBarItemView {

	public SheetItem(Context context) {
		super(context);
	}

	@Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
	}

	@Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
	}


}
