/*
 * Drives the favorites tab of the main activity. The tab lists the stored favorites, and each row
 * opens a share sheet whose buttons start share intents or a word info dialog. A long press
 * deletes a favorite after confirmation, and the heart on a search card stays in step with the
 * store. Each test builds a fresh activity and idles the main looper so that views and lists are
 * settled before they are read.
 */
package app.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.drarofen.articuli.Screen;
import com.drarofen.articuli.common.activity.ArticleGameActivity;
import com.drarofen.articuli.common.activity.MainActivity;
import com.drarofen.articuli.common.activity.WebViewActivity;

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
public class FavoritesTest {

    MainActivity activity;
    /**
     * Re-read by tab after every tab switch, because the favorites fragment and its list can be
     * replaced. It is null while no favorites fragment exists.
     */
    ListView list;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();
    }

    /**
     * Clicks a bottom navigation item and idles before reading the list, so the list belongs to
     * the fragment now shown.
     */
    private void tab(int id) {
        activity.findViewById(id).performClick();
        Screen.idle();
        list = activity.favoritesFragment == null ? null : activity.favoritesFragment.wordList;
    }

    /**
     * Taps a row to open the share sheet, presses one of its buttons and returns the text of the
     * started share intent. The sheet must close on that press.
     */
    private String share(int row, int button) {
        list.performItemClick(null, row, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(button).performClick();
        assertFalse(sheet.isShowing());
        return shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void listShowsDefaults() {
        tab(R.id.navigation_favorites);
        assertEquals("das\nHaus\nder\nHund\ndie\nKatze\n", Screen.texts(list));
    }

    @Test
    public void shareSheet() {
        tab(R.id.navigation_favorites);
        // Row 1 is der Hund, the second default favorite, and its sheet offers four actions.
        list.performItemClick(null, 1, 0);
        assertEquals("Share the word\nShare as a quiz\nShare as quiz link\nWord info\n",
                Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertEquals("der Hund", share(1, R.id.share_word));
        assertEquals("Which article is right (der,die,das)? … Hund", share(1, R.id.share_quiz));
        // Only the fixed prompt and the start of the link are checked, since the rest of the link
        // varies.
        assertTrue(share(1, R.id.share_score).startsWith("Can you guess the article? https://articuli.developer.example/d1?d1="));
        list.performItemClick(null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_word_info).performClick();
        assertEquals("der Hund", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void shareLinkDisabledForUnaskableNoun() {
        // Adds Leute, which the game cannot ask, so it ends up as row 3 at the end of the list.
        FavoriteNounDao.getInstance().insert(NounDatabase.getInstance().loadNoun(151L, 2));
        tab(R.id.navigation_favorites);
        list.performItemClick(null, 3, 0);
        assertTrue(Screen.texts(list).endsWith("die\nLeute\n"));
        // The quiz link button is disabled for this noun, so the press starts no activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_score).performClick();
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.share_score).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wordInfoDelete() {
        tab(R.id.navigation_favorites);
        // A quiz link opened in between makes a new favorites store.
        String link = share(1, R.id.share_score);
        // The article game opened from the quiz link runs through its whole lifecycle. The test
        // then switches tabs away and back so the favorites list is rebuilt before the long press.
        Robolectric.buildActivity(ArticleGameActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse(link.substring(link.indexOf("https"))))).setup().pause().stop().destroy();
        tab(R.id.navigation_game);
        tab(R.id.navigation_favorites);
        // Long pressing row 1 asks about der Hund. The positive button keeps all three favorites,
        // while the negative one below deletes der Hund.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("der Hund", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
        assertEquals(3, list.getCount());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screen.idle();
        assertEquals("das\nHaus\ndie\nKatze\n", Screen.texts(list));
    }

    @Test
    public void cardHeartAndTranslate() {
        tab(R.id.navigation_search);
        // A noun that is not a default favorite, whatever the random draw gave.
        activity.tabController.showNoun(NounDatabase.getInstance().loadNoun(1L, 2));
        NounDetailFragment card = activity.tabController.randomNounFragment;
        // The first press stores the noun and swaps the button background to the bookmark
        // drawable.
        card.favoriteButton.performClick();
        assertTrue(FavoriteNounDao.getInstance().exists(card.noun));
        assertEquals(R.drawable.ic_action_bookmark, shadowOf(card.favoriteButton.getBackground()).getCreatedFromResId());
        tab(R.id.navigation_favorites);
        assertTrue(Screen.texts(list).contains(card.noun.getLabel()));
        // Returning to the search tab rebuilds the card, which now shows the heart drawable for a
        // stored favorite.
        tab(R.id.navigation_search);
        card = activity.tabController.randomNounFragment;
        assertEquals(R.drawable.ic_foreground_heart, shadowOf(card.favoriteButton.getBackground()).getCreatedFromResId());
        // A second press removes the favorite and shows the blank bookmark.
        card.favoriteButton.performClick();
        assertFalse(FavoriteNounDao.getInstance().exists(card.noun));
        assertEquals(R.drawable.ic_action_bookmark_blank, shadowOf(card.favoriteButton.getBackground()).getCreatedFromResId());
        // The refresh button opens the web view activity with a translate address for the noun's
        // label and uses the label as its title.
        card.refreshButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("EXTRA_PARAM_URL").endsWith("&text=" + Uri.encode(card.noun.getLabel()) + "&op=translate"));
        assertEquals(card.noun.getLabel(), intent.getStringExtra("EXTRA_PARAM_TITLE"));
    }
}
