/*
 * Handles checks in toggle groups of three kinds. Kinds 0 and 1 save a menu's level or word count
 * to its preferences and log an analytics event. Any other kind grades an article choice on a
 * NounDetailFragment card. Grading shows the right or wrong icon, reveals the noun and hides the
 * answer controls. It then posts a DelayedResultRunnable that reports to the card's host 700 ms
 * later.
 */
package app.game;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashSet;

import libraryversion.MultiTypeHandler;

public final class SettingsCheckListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    /**
     * Any kind other than these two is an article answer on a card.
     */
    private static final int LEVEL_SET = 0;
    private static final int WORD_COUNT_SET = 1;

    public final int kind;
    public final Fragment owner;

    public SettingsCheckListener(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onButtonChecked(int checkedId, boolean isChecked) {
        switch (kind) {
            case LEVEL_SET:
                GameMenuFragment gameMenuFrag = (GameMenuFragment) owner;
                // Unchecked events, such as the one for the deselected previous button, are
                // ignored.
                if (isChecked) {
                    if (checkedId == R.id.game_settings_level_0) {
                        gameMenuFrag.level = 0;
                    } else if (checkedId == R.id.game_settings_level_1) {
                        gameMenuFrag.level = 1;
                    } else if (checkedId == R.id.game_settings_level_2) {
                        gameMenuFrag.level = 2;
                    }
                    // An id that matches no level button leaves the level unchanged, yet it is
                    // still saved and logged.
                    SharedPreferences.Editor editor = ((SharedPreferences) gameMenuFrag.preferences.store).edit();
                    editor.putInt("game_level", gameMenuFrag.level);
                    editor.apply();
                    Bundle bundle = new Bundle();
                    bundle.putString("game_level_set", MultiTypeHandler.levelName(gameMenuFrag.level));
                    ((FirebaseAnalytics) gameMenuFrag.analytics.payload).logEvent("game_level_set", bundle);
                }
                break;
            case WORD_COUNT_SET:
                gameMenuFrag = (GameMenuFragment) owner;
                if (isChecked) {
                    if (checkedId == R.id.game_settings_word_count_15) {
                        gameMenuFrag.wordCount = 15;
                    } else if (checkedId == R.id.game_settings_word_count_20) {
                        gameMenuFrag.wordCount = 20;
                    } else if (checkedId == R.id.game_settings_word_count_25) {
                        gameMenuFrag.wordCount = 25;
                    } else if (checkedId == R.id.game_settings_word_count_30) {
                        gameMenuFrag.wordCount = 30;
                    } else {
                        // Any id other than the four larger counts means 10 words.
                        gameMenuFrag.wordCount = 10;
                    }
                    SharedPreferences.Editor editor = ((SharedPreferences) gameMenuFrag.preferences.store).edit();
                    editor.putInt("game_word_count", gameMenuFrag.wordCount);
                    editor.apply();
                    Bundle bundle = new Bundle();
                    // The count is logged as text, for example "25".
                    bundle.putString("game_word_count_set_as_text", Integer.valueOf(gameMenuFrag.wordCount).toString());
                    ((FirebaseAnalytics) gameMenuFrag.analytics.payload).logEvent("game_word_count_set", bundle);
                }
                break;
            default:
                NounDetailFragment nounDetailFrag = (NounDetailFragment) owner;
                if (isChecked) {
                    TextView selectedButton = nounDetailFrag.articleToggleGroup.findViewById(checkedId);
                    // isResumed lets each card take one answer: the first check clears it, so
                    // later checks change nothing until it is set again.
                    if (nounDetailFrag.isResumed) {
                        nounDetailFrag.isResumed = false;
                        nounDetailFrag.statusIcon.setVisibility(View.INVISIBLE);
                        nounDetailFrag.favoriteButton.setVisibility(View.GONE);
                        // The answer is correct when the noun's article text equals the pressed
                        // button's label, ignoring case.
                        boolean correct = nounDetailFrag.noun.getFlagNames().equalsIgnoreCase(selectedButton.getText().toString());
                        if (correct) {
                            nounDetailFrag.rightIcon.setVisibility(View.VISIBLE);
                        } else {
                            nounDetailFrag.wrongIcon.setVisibility(View.VISIBLE);
                        }
                        nounDetailFrag.nounText.setVisibility(View.VISIBLE);
                        // An example that is GONE stays GONE; only one that is merely hidden is
                        // shown.
                        if (nounDetailFrag.exampleText.getVisibility() != View.GONE) {
                            nounDetailFrag.exampleText.setVisibility(View.VISIBLE);
                        }
                        nounDetailFrag.refreshButton.setVisibility(View.INVISIBLE);
                        nounDetailFrag.articleToggleGroup.setVisibility(View.INVISIBLE);
                        // Clearing the checked ids unselects the pressed button.
                        nounDetailFrag.articleToggleGroup.updateCheckedIds(new HashSet<>());
                        if (nounDetailFrag.host != null) {
                            // Time since resumedAtNanos in centiseconds: 2.35 s is 2,350,000,000
                            // ns, which divided by 10,000,000 gives 235.
                            long resultTime = (long) ((System.nanoTime() - nounDetailFrag.resumedAtNanos) / 10000000D);
                            DelayedResultRunnable delayedResult = new DelayedResultRunnable(nounDetailFrag, nounDetailFrag, correct, resultTime);
                            // The host hears of the answer 700 ms later, on the main thread, while
                            // the icon stays visible; with no host nothing is reported.
                            new Handler(Looper.getMainLooper()).postDelayed(delayedResult, 700);
                        }
                    }
                }
                break;
        }
    }
}
