/*
 * Models one launcher entry (app, shortcut, folder, widget, settings action or promoted app) with
 * its grid cell, page, screen, span and launch intent. Static factories build each kind: some read
 * shared settings or data and one can hand back an item already stored. Folders keep their
 * children in a list, and each child holds its own x, y and page inside a 3 by 3 grid per page.
 * addChildItem places a child in the first free cell, and autoArrange and findFreePage both rely
 * on that search. Icons are resolved per type when getIconIT is called.
 */
package com.ralrefen.openlauncher.model;

import app.network.AppContext;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.activity.WidgetsThemeActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.alnolor.base.dao.BaseConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import androidx.core.content.res.ResourcesCompat;

import app.device.AppManager;
import app.device.AppSettings;
import app.device.DefaultApps;
import app.device.DataManager;
import app.device.LauncherHelper;

import app.icon.DrawableIcon;
import app.item.ItemIcon;

public class Item {
    public static final int ACTION_AL = 0;
    public static final int ID_FOLDER_MORE_APPS = -1234;
    public Type type;
    public Intent intent;
    public int intValue;
    /**
     * Identity for equals and getId; set to a random int by the no-arg constructor and by reset,
     * or given explicitly.
     */
    private int idValue = 0;
    public String name = "";
    public int x = -1;
    public int y = -1;
    public int page = 0;
    public int desktop = 1;
    public int state = 1;
    private List<Item> items = new ArrayList<>();
    public int spanX = 1;
    public int spanY = 1;
    public String stringValue = "";

    public Item() {
        idValue = new Random().nextInt();
    }

    public Item(int idValue) {
        this.idValue = idValue;
    }

    /**
     * Builds the settings action for the dock's first page, in the last desktop column on row 0;
     * intValue carries the caller's id.
     */
    public static Item newActionItem(int id) {
        Item item = new Item();
        item.type = Type.ACTION;
        item.name = Application.getInstance().getResources().getString(R.string.action_settings);
        item.spanX = 1;
        item.spanY = 1;
        item.x = AppSettings.get().getDesktopColumns() - 1;
        item.y = 0;
        item.state = DefaultApps.ItemVisibility.Visible.ordinal();
        item.desktop = DefaultApps.ScreenType.Dock.ordinal();
        item.page = 0;
        item.intValue = id;
        return item;
    }

    /**
     * Promoted-app entry that lives inside a folder; the whole config object is kept as its
     * toString text in stringValue.
     */
    public static Item newAppAds(BaseConfig.more_apps moreApp) {
        Item item = new Item();
        item.type = Type.AppAds;
        item.name = moreApp.getTitle();
        item.spanX = 1;
        item.spanY = 1;
        item.state = DefaultApps.ItemVisibility.InFolder.ordinal();
        item.desktop = DefaultApps.ScreenType.Folder.ordinal();
        item.stringValue = moreApp.toString();
        return item;
    }

    /**
     * Returns the stored item whose intent matches this app when DataManager has one, so its
     * position and id are kept; only otherwise is a fresh APP item built.
     */
    public static Item newAppItem(App app) {
        Item item = DataManager.getInstance().findItem(toIntent(app));
        if (item == null) {
            item = new Item();
            item.type = Type.APP;
            item.name = app.getLabel();
            item.intent = toIntent(app);
        }
        return item;
    }

    public static Item newAppItemDock(App app) {
        Item item = new Item();
        item.type = Type.APP;
        item.name = app.getLabel();
        item.intent = toIntent(app);
        item.desktop = DefaultApps.ScreenType.Dock.ordinal();
        return item;
    }

    /**
     * Reads the next folder number for the name and then advances the counter, so successive
     * folders get increasing numbers.
     */
    public static Item newGroupItem() {
        Item item = new Item();
        item.type = Type.GROUP;
        item.name = "Folder " + AppSettings.get().getNextFolderNumber();
        AppSettings.get().incrementFolderNumber();
        item.spanX = 1;
        item.spanY = 1;
        item.items = new ArrayList<>();
        return item;
    }

    public static Item newShortcutItem(Intent intent, String name) {
        Item item = new Item();
        item.type = Type.SHORTCUT;
        item.name = name;
        item.spanX = 1;
        item.spanY = 1;
        item.intent = intent;
        // A null intent leaves stringValue empty instead of a URI.
        if (intent != null) {
            item.stringValue = LauncherHelper.intentToUri(intent);
        }
        return item;
    }

