/*
 * Handles three buttons of a TabController, and the action code picks which one. Action 0 shows
 * the random noun fragment and fills it with a noun not shown recently. Action 1 hands off to
 * handleSearchAction, and any other code clears the search field.
 */
package app.game;

import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import app.info.model.ItemRecord;
import com.google.firebase.analytics.FirebaseAnalytics;
import noun.db.NounDatabase;

public final class RandomNounClickListener implements View.OnClickListener
{
    public final TabController owner;
    public final int action;

    public RandomNounClickListener(final TabController owner, final int action)
    {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        switch (action)
        {
            case 0:
                // show the random noun fragment if it isn't displayed yet,
                // then pick a noun that isn't among the last 50 shown
                 if (owner.currentFragment != owner.randomNounFragment)
                {
                    FragmentManager fm = owner.fragmentManager;
                    BackStackRecord ft = new BackStackRecord(fm);
                    // replace swaps out whatever tab_content holds. currentFragment is updated so
                    // the next click skips this step.
                    ft.replace(R.id.tab_content, owner.randomNounFragment);
                    ft.commitInternal(false);
                    owner.currentFragment = owner.randomNounFragment;
                }

                ItemRecord noun;
                long nounId;
                // Redraws while the id is among recentNounIds, so a noun cannot come back within
                // the next 50 picks.
                do
                {
                    noun = NounDatabase.getInstance().getRandomNoun(0);
                    nounId = noun.id;
                }
                while (owner.recentNounIds.contains(nounId));
                owner.recentNounIds.add(nounId);
                // The list works as a queue. The new id is appended, and once there are 51 the
                // oldest one at index 0 is dropped, keeping 50.
                if (owner.recentNounIds.size() > 50)
                    owner.recentNounIds.remove(0);

                // Both owner.currentNoun and the fragment get the new noun before the fragment
                // redraws.
                owner.currentNoun = noun;
                owner.randomNounFragment.noun = noun;
                owner.randomNounFragment.updateViews();
                ((FirebaseAnalytics) owner.analytics.payload).logEvent("refresh_random_noun", null);
                break;
            case 1:
                owner.handleSearchAction();
                break;
            default:
                owner.searchField.setText("");
                break;
        }
    }
}
