package A1;

import android.app.Activity;

// Stand-in for the consent form's holder of the activity it is shown over.
public final class b_2 {

    public Activity a;
}
