// Stand-in for Material's BadgeDrawable: a dot drawn over the top end corner of the view it is
// anchored to.
package com.google.android.material.badge;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

public class BadgeDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Public and color-only here; Material creates badges with BadgeDrawable.create(context).
     */
    public BadgeDrawable(int color) {
        paint.setColor(color);
    }

    /**
     * Moves the dot onto the anchor's top end corner and draws it in the parent's overlay, or in
     * the anchor's when there is no parent.
     */
    public void updateBadgeCoordinates(View anchor, FrameLayout parent) {
        View host = parent != null ? parent : anchor;
        Rect rect = new Rect();
        anchor.getDrawingRect(rect);
        if (parent != null) parent.offsetDescendantRectToMyCoords(anchor, rect);
        int size = (int) (8 * anchor.getResources().getDisplayMetrics().density);
        setBounds(rect.right - size, rect.top, rect.right, rect.top + size);
        // Attaches itself here; in Material this method only sets bounds, and
        // BadgeUtils.attachBadgeDrawable adds the overlay entry.
        host.getOverlay().remove(this);
        host.getOverlay().add(this);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2f, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
