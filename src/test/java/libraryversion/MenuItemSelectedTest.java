/*
 * Checks under Robolectric that a menu item with an unmatched id is still reported as handled, yet
 * keeps the game tab and its fragment's view in the content container, sends no analytics event
 * and logs the id.
 */
package libraryversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarofen.articuli.R;
import com.drarofen.articuli.Screen;
import com.drarofen.articuli.common.activity.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuItemSelectedTest {

    @Test
    public void unknownItemIsLoggedAndSwitchesNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();
        // Clearing here makes the final emptiness check cover only what follows the selection.
        FirebaseAnalytics.events.clear();
        MultiTypeHandler callback = new MultiTypeHandler(activity.bottomNavigation, 13);
        assertTrue(callback.onMenuItemSelected(null, new RoboMenuItem(0x7f0a0001)));
        Screen.idle();
        assertEquals(R.id.navigation_game, activity.selectedTabId);
        assertEquals(activity.gameMenuFragment.view, activity.<android.view.ViewGroup>findViewById(R.id.content).getChildAt(0));
        assertTrue(FirebaseAnalytics.events.isEmpty());
        // The id is logged as lowercase hex with no 0x prefix, as the first entry under the
        // MainActivity tag.
        assertEquals("Unrecognized itemId 7f0a0001", ShadowLog.getLogsForTag("MainActivity").get(0).msg);
    }
}
