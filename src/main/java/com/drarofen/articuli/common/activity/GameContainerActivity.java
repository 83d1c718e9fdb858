/*
 * Runs a round-based article quiz over a copy of a noun list from the shared AppSession. Two
 * NounDetailFragment instances take turns: each answer arrives through onAnswer, which updates the
 * counters and the progress bar, takes the next noun from the front of the list and swaps the idle
 * fragment in with a swipe animation. When the list runs out, the answering card is removed. The
 * activity then either finishes or shows a dialog that offers the incorrect nouns. onPause saves
 * the counters and the incorrect ids for game type 1, and onDestroy logs the success rate.
 */
package com.drarofen.articuli.common.activity;

import insets.EdgeInsetsListener;

import listeners.BackPressCallback;
import listeners.DialogOkListener;
import listeners.DialogPositiveListener;
import listeners.NavigationClickListener;

import viewcompat.ViewCompatUtil;
import viewcompat.ViewTagStore;

import dialog.AlertDialogBuilder;

import app.consent.AppSession;
import app.game.NounDetailFragment;
import app.game.ResultCallback;
import app.info.model.Item;

import libraryversion.MultiTypeHandler;

import compat.SharedPrefsHolder;

import util.GameModeResolver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import base.AlertParams;
import base.AppContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Logic for arbitrary game specified by the input parameters.
 */
public class GameContainerActivity extends AppContext implements ResultCallback {

    public static final int DEFAULT_LEVEL = 0;

