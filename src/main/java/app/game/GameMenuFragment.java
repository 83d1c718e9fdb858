/*
 * Shows the game menu, with toggle groups for level and word count and four buttons that start
 * games through GameStartClickListener. The chosen level and word count are read from the
 * session's preferences and saved back by SettingsCheckListener. On each resume the menu shows or
 * hides the two repeat buttons depending on which noun lists the session still holds. It enables
 * the favorites button only when a favorite exists. After a normal game it rebuilds the stored
 * result and shows its score in a snackbar anchored to a guideline.
 */
package app.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import libraryversion.MultiTypeHandler;
import noun.db.FavoriteNounDao;
import viewcompat.ViewTagStore;
import app.result.GameResult;
import compat.SharedPrefsHolder;
import app.consent.AppSession;

public class GameMenuFragment extends Fragment {

    /**
     * Session wrapper whose store holds the SharedPreferences where level and word count are
     * saved; it is built in onCreateView.
     */
    public AppSession preferences;
    public SharedPrefsHolder dataHelper;
    public MultiTypeHandler analytics;

    public Button repeatButton;
    public Button favoritesButton;
    public Button favoritesRepeatButton;

    /**
     * These defaults are replaced in onCreateView by the saved values, whose own defaults are
     * level 0 and 10 words.
     */
    public int level = 1;
    public int wordCount = 10;
    public boolean resultPending = false;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Without a container no view is built, so the buttons that onResume uses stay unset.
        if (viewGroup == null) return null;
        View root = layoutInflater.inflate(R.layout.fragment_game_menu, viewGroup, false);
        analytics = new MultiTypeHandler(requireContext());
        dataHelper = new SharedPrefsHolder(requireContext(), 11);
        preferences = new AppSession(requireActivity());
        level = ((SharedPreferences) preferences.store).getInt("game_level", 0);
        wordCount = ((SharedPreferences) preferences.store).getInt("game_word_count", 10);
        MaterialButtonToggleGroup levelSettingGroup = root.findViewById(R.id.game_settings_level_group);
        // Level 0 and any unknown saved level check the level-0 button, but the level field keeps
        // the saved value.
        switch (level) {
            default:
                levelSettingGroup.checkInternal(R.id.game_settings_level_0, true);
                break;
            case 1:
                levelSettingGroup.checkInternal(R.id.game_settings_level_1, true);
                break;
            case 2:
                levelSettingGroup.checkInternal(R.id.game_settings_level_2, true);
                break;
        }
        // The listeners are added only after the saved choice is checked, so restoring it neither
        // rewrites the preference nor logs an event.
        MaterialButtonToggleGroup.OnButtonCheckedListener levelSettingListener = new SettingsCheckListener(0, this);
        levelSettingGroup.addOnButtonCheckedListener(levelSettingListener);
        MaterialButtonToggleGroup wordCountSettingGroup = root.findViewById(R.id.game_settings_word_count_group);
        // Any saved count other than 15, 20, 25 or 30 checks the 10-word button.
        switch (wordCount) {
            default:
                wordCountSettingGroup.checkInternal(R.id.game_settings_word_count_10, true);
                break;
            case 15:
                wordCountSettingGroup.checkInternal(R.id.game_settings_word_count_15, true);
                break;
            case 20:
                wordCountSettingGroup.checkInternal(R.id.game_settings_word_count_20, true);
                break;
            case 25:
                wordCountSettingGroup.checkInternal(R.id.game_settings_word_count_25, true);
                break;
            case 30:
                wordCountSettingGroup.checkInternal(R.id.game_settings_word_count_30, true);
                break;
        }
        MaterialButtonToggleGroup.OnButtonCheckedListener wordCountSettingListener = new SettingsCheckListener(1, this);
        wordCountSettingGroup.addOnButtonCheckedListener(wordCountSettingListener);
        Button startButton = root.findViewById(R.id.game_start_button);
        // Action codes are 0 for a new game, 1 to repeat the last game, 2 for a new favorites game
        // and 3 to repeat the favorites game.
        startButton.setOnClickListener(new GameStartClickListener(this, 0));
        repeatButton = root.findViewById(R.id.game_repeat_button);
        repeatButton.setOnClickListener(new GameStartClickListener(this, 1));
        favoritesButton = root.findViewById(R.id.game_f_button);
        favoritesButton.setOnClickListener(new GameStartClickListener(this, 2));
        favoritesRepeatButton = root.findViewById(R.id.game_f_repeat_button);
        favoritesRepeatButton.setOnClickListener(new GameStartClickListener(this, 3));
        return root;
    }

    @Override
    public final void onResume() {
        mCalled = true;
        // The repeat button needs the noun list of an earlier normal game. The favorites-repeat
        // button needs the list of an earlier favorites game, which the data reset in
        // ComponentFactory clears.
        repeatButton.setVisibility((AppSession.getInstance().nouns != null) ? View.VISIBLE : View.GONE);
        // Drawing one random favorite tests whether any favorite exists at all.
        favoritesButton.setEnabled(!(FavoriteNounDao.getInstance().getRandom(1).isEmpty()));
        favoritesRepeatButton.setVisibility((AppSession.getInstance().store != null) ? View.VISIBLE : View.GONE);
        SharedPreferences resultStorage = requireActivity().getSharedPreferences("game_result_storage", 0);
        // Each field defaults to -1, and no result is built unless all four are stored; the id set
        // plays no part in that test.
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
        // The snackbar shows only on the first resume after a normal game: its start buttons set
        // resultPending and the end of this method clears it.
        if (gameResult != null && gameResult.totalNouns > 0 && resultPending) {
            Resources res = requireActivity().getResources();
            View parentCoordinator = getView();
            String format = res.getString(R.string.game_result_snack_msg);
            int total = gameResult.totalNouns;
            // The score is truncated to a whole percent: 7 correct of 10 gives 70, and 2 of 3
            // gives 66.
            String message = String.format(format,
                    (int) ((total > 0 ? (float) gameResult.correctNouns / total : 0.0F) * 100.0F));
            int[] styleAttrs = Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS;

            // walk up to a coordinator layout, the content frame or the outermost frame layout
            ViewGroup parentGroup = null;
            View candidate = parentCoordinator;
            do {
                if (candidate instanceof CoordinatorLayout) {
                    parentGroup = (ViewGroup) candidate;
                    break;
                }
                if (candidate instanceof FrameLayout) {
                    if (candidate.getId() == android.R.id.content) {
                        parentGroup = (ViewGroup) candidate;
                        break;
                    }
                    // A plain FrameLayout is kept as a fallback while the walk goes on, so the
                    // outermost one wins when no coordinator or content frame lies above it.
                    parentGroup = (ViewGroup) candidate;
                }
                ViewParent parent = candidate.getParent();
                candidate = parent instanceof View ? (View) parent : null;
            } while (candidate != null);
            // This is reached only when neither the view nor any ancestor is a CoordinatorLayout
            // or FrameLayout.
            if (parentGroup == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }

            Context context = parentGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray styles = context.obtainStyledAttributes(styleAttrs);
            // When both snackbar style attributes resolve in the theme, the Material content
            // layout is used; otherwise the design layout is used.
            int buttonStyle = styles.getResourceId(0, -1);
            int textStyle = styles.getResourceId(1, -1);
            styles.recycle();
            SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(buttonStyle != -1
                    && textStyle != -1 ? R.layout.mtrl_layout_snackbar_include
                    : R.layout.design_layout_snackbar_include, parentGroup, false);
            Snackbar snackbar = new Snackbar(context, parentGroup, content, content);
            ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(message);
            // Three seconds, in milliseconds.
            snackbar.duration = 3000;

            // The snackbar is placed above the background guideline. Any previous anchor is
            // detached first, so only one listener pair tracks a view.
            View anchor = parentGroup.findViewById(R.id.background_guideline);
            if (anchor == null) {
                throw new IllegalArgumentException("Unable to find anchor view with id: 2131231051");
            }
            BaseTransientBottomBar.Anchor previousAnchor = snackbar.anchor;
            if (previousAnchor != null) {
                previousAnchor.unanchor();
            }
            BaseTransientBottomBar.Anchor anchorListener = new BaseTransientBottomBar.Anchor(snackbar, anchor);
            WeakHashMap viewTags = ViewTagStore.viewRegistry;
            // The layout listener is added at once only if the view is already attached; the
            // attach-state listener is registered either way.
            if (anchor.isAttachedToWindow()) {
                anchor.getViewTreeObserver().addOnGlobalLayoutListener(anchorListener);
            }
            anchor.addOnAttachStateChangeListener(anchorListener);
            snackbar.anchor = anchorListener;

            TextView snackText = snackbar.view.findViewById(R.id.snackbar_text);
            if (snackText != null) {
                // The message text is enlarged to 20 sp.
                snackText.setTextSize(20.0F);
            }

            SnackbarManager manager = SnackbarManager.getInstance();
            int duration = snackbar.duration;
            // A duration of -2 means shown until dismissed and is passed through unchanged. Any
            // other duration, such as 3000 here, is replaced by the accessibility manager's
            // recommended timeout for text and icon content.
            int timeout = -2;
            if (duration != -2) {
                timeout = snackbar.accessibilityManager.getRecommendedTimeoutMillis(duration,
                        AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT);
            }
            SnackbarManager.Callback callback = snackbar.managerCallback;
            // If this snackbar is already showing, only its timeout is reset and rescheduled.
            // Otherwise it becomes the queued next record, or updates that record if it is already
            // queued.
            synchronized (manager.lock) {
                if (manager.isCurrentSnackbarLocked(callback)) {
                    SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                    current.duration = timeout;
                    manager.handler.removeCallbacksAndMessages(current);
                    manager.scheduleTimeoutLocked(manager.currentSnackbar);
                } else {
                    SnackbarManager.SnackbarRecord next = manager.nextSnackbar;
                    if (next != null && next.callback.get() == callback) {
                        manager.nextSnackbar.duration = timeout;
                    } else {
                        manager.nextSnackbar = new SnackbarManager.SnackbarRecord(timeout, callback);
                    }
                    SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                    // With nothing showing, or when cancelSnackbarLocked returns false, the queued
                    // snackbar is shown at once; otherwise it waits for the current one to be
                    // dismissed.
                    if (current == null || !manager.cancelSnackbarLocked(current, 4)) {
                        manager.currentSnackbar = null;
                        manager.showNextSnackbarLocked();
                    }
                }
            }
        }
        // The flag is also cleared when no result was stored or the result had zero nouns.
        resultPending = false;
    }
}
