package app.device;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralrefen.openlauncher.model.Item;

import java.util.ArrayList;
import java.util.List;

import app.network.AppContext;
import app.util.Logger;

/**
 * The store of the launcher's items (desktop, dock, slide menu / today view and folder children)
 * and of the locked apps, in the SQLite file "launcher_items.db".
 * An item's row keeps its fields; a folder child points at its folder through "parent"
 * (-1 = not in a folder). Intents are kept as {@link Intent#toUri(int)} strings.
 */
public class DataManager extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "launcher_items.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_ITEMS = "items";
    private static final String TABLE_LOCKED = "locked_apps";
    private static final String TABLE_RECENT = "recent_app";

    private static final String COLUMN_ID = "id";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_INTENT = "intent";
    private static final String COLUMN_PACKAGE = "packagename";
    private static final String COLUMN_CLASS = "classname";
    private static final String COLUMN_INT_VALUE = "int_value";
    private static final String COLUMN_STRING_VALUE = "string_value";
    private static final String COLUMN_X = "x";
    private static final String COLUMN_Y = "y";
    private static final String COLUMN_PAGE = "page";
    private static final String COLUMN_SPAN_X = "span_x";
    private static final String COLUMN_SPAN_Y = "span_y";
    private static final String COLUMN_DESKTOP = "desktop";
    private static final String COLUMN_STATE = "state";
    private static final String COLUMN_PARENT = "parent";
    private static final String COLUMN_TIME = "time";
    private static final String COLUMN_STATUS = "status";

    private static final int NO_PARENT = -1;

    static DataManager instance;

    private final SQLiteDatabase db;

    private DataManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        db = getWritableDatabase();
    }

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager(AppContext.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_ITEMS + " (" + COLUMN_ID + " INTEGER PRIMARY KEY, "
                + COLUMN_TYPE + " INTEGER, " + COLUMN_NAME + " TEXT, " + COLUMN_INTENT + " TEXT, "
                + COLUMN_PACKAGE + " TEXT, " + COLUMN_CLASS + " TEXT, "
                + COLUMN_INT_VALUE + " INTEGER, " + COLUMN_STRING_VALUE + " TEXT, "
                + COLUMN_X + " INTEGER, " + COLUMN_Y + " INTEGER, " + COLUMN_PAGE + " INTEGER, "
                + COLUMN_SPAN_X + " INTEGER, " + COLUMN_SPAN_Y + " INTEGER, "
                + COLUMN_DESKTOP + " INTEGER, " + COLUMN_STATE + " INTEGER, "
                + COLUMN_PARENT + " INTEGER DEFAULT " + NO_PARENT + ")");
        db.execSQL("CREATE TABLE " + TABLE_LOCKED + " (" + COLUMN_PACKAGE + " TEXT, " + COLUMN_CLASS + " TEXT, "
                + "PRIMARY KEY (" + COLUMN_PACKAGE + ", " + COLUMN_CLASS + "))");
        db.execSQL("CREATE TABLE " + TABLE_RECENT + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_PACKAGE + " TEXT, " + COLUMN_CLASS + " TEXT, " + COLUMN_TIME + " INTEGER, "
                + COLUMN_STATUS + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ------------------------------------------------------------------ saving

    /** Inserts or replaces the item (and a folder's children). */
    public void saveItem(Item item) {
        saveItem(item, item.getState(), parentOf(item));
    }

    /** Inserts or replaces the item, storing {@code state} (an ItemVisibility ordinal) as its state. */
    public void saveItem(Item item, int state) {
        saveItem(item, state, parentOf(item));
    }

    /** Rewrites an item that is already stored; does nothing for an unknown item. */
    public void updateItem(Item item) {
        if (exists(item.getId())) {
            saveItem(item);
        }
    }

    public void updateItem(Item item, int page, DefaultApps.ScreenType position) {
        item.setPage(page);
        item.setItemPosition(position);
        updateItem(item);
    }

    /**
     * Puts the item into the first free cell of a dock page and saves it.
     * Returns its column, or -1 when the page is full.
     */
    public int addDockItem(Item item, int page) {
        int columns = AppSettings.get().getDockSize();
        boolean[] used = new boolean[columns];
        for (Item i : loadItems(COLUMN_PARENT + " = " + NO_PARENT + " AND " + COLUMN_DESKTOP + " = "
                + DefaultApps.ScreenType.Dock.ordinal() + " AND " + COLUMN_PAGE + " = " + page, true)) {
            if (sameComponent(i.getIntent(), item.getIntent())) {
                return i.getX();
            }
            for (int x = Math.max(i.getX(), 0); x < i.getX() + i.getSpanX() && x < columns; x++) {
                used[x] = true;
            }
        }
        for (int x = 0; x < columns; x++) {
            if (!used[x]) {
                item.setX(x);
                item.setY(0);
                item.setPage(page);
                item.setItemPosition(DefaultApps.ScreenType.Dock);
                item.setState(DefaultApps.ItemVisibility.Visible.ordinal());
                saveItem(item, item.getState(), NO_PARENT);
                return x;
            }
        }
        return -1;
    }

    public void setItemVisibility(Item item, DefaultApps.ItemVisibility visibility) {
        item.setState(visibility.ordinal());
        saveItem(item);
    }

    // ------------------------------------------------------------------ deleting

    public void deleteItem(Item item, boolean deleteSubItems) {
        if (item == null) {
            return;
        }
        deleteRow(item.getId(), deleteSubItems);
    }

    public void deleteItemsByPackage(String packageName, DefaultApps.ScreenType position) {
        try {
            Cursor cursor = db.query(TABLE_ITEMS, new String[]{COLUMN_ID}, COLUMN_PACKAGE + " = ? AND " + COLUMN_DESKTOP + " = ?",
                    new String[]{packageName, String.valueOf(position.ordinal())}, null, null, null);
            List<Integer> ids = new ArrayList<>();
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
            cursor.close();
            for (int id : ids) {
                deleteRow(id, true);
            }
        } catch (Exception e) {
            Logger.error("deleteItemsByPackage", e);
        }
    }

    // ------------------------------------------------------------------ loading

    /** Dock items by page; {@code visibleOnly} leaves out hidden and removed items. */
    public ArrayList<ArrayList<Item>> getDockItems(boolean visibleOnly) {
        return getPaged(DefaultApps.ScreenType.Dock, visibleOnly);
    }

    /** Desktop items by page; {@code visibleOnly} leaves out hidden and removed items. */
    public ArrayList<ArrayList<Item>> getPageItems(boolean visibleOnly) {
        return getPaged(DefaultApps.ScreenType.Desktop, visibleOnly);
    }

    /** Items of the slide menu (today view). */
    public List<Item> getSlideMenuItems(boolean visibleOnly) {
        return loadItems(COLUMN_PARENT + " = " + NO_PARENT + " AND " + COLUMN_DESKTOP + " = "
                + DefaultApps.ScreenType.SlideMenu.ordinal(), visibleOnly);
    }

    public Item getItemById(int id) {
        List<Item> items = loadItems(COLUMN_ID + " = " + id, false);
        return items.isEmpty() ? null : items.get(0);
    }

    /** The shown top-level item covering cell (x, y) of a page of the given ScreenType ordinal, or null. */
    public Item getItemAt(int x, int y, int page, int screenType) {
        for (Item item : loadItems(COLUMN_PARENT + " = " + NO_PARENT + " AND " + COLUMN_DESKTOP + " = " + screenType
                + " AND " + COLUMN_PAGE + " = " + page, true)) {
            if (x >= item.getX() && x < item.getX() + item.getSpanX() && y >= item.getY() && y < item.getY() + item.getSpanY()) {
                return item;
            }
        }
        return null;
    }

    /** The stored app item that opens the same activity as the intent (top-level items first), or null. */
    public Item findItem(Intent intent) {
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        List<Item> items = loadItems(COLUMN_TYPE + " = " + Item.Type.APP.ordinal() + " AND " + COLUMN_PACKAGE + " = "
                + android.database.DatabaseUtils.sqlEscapeString(intent.getComponent().getPackageName()) + " AND " + COLUMN_CLASS + " = "
                + android.database.DatabaseUtils.sqlEscapeString(intent.getComponent().getClassName()), false);
        Item found = null;
        for (Item item : items) {
            if (found == null || (parentOfId(item.getId()) == NO_PARENT && parentOfId(found.getId()) != NO_PARENT)) {
                found = item;
            }
        }
        return found;
    }

    /** The stored state (ItemVisibility ordinal) of the item; its own state when it is not stored. */
    public int getItemVisibility(Item item) {
        Item stored = getItemById(item.getId());
        return stored != null ? stored.getState() : item.getState();
    }

    /** The state (ItemVisibility ordinal) of the app the intent opens; Visible when it has no item. */
    public int getItemVisibility(Intent intent) {
        Item item = findItem(intent);
        return item != null ? item.getState() : DefaultApps.ItemVisibility.Visible.ordinal();
    }

    // ------------------------------------------------------------------ locked apps

    public boolean isAppLocked(String packageName, String className) {
        try {
            Cursor cursor = db.query(TABLE_LOCKED, new String[]{COLUMN_PACKAGE}, COLUMN_PACKAGE + " = ? AND " + COLUMN_CLASS + " = ?",
                    new String[]{packageName, className}, null, null, null);
            boolean locked = cursor.moveToFirst();
            cursor.close();
            return locked;
        } catch (Exception e) {
            Logger.error("isAppLocked", e);
            return false;
        }
    }

    /** {@code status} 1 locks the app, 0 unlocks it. */
    public void setAppLocked(String packageName, String className, int status) {
        try {
            if (status == 1) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_PACKAGE, packageName);
                values.put(COLUMN_CLASS, className);
                db.insertWithOnConflict(TABLE_LOCKED, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } else {
                db.delete(TABLE_LOCKED, COLUMN_PACKAGE + " = ? AND " + COLUMN_CLASS + " = ?", new String[]{packageName, className});
            }
        } catch (Exception e) {
            Logger.error("setAppLocked", e);
        }
    }

    public int getLockedAppCount() {
        try {
            Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_LOCKED, null);
            int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            cursor.close();
            return count;
        } catch (Exception e) {
            Logger.error("getLockedAppCount", e);
            return 0;
        }
    }

    /** Records an opening of an activity (after it was unlocked) with its status. */
    public void addRecentApp(String packageName, String className, int status) {
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_PACKAGE, packageName);
            values.put(COLUMN_CLASS, className);
            values.put(COLUMN_TIME, System.currentTimeMillis());
            values.put(COLUMN_STATUS, status);
            db.insert(TABLE_RECENT, null, values);
        } catch (Exception e) {
            Logger.error("addRecentApp", e);
        }
    }

    // ------------------------------------------------------------------ rows

    private ArrayList<ArrayList<Item>> getPaged(DefaultApps.ScreenType position, boolean visibleOnly) {
        ArrayList<ArrayList<Item>> pages = new ArrayList<>();
        for (Item item : loadItems(COLUMN_PARENT + " = " + NO_PARENT + " AND " + COLUMN_DESKTOP + " = " + position.ordinal(), visibleOnly)) {
            int page = Math.max(item.getPage(), 0);
            while (pages.size() <= page) {
                pages.add(new ArrayList<Item>());
            }
            pages.get(page).add(item);
        }
        return pages;
    }

    private List<Item> loadItems(String where, boolean visibleOnly) {
        List<Item> items = new ArrayList<>();
        if (visibleOnly) {
            where = "(" + where + ") AND " + COLUMN_STATE + " NOT IN (" + DefaultApps.ItemVisibility.Gone.ordinal() + ", "
                    + DefaultApps.ItemVisibility.Delete.ordinal() + ")";
        }
        try {
            Cursor cursor = db.query(TABLE_ITEMS, null, where, null, null, null, COLUMN_PAGE + ", " + COLUMN_Y + ", " + COLUMN_X);
            while (cursor.moveToNext()) {
                items.add(readItem(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            Logger.error("loadItems", e);
        }
        for (Item item : items) {
            if (item.getType() == Item.Type.GROUP) {
                item.getGroupItems().clear();
                item.getGroupItems().addAll(loadItems(COLUMN_PARENT + " = " + item.getId(), false));
            }
        }
        return items;
    }

    private Item readItem(Cursor cursor) {
        Item item = new Item(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
        int type = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_TYPE));
        item.type = type >= 0 && type < Item.Type.values().length ? Item.Type.values()[type] : null;
        item.name = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME));
        String uri = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_INTENT));
        if (uri != null) {
            try {
                item.intent = Intent.parseUri(uri, 0);
            } catch (Exception e) {
                Logger.error("parse item intent", e);
            }
        }
        item.intValue = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_INT_VALUE));
        item.stringValue = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STRING_VALUE));
        item.x = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_X));
        item.y = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_Y));
        item.page = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PAGE));
        item.spanX = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SPAN_X));
        item.spanY = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SPAN_Y));
        item.desktop = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_DESKTOP));
        item.state = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STATE));
        return item;
    }

    private void saveItem(Item item, int state, int parent) {
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_ID, item.getId());
            values.put(COLUMN_TYPE, item.getType() != null ? item.getType().ordinal() : -1);
            values.put(COLUMN_NAME, item.getLabel());
            Intent intent = item.getIntent();
            values.put(COLUMN_INTENT, intent != null ? intent.toUri(0) : null);
            values.put(COLUMN_PACKAGE, intent != null && intent.getComponent() != null ? intent.getComponent().getPackageName() : null);
            values.put(COLUMN_CLASS, intent != null && intent.getComponent() != null ? intent.getComponent().getClassName() : null);
            values.put(COLUMN_INT_VALUE, item.intValue);
            values.put(COLUMN_STRING_VALUE, item.stringValue);
            values.put(COLUMN_X, item.getX());
            values.put(COLUMN_Y, item.getY());
            values.put(COLUMN_PAGE, item.getPage());
            values.put(COLUMN_SPAN_X, item.getSpanX());
            values.put(COLUMN_SPAN_Y, item.getSpanY());
            values.put(COLUMN_DESKTOP, item.desktop);
            values.put(COLUMN_STATE, state);
            values.put(COLUMN_PARENT, parent);
            db.insertWithOnConflict(TABLE_ITEMS, null, values, SQLiteDatabase.CONFLICT_REPLACE);

            if (item.getType() == Item.Type.GROUP) {
                // the folder's children are exactly its group items
                List<Integer> keep = new ArrayList<>();
                for (Item child : item.getGroupItems()) {
                    keep.add(child.getId());
                    saveItem(child, child.getState(), item.getId());
                }
                Cursor cursor = db.query(TABLE_ITEMS, new String[]{COLUMN_ID}, COLUMN_PARENT + " = " + item.getId(), null, null, null, null);
                List<Integer> gone = new ArrayList<>();
                while (cursor.moveToNext()) {
                    if (!keep.contains(cursor.getInt(0))) {
                        gone.add(cursor.getInt(0));
                    }
                }
                cursor.close();
                for (int id : gone) {
                    deleteRow(id, true);
                }
            }
        } catch (Exception e) {
            Logger.error("saveItem", e);
        }
    }

    /** A folder child keeps its folder; any other item is top level. */
    private int parentOf(Item item) {
        if (item.desktop != DefaultApps.ScreenType.Folder.ordinal()) {
            return NO_PARENT;
        }
        return parentOfId(item.getId());
    }

    private int parentOfId(int id) {
        int parent = NO_PARENT;
        try {
            Cursor cursor = db.query(TABLE_ITEMS, new String[]{COLUMN_PARENT}, COLUMN_ID + " = " + id, null, null, null, null);
            if (cursor.moveToFirst()) {
                parent = cursor.getInt(0);
            }
            cursor.close();
        } catch (Exception e) {
            Logger.error("parentOf", e);
        }
        return parent;
    }

    private boolean exists(int id) {
        Cursor cursor = db.query(TABLE_ITEMS, new String[]{COLUMN_ID}, COLUMN_ID + " = " + id, null, null, null, null);
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    private void deleteRow(int id, boolean deleteSubItems) {
        try {
            if (deleteSubItems) {
                Cursor cursor = db.query(TABLE_ITEMS, new String[]{COLUMN_ID}, COLUMN_PARENT + " = " + id, null, null, null, null);
                List<Integer> children = new ArrayList<>();
                while (cursor.moveToNext()) {
                    children.add(cursor.getInt(0));
                }
                cursor.close();
                for (int child : children) {
                    deleteRow(child, true);
                }
            }
            db.delete(TABLE_ITEMS, COLUMN_ID + " = " + id, null);
        } catch (Exception e) {
            Logger.error("deleteItem", e);
        }
    }

    private static boolean sameComponent(Intent a, Intent b) {
        return a != null && b != null && a.getComponent() != null && a.getComponent().equals(b.getComponent());
    }
}
