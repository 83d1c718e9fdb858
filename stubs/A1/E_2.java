package A1;

import android.os.Handler;
import android.os.Looper;

// Stand-in for the consent SDK's main-thread handler holder.
public final class E_2 {

    public static final Handler a = new Handler(Looper.getMainLooper());
}
