// Stand-in for Material's BottomNavigationView: a row with one item view per entry of the menu
// resource named by app:menu. Selecting an entry asks the menu callback, which switches the tab.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import app.ui.sheet.SheetItem;
import libraryversion.MultiTypeHandler;
import menu.MenuModel;
import menu.MenuSelectionCallback;
import navigation.BottomNavListener;

import com.drarofen.articuli.R;

public class BottomNavigationView extends LinearLayout implements View.OnClickListener {

    /** The owner told of selections, through the menu callback. */
    public BottomNavListener x;

    private final MenuModel menuModel;
    private final MenuSelectionCallback menuCallback = new MultiTypeHandler(this, 13);
    /**
     * Starts at 0 with no item view selected, unlike Material's bar, which starts with its first
     * menu entry checked.
     */
    private int selectedItemId;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray styles = context.obtainStyledAttributes(attrs, new int[]{R.attr.menu});
        int menuRes = styles.getResourceId(0, 0);
        styles.recycle();
        // PopupMenu is only used for the platform Menu it creates.
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(menuRes, menu);
        menuModel = new MenuModel(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            SheetItem itemView = new SheetItem(context);
            // Each item view carries its entry's id, so a tap knows which entry it selects.
            itemView.setId(item.getItemId());
            itemView.setIcon(item.getIcon());
            itemView.setTitle(item.getTitle());
            itemView.setOnClickListener(this);
            addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnItemSelectedListener(BottomNavListener listener) {
        x = listener;
    }

    @Override
    public void onClick(View itemView) {
        setSelectedItemId(itemView.getId());
    }

    /** Asks the menu callback; the entry becomes the selected one unless the callback refuses it. */
    public void setSelectedItemId(int id) {
        MenuItem item = menuModel.platformMenu.findItem(id);
        if (item == null || menuCallback.onMenuItemSelected(menuModel, item)) return;
        selectedItemId = id;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i).getId() == id);
        }
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }
}
