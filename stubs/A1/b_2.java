// Stand-in for the consent form's holder of the activity it is shown over.
package A1;

import android.app.Activity;

public final class b_2 {

    public Activity a;
}
