// Stand-in for Material's NavigationBarItemView: one item of a bottom navigation bar, an icon
// over a label, inflated from the layout the subclass names.
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.layout.ViewLayoutListener;

import com.google.android.material.badge.BadgeDrawable;

import com.drarofen.articuli.R;

public abstract class NavigationBarItemView extends FrameLayout {

    /** The frame around the icon; a badge is placed over it. */
    public final View iconContainer;
    /** The item's badge, or null while it has none. */
    public BadgeDrawable badgeDrawable;

    private final ImageView icon;
    private final TextView label;

    public NavigationBarItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getItemLayoutResId(), this, true);
        iconContainer = findViewById(R.id.navigation_bar_item_icon_container);
        icon = findViewById(R.id.navigation_bar_item_icon_view);
        label = findViewById(R.id.navigation_bar_item_label_view);
        // The default margin sits above the icon.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) iconContainer.getLayoutParams();
        params.topMargin = getResources().getDimensionPixelSize(getItemDefaultMarginResId());
        iconContainer.setLayoutParams(params);
        // Keeps the badge over the icon when the icon moves.
        iconContainer.addOnLayoutChangeListener(new ViewLayoutListener(this, 1));
    }

    public abstract int getItemLayoutResId();

    public abstract int getItemDefaultMarginResId();

    /**
     * Shows the drawable as given, unlike Material's item, which also applies its icon tint when
     * one is set.
     */
    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setTitle(CharSequence title) {
        label.setText(title);
    }
}
