// Stand-in for AndroidX's Fragment, under the short names the app calls: p onCreate, q onCreateView,
// v onResume, u onPause, C/D/g the host activity or context, l resources, k the child manager, E the
// view, I startActivity. Its FragmentManager drives the lifecycle as the activity's does.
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
    public int t = -1;
    /** Set by each lifecycle callback, as the platform checks that super was called. */
    public boolean V;
    /** The tag the fragment was shown with. */
    public String Q;
    public final String who = UUID.randomUUID().toString();
    public AppContext host;
    public View view;
    public ViewGroup container;
    public FragmentManager childManager;

    public void p(Bundle savedInstanceState) {
        V = true;
    }

    public View q(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void v() {
        V = true;
    }

    public void u() {
        V = true;
    }

    public final AppContext C() {
        return host;
    }

    public final Context D() {
        return host;
    }

    public final Context g() {
        return host;
    }

    public final Resources l() {
        return host.getResources();
    }

    public final View E() {
        return view;
    }

    public final FragmentManager k() {
        if (childManager == null) {
            childManager = new FragmentManager(host, this);
        }
        return childManager;
    }

    public final void I(Intent intent) {
        host.startActivity(intent);
    }
}
