// Stand-in for Material's TextInputLayout: a row holding the EditText given in XML and, after it,
// an end icon that clears the text.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Always a horizontal row with a clear-text end icon, unlike Material's vertical layout, whose end
 * icon follows endIconMode.
 */
public class TextInputLayout extends LinearLayout {

    /** The wrapped field, set when it is added. */
    public EditText editText;
    /** Hidden until setEndIconVisible(true). */
    public final ImageButton endIcon;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        endIcon = new ImageButton(context);
        endIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        endIcon.setVisibility(GONE);
        endIcon.setOnClickListener(icon -> editText.setText(""));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof EditText) {
            editText = (EditText) child;
            // The field takes the width the icon leaves.
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            params.width = 0;
            params.weight = 1f;
            addView(endIcon);
        }
    }

    public void setEndIconVisible(boolean visible) {
        endIcon.setVisibility(visible ? VISIBLE : GONE);
    }
}