    public static Item newShortcutItem(ShortcutInfo shortcutInfo, String label) {
        Item item = new Item();
        item.type = Type.SHORTCUT;
        item.name = label;
        item.spanX = 1;
        item.spanY = 1;
        item.intent = new Intent();
        item.intent.setComponent(shortcutInfo.getActivity());
        // For pinned shortcuts stringValue holds the shortcut id, not an intent URI.
        item.stringValue = shortcutInfo.getId();
        return item;
    }

    public static Item newWidgetItem(int id, AppWidgetProviderInfo widgetInfo) {
        Item item = new Item();
        item.type = Type.WIDGET;
        item.intValue = id;
        item.spanX = 1;
        item.spanY = 1;
        item.setLabel(widgetInfo.loadLabel(Application.getInstance().getPackageManager()));
        // When the provider gives no label, the owning app's label is used; any lookup failure
        // keeps the empty label.
        if (TextUtils.isEmpty(item.getLabel())) {
            try {
                item.setLabel(AppManager.getInstance(Application.getInstance()).findAppByPackage(widgetInfo.provider.getPackageName()).getLabel());
            } catch (Exception e) {
            }
        }

        // Three localized widget label variants map to one shared name, and the same is done for
        // the clock and quick settings labels below.
        if (item.getLabel().equals(Application.getInstance().getString(R.string.weather_am)) || item.getLabel().equals(Application.getInstance().getString(R.string.weather_1_2_am)) || item.getLabel().equals(Application.getInstance().getString(R.string.weather_3_4_am))) {
            item.setLabel(Application.getInstance().getString(R.string.weather_anonymous));
        }
        if (item.getLabel().equals(Application.getInstance().getString(R.string.clock_am)) || item.getLabel().equals(Application.getInstance().getString(R.string.clock_1_2_am)) || item.getLabel().equals(Application.getInstance().getString(R.string.clock_3_4_am))) {
            item.setLabel(Application.getInstance().getString(R.string.clock_anonymous));
        }
        if (item.getLabel().equals(Application.getInstance().getString(R.string.quick_settings_am)) || item.getLabel().equals(Application.getInstance().getString(R.string.quick_settings_1_2_am)) || item.getLabel().equals(Application.getInstance().getString(R.string.quick_settings_3_4_am))) {
            item.setLabel(Application.getInstance().getString(R.string.quick_settings_anonymous));
        }

        return item;
    }

