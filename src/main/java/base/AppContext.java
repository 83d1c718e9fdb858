/*
 * Gives plain Activity subclasses the support-style calls the screens use, backed by the platform
 * action bar, its own FragmentManager and a back dispatcher. Shown fragments are saved as
 * class@containerId strings and rebuilt after recreation. Resume and pause are passed to the
 * fragments so they follow the activity.
 */
package base;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Toolbar;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Base of the app's activities: a toolbar as action bar, one fragment manager whose fragments
 * follow the activity's resume and pause, and a back dispatcher asked before the default back.
 */
public class AppContext extends Activity {

    public final FragmentManager fragmentManager = new FragmentManager(this, null);
    public final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher();
    /** Fragments shown before the activity was recreated, as class name and container id. */
    public ArrayList<String> restoredFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The list is read in onCreate but applied only in onPostCreate, after the subclass
            // has set its content view and the containers exist.
            restoredFragments = savedInstanceState.getStringArrayList("app_context_fragments");
        }
    }

    /**
     * Brings back the fragments the activity showed, as new instances, once its views exist.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (restoredFragments != null) {
            for (String entry : restoredFragments) {
                // Each entry is a class name, then @, then the container id in decimal; a.B@7
                // gives class a.B in container 7.
                String[] parts = entry.split("@");
                try {
                    // Each fragment needs a public no-argument constructor; only the class comes
                    // back, not the fragment's state.
                    Fragment fragment = (Fragment) Class.forName(parts[0]).getConstructor().newInstance();
                    fragmentManager.add(Integer.parseInt(parts[1]), fragment, null, 0);
                } catch (ReflectiveOperationException e) {
                    // A class that cannot be found or built stops startup with an exception that
                    // names it.
                    throw new IllegalStateException("Cannot restore fragment " + parts[0], e);
                }
            }
            // The list is cleared after use, so it is applied only once.
            restoredFragments = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        ArrayList<String> shown = new ArrayList<>();
        for (Fragment fragment : fragmentManager.mFragmentStore.added) {
            // Fragments without a container view are skipped, because there is no id to restore
            // them into.
            if (fragment.container != null) {
                shown.add(fragment.getClass().getName() + "@" + fragment.container.getId());
            }
        }
        outState.putStringArrayList("app_context_fragments", shown);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        // Fragments pause before the activity does, the reverse of onResume, where they resume
        // after it.
        fragmentManager.dispatchPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Registered callbacks are asked first; the activity's default back runs only when none of
        // them handles the press.
        if (!backDispatcher.onBackPressed()) {
            super.onBackPressed();
        }
    }

    public void setSupportActionBar(Toolbar toolbar) {
        // The platform Toolbar and action bar are used where the support ones would be.
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }
}
