// Stand-in for AndroidX's Fragment: the lifecycle callbacks the app overrides, the host and view
// getters it calls, and startActivity. Its FragmentManager drives the lifecycle as the activity's
// does.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.AppContext;

import java.util.UUID;

public class Fragment {

    /** Lifecycle state: 1 created, 5 view shown, 7 resumed. */
    public int mState = -1;
    /** Set by each lifecycle callback, as the platform checks that super was called. */
    public boolean mCalled;
    /** The tag the fragment was shown with. */
    public String mTag;
    public final String who = UUID.randomUUID().toString();
    public AppContext host;
    public View view;
    public ViewGroup container;
    public FragmentManager childManager;

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    /**
     * Takes no savedInstanceState here, unlike AndroidX's onCreateView.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    /**
     * Here this and requireContext return a null host before attachment, where AndroidX throws
     * IllegalStateException.
     */
    public final AppContext requireActivity() {
        return host;
    }

    public final Context requireContext() {
        return host;
    }

    public final Context getContext() {
        return host;
    }

    public final Resources getResources() {
        return host.getResources();
    }

    public final View getView() {
        return view;
    }

    public final FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(host, this);
        }
        return childManager;
    }

    public final void startActivity(Intent intent) {
        host.startActivity(intent);
    }
}
