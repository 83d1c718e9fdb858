// Stand-in for AndroidX's FragmentManager: runs committed transactions on the main looper, adds and
// removes fragment views in their containers, and passes the host's resume and pause on to them.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import base.AppContext;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class FragmentManager {

    public final AppContext host;
    /** The fragment whose children this manager holds, or null for the activity's manager. */
    public final Fragment parent;
    public final FragmentStore mFragmentStore = new FragmentStore();
    /** Pending permission requests, oldest first. */
    public final ArrayDeque<LaunchedFragmentInfo> mLaunchedFragments = new ArrayDeque<>();
    public boolean resumed;

    public FragmentManager(AppContext host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    public final void add(int containerId, Fragment fragment, String tag, int enterAnim) {
        // A repeated add is ignored here; AndroidX throws IllegalStateException.
        if (mFragmentStore.added.contains(fragment)) {
            return;
        }
        View root = parent == null ? host.getWindow().getDecorView() : parent.view;
        // An unfound container leaves the view unattached here; AndroidX throws
        // IllegalArgumentException for it.
        ViewGroup container = root == null ? null : root.findViewById(containerId);
        fragment.host = host;
        fragment.mTag = tag;
        fragment.container = container;
        mFragmentStore.added.add(fragment);
        // mCalled is never checked here; AndroidX throws SuperNotCalledException when a lifecycle
        // callback leaves it false.
        fragment.onCreate(null);
        fragment.mState = 1;
        fragment.view = fragment.onCreateView(LayoutInflater.from(host), container);
        if (fragment.view != null && container != null) {
            container.addView(fragment.view);
            if (enterAnim != 0) {
                fragment.view.startAnimation(AnimationUtils.loadAnimation(host, enterAnim));
            }
        }
        // State jumps to 5 with no onViewCreated or onStart call, both of which AndroidX makes.
        fragment.mState = 5;
        if (resumed || (parent != null && parent.mState >= 7)) {
            resume(fragment);
        }
    }

    public final void remove(Fragment fragment, int exitAnim) {
        if (!mFragmentStore.added.remove(fragment)) {
            return;
        }
        pause(fragment);
        if (fragment.childManager != null) {
            for (Fragment child : new ArrayList<>(fragment.childManager.mFragmentStore.added)) {
                fragment.childManager.remove(child, 0);
            }
        }
        if (fragment.view != null && fragment.container != null) {
            if (exitAnim != 0) {
                fragment.view.startAnimation(AnimationUtils.loadAnimation(host, exitAnim));
            }
            fragment.container.removeView(fragment.view);
        }
        fragment.view = null;
        // No onStop, onDestroyView, onDestroy or onDetach is called before the state returns to
        // -1, unlike AndroidX.
        fragment.mState = -1;
    }

    /** Fragments in the given container, for a replace. */
    public final ArrayList<Fragment> inContainer(int containerId) {
        ArrayList<Fragment> result = new ArrayList<>();
        for (Fragment fragment : mFragmentStore.added) {
            if (fragment.container != null && fragment.container.getId() == containerId) {
                result.add(fragment);
            }
        }
        return result;
    }

    public final void dispatchResume() {
        resumed = true;
        for (Fragment fragment : new ArrayList<>(mFragmentStore.added)) {
            resume(fragment);
        }
    }

    public final void dispatchPause() {
        resumed = false;
        for (Fragment fragment : new ArrayList<>(mFragmentStore.added)) {
            pause(fragment);
        }
    }

    private static void resume(Fragment fragment) {
        if (fragment.mState == 5) {
            fragment.mState = 7;
            fragment.onResume();
            if (fragment.childManager != null) {
                fragment.childManager.dispatchResume();
            }
        }
    }

    private static void pause(Fragment fragment) {
        if (fragment.mState == 7) {
            if (fragment.childManager != null) {
                fragment.childManager.dispatchPause();
            }
            fragment.mState = 5;
            fragment.onPause();
        }
    }

    /** Which fragment made a pending request. */
    public static final class LaunchedFragmentInfo {

        public final String mWho;
        public final int mRequestCode;

        public LaunchedFragmentInfo(String who, int requestCode) {
            this.mWho = who;
            this.mRequestCode = requestCode;
        }
    }
}
