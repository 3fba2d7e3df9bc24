/*
 * Shows one app or item icon as a square view sized to that icon. setApp and setItem hand the icon
 * lookup to TaskRunner, then post a resize back to the view's message queue so the layout params
 * change on the UI thread. setAppItemView instead copies the icon and size from an existing
 * AppIconView right away, swapping in bundled drawables for two default packages. Each of these
 * paths that finds an icon sets width and height to iconSize and invalidates, and onDraw paints
 * the icon into that square from the top-left corner.
 */
package com.ralrefen.openlauncher.widget;

import app.util.Logger;
import app.util.TaskRunner;
import app.device.AppSettings;
import app.device.DefaultApps;
import app.overlay.AppIconView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.theme.IconPackManager;

public class AppItemViewTiny extends View {
    /**
     * Null until a setter finds an icon; onDraw draws nothing while it stays null.
     */
    private Drawable icon = null;
    /**
     * Side length in pixels of both the drawn icon and the view; it is truncated to int wherever
     * it is used.
     */
    private float iconSize;

    public AppItemViewTiny(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawIcon(Canvas canvas) {
        if (icon == null) return;
        // Bounds are set on every draw, so a new icon or size takes effect on the next invalidate
        // with no other setup.
        icon.setBounds(0, 0, (int) iconSize, (int) iconSize);
        icon.draw(canvas);
    }

    private void resizeToIconForApp() {
        // The cast requires the view to sit in a RelativeLayout; params of any other parent type
        // throw ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = (int) iconSize;
        layoutParams.height = (int) iconSize;
        setLayoutParams(layoutParams);
        invalidate();
    }

    /**
     * Runs on a TaskRunner thread via setApp. A null icon still replaces the field, so the view
     * draws blank while keeping its old size.
     */
    private void loadAppIcon(App app) {
        icon = app.getIconApp();
        if (icon == null) return;
        iconSize = AppSettings.get().getIconSize();
        // post moves the layout change onto the UI thread instead of this worker thread.
        post(this::resizeToIconForApp);
    }

    /**
     * Item counterpart of resizeToIconForApp, with the same RelativeLayout precondition.
     */
    private void resizeToIconForItem() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = (int) iconSize;
        layoutParams.height = (int) iconSize;
        setLayoutParams(layoutParams);
        invalidate();
    }

    private void loadItemIcon(Item item) {
        icon = item.getIconIT();
        if (icon == null) return;
        iconSize = AppSettings.get().getIconSize();
        post(this::resizeToIconForItem);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIcon(canvas);
    }

    /**
     * Returns at once; the icon appears only after the background load posts its resize.
     */
    public void setApp(final App app) {
        if (app == null) return;
        TaskRunner.execute(() -> loadAppIcon(app));
    }

    public void setAppItemView(final AppIconView view) {
        if (view == null) return;
        // Either check leaves the current icon and size unchanged when there is nothing to copy.
        if (view.getIcon() == null) return;
        icon = view.getIcon();

        try {
            // Substitution happens only without a custom icon pack and only when the source view
            // is tagged with an Item; any other tag keeps the copied icon.
            if (!IconPackManager.get().customIconPack() && view.getTag() instanceof Item) {
                Item item = (Item) view.getTag();
                // Entries 6 and 8 of DefaultApps.packageNames get bundled drawables;
                // isIconPackOrDefault picks the plain or the bordered variant.
                if (item.getPackageName().equals(DefaultApps.packageNames.get(6))) {
                    if (Application.getInstance().isIconPackOrDefault()) {
                        icon = ResourcesCompat.getDrawable(getResources(), R.drawable.google_apps_phone_material_rounded_adaptive, null);
                    } else {
                        icon = ResourcesCompat.getDrawable(getResources(), R.drawable.google_apps_phone_material_rounded__border_adaptive, null);
                    }
                } else if (item.getPackageName().equals(DefaultApps.packageNames.get(8))) {
                    if (Application.getInstance().isIconPackOrDefault()) {
                        icon = ResourcesCompat.getDrawable(getResources(), R.drawable.google_apps_messages_material_rounded_adaptive, null);
                    } else {
                        icon = ResourcesCompat.getDrawable(getResources(), R.drawable.google_apps_messages_material_rounded_border_adaptive, null);
                    }
                }
            }
        } catch (Exception e) {
            // A failure here, such as a null package name, is logged and the icon copied from the
            // view stays in place.
            Logger.error("setAppItemView", e);
        }
        // The size comes from the source view rather than AppSettings, so it matches the icon
        // being copied.
        this.iconSize = view.getIconSize();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = (int) iconSize;
        layoutParams.height = (int) iconSize;
        setLayoutParams(layoutParams);
        invalidate();
    }

    public void setItem(final Item item) {
        if (item == null) return;
        TaskRunner.execute(() -> loadItemIcon(item));
    }
}
