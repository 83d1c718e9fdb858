// Stand-in for AndroidX core's view command (an accessibility action run on a view).
package M;

import android.view.View;

public interface s_2 {

    boolean d(View view);
}
