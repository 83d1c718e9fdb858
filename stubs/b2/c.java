// Stand-in for Material's NavigationBarItemView: one item of a bottom navigation bar, an icon
// over a label, inflated from the layout the subclass names.
package b2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.layout.ViewLayoutListener;

import com.drarofen.articuli.R;

public abstract class c extends FrameLayout {

    /** The frame around the icon; a badge is placed over it. */
    public final View G_2;
    /** The item's badge, or null while it has none. */
    public BadgeDrawable b0;

    private final ImageView icon;
    private final TextView label;

    public c(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getItemLayoutResId(), this, true);
        G_2 = findViewById(R.id.navigation_bar_item_icon_container);
        icon = findViewById(R.id.navigation_bar_item_icon_view);
        label = findViewById(R.id.navigation_bar_item_label_view);
        // The default margin sits above the icon.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) G_2.getLayoutParams();
        params.topMargin = getResources().getDimensionPixelSize(getItemDefaultMarginResId());
        G_2.setLayoutParams(params);
        // Keeps the badge over the icon when the icon moves.
        G_2.addOnLayoutChangeListener(new ViewLayoutListener(this, 1));
    }

    public abstract int getItemLayoutResId();

    public abstract int getItemDefaultMarginResId();

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setTitle(CharSequence title) {
        label.setText(title);
    }
}
