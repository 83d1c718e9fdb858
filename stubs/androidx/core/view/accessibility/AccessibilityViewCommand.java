// Stand-in for AndroidX core's view command (an accessibility action run on a view).
package androidx.core.view.accessibility;

import android.view.View;

public interface AccessibilityViewCommand {

    /**
     * No CommandArguments, unlike AndroidX.
     */
    boolean perform(View view);
}
