package app.icon;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

// An app icon drawn into the bounds it is given. With masked = false an adaptive icon is drawn
// as its two layers without the system mask (for icon-pack backs that give the shape themselves).
public class DrawableIcon extends Drawable {

    private final Drawable icon;
    private final boolean masked;

    public DrawableIcon(Drawable icon) {
        this(icon, true);
    }

    public DrawableIcon(Drawable icon, boolean masked) {
        this.icon = icon;
        this.masked = masked;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (icon != null) icon.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        if (icon == null) return;
        if (!masked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && icon instanceof AdaptiveIconDrawable) {
            AdaptiveIconDrawable adaptive = (AdaptiveIconDrawable) icon;
            drawLayer(canvas, adaptive.getBackground());
            drawLayer(canvas, adaptive.getForeground());
            return;
        }
        icon.draw(canvas);
    }

    // an adaptive layer is 1.5 times the icon: centre it on the bounds
    private void drawLayer(Canvas canvas, Drawable layer) {
        if (layer == null) return;
        Rect bounds = getBounds();
        int insetX = bounds.width() / 4;
        int insetY = bounds.height() / 4;
        layer.setBounds(bounds.left - insetX, bounds.top - insetY, bounds.right + insetX, bounds.bottom + insetY);
        canvas.save();
        canvas.clipRect(bounds);
        layer.draw(canvas);
        canvas.restore();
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
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (icon != null) icon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
