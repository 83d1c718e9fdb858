// Stand-in for AppCompat's ViewUtils layout-direction check.
package k;

import android.view.View;

public final class n1_2 {

    /** True when the view is laid out right to left. */
    public static boolean a(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
