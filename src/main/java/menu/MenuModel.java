/*
 * Immutable holder of one platform Menu, passed unchanged to the MenuSelectionCallback methods.
 */
package menu;

import android.view.Menu;

/**
 * The menu a bottom navigation view was built from, handed to its selection callback.
 */
public final class MenuModel {

    public final Menu platformMenu;

    public MenuModel(Menu platformMenu) {
        this.platformMenu = platformMenu;
    }
}
