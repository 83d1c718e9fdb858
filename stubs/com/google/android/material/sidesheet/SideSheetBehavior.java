// Stand-in for Material's SideSheetBehavior: it only keeps the sheet state it is given.
package com.google.android.material.sidesheet;

import android.view.View;

public class SideSheetBehavior<V extends View> {

    public int state;

    /**
     * Nothing moves, unlike Material's behavior, which settles the sheet into the new state.
     */
    public void setState(int state) {
        this.state = state;
    }
}