    /**
     * The two cards alternate; the one that did not send the last answer gets the next noun.
     */
    public NounDetailFragment currentFragment;
    public NounDetailFragment nextFragment;
    /**
     * Nouns still to come; the noun on screen has already been removed from it.
     */
    public List remainingArticles;
    /**
     * Number of answers given so far, both right and wrong.
     */
    public int totalRounds;
    public int correctCount;
    /**
     * Sum of the answer times in centiseconds.
     */
    public long totalDuration;
    public int incorrectCount;
    public ProgressBar progressBar;
    /**
     * Either 1 or 2, as set in onCreate.
     */
    public int gameType;
    public int gameLevel;
    public Item currentArticle;
    /**
     * Nouns answered wrongly, in answer order; a noun answered wrongly twice appears twice.
     */
    public ArrayList incorrectArticles;
    public MultiTypeHandler analyticsLogger;
    /**
     * Created on the first call to collectIncorrectIds that has rounds; ids are strings so the set
     * can be stored in SharedPreferences.
     */
    public HashSet incorrectIds;
    public SharedPrefsHolder preferences;
    /**
     * When true, a late onAnswer after the list has run out does nothing.
     */
    public boolean finished;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_container);
        WeakHashMap viewRegistry = ViewTagStore.viewRegistry;
        ViewCompatUtil.setOnApplyWindowInsetsListener(findViewById(R.id.main), new EdgeInsetsListener(3));
        MaterialToolbar toolbar = findViewById(R.id.top_app_bar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 1));

        analyticsLogger = new MultiTypeHandler(this);
        preferences = new SharedPrefsHolder(this, 11);

        Intent intent = getIntent();
        // The value is -1 when the extra is missing.
        gameLevel = intent.getIntExtra("game_level_extra", -1);
        // Extra value 1 maps to game type 2, and any other value, including a missing extra, maps
        // to type 1.
        gameType = intent.getIntExtra("game_type_extra", 0) == 1 ? 2 : 1;
        switch (GameModeResolver.ordinal(gameType)) {
            case 0:
                // The session list is copied, so removing nouns during the game leaves the
                // session's list unchanged.
                remainingArticles = new ArrayList<>((ArrayList) AppSession.getInstance().nouns);
                break;
            case 1:
                remainingArticles = new ArrayList<>((List) AppSession.getInstance().store);
                break;
            default:
                remainingArticles = Collections.emptyList();
        }
        currentFragment = new NounDetailFragment();
        currentFragment.host = this;
        nextFragment = new NounDetailFragment();
        nextFragment.host = this;

        progressBar = findViewById(R.id.progressBar);
        totalRounds = 0;
        correctCount = 0;
        incorrectCount = 0;
        totalDuration = 0L;
        finished = false;
        // The maximum is the full count before the first removal; with 10 nouns, 3 right and 1
        // wrong, primary progress is 3 and secondary is 4 out of 10.
        progressBar.setMax(remainingArticles.size());
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        // The first noun is taken out before the card is shown, so the list holds only the nouns
        // still to come.
        currentArticle = (Item) remainingArticles.remove(0);
        currentFragment.noun = currentArticle;
        currentFragment.updateViews();
        incorrectArticles = new ArrayList();
        FragmentManager fm = getSupportFragmentManager();
        BackStackRecord ft = new BackStackRecord(fm);
        ft.doAddOp(R.id.main_fragment, currentFragment, null, 1);
        // The first card is added without animation and without allowing state loss.
        ft.commitInternal(false);

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 1));
    }

    @Override
    public final void onDestroy() {
        // The guard avoids dividing by zero when nothing was answered.
        if (totalRounds > 0) {
            // The rate is truncated, not rounded: 7 right out of 9 gives 77.7, which is logged as
            // 77.
            int successRate = (int) (correctCount * 100.0F / totalRounds);
            Bundle bundle = new Bundle();
            bundle.putInt("game_success_rate", successRate);
            ((FirebaseAnalytics) analyticsLogger.payload).logEvent("game_finished", bundle);
        }
        super.onDestroy();
    }


    @Override
    public final void onAnswer(NounDetailFragment sender, boolean answerIsCorrect, long answeredInCentiseconds) {
        totalRounds = totalRounds + 1;
        totalDuration = totalDuration + answeredInCentiseconds;
        if (answerIsCorrect) {
            correctCount = correctCount + 1;
        } else {
            incorrectCount = incorrectCount + 1;
            // currentArticle is the noun the sender is showing, because it was assigned to that
            // fragment when it was swapped in.
            incorrectArticles.add(currentArticle);
            Bundle bundle = new Bundle();
            bundle.putString("game_level_when_incorrect_article", MultiTypeHandler.levelName(gameLevel));
            bundle.putString("noun_incorrect_article_in_game", currentArticle.getDisplayName());
            ((FirebaseAnalytics) analyticsLogger.payload).logEvent("game_incorrect_article", bundle);
        }
        // Primary progress counts right answers, and secondary progress counts all answers, so the
        // gap shows the wrong ones.
        progressBar.setProgress(correctCount);
        progressBar.setSecondaryProgress(correctCount + incorrectCount);
        if (remainingArticles.isEmpty()) {
            // This stops a second end-of-game pass once the game is marked finished or the
            // activity is already destroyed.
            if (finished || isDestroyed()) {
                return;
            }
            FragmentManager fm = getSupportFragmentManager();
            BackStackRecord ft = new BackStackRecord(fm);
            // The last card is removed, allowing state loss, since this can run while the activity
            // is stopping.
            ft.remove(sender);
            ft.commitInternal(true);
            if (!incorrectArticles.isEmpty()) {
                // The ids are gathered before the dialog, because the review path may empty
                // incorrectArticles; ids already in the set stay.
                collectIncorrectIds();
                // The idle fragment, the one not just removed, is handed to the review button's
                // listener.
                NounDetailFragment fragment = (sender == currentFragment) ?
                        nextFragment :
                        currentFragment;
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
                AlertParams params = (AlertParams) dialogBuilder.params;
                // The dialog cannot be dismissed without choosing one of its two buttons.
                params.cancelable = false;
                params.message = params.context.getText(R.string.alert_message_game_finish);
                DialogPositiveListener positiveListener = new DialogPositiveListener(this, 0, fragment);
                params.positiveButtonText = params.context.getText(R.string.button_see_incorrect_nouns);
                params.positiveButtonListener = positiveListener;
                DialogOkListener finishListener = new DialogOkListener(this, 1);
                params.negativeButtonText = params.context.getText(R.string.button_finish_now);
                params.negativeButtonListener = finishListener;
                dialogBuilder.create().show();
            } else {
                // With no wrong answers there is nothing to review, so the activity closes at
                // once.
                finish();
            }
            return;
        }
        currentArticle = (Item) remainingArticles.remove(0);
        NounDetailFragment fragment;
        // Alternating lets the outgoing card play its exit animation while the other instance
        // enters with the new noun.
        if (sender == currentFragment) {
            fragment = nextFragment;
        } else {
            fragment = currentFragment;
        }
        fragment.noun = currentArticle;
        fragment.updateViews();

        FragmentManager fm = getSupportFragmentManager();
        BackStackRecord ft = new BackStackRecord(fm);
        // Pop animations are set too, for the reverse direction if the transaction is popped.
        ft.mEnterAnim = R.anim.card_swipe_new_card_enter_animation;
        ft.mExitAnim = R.anim.card_swipe_old_card_exit_animation;
        ft.mPopEnterAnim = R.anim.card_reverse_swipe_new_card_enter_animation;
        ft.mPopExitAnim = R.anim.card_reverse_swipe_old_card_exit_animation;

        ft.replace(R.id.main_fragment, fragment);
        ft.commitInternal(true);
    }

    @Override
    public final void onPause() {
        // Results are saved only for game type 1, which is the type chosen when the extra is not
        // 1.
        if (gameType == 1) {
            collectIncorrectIds();
            SharedPreferences.Editor editor = ((Context) preferences.context).getSharedPreferences("game_result_storage", 0).edit();
            editor.putInt("game_result_total_nouns", totalRounds)
                    .putInt("game_result_correct_nouns", correctCount)
                    .putLong("game_result_total_duration", totalDuration)
                    .putInt("game_result_level", gameLevel)
                    .putStringSet("game_result_noun_ids_with_incorrect_article", incorrectIds)
                    .apply();
        }
        super.onPause();
    }

    /**
     * Adds the ids answered wrong so far to the set, made at the first call; ids added before "See
     * incorrect nouns" emptied the list stay. With no rounds the set stays null.
     */
    public final void collectIncorrectIds() {
        // Without any rounds the set is not created, so onPause stores null.
        if (totalRounds > 0) {
            if (incorrectIds == null)
                incorrectIds = new HashSet();
            for (Item iter : (ArrayList<Item>) incorrectArticles) {
                // Because the set is a HashSet, calling this again adds no duplicate ids.
                incorrectIds.add(String.valueOf(iter.getId()));
            }
        }
    }
}
