/*
 * Pair of menu callbacks: one call per selected item, whose boolean answer the menu acts on, and
 * one call when the menu's mode changes.
 */
package menu;

import android.view.MenuItem;

/**
 * Told when an item of a menu is selected.
 */
public interface MenuSelectionCallback {

    /**
     * Returns true when the item was not taken as a selection, so the menu keeps its current one.
     */
    boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem);

    void onMenuModeChange(MenuModel menu);
}
