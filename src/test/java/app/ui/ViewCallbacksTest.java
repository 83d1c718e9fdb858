/*
 * Drives view callbacks under Robolectric: layout of a sheet item's badge and of a SearchView's
 * drop-down, the end icons of two text input layouts as focus moves between them, and components
 * and a runnable that hand their results back. Each test builds views on one set-up activity, lays
 * them out or fires a callback, then reads the fields that callback has set.
 */
package app.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.*;
import android.view.View;
import android.widget.*;

import androidx.appcompat.widget.SearchView;

import app.game.*;
import app.info.model.ItemRecord;
import app.ui.sheet.SheetItem;
import com.drarofen.articuli.common.activity.ArticleGameActivity;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import textfield.*;

import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ViewCallbacksTest {

    /**
     * A started activity gives the views a real context and, once one is set as content, a window
     * in which focus can move.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * OR-ing EXACTLY into a small width gives the same spec as makeMeasureSpec, so the view must
     * take exactly width by 100 px before layout puts it at the origin.
     */
    private static void layout(View view, int width) {
        view.measure(width | View.MeasureSpec.EXACTLY, 100 | View.MeasureSpec.EXACTLY);
        view.layout(0, 0, width, 100);
    }

    @Test
    public void layoutPlacesBadgeAndSearchDropDown() {
        SheetItem item = new SheetItem(activity);
        item.badgeDrawable = new BadgeDrawable(0);
        layout(item, 100);
        // An 8 px dot on the 24 px icon frame's top end corner.
        assertEquals(new Rect(16, 0, 24, 8), item.badgeDrawable.getBounds());

        SearchView search = new SearchView(activity, null);
        // With an 8 px inset on the drop-down background and 16 px of start padding on the plate,
        // a view 316 px wide gives a drop-down offset of 8 and a width of 300.
        search.mSearchSrcTextView.setDropDownBackgroundDrawable(new InsetDrawable(new ColorDrawable(0), 8));
        search.mSearchPlate.setPadding(16, 0, 0, 0);
        layout(search, 316);
        assertEquals("8 300", search.mSearchSrcTextView.getDropDownHorizontalOffset() + " " + search.mSearchSrcTextView.getDropDownWidth());
        search.mIconifiedByDefault = true;
        layout(search, 416);
        // By the search icon's 32 + 8 px.
        assertEquals("-32 440", search.mSearchSrcTextView.getDropDownHorizontalOffset() + " " + search.mSearchSrcTextView.getDropDownWidth());

        search.mSearchSrcTextView.setText("Haus");
        // 0 is VISIBLE: typed text becomes the user query and shows both the go button and the
        // plate's second child.
        assertEquals("Haus 0 0", search.mUserQuery + " " + search.mGoButton.getVisibility() + " " + search.mSearchPlate.getChildAt(1).getVisibility());
        search.mVoiceButtonEnabled = true;
        // With voice enabled, cleared text hides the go button (8 is GONE) and shows the voice
        // button in its place.
        search.mSearchSrcTextView.setText("");
        assertEquals("8 0", search.mGoButton.getVisibility() + " " + search.mVoiceButton.getVisibility());
    }

    @Test
    public void endIconsFollowFieldFocus() {
        LinearLayout root = new LinearLayout(activity);
        TextInputLayout clearing = new TextInputLayout(activity, null), dropdown = new TextInputLayout(activity, null);
        for (TextInputLayout layout : new TextInputLayout[] {clearing, dropdown}) {
            layout.addView(new EditText(activity));
            root.addView(layout);
        }
        // Attaching both layouts to the activity's window lets requestFocus move focus between the
        // two fields.
        activity.setContentView(root);
        new ClearIconController(clearing);
        DropdownIconController picker = new DropdownIconController(dropdown);
        clearing.editText.setText("Haus");
        dropdown.editText.requestFocus();
        // The clearing field keeps its text but has lost focus, so its icon is gone, while the
        // focused dropdown field shows its icon.
        assertEquals("8 0", clearing.endIcon.getVisibility() + " " + dropdown.endIcon.getVisibility());
        dropdown.endIcon.performClick();
        assertTrue(dropdown.endIcon.isSelected() && picker.popupDirty);
        clearing.editText.requestFocus();
        assertEquals("0 8", clearing.endIcon.getVisibility() + " " + dropdown.endIcon.getVisibility());
        // Leaving the dropdown field also clears its icon's selection and the picker's popupDirty
        // flag.
        assertFalse(dropdown.endIcon.isSelected() || picker.popupDirty);
    }

    @Test
    public void callbacksHandBackTheirResults() {
        // The container holds the Context, FirebaseApp and Executor, and the factories look each
        // one up by its unqualified type.
        ComponentContainer components = new ComponentContainer();
        components.put(Qualified.unqualified(Context.class), activity);
        components.put(Qualified.unqualified(FirebaseApp.class), new FirebaseApp(""));
        components.put(Qualified.unqualified(Executor.class), activity.getMainExecutor());
        ComponentFactory heartBeat = new ComponentFactory(Qualified.unqualified(Executor.class), 0);
        assertSame(activity, ((DefaultHeartBeatController) heartBeat.create(components)).context);
        // Kind 5 builds nothing new: create returns the container given to the constructor,
        // whatever argument it gets.
        assertSame(components, new ComponentFactory(components, 5).create(null));

        // The first fragment's host hears of the second one's answer.
        NounDetailFragment owner = new NounDetailFragment(), answered = new NounDetailFragment();
        owner.host = Robolectric.buildActivity(ArticleGameActivity.class).setup().get();
        answered.noun = new ItemRecord(7, 4, "Haus", null, null, null, 0);
        // Emptying the static event list makes index 0 the event that this run logs.
        FirebaseAnalytics.events.clear();
        new DelayedResultRunnable(owner, answered, true, 123).run();
        assertEquals("Haus", FirebaseAnalytics.events.get(0).second.getString("noun_article_game"));
    }
}
