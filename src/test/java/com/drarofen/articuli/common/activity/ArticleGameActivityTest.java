/*
 * Opens ArticleGameActivity from view intents that carry a shared link, and checks what it shows
 * and logs. A valid link builds the game fragment for the encoded noun, while an altered or
 * malformed link leaves gameFragment null. Each test starts MainActivity first, then reads
 * analytics events from the static FirebaseAnalytics list, newest last.
 */
package com.drarofen.articuli.common.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.Toolbar;

import app.consent.LinkKeyHolder;
import app.game.NounDetailFragment;
import com.drarofen.articuli.R;
import com.drarofen.articuli.Screen;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;

import noun.db.FavoriteNounDao;
import noun.db.NounDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ArticleGameActivityTest {

    /**
     * The encoded d1 value is appended after the query key.
     */
    static final String LINK = "https://articuli.developer.example/d1?d1=";
    MainActivity main;

    @Before
    public void install() {
        // The first start copies the nouns database, as on a real install.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();
        // Start-up events are cleared so that lastEvent sees only what the game activity logs.
        FirebaseAnalytics.events.clear();
    }

    private ArticleGameActivity open(String url) {
        ArticleGameActivity game = Robolectric.buildActivity(ArticleGameActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        // Idling runs anything the start queued on the main looper before the test reads the
        // fragment.
        Screen.idle();
        return game;
    }

    private Pair<String, Bundle> lastEvent() {
        // Throws when no event has been logged, which fails the test instead of returning null.
        return FirebaseAnalytics.events.get(FirebaseAnalytics.events.size() - 1);
    }

    @Test
    public void sharedLinkOpensCard() {
        // der Band [volume] shares its search term with das Band [ribbon].
        FavoriteNounDao.getInstance().insert(NounDatabase.getInstance().loadNoun(8L, 2));
        main.findViewById(R.id.navigation_favorites).performClick();
        Screen.idle();
        main.favoritesFragment.wordList.performItemClick(null, 0, 0);
        // The share button in the favorite's dialog starts an activity whose EXTRA_TEXT has text
        // before the link, so the link is cut out from its "https:" onward.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_score).performClick();
        String text = shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        ArticleGameActivity game = open(text.substring(text.indexOf("https:")));
        NounDetailFragment card = game.gameFragment;
        // Id 8 shows that the link names one noun, not just the search term that both nouns share.
        assertEquals(8L, card.noun.getId());
        assertEquals("Which article?", game.getActionBar().getTitle());
        assertEquals("article_game_received", lastEvent().first);
        game.findViewById(R.id.article1).performClick();
        // The right icon appears at once. The answered event and the noun text wait for the
        // delayed result, hence the 700 ms idle.
        assertEquals(View.VISIBLE, card.rightIcon.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("article_game_answered", lastEvent().first);
        assertTrue(lastEvent().second.getBoolean("article_game_answer_correct"));
        assertEquals(View.VISIBLE, card.nounText.getVisibility());
        assertFalse(game.isFinishing());
    }

    @Test
    public void alteredLinkShowsInvalidDialog() {
        // The test needs the encoded value to contain an 'A'; swapping it for 'B' alters the link
        // so that decoding rejects it.
        ArticleGameActivity game = open(LINK + LinkKeyHolder.encodeD1(59, "Haus").replace('A', 'B'));
        assertNull(game.gameFragment);
        assertEquals("article_game_received_invalid_queryparam", lastEvent().first);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button closes the activity once the looper has run.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Screen.idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void upAndBackClose() {
        ArticleGameActivity game = open(LINK + LinkKeyHolder.encodeD1(59, "Haus"));
        // The up arrow is the toolbar's navigation view; it must be shown, not just present, for
        // the click to count.
        View up = ((Toolbar) game.findViewById(R.id.top_app_bar)).getNavigationView();
        assertTrue(up.isShown());
        up.performClick();
        assertTrue(game.isFinishing());
        game = open(LINK + LinkKeyHolder.encodeD1(59, "Haus"));
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void decodingBranches() {
        String haus = LinkKeyHolder.encodeD1(59, "Haus");
        String hund = LinkKeyHolder.encodeD1(59, "Hund");
        // Other path, no d1, 200 characters, Haus's checksum on Hund, not Base64, no word, Hund as 59.
        String[] invalid = {"https://articuli.developer.example/d2?d1=" + haus, LINK.replace("?d1=", ""),
                LINK + haus + "=".repeat(200 - haus.length()), LINK + haus.substring(0, 12) + hund.substring(12),
                LINK + "$%", LINK + LinkKeyHolder.encodeD1(59, ""), LINK + hund};
        for (String url : invalid) {
            // The URL is the assertion message, so a failure names the case that was decoded.
            assertNull(url, open(url).gameFragment);
        }
        // An upper-case D1 path still decodes, so the path is matched without regard to case.
        assertEquals(59L, open(LINK.replace("d1?", "D1?") + haus).gameFragment.noun.getId());
    }
}
