// Stand-in for the consent SDK's consent form. Its caller shows view g in dialog f over activity
// b.a and keeps the lifecycle watcher in k; the view's Close button dismisses the form, which
// reports the answer to the callback g.u and tears the dialog down.
package A1;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class m_2 {

    public final Application a;
    public final b_2 b = new b_2();
    public Dialog f;
    public final g_2 g;
    /** Set once the form was shown; a form shows only once. */
    public final AtomicBoolean h = new AtomicBoolean();
    public final AtomicReference<Object> j = new AtomicReference<>();
    public final AtomicReference<Application.ActivityLifecycleCallbacks> k = new AtomicReference<>();
    /** True for a privacy options form still loading; this stand-in loads at once. */
    public boolean l;

    public m_2(Application application, c callback) {
        a = application;
        g = new g_2(application, this, callback);
    }

    /**
     * Closes the dialog and stops watching the activity; answered says the user dismissed the form
     * (the callback then hears event 1) rather than its activity going away.
     */
    public void dismiss(boolean answered) {
        if (answered) {
            g.u.a(1);
        }
        if (f != null) {
            f.dismiss();
            f = null;
        }
        Application.ActivityLifecycleCallbacks watcher = k.getAndSet(null);
        if (watcher != null) {
            a.unregisterActivityLifecycleCallbacks(watcher);
        }
        b.a = null;
    }
}
