// Stand-in for AndroidX core's WindowCompat: whether the decor view fits the system windows.
package L;

import android.view.Window;

public final class Y_2 {

    public static void a(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
