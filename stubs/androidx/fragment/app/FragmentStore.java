// Stand-in for AndroidX's FragmentStore: the fragments a FragmentManager holds, in the order added.
package androidx.fragment.app;

import java.util.ArrayList;

public final class FragmentStore {

    public final ArrayList<Fragment> added = new ArrayList<>();

    public Fragment findFragment(String who) {
        for (Fragment fragment : added) {
            if (fragment.who.equals(who)) {
                return fragment;
            }
        }
        return null;
    }
}
