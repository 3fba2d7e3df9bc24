/*
 * Draws one launcher app entry as a single custom view: the icon centred horizontally above an
 * optional label, with a red count badge at the icon's top-right corner taken from the
 * notification service's per-package map. On every pass, onDraw works out where the icon goes,
 * stores that in static fields shared by all instances, and then draws the label and the icon.
 * onMeasure sizes the view to the icon width and the app-wide cell height. A long click opens the
 * item popup menu, and setApp or the Builder make a click launch the app. setIcon makes this view
 * the drawable's callback so animated icons can redraw it.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.alnolor.base.dao.BaseTypeface;

import app.device.AppSettings;
import app.device.LauncherHelper;
import app.device.PopupMenuHelper;
import app.util.Logger;
import app.util.ViewUtils;

public class AppIconView extends View implements Drawable.Callback {

    // horizontal padding, in pixels, on each side of the label
    private static final int MARGIN = 8;

    /**
     * These are static, so every AppIconView overwrites the same values in onDraw, and readers see
     * the position from whichever icon drew last.
     */
    public static float iconLeft = 0;
    public static float iconTop = 0;
    // where the icon starts inside the view: PopupMenuHelper places its icon copy and the folder its items by it
    public static float verticalOffset = 0;
    public static float iconTopPadding = 0;
    private String label;
    private Drawable icon;
    private Item item;

    /**
     * Edge length in pixels of the square icon; it is also the measured width and scales the badge
     * radius to 16% of it.
     */
    private float iconSize;

    private final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * When false, the label is not drawn, and the label offset is left out of both the icon's
     * vertical centring and the fallback height in onMeasure.
     */
    private boolean showLabel = true;

    public AppIconView(Context context) {
        this(context, null);
    }

    public AppIconView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The paint is set from settings once, at construction; afterwards only setLabelColor
        // changes it.
        labelPaint.setTextSize(AppSettings.get().getLabelTextSize());
        labelPaint.setColor(AppSettings.get().getLabelColor());
        labelPaint.setTypeface(BaseTypeface.getMedium());
        labelPaint.setLetterSpacing(Application.getInstance().getScaleFactor());

        iconSize = AppSettings.get().getDefaultIconSize();

        setOnLongClickListener(this::onLongClick);
    }

    /**
     * Translates the canvas so its origin is the icon's top-left corner, which makes the badge
     * coordinates relative to the icon; restore undoes this. Any throwable is logged so that
     * onDraw still finishes.
     */
    private void drawIcon(Canvas canvas) {
        try {
            if (icon == null) return;
            canvas.save();
            canvas.translate(iconLeft, iconTop);
            icon.setBounds(0, 0, (int) iconSize, (int) iconSize);
            icon.draw(canvas);
            drawBadge(canvas);
            canvas.restore();
        } catch (Throwable r) {
            Logger.error("drawIconDefault", r);
        }
    }

    /**
     * Looks up the count by package name; a missing or non-positive count draws nothing, and
     * counts above 99 show as "99+". Example: iconSize 100 gives radius 16 and centre (92, 8), so
     * the circle reaches 8 px past the icon's top and right edges, with text size 17.6.
     */
    private void drawBadge(Canvas canvas) {
        if (item == null || NotificationServiceCustom.myService == null) return;
        Integer count = NotificationServiceCustom.myService.getHashMapNotification().get(item.getPackageName());
        if (count == null || count <= 0) return;
        String text = count > 99 ? "99+" : String.valueOf(count);
        badgePaint.setColor(Color.RED);
        float radius = iconSize * 0.16f;
        float cx = iconSize - radius / 2f;
        float cy = radius / 2f;
        canvas.drawCircle(cx, cy, radius, badgePaint);
        badgePaint.setColor(Color.WHITE);
        badgePaint.setTextSize(radius * 1.1f);
        badgePaint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of ascent plus descent moves the baseline so the text's vertical middle
        // sits on cy.
        canvas.drawText(text, cx, cy - (badgePaint.descent() + badgePaint.ascent()) / 2f, badgePaint);
    }

    /**
     * A label wider than the view width minus 16 px is cut with an ellipsis at the end and drawn
     * from MARGIN. Otherwise it is centred: for a 200 px view and 150 px of text, x is 25. Both
     * branches use the same baseline, height minus iconTop plus the label_margin dimension.
     */
    private void drawLabel(Canvas canvas) {
        if (TextUtils.isEmpty(label) || !showLabel) return;
        Rect bounds = new Rect();
        labelPaint.getTextBounds(label, 0, label.length(), bounds);
        // Text whose measured bounds have no width, such as spaces only, is skipped.
        if (bounds.width() <= 0 || label.length() == 0) return;
        if (bounds.width() > getWidth() - 2 * MARGIN) {
            String text = TextUtils.ellipsize(
                    label,
                    labelPaint,
                    getWidth() - 2 * MARGIN,
                    TextUtils.TruncateAt.END
            ).toString();
            float x = MARGIN;
            float y = getHeight() - iconTop + getResources().getDimension(R.dimen.label_margin);
            canvas.drawText(text, x, y, labelPaint);
        } else {
            String text = label;
            float x = (getWidth() - bounds.width()) / 2f;
            float y = getHeight() - iconTop + getResources().getDimension(R.dimen.label_margin);
            canvas.drawText(text, x, y, labelPaint);
        }
    }

    /**
     * The label is drawn first, so the icon paints over it where the two overlap.
     */
    private void drawContents(Canvas canvas) {
        drawLabel(canvas);
        drawIcon(canvas);
    }

    /**
     * Returns true only when the menu was shown, which needs both an item and a live Home;
     * otherwise it returns false so the long press is not consumed.
     */
    private boolean onLongClick(final View v) {
        if (item != null && Home.instance != null) {
            PopupMenuHelper.showItemMenu(Home.instance, AppIconView.this, item, new IconDragCallback(this), true, false);
            return true;
        }
        return false;
    }

    public float getIconSize() {
        return iconSize;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelColor(int color) {
        labelPaint.setColor(color);
    }

    public View getView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centres the icon together with the label offset. Example: height 300, iconSize 100 and
        // label offset 40 give iconTop (300 - 100 - 40) / 2 = 80.
        iconTop = (getHeight() - iconSize - (showLabel ?
                AppSettings.get().getLabelOffset() : 0)) / 2f;
        iconLeft = (getWidth() - iconSize) / 2f;
        verticalOffset = iconTop;
        iconTopPadding = iconTop;

        drawContents(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. Width is the icon size and height is the app cell height;
        // when that is 0, the height falls back to icon size plus label offset plus 140 dp.
        float width = iconSize;
        float height = Application.getInstance().cellHeight;
        if (height == 0) {
            height = iconSize + (showLabel ? AppSettings.get().getLabelOffset() : 0);
            height += ViewUtils.dpToPx(getContext(), 140);
        }

        setMeasuredDimension((int) Math.ceil(width), (int) Math.ceil((int) height));
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        // Clears the callback on the old drawable so it no longer redraws this view, then attaches
        // the new one.
        if (this.icon != null) this.icon.setCallback(null);
        this.icon = icon;
        if (icon != null) icon.setCallback(this);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Needed so that View accepts invalidateDrawable calls from the icon, for example from an
        // animation, and redraws.
        return who == icon || super.verifyDrawable(who);
    }

    public void setIconSize(float iconSize) {
        this.iconSize = iconSize;
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    /**
     * Sets no item, so a long click returns false here unless setItem is also called.
     */
    public void setApp(final App app) {
        setLabel(app.getLabel());
        setIcon(app.getIconApp());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherHelper.launchAppWithView(getContext(), app, AppIconView.this);
            }
        });
    }

    /**
     * Lets a host decide whether a view may be dragged and be told when a drag starts.
     */
    public interface DragCallback {
        boolean canDrag(View view);

        void onDragStarted(View view);
    }

    /**
     * Creates the view up front; setAppAt also attaches a new app Item, so icons made by the
     * Builder get the long-click menu.
     */
    public static class Builder {

        private AppIconView view;

        public Builder(Context context) {
            view = new AppIconView(context);
        }

        public AppIconView build() {
            return view;
        }

        /**
         * x and y are stored on the new Item as its position.
         */
        public Builder setAppAt(final App app, int x, int y) {
            view.setItem(Item.newAppItem(app));
            view.getItem().setX(x);
            view.getItem().setY(y);
            view.setLabel(app.getLabel());
            view.setIcon(app.getIconApp());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherHelper.launchAppWithView(view.getContext(), app, view);
                }
            });
            return this;
        }
    }
}
