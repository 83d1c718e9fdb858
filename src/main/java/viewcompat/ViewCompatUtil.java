/*
 * Sets a window-insets listener on a view directly through the platform call.
 */
package viewcompat;

import android.view.View;

public final class ViewCompatUtil {

    public static void setOnApplyWindowInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
