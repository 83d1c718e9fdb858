package app.game;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Container that shows an InfoPreferenceFragment inside root_layout.
 */
public class InfoHostFragment extends Fragment
{
    public InfoHostFragment()
    {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container)
    {
        // With no container, nothing is inflated and the preference fragment is not added.
        if (container == null)
            return null;

        FragmentManager fm = getChildFragmentManager();
        // Added once: an info screen kept from an earlier view of this host is not added again.
        if (fm.mFragmentStore.added.isEmpty())
        {
            BackStackRecord ft = new BackStackRecord(fm);
            // operation 1 adds the fragment
            ft.doAddOp(R.id.root_layout, new InfoPreferenceFragment(), null, 1);
            ft.commitInternal(false);
        }

        return inflater.inflate(R.layout.fragment_info_host, container, false);
    }
}
