/*
 * Plays whole games from the main menu through the game container activity. A menu button only
 * records a start intent, which the test then builds into the game activity. Each card is answered
 * by clicking an article button and letting the 700 ms delay pass, and leaving the game returns to
 * the menu, whose texts show the stored result. The game_result_storage preferences hold the last
 * result and the wrong noun ids, and the session holds the drawn nouns. The recorded analytics
 * events are cleared before each test so their order can be checked.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarofen.articuli.R;
import com.drarofen.articuli.Screen;
import com.drarofen.articuli.common.activity.GameContainerActivity;
import com.drarofen.articuli.common.activity.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.consent.AppSession;
import app.info.model.Item;
import noun.db.FavoriteNounDao;
import noun.db.NounDatabase;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Lives for a whole test, while game is replaced on each start.
     */
    private ActivityController<MainActivity> menu;
    private ActivityController<GameContainerActivity> game;

    @Before
    public void setUp() {
        menu = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.idle();
        FirebaseAnalytics.events.clear();
    }

    /**
     * Clicks a menu view and idles so its handlers finish, then returns the view for selection
     * checks.
     */
    private View tap(int id) {
        View view = menu.get().findViewById(id);
        view.performClick();
        Screen.idle();
        return view;
    }

    /**
     * The game activity is built from the captured intent, so start must only follow a tap that
     * launches a game.
     */
    private GameContainerActivity start(int button) {
        tap(button);
        Intent intent = shadowOf(menu.get()).getNextStartedActivity();
        game = Robolectric.buildActivity(GameContainerActivity.class, intent).setup();
        Screen.idle();
        return game.get();
    }

    /**
     * The card on screen is the first child of the main fragment container, and it changes after
     * each counted answer.
     */
    private View card() {
        return ((ViewGroup) game.get().findViewById(R.id.main_fragment)).getChildAt(0);
    }

    /** Picks the right article or another one; the card counts it 700 ms later. */
    private View pick(boolean right) {
        View card = card();
        String article = ((TextView) card.findViewById(R.id.label)).getText().toString();
        // With right false, the first button whose text differs from the label is clicked. The
        // error is thrown when no button fits, for example when every shown button has the same
        // article.
        for (int id : new int[]{R.id.article1, R.id.article2, R.id.article3}) {
            TextView button = card.findViewById(id);
            if (button.getText().toString().equals(article) == right) {
                button.performClick();
                return card;
            }
        }
        throw new AssertionError(article);
    }

    private void answer(boolean right) {
        pick(right);
        // Advancing the clock by exactly 700 ms is what lets the card count the answer and move
        // on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private String backToMenu() {
        // The game is torn down first, and the menu is paused and resumed so it reloads the stored
        // result before its texts are read.
        game.pause().stop().destroy();
        menu.pause().resume();
        Screen.idle();
        return Screen.texts(menu.get().getWindow().getDecorView());
    }

    private List<String> events() {
        List<String> names = new ArrayList<>();
        FirebaseAnalytics.events.forEach(p -> names.add(p.first));
        return names;
    }

    @Test
    public void gamesAtEachLevelAndWithFavoritesArePlayedToTheEnd() {
        // 0 marks the favorites game, which uses its own start button instead of a level button.
        int[] buttons = {R.id.game_settings_level_0, R.id.game_settings_level_1, R.id.game_settings_level_2, 0};
        for (int button : buttons) {
            if (button != 0) tap(button);
            GameContainerActivity activity = start(button != 0 ? R.id.game_start_button : R.id.game_f_button);
            // The card on screen is not in remainingArticles, hence the +1. A level game has 10
            // cards and a favorites game has 3, one per default favorite.
            int cards = activity.remainingArticles.size() + 1;
            assertEquals(button != 0 ? 10 : 3, cards);
            // One wrong answer out of ten stores a score of 90%. The positive button of the
            // closing dialog brings one more card, answered right, after which the activity
            // finishes.
            answer(false);
            for (int i = 1; i < cards; i++) answer(true);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Screen.idle();
            answer(true);
            assertTrue(activity.isFinishing());
            // a favorites game saves no result and shows no other game's score
            assertEquals(button != 0, backToMenu().contains("You got 90% right"));
        }
    }

    @Test
    public void theTopNounOfEachLevelIsDrawnAndLeuteNever() {
        // A fixed seed makes the draws repeatable. Up to ten starts per level are tried, stopping
        // early once the top noun has been drawn.
        NounDatabase.getInstance().random.setSeed(15);
        tap(R.id.game_settings_word_count_30);
        HashSet<String> drawn = new HashSet<>();
        int[] levels = {R.id.game_settings_level_0, R.id.game_settings_level_1, R.id.game_settings_level_2};
        // the highest ids: Zug at Beginner, Zweifel at Advanced, Leute (article_mask_game 0) at Expert
        String[] top = {"Zug", "Zweifel", "Leute"};
        for (int level = 0; level < 3; level++) {
            tap(levels[level]);
            for (int i = 0; i < 10 && !drawn.contains(level + " " + top[level]); i++) {
                tap(R.id.game_start_button);
                // The start tap only records an intent, so the drawn list can be read from the
                // session right after it.
                for (Item noun : (List<Item>) AppSession.getInstance().nouns) drawn.add(level + " " + noun.getLabel());
            }
        }
        assertTrue(drawn.containsAll(List.of("0 Zug", "1 Zweifel")));
        // Leute must never be drawn at Expert, even after ten tries.
        assertFalse(drawn.contains("2 Leute"));
    }

    @Test
    public void wrongAnswersBeforeAndAfterAPauseAreStored() {
        GameContainerActivity activity = start(R.id.game_start_button);
        answer(false);
        // A full pause and resume in between must not lose the first wrong answer, so both wrong
        // answers land in the stored set.
        game.pause().stop().restart().start().resume();
        answer(false);
        // Back ends the game early and still stores the two wrong ids.
        activity.onBackPressed();
        backToMenu();
        assertEquals(2, menu.get().getSharedPreferences("game_result_storage", 0)
                .getStringSet("game_result_noun_ids_with_incorrect_article", null).size());
    }

    @Test
    public void settingsAreSavedLoggedAndCheckedOnTheNextStart() {
        View level0 = menu.get().findViewById(R.id.game_settings_level_0);
        assertTrue(tap(R.id.game_settings_level_2).isSelected());
        assertTrue(tap(R.id.game_settings_word_count_25).isSelected());
        assertFalse(level0.isSelected());
        // A new session on the same context reads the same preferences, so the saved level and
        // word count can be checked through it.
        SharedPreferences store = (SharedPreferences) new AppSession(menu.get()).store;
        assertEquals(2, store.getInt("game_level", 0));
        assertEquals(25, store.getInt("game_word_count", 0));
        // Each selection logs one event, in the order tapped.
        assertEquals(List.of("game_level_set", "game_word_count_set"), events());
        // A new main activity must restore both selections from the preferences. On that start
        // only tab_selected is logged, and the settings events are not logged again.
        menu = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.idle();
        assertTrue(menu.get().findViewById(R.id.game_settings_level_2).isSelected());
        assertTrue(menu.get().findViewById(R.id.game_settings_word_count_25).isSelected());
        assertEquals(List.of("game_level_set", "game_word_count_set", "tab_selected"), events());
    }

    @Test
    public void startDrawsNounsOfTheLevelWithTheLastWrongOnes() {
        View repeat = menu.get().findViewById(R.id.game_repeat_button);
        // No result is stored yet, so repeat starts hidden.
        assertEquals(View.GONE, repeat.getVisibility());
        // 12 nouns answered wrongly at level 1 are all asked again, past the word count
        HashSet<String> wrong = new HashSet<>();
        // Stores any 12 ids of table noun_1 as the last level 1 result, with none right. That is
        // more than the 10 nouns a game draws otherwise.
        android.database.Cursor c = NounDatabase.getInstance().database.rawQuery("SELECT _id FROM noun_1 LIMIT 12", null);
        while (c.moveToNext()) wrong.add(c.getString(0));
        c.close();
        menu.get().getSharedPreferences("game_result_storage", 0).edit().putInt("game_result_total_nouns", 12)
                .putInt("game_result_correct_nouns", 0).putLong("game_result_total_duration", 1L)
                .putInt("game_result_level", 1).putStringSet("game_result_noun_ids_with_incorrect_article", wrong).commit();
        tap(R.id.game_settings_level_1);
        tap(R.id.game_start_button);
        HashSet<String> ids = new HashSet<>();
        for (Item noun : (List<Item>) AppSession.getInstance().nouns) ids.add(String.valueOf(noun.getId()));
        assertEquals(wrong, ids);
        Intent intent = shadowOf(menu.get()).getNextStartedActivity();
        // game_type_extra is 0 for a level game, while the favorites game uses 1.
        assertEquals(0, intent.getIntExtra("game_type_extra", -1));
        assertEquals(1, intent.getIntExtra("game_level_extra", -1));
        // at another level they are not: wordCount distinct nouns of that level
        tap(R.id.game_settings_level_0);
        tap(R.id.game_start_button);
        List<Item> nouns = (List<Item>) AppSession.getInstance().nouns;
        ids.clear();
        // Each drawn noun must load at level 0 with the same label, and the ten ids must be
        // distinct.
        for (Item noun : nouns) {
            ids.add(String.valueOf(noun.getId()));
            assertEquals(noun.getLabel(), NounDatabase.getInstance().loadNoun(noun.getId(), 0).getLabel());
        }
        assertEquals(10, ids.size());
        // Once the stored result is reloaded, repeat shows. Repeat starts a level game with the
        // very same list object, without a new draw.
        menu.pause().resume();
        assertEquals(View.VISIBLE, repeat.getVisibility());
        tap(R.id.game_repeat_button);
        assertEquals(0, shadowOf(menu.get()).getNextStartedActivity().getIntExtra("game_type_extra", -1));
        assertTrue(nouns == AppSession.getInstance().nouns);
        // game_started is logged once per start tap and game_repeat once for repeat.
        assertEquals(List.of("game_level_set", "game_started", "game_level_set", "game_started", "game_repeat"), events());
    }

    @Test
    public void favoritesGameAsksOnlyAskableFavorites() {
        FavoriteNounDao favorites = FavoriteNounDao.getInstance();
        // Leute: the game cannot ask it (article_mask_game 0)
        favorites.insert(NounDatabase.getInstance().loadNoun(151L, 2));
        assertEquals(View.GONE, menu.get().findViewById(R.id.game_f_repeat_button).getVisibility());
        GameContainerActivity activity = start(R.id.game_f_button);
        assertEquals(1, activity.getIntent().getIntExtra("game_type_extra", -1));
        // The session store holds the three askable favorites as a list, with Leute left out.
        assertEquals(3, ((List) AppSession.getInstance().store).size());
        answer(true);
        answer(false);
        answer(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The end dialog cannot be cancelled, and its negative button finishes the game.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screen.idle();
        assertTrue(activity.finished && activity.isFinishing());
        // a favorites game keeps no result
        String menuTexts = backToMenu();
        assertFalse(menuTexts.contains("right"));
        // No level result is stored, yet the favorites repeat button appears.
        assertFalse(menu.get().getSharedPreferences("game_result_storage", 0).contains("game_result_total_nouns"));
        assertEquals(View.VISIBLE, menu.get().findViewById(R.id.game_f_repeat_button).getVisibility());
        // The list is copied before deleting so the loop does not walk a list that is being
        // changed. With only favorites of count 0 left, the favorites button is disabled after
        // resume.
        for (Object favorite : new ArrayList<>(favorites.getAll())) {
            if (((Item) favorite).getCount() != 0) favorites.delete((Item) favorite);
        }
        menu.pause().resume();
        assertFalse(menu.get().findViewById(R.id.game_f_button).isEnabled());
    }

    @Test
    public void cardsShowArticlesAndCountAnswersAfterTheDelay() {
        GameContainerActivity activity = start(R.id.game_start_button);
        View card = card();
        assertTrue(Screen.texts(card).startsWith(activity.currentArticle.getLabel() + "\n"));
        assertTrue(Screen.texts(card).endsWith("der\ndie\ndas\nTranslate\n"));
        assertEquals(View.INVISIBLE, card.findViewById(R.id.label).getVisibility());
        // With this parameter set to 2, the next card shows only two article buttons.
        NounDatabase.getInstance().params.put("number_of_articles", 2);
        pick(true);
        // A second pick on the same card shows the error icon and reveals the label. The 699 ms
        // and 1 ms split proves the answer is counted only when the full delay has passed.
        pick(false);
        assertEquals(View.VISIBLE, card.findViewById(R.id.error_icon).getVisibility());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.offline_icon).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.label).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(699));
        assertEquals(0, activity.totalRounds);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, activity.totalRounds);
        // After counting, the card on screen is the view of the prepared next fragment.
        assertTrue(card() == activity.nextFragment.getView());
        assertEquals(View.GONE, card().findViewById(R.id.article3).getVisibility());
        NounDatabase.getInstance().params.put("number_of_articles", 3);
        // With three articles again, a wrong pick now shows the offline icon.
        card = pick(false);
        assertEquals(View.VISIBLE, card.findViewById(R.id.offline_icon).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(card() == activity.currentFragment.getView());
        // After two counted cards, the bar shows primary progress 1 and secondary progress 2.
        assertEquals(1, activity.progressBar.getProgress());
        assertEquals(2, activity.progressBar.getSecondaryProgress());
    }

    @Test
    public void upAndBackEndTheGameWhoseResultShowsOnce() {
        GameContainerActivity activity = start(R.id.game_start_button);
        answer(false);
        // Back after one wrong answer ends the game and saves a one-noun result of 0%.
        activity.onBackPressed();
        assertTrue(activity.finished && activity.isFinishing());
        assertTrue(backToMenu().contains("You got 0% right"));
        SharedPreferences result = menu.get().getSharedPreferences("game_result_storage", 0);
        assertEquals(1, result.getInt("game_result_total_nouns", -1));
        assertEquals(0, result.getInt("game_result_correct_nouns", -1));
        assertEquals(0, result.getInt("game_result_level", -1));
        assertEquals(1, result.getStringSet("game_result_noun_ids_with_incorrect_article", null).size());
        // After four seconds and a resume, the menu no longer shows the result text, so it is
        // shown only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        menu.pause().resume();
        assertFalse(Screen.texts(menu.get().getWindow().getDecorView()).contains("right"));
        activity = start(R.id.game_start_button);
        answer(true);
        ViewGroup bar = activity.findViewById(R.id.top_app_bar);
        // The image button in the top bar is clicked as the up action. It also ends the game and
        // logs game_finished with a success rate of 100.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) bar.getChildAt(i).performClick();
        }
        assertTrue(activity.finished && activity.isFinishing());
        backToMenu();
        assertEquals("game_finished", FirebaseAnalytics.events.get(FirebaseAnalytics.events.size() - 1).first);
        assertEquals(100, FirebaseAnalytics.events.get(FirebaseAnalytics.events.size() - 1).second.getInt("game_success_rate"));
    }
}
