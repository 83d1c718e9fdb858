// Stand-in for AndroidX's FragmentManager.LaunchedFragmentInfo: which fragment made a pending request.
package androidx.fragment.app;

public final class y_2 {

    public final String t;
    public final int requestCode;

    public y_2(String who, int requestCode) {
        this.t = who;
        this.requestCode = requestCode;
    }
}
