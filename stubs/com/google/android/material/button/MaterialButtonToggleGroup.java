// Stand-in for Material's MaterialButtonToggleGroup with single selection and a selection
// required: a row of buttons of which at most one is checked, shown with setSelected.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Set;

/**
 * Always single selection with a selection required, whatever the XML says, unlike Material's
 * group, which allows several checked buttons unless singleSelection is set.
 */
public class MaterialButtonToggleGroup extends LinearLayout implements View.OnClickListener {

    /** Listeners told of every real check change. */
    private final ArrayList<OnButtonCheckedListener> listeners = new ArrayList<>();

    public MaterialButtonToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnButtonCheckedListener(OnButtonCheckedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(this);
    }

    /** A tap checks the tapped button; tapping the checked one changes nothing. */
    @Override
    public void onClick(View button) {
        checkInternal(button.getId(), true);
    }

    /** Checks or unchecks the child with this id; checking one first unchecks the checked other. */
    public void checkInternal(int id, boolean checked) {
        View button = findViewById(id);
        if (button == null || button.isSelected() == checked) return;
        if (checked) {
            for (int i = 0; i < getChildCount(); i++) {
                View other = getChildAt(i);
                if (other != button && other.isSelected()) setChecked(other, false);
            }
        }
        setChecked(button, checked);
    }

    /** Leaves exactly the buttons with these ids checked; an empty set clears them all. */
    public void updateCheckedIds(Set<Integer> ids) {
        for (int i = 0; i < getChildCount(); i++) {
            View button = getChildAt(i);
            boolean checked = ids.contains(button.getId());
            if (button.isSelected() != checked) setChecked(button, checked);
        }
    }

    private void setChecked(View button, boolean checked) {
        button.setSelected(checked);
        for (OnButtonCheckedListener listener : listeners) {
            listener.onButtonChecked(button.getId(), checked);
        }
    }

    /** Told each time a button of the group becomes checked or unchecked. */
    public interface OnButtonCheckedListener {

        void onButtonChecked(int checkedId, boolean isChecked);
    }
}
