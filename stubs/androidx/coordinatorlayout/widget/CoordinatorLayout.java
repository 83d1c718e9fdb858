// Stand-in for AndroidX's CoordinatorLayout: a frame layout, so a snackbar can be shown in it.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * No child Behaviors run here, unlike AndroidX.
 */
public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
