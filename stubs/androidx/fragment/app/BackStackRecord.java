// Stand-in for AndroidX's BackStackRecord: a fragment transaction of add, replace and remove
// operations with enter, exit, pop-enter and pop-exit animations; commitInternal runs the operations
// on the main looper after the caller returns, as a real commit does.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class BackStackRecord implements Runnable {

    public final FragmentManager manager;
    public int mEnterAnim;
    public int mExitAnim;
    public int mPopEnterAnim;
    public int mPopExitAnim;
    private final ArrayList<Object[]> ops = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** Op 1 adds; 2 replaces; 3 removes. */
    public final void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        ops.add(new Object[]{op, containerId, fragment, tag});
    }

    public final void replace(int containerId, Fragment fragment) {
        doAddOp(containerId, fragment, null, 2);
    }

    public final void remove(Fragment fragment) {
        doAddOp(0, fragment, null, 3);
    }

    /**
     * Ignores allowStateLoss and returns 0; AndroidX can throw once state is saved and returns a
     * back-stack index or -1.
     */
    public final int commitInternal(boolean allowStateLoss) {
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
                            manager.remove(old, mExitAnim);
                        }
                    }
                    manager.add(containerId, fragment, null, mEnterAnim);
                    break;
                case 3:
                    manager.remove(fragment, mExitAnim);
                    break;
                // Every other code adds here; AndroidX handles hide, show, detach and attach
                // apart.
                default:
                    manager.add(containerId, fragment, (String) op[3], mEnterAnim);
                    break;
            }
        }
    }
}
