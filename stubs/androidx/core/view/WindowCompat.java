// Stand-in for AndroidX core's WindowCompat: whether the decor view fits the system windows.
package androidx.core.view;

import android.view.Window;

public final class WindowCompat {

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
