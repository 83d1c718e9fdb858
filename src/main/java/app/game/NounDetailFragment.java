/*
 * Shows one noun as a quiz card. onCreateView inflates the card, reads how many article buttons to
 * use from NounDatabase's params, wires the heart, refresh and article toggle controls to
 * listeners, and then calls updateViews. updateViews fills the card from the noun field, or blanks
 * all text when noun is null, and labels the article buttons from the noun's flag bits. onResume
 * and onPause only track isResumed and resumedAtNanos.
 */
package app.game;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import base.AppContext;
import app.info.model.FlagFormatter;
import app.info.model.Item;
import noun.db.FavoriteNounDao;
import noun.db.NounDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows one noun with its article buttons. The view fields stay null until onCreateView inflates
 * them, so updateViews does nothing before that.
 */
public class NounDetailFragment extends Fragment
{
    public TextView nounText;
    public TextView exampleText;
    public TextView subtitleText;
    public TextView noteText;
    public ImageView statusIcon;
    public ImageView rightIcon;
    public ImageView wrongIcon;
    public ImageButton favoriteButton;
    public MaterialButtonToggleGroup articleToggleGroup;
    public Button firstArticleButton;
    public Button secondArticleButton;
    public Button thirdArticleButton;
    public MaterialButton refreshButton;
    /**
     * Taken from FavoriteNounDao.getInstance in onCreateView and used to tell whether the noun is
     * bookmarked.
     */
    public FavoriteNounDao repository;
    /**
     * A null value makes updateViews blank the card's text instead of filling it.
     */
    public Item noun;
    public AppContext host;
    /**
     * Result of repository.exists for the current noun, refreshed on each updateViews call that
     * has a noun.
     */
    public boolean isBookmarked;
    /**
     * Defaults to 2 and is replaced by number_of_articles from the NounDatabase params when that
     * value is present. Only the value 3 shows and labels the third article button.
     */
    public int articleCount = 2;
    /**
     * Set true in onResume and false in onPause. updateViews also recomputes it from mState.
     */
    public boolean isResumed;
    public long resumedAtNanos;

    public NounDetailFragment()
    {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container)
    {
        if (container == null)
            return null;

        // The view is inflated with attachToRoot set to false, and the returned view is handed to
        // the fragment.
        View rootView = inflater.inflate(R.layout.fragment_word_info, container, false);

        // An absent or null number_of_articles falls back to 2.
        Integer configuredCount = (Integer) NounDatabase.getInstance().params.get("number_of_articles");
        articleCount = configuredCount != null ? configuredCount.intValue() : 2;
        repository = FavoriteNounDao.getInstance();

        nounText = rootView.findViewById(R.id.label);
        exampleText = rootView.findViewById(R.id.example);
        subtitleText = rootView.findViewById(R.id.subtitle);
        noteText = rootView.findViewById(R.id.note);
        statusIcon = rootView.findViewById(R.id.status_icon);
        rightIcon = rootView.findViewById(R.id.error_icon);
        wrongIcon = rootView.findViewById(R.id.offline_icon);
        // These visibilities are the unanswered state: noun and example hidden, status icon shown,
        // and both result icons hidden.
        nounText.setVisibility(View.INVISIBLE);
        exampleText.setVisibility(View.INVISIBLE);
        statusIcon.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.INVISIBLE);
        wrongIcon.setVisibility(View.INVISIBLE);

        favoriteButton = rootView.findViewById(R.id.btn_favorite);
        favoriteButton.setOnClickListener(new WordActionClickListener(this, 0));

        articleToggleGroup = rootView.findViewById(R.id.toggle_group_article);
        // Checking an article button goes to a SettingsCheckListener built with action code 2 and
        // this fragment.
        articleToggleGroup.addOnButtonCheckedListener(new SettingsCheckListener(2, this));

        firstArticleButton = rootView.findViewById(R.id.article1);
        secondArticleButton = rootView.findViewById(R.id.article2);
        thirdArticleButton = rootView.findViewById(R.id.article3);
        // The third button is only made visible here. For any other count, its visibility stays as
        // the layout sets it.
        if (articleCount == 3)
            thirdArticleButton.setVisibility(View.VISIBLE);

        refreshButton = rootView.findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(new WordActionClickListener(this, 1));