    public static Intent toIntent(App app) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // The four in-launcher activities open without FLAG_ACTIVITY_NEW_TASK; all others start in
        // a new task.
        if (!app.getClassName().equals(SettingsActivity.class.getName()) && !app.getClassName().equals(ThemeActivity.class.getName()) && !app.getClassName().equals(WeatherActivity.class.getName()) && !app.getClassName().equals(WidgetsThemeActivity.class.getName())) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClassName(app.getPackageName(), app.getClassName());
        return intent;
    }

    public void reset() {
        idValue = new Random().nextInt();
    }

    public boolean addChildItem(Item item) {
        return addChildItem(item, true);
    }

    /**
     * Searches page by page, then row by row, then column by column for the first unoccupied cell
     * and writes it into the given item; with add false the item is only positioned, not stored.
     * Returns false for non-folders.
     */
    public boolean addChildItem(Item item, boolean add) {
        if (getType() != Type.GROUP) {
            return false;
        }

        int numPages = 1;
        for (Item i : getGroupItems()) {
            if (i.getPage() >= numPages) {
                numPages = i.getPage() + 1;
            }
        }
        // One page beyond the highest used page is added so a free cell always exists. Example:
        // children on pages 0 and 1 give numPages 3; if page 0 is full and page 1 only holds
        // (0,0), the new item gets x 1, y 0, page 1.
        numPages++;
        boolean[][][] occupied = new boolean[3][3][numPages];
        for (Item i : getGroupItems()) {
            // Children with no cell (-1) or outside the 3 by 3 grid are left out of the occupancy
            // map.
            if (i.getX() != -1 && i.getY() != -1 && i.getPage() != -1 && i.getX() < 3 && i.getY() < 3) {
                occupied[i.getX()][i.getY()][i.getPage()] = true;
            }
        }

        for (int page = 0; page < numPages; page++) {
            for (int y = 0; y < occupied[0].length; y++) {
                for (int x = 0; x < occupied.length; x++) {
                    if (!occupied[x][y][page]) {
                        item.setX(x);
                        item.setY(y);
                        item.setPage(page);
                        if (add) {
                            getGroupItems().add(item);
                        }
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Compacts the folder: children are sorted by page*9 + y*3 + x, so page 1 at (2,0) has key 11
     * and follows page 0 at (2,2) with key 8, then re-added in that order to fill cells from the
     * start with no gaps.
     */
    public boolean autoArrange() {
        ArrayList<Item> newItems = new ArrayList<>(getGroupItems());

        Collections.sort(newItems, new Comparator<Item>() {
            @Override
            public int compare(Item o1, Item o2) {
                return Integer.compare(o1.getPage() * 3 * 3 + o1.getY() * 3 + o1.getX(), o2.getPage() * 3 * 3 + o2.getY() * 3 + o2.getX());
            }
        });
        // The list must be emptied first, or every child would still count as occupying its old
        // cell.
        getGroupItems().clear();
        for (Item i : newItems) {
            addChildItem(i);
        }

        return true;
    }

    /**
     * Two items are equal when their idValue matches; type, name and position are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else return idValue == ((Item) obj).idValue;
    }

    /**
     * Runs the free-cell search on a throwaway item without adding it and returns the page it
     * landed on.
     */
    public int findFreePage() {
        if (getType() != Type.GROUP) {
            return -1;
        }

        Item tempItem = new Item();
        addChildItem(tempItem, false);
        return tempItem.getPage();
    }

    /**
     * Yields "NA" when there is no intent or component.
     */
    public String getClassName() {
        try {
            if (this.getIntent().getComponent() != null) {
                return this.getIntent().getComponent().getClassName();
            }
        } catch (Exception ignored) {
        }
        return "NA";
    }

    /**
     * Creates the child list on first use, so callers never receive null.
     */
    public synchronized List<Item> getGroupItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * Icon depends on type; WIDGET, or an APP that AppManager cannot find, gives null.
     */
    public Drawable getIconIT() {
        if (getType() == Type.APP) {
            App app = AppManager.getInstance(AppContext.getInstance()).findAppByItem(this);
            if (app != null) {
                return app.getIconApp();
            }
        } else if (getType() == Type.SHORTCUT) {
            return IconPackManager.get().getShortcutIcon(this);

        } else if (getType() == Type.GROUP) {
            return new ItemIcon(this);
        } else if (getType() == Type.ACTION) {
            return ResourcesCompat.getDrawable(Application.getInstance().getResources(), R.drawable.ic_action_settings, null);
        } else if (getType() == Type.AppAds) {
            // Promoted-app icons are read from a cache keyed by this item's id as text.
            return new DrawableIcon(LauncherHelper.loadCachedIcon(AppContext.getInstance(), Integer.toString(getId())));
        }
        return null;

    }

    public Integer getId() {
        return idValue;
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * desktop stores a ScreenType ordinal and is mapped back here.
     */
    public DefaultApps.ScreenType getItemPosition() {
        return DefaultApps.ScreenType.values()[desktop];
    }

    public String getLabel() {
        return name;
    }

    public String getPackageName() {
        try {
            if (this.getIntent().getComponent() != null) {
                return this.getIntent().getComponent().getPackageName();
            }
        } catch (Exception ignored) {
        }
        return "NA";
    }

    public int getPage() {
        return page;
    }

    public int getSpanX() {
        return spanX;
    }

    public int getSpanY() {
        return spanY;
    }

    public int getState() {
        return state;
    }

    public Type getType() {
        return type;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setItemId(int id) {
        idValue = id;
    }

    public void setItemPosition(DefaultApps.ScreenType position) {
        desktop = position.ordinal();
    }

    public void setLabel(String newLabel) {
        name = newLabel;
    }

    public void setLabelEdit(String newLabel) {
        setLabel(newLabel);
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSpanX(int spanX) {
        this.spanX = spanX;
    }

    public void setSpanY(int spanY) {
        this.spanY = spanY;
    }

    public void setState(int value) {
        state = value;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "Item{" + "type=" + type + ", name='" + name + '\'' + ", x=" + x + ", y=" + y + ", page=" + page + ", desktop=" + desktop + ", state=" + state + ", intent=" + intent + '}';
    }

    public enum Type {
        APP, SHORTCUT, GROUP, WIDGET, ACTION, AppAds
    }
}
