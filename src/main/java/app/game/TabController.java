/*
 * Runs the search tab's two modes: browsing, with the main panel and a noun card, and searching,
 * with the search panel and the result list over the card. Focus, text and button listeners switch
 * between the modes. handleSearchAction leaves search mode, and showNoun brings a picked result
 * back to the card. currentNoun and recentNounIds belong to the fragment, so they outlast a
 * rebuilt view.
 */
package app.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;

import app.info.model.ItemRecord;
import libraryversion.MultiTypeHandler;

import java.util.ArrayList;

/**
 * Search tab: a search field, a card with a random noun (the main panel's button draws the next
 * one), and while searching the results list over the card with the search panel's buttons.
 */
public class TabController extends Fragment {

    public FragmentManager fragmentManager;
    public SearchFragment searchFragment;
    public NounDetailFragment randomNounFragment;
    public Fragment currentFragment;
    public ItemRecord currentNoun;
    /** Ids of the last random nouns shown, oldest first. */
    public final ArrayList<Long> recentNounIds = new ArrayList<>();
    public MultiTypeHandler analytics;
    public TextInputLayout searchLayout;
    public EditText searchField;
    public View mainPanel;
    public View searchPanel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Without a container there is nowhere to attach the layout, so no view is made.
        if (container == null) return null;
        View root = inflater.inflate(R.layout.fragment_search_tab, container, false);
        // A new handler is made for each view, from the fragment's context.
        analytics = new MultiTypeHandler(requireContext());
        fragmentManager = getChildFragmentManager();
        searchFragment = new SearchFragment();
        // The results list needs this reference to report taps.
        searchFragment.tabController = this;
        randomNounFragment = new NounDetailFragment();
        searchLayout = root.findViewById(R.id.search_layout);
        searchField = root.findViewById(R.id.search_field);
        // Kind 0 of each listener class serves this tab. For RandomNounClickListener, kinds 0, 1
        // and 2 go to the random, search and clear buttons.
        searchField.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        searchField.addTextChangedListener(new SearchTextWatcher(this, 0));
        mainPanel = root.findViewById(R.id.main_panel);
        searchPanel = root.findViewById(R.id.search_panel);
        View randomButton = root.findViewById(R.id.btn_random_noun);
        randomButton.setOnClickListener(new RandomNounClickListener(this, 0));
        root.findViewById(R.id.btn_search).setOnClickListener(new RandomNounClickListener(this, 1));
        root.findViewById(R.id.btn_clear).setOnClickListener(new RandomNounClickListener(this, 2));
        // The card shows the noun it had before, or a first random one.
        if (currentNoun == null) {
            // performClick runs the random button's listener, so the first card goes through the
            // same path as a user's tap.
            randomButton.performClick();
        } else {
            randomNounFragment.noun = currentNoun;
            // Puts the kept noun back on the card in tab_content, committed with state loss not
            // allowed.
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            ft.replace(R.id.tab_content, randomNounFragment);
            ft.commitInternal(false);
            // Records the card as what now fills tab_content.
            currentFragment = randomNounFragment;
        }
        return root;
    }

    public final boolean isSearchActive() {
        // Only the search panel's visibility marks search mode; there is no separate flag.
        return searchPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Leaves search: the reverse of what focusing the field did.
     */
    public final void handleSearchAction() {
        // Outside search the method returns at once, so repeated calls change nothing.
        if (!isSearchActive()) return;
        BackStackRecord ft = new BackStackRecord(fragmentManager);
        // Removes the result list, which uncovers the card.
        ft.remove(searchFragment);
        ft.commitInternal(false);
        // Hides the field's end icon again.
        searchLayout.setEndIconVisible(false);
        searchPanel.setVisibility(View.GONE);
        mainPanel.setVisibility(View.VISIBLE);
        // Clears the focus and hides the soft keyboard through the field's window token, undoing
        // both steps of entering search.
        searchField.clearFocus();
        ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(searchField.getWindowToken(), 0);
    }

    /**
     * Puts a search result on the card and leaves search.
     */
    public final void showNoun(ItemRecord noun) {
        // The noun is stored on the tab as well, so a rebuilt view shows it instead of drawing a
        // random one.
        currentNoun = noun;
        randomNounFragment.noun = noun;
        // The card's views are refreshed in place; the fragment is not replaced.
        randomNounFragment.updateViews();
        // Search is left last, so the card already shows the new noun when it is uncovered.
        handleSearchAction();
    }
}
