// Stand-in for AndroidX's BackStackRecord: a fragment transaction. e adds, h replaces, g removes;
// b to e are the enter, exit, pop-enter and pop-exit animations; d commits, running the operations
// on the main looper after the caller returns, as a real commit does.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class BackStackRecord implements Runnable {

    public final FragmentManager manager;
    public int b;
    public int c;
    public int d;
    public int e;
    private final ArrayList<Object[]> ops = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** Op 1 adds; 2 replaces; 3 removes. */
    public final void e(int containerId, Fragment fragment, String tag, int op) {
        ops.add(new Object[]{op, containerId, fragment, tag});
    }

    public final void h(int containerId, Fragment fragment) {
        e(containerId, fragment, null, 2);
    }

    public final void g(Fragment fragment) {
        e(0, fragment, null, 3);
    }

    public final int d(boolean allowStateLoss) {
        new Handler(Looper.getMainLooper()).post(this);
        return 0;
    }

    @Override
    public void run() {
        for (Object[] op : ops) {
            int containerId = (Integer) op[1];
            Fragment fragment = (Fragment) op[2];
            switch ((Integer) op[0]) {
                case 2:
                    for (Fragment old : manager.inContainer(containerId)) {
                        if (old != fragment) {
                            manager.remove(old, c);
                        }
                    }
                    manager.add(containerId, fragment, null, b);
                    break;
                case 3:
                    manager.remove(fragment, c);
                    break;
                default:
                    manager.add(containerId, fragment, (String) op[3], b);
                    break;
            }
        }
    }
}
