// Stand-in for Material's MaterialButton: a platform button; its checked state in a toggle group
// is shown as the selected state.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Has no checked state of its own, unlike Material's button; the toggle group shows checking as
 * selection.
 */
public class MaterialButton extends Button {

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
