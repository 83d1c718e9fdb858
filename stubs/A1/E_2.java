// Stand-in for the consent SDK's main-thread handler holder.
package A1;

import android.os.Handler;
import android.os.Looper;

public final class E_2 {

    public static final Handler a = new Handler(Looper.getMainLooper());
}
