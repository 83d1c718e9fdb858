/*
 * One focus listener serves three unrelated targets, and the action code fixed at construction
 * decides how target is cast and handled. Action 0 opens a search panel on a TabController when
 * its field gains focus. Action 1 re-animates a text field's clear icon. Any other code passes the
 * new focus state to a dropdown icon.
 */
package app.game;

import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import textfield.ClearIconController;
import textfield.DropdownIconController;

public final class FocusChangeListener implements View.OnFocusChangeListener
{
    public final int action;
    public final Object target;

    public FocusChangeListener(final Object target, final int action)
    {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        switch (action)
        {
            case 0:
                TabController owner = (TabController) target;
                // Search opens only when focus is gained, search is not already active, and
                // owner.mState is at least 7.
                if (owner.mState >= 7 && hasFocus && !owner.isSearchActive())
                {
                    FragmentManager fm = owner.fragmentManager;
                    BackStackRecord ft = new BackStackRecord(fm);
                    // Operation code 1 adds searchFragment into tab_content with no tag, and the
                    // panels are then swapped so the search panel shows over the main one.
                    ft.doAddOp(R.id.tab_content, owner.searchFragment, null, 1);
                    ft.commitInternal(false);
                    owner.searchLayout.setEndIconVisible(true);
                    owner.searchPanel.setVisibility(View.VISIBLE);
                    owner.mainPanel.setVisibility(View.INVISIBLE);
                    ((FirebaseAnalytics) owner.analytics.payload).logEvent("search_noun_started", null);
                }
                break;
            case 1:
                ClearIconController clearIcon = (ClearIconController) target;
                // The icon is animated toward whatever shouldShowIcon reports at this moment, and
                // hasFocus is not read directly.
                clearIcon.animateIcon(clearIcon.shouldShowIcon());
                break;
            default:
                DropdownIconController dropdownIcon = (DropdownIconController) target;
                dropdownIcon.hasFocus = hasFocus;
                dropdownIcon.refreshIcon();
                // Losing focus also unchecks the icon and clears popupDirty, so the next focus
                // starts from a reset popup state.
                if (!hasFocus)
                {
                    dropdownIcon.setIconChecked(false);
                    dropdownIcon.popupDirty = false;
                }
                break;
        }
    }
}
