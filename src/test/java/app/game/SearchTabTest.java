/*
 * Tests the search tab controller. Focusing the search field opens the search panel and logs the
 * start, and typed text filters nouns into a list whose pick shows that noun on the card. The
 * random button draws a new noun while avoiding the last fifty, and SearchFilter's matching rules
 * are checked on their own. The setup opens the search tab and clears the analytics events, so
 * each test reads its own events from index 0.
 */
package app.game;

import static org.junit.Assert.*;

import android.app.Instrumentation;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import com.drarofen.articuli.Screen;
import com.drarofen.articuli.common.activity.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import noun.db.NounDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import search.SearchAdapter;
import search.SearchFilter;

@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {

    TabController tab;

    @Before
    public void openTab() {
        // A user taps, so the window is in touch mode.
        new Instrumentation().setInTouchMode(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();
        activity.findViewById(R.id.navigation_search).performClick();
        Screen.idle();
        tab = activity.tabController;
        FirebaseAnalytics.events.clear();
    }

    private String event(int i) {
        return FirebaseAnalytics.events.get(i).first;
    }

    @Test
    public void focusOpensSearch() {
        tab.searchField.requestFocus();
        Screen.idle();
        assertEquals("search_noun_started", event(0));
        assertEquals(View.VISIBLE, tab.searchPanel.getVisibility());
        assertEquals(View.INVISIBLE, tab.mainPanel.getVisibility());
        // The clear end icon appears together with the search panel.
        assertEquals(View.VISIBLE, tab.searchLayout.endIcon.getVisibility());
        // The search fragment's view is attached while searching and dropped again after a pick.
        assertNotNull(tab.searchFragment.getView().getParent());
    }

    @Test
    public void searchAndPick() {
        tab.searchField.requestFocus();
        tab.searchField.setText("Haus");
        Screen.idle();
        ListView results = (ListView) tab.searchFragment.getView();
        assertEquals("das\nHaus\n", Screen.texts(results));
        // Picking the only result puts Haus on the card, closes search and clears the field's
        // focus.
        results.performItemClick(null, 0, 0);
        Screen.idle();
        assertEquals("Haus", tab.randomNounFragment.subtitleText.getText().toString());
        assertEquals(View.GONE, tab.searchPanel.getVisibility());
        assertEquals(View.VISIBLE, tab.mainPanel.getVisibility());
        assertNull(tab.searchFragment.getView());
        assertFalse(tab.searchField.hasFocus());
    }

    @Test
    public void randomNoun() {
        long before = tab.currentNoun.id;
        tab.getView().findViewById(R.id.btn_random_noun).performClick();
        // A different noun is always drawn, and its label goes on the card.
        assertNotEquals(before, tab.currentNoun.id);
        assertEquals(tab.currentNoun.label, tab.randomNounFragment.subtitleText.getText().toString());
        assertEquals("refresh_random_noun", event(0));
    }

    @Test
    public void nextNounIsUnanswered() {
        NounDetailFragment card = tab.randomNounFragment;
        // Answering reveals the noun. The next random noun resets the card to its unanswered
        // state, with the article buttons back.
        card.firstArticleButton.performClick();
        assertEquals(View.VISIBLE, card.nounText.getVisibility());
        tab.getView().findViewById(R.id.btn_random_noun).performClick();
        assertEquals(View.INVISIBLE, card.nounText.getVisibility());
        assertEquals(View.VISIBLE, card.statusIcon.getVisibility());
        assertEquals(View.INVISIBLE, card.rightIcon.getVisibility());
        assertEquals(View.INVISIBLE, card.wrongIcon.getVisibility());
        assertEquals(View.VISIBLE, card.articleToggleGroup.getVisibility());
        assertEquals(View.VISIBLE, card.favoriteButton.getVisibility());
        assertEquals(View.VISIBLE, card.refreshButton.getVisibility());
        card.secondArticleButton.performClick();
        assertEquals(View.VISIBLE, card.nounText.getVisibility());
        assertEquals(View.INVISIBLE, card.articleToggleGroup.getVisibility());
    }

    @Test
    public void clearEmptiesField() {
        tab.searchField.requestFocus();
        tab.searchField.setText("Ha");
        Screen.idle();
        tab.getView().findViewById(R.id.btn_clear).performClick();
        Screen.idle();
        // Clear empties both the field and the adapter's results.
        assertEquals("", tab.searchField.getText().toString());
        assertEquals(0, tab.searchFragment.adapter.getCount());
    }

    @Test
    public void searchRules() {
        // The adapter is built with null, since only its results list is read here.
        SearchAdapter adapter = new SearchAdapter(null);
        SearchFilter filter = new SearchFilter(adapter);
        // ban finds three nouns, two of them Band told apart by their display names. Case and
        // surrounding spaces are ignored, and nouns the game cannot ask, text with an apostrophe
        // and blank input give no results.
        filter.filter("ban");
        assertEquals("[Banane, Band [ribbon], Band [volume]]", names(adapter));
        filter.filter(" HAUS ");
        assertEquals("[Haus]", names(adapter));
        // The game cannot ask Leute (article_mask_game 0).
        filter.filter("Leute");
        assertEquals("[]", names(adapter));
        filter.filter("d'x");
        assertEquals("[]", names(adapter));
        filter.filter(" ");
        assertEquals("[]", names(adapter));
    }

    private static String names(SearchAdapter adapter) {
        ArrayList<String> names = new ArrayList<>();
        // getDisplayName adds a bracketed note, which separates nouns that share a label.
        for (Object noun : adapter.results) names.add(((app.info.model.Item) noun).getDisplayName());
        return names.toString();
    }

    @Test
    public void randomSkipsLastFifty() {
        // The first fifty ids of noun_0 fill the recent list, so the draw must skip all of them.
        Cursor cursor = NounDatabase.getInstance().database.rawQuery("SELECT _id FROM noun_0 LIMIT 50", null);
        ArrayList<Long> shown = new ArrayList<>();
        while (cursor.moveToNext()) shown.add(cursor.getLong(0));
        cursor.close();
        tab.recentNounIds.clear();
        tab.recentNounIds.addAll(shown);
        tab.getView().findViewById(R.id.btn_random_noun).performClick();
        assertFalse(shown.contains(tab.currentNoun.id));
        assertNotNull(NounDatabase.getInstance().loadNoun(tab.currentNoun.id, 0));
        // The list stays at fifty entries. The oldest id drops out, the second becomes first, and
        // the new noun is added at the end.
        assertEquals(50, tab.recentNounIds.size());
        assertEquals(shown.get(1), tab.recentNounIds.get(0));
        assertEquals(tab.currentNoun.id, (long) tab.recentNounIds.get(49));
    }
}
