/*
 * Opens WebViewActivity with either HTML data or a URL in its intent, and checks the loaded page,
 * the title, the progress bar, back and up handling, and the translation language kept after the
 * screen closes. open builds the intent with the title extra and sets the activity up.
 * closeAndReadLanguage runs the activity to destroy, then reads the stored language through a new
 * AppSession over it.
 */
package com.drarofen.articuli.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.consent.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static ActivityController<WebViewActivity> open(String extra, String value) {
        // Every page gets the title Page, so both tests can check that the action bar shows the
        // extra rather than a default.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(extra, value).putExtra("EXTRA_PARAM_TITLE", "Page");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    private static String closeAndReadLanguage(ActivityController<WebViewActivity> controller) {
        // The lifecycle runs to destroy before the read, so anything written while the screen
        // closes is already in the store.
        controller.pause().stop().destroy();
        return ((SharedPreferences) new AppSession(controller.get()).store)
                .getString("translation_target_language", null);
    }

    @Test
    public void htmlPageShowsDataUnderTitleAndUpCloses() {
        ActivityController<WebViewActivity> controller = open("EXTRA_PARAM_HTML_DATA", "<p>Hi</p>");
        WebViewActivity activity = controller.get();
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(activity.webView).getLastLoadDataWithBaseURL();
        // HTML data loads with the assets html folder as its base, so relative links inside it
        // resolve there.
        assertEquals("file:///android_asset/html/", data.baseUrl);
        assertEquals("<p>Hi</p>", data.data);
        assertEquals("Page", activity.getActionBar().getTitle());

        ViewGroup toolbar = activity.findViewById(R.id.top_app_bar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicks every ImageButton in the toolbar, and the up arrow is among them.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
        // An HTML page stores no translation language.
        assertNull(closeAndReadLanguage(controller));
    }

    @Test
    public void urlPageShowsProgressWalksBackAndKeepsTranslationLanguage() {
        String translator = "https://translate.google.com/?sl=de&tl=fr&text=Haus";
        ActivityController<WebViewActivity> controller = open("EXTRA_PARAM_URL", translator);
        WebViewActivity activity = controller.get();
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(translator, web.getLastLoadedUrl());
        assertEquals("Page", activity.getActionBar().getTitle());

        // Page load callbacks as the WebView gives them; progress 100 may follow onPageFinished.
        View bar = activity.findViewById(R.id.progress_bar);
        web.getWebViewClient().onPageStarted(activity.webView, translator, null);
        web.getWebChromeClient().onProgressChanged(activity.webView, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        web.getWebViewClient().onPageFinished(activity.webView, translator);
        // The bar is hidden after both onPageFinished and a later progress of 100, in the order
        // the WebView may send them.
        web.getWebChromeClient().onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // A followed link, then back: first the page history, then the screen closes.
        web.pushEntryToHistory(translator);
        web.pushEntryToHistory("https://example.org/");
        // Back is sent as a down event and then an up event, as a real key press sends it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        activity.dispatchKeyEvent(KeyEvent.changeAction(back, KeyEvent.ACTION_UP));
        // The first back returns to the translator page in the web history and keeps the screen
        // open; the second, with no history left, finishes it.
        assertEquals(translator, activity.webView.getUrl());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(back);
        activity.dispatchKeyEvent(KeyEvent.changeAction(back, KeyEvent.ACTION_UP));
        assertTrue(activity.isFinishing());
        // The stored language is the tl value of the page URL, fr.
        assertEquals("fr", closeAndReadLanguage(controller));
    }
}
