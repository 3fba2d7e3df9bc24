package app.icon;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// A shortcut icon: the shortcut's own icon filling the bounds, with the app's icon as a small badge in the bottom-right corner.
public class LayeredDrawable extends Drawable {

    private final Drawable icon;
    private final Drawable badge;

    public LayeredDrawable(Drawable icon, Drawable badge) {
        this.icon = icon;
        this.badge = badge;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (icon != null) icon.setBounds(bounds);
        if (badge != null) {
            int size = Math.min(bounds.width(), bounds.height()) * 2 / 5;
            badge.setBounds(bounds.right - size, bounds.bottom - size, bounds.right, bounds.bottom);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (icon != null) {
            icon.setBounds(getBounds());
            icon.draw(canvas);
        }
        if (badge != null) {
            Rect bounds = getBounds();
            int size = Math.min(bounds.width(), bounds.height()) * 2 / 5;
            badge.setBounds(bounds.right - size, bounds.bottom - size, bounds.right, bounds.bottom);
            badge.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return icon == null ? -1 : icon.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return icon == null ? -1 : icon.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        if (icon != null) icon.setAlpha(alpha);
        if (badge != null) badge.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (icon != null) icon.setColorFilter(colorFilter);
        if (badge != null) badge.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
