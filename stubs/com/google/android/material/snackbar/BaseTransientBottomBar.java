// Stand-in for Material's BaseTransientBottomBar: a frame holding the content, added to the parent
// while the snackbar manager shows it and kept above its anchor view.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

public class BaseTransientBottomBar {

    /** The bar's view; child 0 is the content. */
    public final FrameLayout view;
    /** How long it shows, in ms; -2 is until dismissed. */
    public int duration;
    /** Keeps the view above the anchor, or null without an anchor. */
    public Anchor anchor;
    public final AccessibilityManager accessibilityManager;
    /** What the snackbar manager shows and dismisses. */
    public final SnackbarManager.Callback managerCallback = new SnackbarManager.Callback() {

        /** Adds the view at the bottom of its parent, then lifts it above the anchor. */
        @Override
        public void show() {
            // Added at once without animation, unlike Material, which animates the bar in.
            targetParent.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            if (anchor != null) anchor.onGlobalLayout();
        }

        /** Removes the view, stops following the anchor and lets the manager show the next one. */
        @Override
        public void dismiss() {
            // Removed at once, unlike Material, which animates the bar out before removing it.
            targetParent.removeView(view);
            if (anchor != null) anchor.unanchor();
            SnackbarManager.getInstance().onDismissed(this);
        }
    };

    final ViewGroup targetParent;

    BaseTransientBottomBar(Context context, ViewGroup parent, View content) {
        targetParent = parent;
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        view = new FrameLayout(context);
        // Material's dark snackbar surface.
        view.setBackgroundColor(0xFF323232);
        view.addView(content);
    }

    /**
     * After each layout of the anchor's window it moves the showing bar so that its bottom edge
     * meets the anchor's top.
     */
    public static final class Anchor implements ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {

        public final BaseTransientBottomBar bar;
        public final View anchorView;

        public Anchor(BaseTransientBottomBar bar, View anchorView) {
            this.bar = bar;
            this.anchorView = anchorView;
        }

        @Override
        public void onGlobalLayout() {
            // Nothing to move while the bar is not showing.
            if (bar.view.getParent() == null) return;
            int[] anchorPos = new int[2];
            int[] parentPos = new int[2];
            anchorView.getLocationInWindow(anchorPos);
            bar.targetParent.getLocationInWindow(parentPos);
            int margin = bar.targetParent.getHeight() - (anchorPos[1] - parentPos[1]);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bar.view.getLayoutParams();
            // Set only on a change, so the layout it asks for does not repeat forever.
            if (params.bottomMargin != margin) {
                params.bottomMargin = margin;
                bar.view.setLayoutParams(params);
            }
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        /** Stops following the anchor. */
        public void unanchor() {
            anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            anchorView.removeOnAttachStateChangeListener(this);
        }
    }
}
