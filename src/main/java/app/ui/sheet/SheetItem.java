package app.ui.sheet;

import android.content.Context;

import com.drarofen.articuli.R;

import b2.c;

/**
 * Fixes the item layout and default margin resource IDs that the base class c asks for.
 */
public final class SheetItem extends c {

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
