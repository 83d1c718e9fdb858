package app.ui.sheet;

import android.content.Context;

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
        return 2131427361;
	}

	@Override
    public int getItemDefaultMarginResId() {
        return 2131099756;
	}


}