        // Fills the views at once, so a noun assigned before the view existed is shown.
        updateViews();
        return rootView;
    }

    @Override
    public final void onResume()
    {
        // Setting mCalled satisfies the fragment manager's check that the superclass callback ran,
        // without calling super.
        mCalled = true;
        // Holds the time of the last onResume call in System.nanoTime units, which are meaningful only
        // as a difference. onPause clears isResumed but keeps this value.
        resumedAtNanos = System.nanoTime();
        isResumed = true;
    }

    @Override
    public final void onPause()
    {
        mCalled = true;
        isResumed = false;
    }

    public final void updateViews()
    {
        // All views must exist. Before onCreateView has run, or when it returned null, this call is a
        // no-op.
        if (nounText != null && subtitleText != null && exampleText != null && noteText != null &&
            firstArticleButton != null && secondArticleButton != null && thirdArticleButton != null)
        {
            if (noun != null)
            {
                // A card given a noun is unanswered again, as onCreateView left it, with its article
                // buttons, heart and Translate shown, and answerable while it is resumed.
                nounText.setVisibility(View.INVISIBLE);
                statusIcon.setVisibility(View.VISIBLE);
                rightIcon.setVisibility(View.INVISIBLE);
                wrongIcon.setVisibility(View.INVISIBLE);
                favoriteButton.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.VISIBLE);
                articleToggleGroup.setVisibility(View.VISIBLE);
                // isResumed is recomputed from mState, true at 7 or above, rather than kept from
                // onResume.
                isResumed = mState >= 7;
                nounText.setText(noun.getFlagNames());
                subtitleText.setText(noun.getLabel());
                String value = noun.getTitle();
                // An empty or missing example is taken out of the layout with GONE. Otherwise it
                // stays INVISIBLE, keeping its space while hidden, whereas a note is made VISIBLE
                // at once.
                if (value == null || value.isEmpty())
                    exampleText.setVisibility(View.GONE);
                else
                    exampleText.setVisibility(View.INVISIBLE);
                // Text is set even when empty, so a previous noun's text does not linger.
                exampleText.setText(value);
                value = noun.getSubtitle();
                if (value == null || value.isEmpty())
                    noteText.setVisibility(View.GONE);
                else
                    noteText.setVisibility(View.VISIBLE);
                noteText.setText(value);

                // The store is queried on every update, so the heart matches the bookmark state at
                // that moment.
                isBookmarked = repository.exists(noun);
                favoriteButton.setBackgroundResource(isBookmarked ? R.drawable.ic_foreground_heart : R.drawable.ic_foreground_heart_border);

                // The count is treated as a bit set. For example, flags 5 (binary 101) has bits 0
                // and 2 set and gives two names, for flag values 1 and 4, in that order.
                int flags = noun.getCount();
                HashMap cache = FlagFormatter.flagCache;
                List articleNames;
                // The cache is keyed by the whole flag value and shared through
                // FlagFormatter.flagCache. A cached list is reused as it is.
                if (cache.containsKey(flags))
                    articleNames = (List) cache.get(flags);
                else
                {
                    // one name for each set bit of the flags, cached per flag value
                    ArrayList names = new ArrayList<>(3);
                    // Only bits 0 to 6 are tested, so higher bits add no name. Names come out in
                    // ascending bit order.
                    for (int i = 0; i < 7; i++)
                    {
                        int flag = 1 << i;
                        if ((flags & flag) != 0)
                            names.add(FlagFormatter.flagsToString(Integer.valueOf(flag)));
                    }
                    cache.put(flags, names);
                    articleNames = names;
                }
                // The list must hold at least two names, and three when articleCount is 3. Fewer
                // names make get throw IndexOutOfBoundsException.
                firstArticleButton.setText((CharSequence) articleNames.get(0));
                secondArticleButton.setText((CharSequence) articleNames.get(1));
                if (articleCount == 3)
                    thirdArticleButton.setText((CharSequence) articleNames.get(2));
            }
            else
            {
                nounText.setText("");
                subtitleText.setText("");
                exampleText.setText("");
                noteText.setText("");
                firstArticleButton.setText("");
                secondArticleButton.setText("");
                thirdArticleButton.setText("");
            }
        }
    }
}
