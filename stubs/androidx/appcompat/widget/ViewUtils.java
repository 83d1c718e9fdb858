// Stand-in for AppCompat's ViewUtils layout-direction check.
package androidx.appcompat.widget;

import android.view.View;

public final class ViewUtils {

    /** True when the view is laid out right to left. */
    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
