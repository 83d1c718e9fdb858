/*
 * Opens the rules tab and checks that its web view loads the bundled rules page. Each anchor
 * button reloads the page with that anchor's fragment. Leaving and returning builds a new web view
 * scrolled to the offset kept from before.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.drarofen.articuli.Screen;
import com.drarofen.articuli.common.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class RulesTabTest {

    @Test
    public void rulesTabJumpsToAnchorsAndKeepsScroll() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();
        activity.findViewById(R.id.navigation_rules).performClick();
        Screen.idle();
        WebView web = activity.findViewById(R.id.doc_web_view);
        String page = "file:///android_asset/html/rules.html";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        String html;
        // The asset is read directly so the test fails if the page loses an anchor that the
        // buttons point to.
        try (InputStream in = activity.getAssets().open("html/rules.html")) {
            html = new String(in.readAllBytes(), "UTF-8");
        }
        int[] buttons = {R.id.btn_anchor1, R.id.btn_anchor2, R.id.btn_anchor3};
        for (int i = 1; i <= 3; i++) {
            assertTrue(html.contains("id=\"anchor" + i + "\""));
            activity.findViewById(buttons[i - 1]).performClick();
            assertEquals(page + "#anchor" + i, shadowOf(web).getLastLoadedUrl());
        }

        // Leaving the tab and coming back shows a new page at the same offset.
        web.setScrollY(420);
        activity.findViewById(R.id.navigation_info).performClick();
        Screen.idle();
        activity.findViewById(R.id.navigation_rules).performClick();
        Screen.idle();
        // The view is looked up again, because the old reference belongs to the page that was
        // left.
        web = activity.findViewById(R.id.doc_web_view);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals(420, web.getScrollY());
    }
}
