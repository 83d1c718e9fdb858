/*
 * Checks that a consent form that was already shown is not shown again. After app start settles,
 * the test takes the loaded form from the session and hands it to two new listeners. It expects no
 * extra dialog and exactly two errors logged under the Ads tag.
 */
package app.consent;

import static org.junit.Assert.assertEquals;

import com.drarofen.articuli.Screen;
import com.drarofen.articuli.common.activity.MainActivity;
import com.google.android.ump.ConsentForm;
import common.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConsentFormListenerTest {

    @Test
    public void formShowsOnlyOnce() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Screen.idle();
        AppSession session = AppSession.instance;
        ConsentForm form = ((ConsentStatus) session.consentState).formLoader.formReference.get();
        int dialogs = ShadowDialog.getShownDialogs().size();
        // This first attempt fails with the show-once error, since the form was already shown at
        // start.
        new ConsentFormListener(session, 2).onConsentFormLoadSuccess(form);
        // Marks privacy options as loading, so the second attempt fails with the other expected
        // error instead.
        form.privacyOptionsLoading = true;
        new ConsentFormListener(session, 1).onConsentFormLoadSuccess(form);
        // Neither failed attempt may add a dialog.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        String errors = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.startsWith("Error")) {
                errors += item.msg + "\n";
            }
        }
        assertEquals("Error from dismissal of consent form: 'ConsentForm#show can only be invoked once.'\n"
                + "Error from dismissal of consent form: 'Privacy options form is being loading. Please try again later.'\n",
                errors);
    }
}
