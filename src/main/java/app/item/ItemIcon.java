package app.item;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.ralrefen.openlauncher.model.Item;

import java.util.ArrayList;
import java.util.List;

import app.device.AppSettings;

/**
 * The icon of a folder (GROUP item): a rounded tile showing the icons of the first page of its children, 3 x 3.
 */
public class ItemIcon extends Drawable {

    private static final int GRID = 3;

    private final Item item;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Drawable> icons = new ArrayList<>();

    public ItemIcon(Item item) {
        this.item = item;
        refresh(false);
    }

    public void refresh(boolean redraw) {
        icons.clear();
        Drawable[] cells = new Drawable[GRID * GRID];
        for (Item child : new ArrayList<>(item.getGroupItems())) {
            if (child.getPage() != 0 || child.getX() < 0 || child.getY() < 0 || child.getX() >= GRID || child.getY() >= GRID) {
                continue;
            }
            cells[child.getY() * GRID + child.getX()] = child.getIconIT();
        }
        for (Drawable cell : cells) {
            icons.add(cell);
        }
        if (redraw) {
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        float radius = size * 0.225f;
        backgroundPaint.setColor(AppSettings.get().isDarkMode() ? 0x66000000 : 0x66ffffff);
        canvas.drawRoundRect(new RectF(bounds), radius, radius, backgroundPaint);

        float padding = size * 0.12f;
        float gap = size * 0.05f;
        float cell = (size - 2 * padding - (GRID - 1) * gap) / GRID;
        for (int i = 0; i < icons.size(); i++) {
            Drawable icon = icons.get(i);
            if (icon == null) continue;
            int left = (int) (bounds.left + padding + (i % GRID) * (cell + gap));
            int top = (int) (bounds.top + padding + (i / GRID) * (cell + gap));
            icon.setBounds(left, top, (int) (left + cell), (int) (top + cell));
            icon.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
