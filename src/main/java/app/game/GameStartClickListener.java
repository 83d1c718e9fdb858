/*
 * Starts GameContainerActivity for one of four menu buttons, passing game type 0 for normal games
 * or 1 for favorites games, together with the menu's level. A new normal game reads the last
 * stored result and carries over the nouns answered wrongly at the same level. It fills up with
 * random nouns from NounDatabase and leaves the list in AppSession.nouns. A new favorites game
 * puts random favorites in AppSession.store. The repeat actions replay those stored lists, and
 * every action logs an analytics event and sets the menu's resultPending flag.
 */
package app.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drarofen.articuli.common.activity.GameContainerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import libraryversion.MultiTypeHandler;
import noun.db.FavoriteNounDao;
import noun.db.NounDatabase;
import app.info.model.ItemRecord;
import app.result.GameResult;
import app.consent.AppSession;

public final class GameStartClickListener implements View.OnClickListener {

    /**
     * Action 3, the favorites repeat, has no constant and is handled by the default branch.
     */
    private static final int GAME_START = 0;
    private static final int GAME_REPEAT = 1;
    private static final int GAME_FAVORITES = 2;

    public final int action;
    public final GameMenuFragment menu;

    public GameStartClickListener(GameMenuFragment menu, int action) {
        this.action = action;
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case GAME_START:
                AppSession appSession = AppSession.getInstance();
                // Uses the same result file and -1 sentinels as GameMenuFragment.onResume.
                SharedPreferences resultStorage = ((Context) menu.dataHelper.context)
                        .getSharedPreferences("game_result_storage", 0);
                int totalNouns = resultStorage.getInt("game_result_total_nouns", -1);
                int correctNouns = resultStorage.getInt("game_result_correct_nouns", -1);
                long totalDuration = resultStorage.getLong("game_result_total_duration", -1L);
                int resultLevel = resultStorage.getInt("game_result_level", -1);
                Set<String> incorrectIds = resultStorage.getStringSet("game_result_noun_ids_with_incorrect_article",
                        new HashSet<>());
                GameResult gameResult;
                if (totalNouns != -1 && correctNouns != -1 && totalDuration != -1L && resultLevel != -1) {
                    gameResult = new GameResult(totalNouns, correctNouns, totalDuration, resultLevel, incorrectIds);
                } else {
                    gameResult = null;
                }
                // nouns answered wrongly in the last game of the same level are asked again
                HashSet<Long> preselectedIds = new HashSet<>();
                if (gameResult != null) {
                    Set storedIds = (Set) gameResult.incorrectNounIds;
                    // Ids carry over only when the result's level equals the menu's current level;
                    // a result from another level adds none.
                    if (storedIds != null && menu.level == gameResult.level) {
                        // A malformed id ends the loop: ids parsed before it are kept, the rest
                        // are dropped, and the error is logged.
                        try {
                            for (String storedId : (Set<String>) storedIds) {
                                preselectedIds.add(Long.parseLong(storedId));
                            }
                        } catch (Exception e) {
                            Log.e("GameResult", "Error converting noun IDs", e);
                        }
                    }
                }
                NounDatabase nounDatabase = NounDatabase.getInstance();
                int count = menu.wordCount;
                int level = menu.level;
                ArrayList<ItemRecord> nouns;
                // Selection runs while holding the monitor of the database singleton.
                synchronized (nounDatabase) {
                    // The word count is capped at 30, the largest choice the menu offers.
                    if (count > 30) {
                        count = 30;
                    }
                    HashMap<Object, ItemRecord> selected = new HashMap<>();
                    // A failing load stops the preselected pass but keeps the nouns already
                    // loaded. Every preselected noun is kept even beyond count: 12 carried ids
                    // with a count of 10 give 12 nouns and no random draws.
                    try {
                        Iterator<Long> iterator = preselectedIds.iterator();
                        while (iterator.hasNext()) {
                            ItemRecord noun = nounDatabase.loadNoun(iterator.next(), level);
                            selected.put(noun.id, noun);
                        }
                    } catch (Exception e) {
                        Log.d("ItemRecordDS", "getRandomNouns: error getting preselected nouns: ", e);
                    }
                    // Random draws skip duplicates and nouns with game article mask 0, which no
                    // card can ask; preselected nouns are not checked for article.
                    while (selected.size() < count) {
                        // Draws repeat until count distinct eligible nouns are held, so the level
                        // must offer at least that many.
                        ItemRecord noun = nounDatabase.getRandomNoun(level);
                        if (!selected.containsKey(noun.id) && noun.count != 0) {
                            selected.put(noun.id, noun);
                        }
                    }
                    // The nouns come from a HashMap, so the list order is unrelated to draw order
                    // and carried nouns are not grouped first.
                    nouns = new ArrayList<>(selected.values());
                }
                // Kept in the session for GAME_REPEAT and for the menu's repeat-button check.
                appSession.nouns = nouns;
                Intent intent = new Intent(menu.getContext(), GameContainerActivity.class);
                intent.putExtra("game_type_extra", 0);
                intent.putExtra("game_level_extra", menu.level);
                menu.startActivity(intent);
                // Makes the menu's next onResume show the stored result as a snackbar.
                menu.resultPending = true;
                Bundle bundle = new Bundle();
                bundle.putString("game_level_start", MultiTypeHandler.levelName(menu.level));
                bundle.putInt("game_word_count_start", menu.wordCount);
                ((FirebaseAnalytics) menu.analytics.payload).logEvent("game_started", bundle);
                break;
            // Replays AppSession.nouns without a new draw, passing the menu's current level in the
            // intent.
            case GAME_REPEAT:
                intent = new Intent(menu.getContext(), GameContainerActivity.class);
                intent.putExtra("game_type_extra", 0);
                intent.putExtra("game_level_extra", menu.level);
                menu.startActivity(intent);
                menu.resultPending = true;
                ((FirebaseAnalytics) menu.analytics.payload).logEvent("game_repeat", null);
                break;
            case GAME_FAVORITES:
                // Draws wordCount random favorites; this same list is what action 3 replays.
                AppSession.getInstance().store = FavoriteNounDao.getInstance().getRandom(menu.wordCount);
                intent = new Intent(menu.getContext(), GameContainerActivity.class);
                intent.putExtra("game_type_extra", 1);
                intent.putExtra("game_level_extra", menu.level);
                menu.startActivity(intent);
                // Favorites games store no result, so no score shows after them.
                menu.resultPending = false;
                ((FirebaseAnalytics) menu.analytics.payload).logEvent("game_with_favorites_started", null);
                break;
            // Action 3 replays AppSession.store without a new draw.
            default:
                intent = new Intent(menu.getContext(), GameContainerActivity.class);
                intent.putExtra("game_type_extra", 1);
                intent.putExtra("game_level_extra", menu.level);
                menu.startActivity(intent);
                menu.resultPending = false;
                ((FirebaseAnalytics) menu.analytics.payload).logEvent("game_with_favorites_repeat", null);
                break;
        }
    }
}
