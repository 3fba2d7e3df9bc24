/*
 * Keeps the launcher's SQLite data in a database file shipped in the app assets and copied into
 * the device's database folder. The file is then read and written through a directly opened
 * SQLiteDatabase handle, not through SQLiteOpenHelper's own instance. prepareDatabase must run
 * before any query method: it copies or reopens the file and, after a version rise, carries
 * control-center, location and wallpaper rows into a fresh copy. The table sections store app
 * launches (used for recent, suggested and most-used lists), wallpapers, control-center items,
 * weather locations, app categories and newer wallpaper settings. Most methods catch their own
 * exceptions and return an empty or default result instead of failing.
 */
package app.database;

import app.util.Logger;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.WallpaperDBItem;
import com.ralrefen.openlauncher.model.WallpaperNewItem;

import model.AppCategory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import app.device.LauncherHelper;
import app.device.AppManager;
import app.device.DragState;

/**
 * Database helper class
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Schema version this code expects; it is compared with the value saved under "version_nor" in
     * SharedPreferences to decide whether the on-device file must be replaced. It is separate from
     * the 11 given to SQLiteOpenHelper.
     */
    private final int version = 36;

    //the name of the database
    private static final String DATABASE_NAME = "vmblauncher.db";

    //the path of the database in phone
    private String dbPath = "";

    //the instance of the database
    private SQLiteDatabase database;

    /**
     * Used for the asset copy, string and boolean resources, the files folder and AppManager
     * lookups.
     */
    private final Context context;

    /**
     * App-private preferences named after the package; here they hold only the "version_nor"
     * marker.
     */
    private SharedPreferences prefs;

    /**
     * Set in the constructor when the stored version was below 36; prepareDatabase reads it to
     * choose the carry-over path.
     */
    private boolean needsUpgrade;

    /**
     * Resolves the database folder and runs the version check, but opens and copies nothing, so
     * prepareDatabase must follow before any query.
     */
    public DatabaseHelper(Context context) {
        // Version 11 goes to SQLiteOpenHelper only; since onCreate and onUpgrade do nothing, that
        // number drives no schema work here.
        super(context, DATABASE_NAME, null, 11);
        // Parent folder of the path Android assigns to the database name, with a trailing slash so
        // DATABASE_NAME can be appended directly.
        this.dbPath = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
        this.context = context;
        this.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        // check database version
        if(this.prefs.getInt("version_nor", 0) < version){
            // The new version is saved at once, before any copy happens, so only the first helper
            // built after the version rises sees needsUpgrade true; later instances take the plain
            // open path.
            this.needsUpgrade = true;
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putInt("version_nor", version);
            // commit writes synchronously, so the marker is already stored when the constructor
            // returns.
            editor.commit();
        }
    }

    /**
     * Left empty because the schema comes from the asset copy, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //do nothing
    }

    /**
     * Left empty; upgrades happen in prepareDatabase by replacing the file and restoring selected
     * rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //do nothing
    }

    /*********************************************************************************************************************
     * ***********************Table recent app
     *******************************************************************************************************************/
    private String recentTable = "recent_app";
    /**
     * Columns of recent_app. Each launch is one row holding a package name, a time and a status
     * string.
     */
    private String recentIdColumn = "id";
    private String recentPackageColumn = "packagename";
    /**
     * Holds System.currentTimeMillis at insert, so the one-week filters compare epoch
     * milliseconds.
     */
    private String recentTimeColumn = "time";
    /**
     * Status is stored as text. Queries compare it with "1" and "2", and getSuggestedApps escapes
     * the caller's value.
     */
    private String recentStatusColumn = "status";

    /**
     * Records a launch with status "0". getRecentApps, countRecentUses and getRecentlyAddedApps
     * never select such rows; they appear in getRecentPackageNames, and in getSuggestedApps when
     * its status filter is empty or "0".
     */
    public void addRecentApp(String packageName) {
        addRecentAppWithStatus(packageName, "0");
    }

    /**
     * Each call appends a new row rather than updating one, so per-package counts in the other
     * queries grow with every call; failures are logged and dropped.
     */
    public void addRecentAppWithStatus(String packageName, String status) {
        try {
            ContentValues values = new ContentValues();
            values.put(this.recentPackageColumn, packageName);
            values.put(this.recentTimeColumn, System.currentTimeMillis());
            values.put(this.recentStatusColumn, status);

            insertData(this.recentTable, values);
        } catch (Exception e) {
            Logger.error("add recent: ", e);
        }
    }

    /**
     * Returns up to 16 distinct shown apps from status "1" rows. Rows come newest first, but each
     * app is inserted at index 0, so the result is reversed: rows A (newest), B, C give [C, B, A].
     * Packages that AppManager does not find as a shown app are skipped.
     */
    public ArrayList getRecentApps() {
        ArrayList listRecent = new ArrayList();
        try {
            String query = "select " + this.recentPackageColumn +
                    " from " + this.recentTable + " where " + this.recentStatusColumn + " = \"1\""
                    + " order by " + this.recentTimeColumn + " desc";

            // Throws if openDatabase has not set the handle; the catch then logs and returns the
            // empty list.
            Cursor cursor = this.database.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // moveToNext runs before the size check, so the loop ends as soon as the 16th
                    // app is added.
                    do {
                        String pkName = cursor.getString(0);
                        // AppManager is fetched with the Application instance here, while the
                        // other methods pass this.context.
                        App app = AppManager.getInstance(Application.getInstance()).findShowAppByPackage(pkName);
                        if (app != null && !listRecent.contains(app))
                            listRecent.add(0, app);
                    } while (cursor.moveToNext() && listRecent.size() < 16);
                }
                cursor.close();
            }
        } catch (Exception ex) {
            Logger.error("getListRecentAdd " + ex.getMessage());
        }

        return listRecent;
    }

    /**
     * Builds up to 8 suggestions in two passes. The first pass takes the last week of launches,
     * grouped by package and ordered by launch count, and keeps up to 4 apps whose grouped row's
     * hour lies within one hour of the given time. The second pass fills the list to 8 with other
     * apps, newest first. A non-empty status restricts both passes to rows with that status.
     */
    public ArrayList getSuggestedApps(long time, String status) {
        ArrayList listSuggest = new ArrayList();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // The window is hour-1 to hour+1 with no wrap-around: a time at 14:30 gives 13..15, while
        // 00:10 gives -1..1, so rows from 23:00 do not match.
        int min = calendar.get(Calendar.HOUR_OF_DAY) - 1;
        int max = calendar.get(Calendar.HOUR_OF_DAY) + 1;

        try {
            // 1000*60*60*24*7 is 604,800,000 ms, which still fits an int before it is subtracted
            // from the long clock value.
            long oneWeekAgo = System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7;
            String query = "select *, count(*) from " + this.recentTable + " where " +
                    this.recentTimeColumn + " >= " + oneWeekAgo +

                    " group by " + this.recentPackageColumn +

                    " order by count(*) desc";

            // sqlEscapeString quotes the status as an SQL string literal before it is concatenated
            // into the query.
            if (!TextUtils.isEmpty(status)) {
                query = "select *, count(*) from " + this.recentTable + " where " +
                        this.recentTimeColumn + " >= " + oneWeekAgo + " and " +
                        this.recentStatusColumn + " = " + DatabaseUtils.sqlEscapeString(status) +
                        " group by " + this.recentPackageColumn +
                        " order by count(*) desc";
            }

            Cursor cursor = this.database.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Calendar cal = Calendar.getInstance();
                        // With group by, the bare time column comes from one row of the package's
                        // group, so the hour test checks a single launch, not every launch of that
                        // app.
                        cal.setTimeInMillis(cursor.getLong(cursor.getColumnIndex(this.recentTimeColumn)));
                        int hour = cal.get(Calendar.HOUR_OF_DAY);
                        if (hour >= min && hour <= max) {
                            String pkName = cursor.getString(cursor.getColumnIndex(this.recentPackageColumn));
                            App app = AppManager.getInstance(this.context).findShowAppByPackage(pkName);

                            // Skips packages without a shown app and apps already picked; the loop
                            // ends once 4 are collected.
                            if (app != null && !listSuggest.contains(app))
                                listSuggest.add(app);
                        }
                    } while (cursor.moveToNext() && listSuggest.size() < 4);
                }
                cursor.close();
            }
        } catch (Exception ex) {
        }

        /*Most recently opened apps*/
        try {
            // Groups by package so each app appears once; the time used for ordering each group
            // comes from one of its rows.
            String query2 = "select " + this.recentPackageColumn + " from " + this.recentTable
                    + " GROUP BY " + this.recentPackageColumn
                    + " order by " + this.recentTimeColumn + " desc";

            if (!TextUtils.isEmpty(status))
                query2 = "select " + this.recentPackageColumn + " from " + this.recentTable + " where " +
                        this.recentStatusColumn + " = " + DatabaseUtils.sqlEscapeString(status) + " GROUP BY " + this.recentPackageColumn + " order by " +
                        this.recentTimeColumn + " desc";

            Cursor cursor2 = this.database.rawQuery(query2, null);
            if (cursor2 != null) {
                if (cursor2.moveToFirst()) {
                    do {
                        String pkName = cursor2.getString(cursor2.getColumnIndex(this.recentPackageColumn));
                        App app = AppManager.getInstance(this.context).findShowAppByPackage(pkName);
                        // Continues the first pass's list, so apps already suggested are skipped
                        // and the total stops at 8.
                        if (app != null && !listSuggest.contains(app))
                            listSuggest.add(app);

                    } while (cursor2.moveToNext() && listSuggest.size() < 8);
                }
                cursor2.close();
            }
        } catch (Exception ex) {
        }

        return listSuggest;
    }

    /**
     * Lists every recorded package once, most-launched first, counting rows of any status; returns
     * an empty list when no database is open.
     */
    public ArrayList<String> getRecentPackageNames() {
        ArrayList<String> listResult = new ArrayList<>();

        try {
            if (this.database == null)
                return listResult;

            // Counts over all statuses and all time, unlike the one-week window in
            // getSuggestedApps.
            String query = "select *, count(*) from " + this.recentTable + " group by " + this.recentPackageColumn + " order by count(*) desc";
            Cursor cursor = this.database.rawQuery(query, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String time = cursor.getString(cursor.getColumnIndex(this.recentPackageColumn));
                        listResult.add(time);
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }

        } catch (Exception ex) {
            Logger.error("getTimeRecent", ex);
        }

        return listResult;
    }

    /**
     * A null package becomes the text "null" through String.valueOf before escaping, and with no
     * open database the result is 0.
     */
    public int countRecentUses(String packageName) {
        int count = 0;

        try {
            if (this.database == null)
                return count;

            // counts the uses of one app that were recorded with status 2
            String query = "select count(*) from " + this.recentTable + " WHERE " + this.recentPackageColumn + " = " +
                    DatabaseUtils.sqlEscapeString(String.valueOf(packageName)) +
                    " and " + this.recentStatusColumn + " = " + "\"2\"";

            Cursor cursor = this.database.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // count(*) without group by always yields one row, so its first column holds
                    // the total.
                    count = cursor.getInt(0);
                }

                cursor.close();
            }
        } catch (Exception ex) {
            Logger.error("getTimeRecent", ex);
        }

        return count;
    }


    /**
     * Returns distinct shown apps that have a status "1" row from the last seven days, one per
     * package; no ordering is requested.
     */
    public ArrayList getRecentlyAddedApps() {
        ArrayList listRecent = new ArrayList();
        try {
            long oneWeekAgo = System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7;
            String query = "select * from " + this.recentTable + " where " +
                    this.recentTimeColumn + " >= " + oneWeekAgo + " and " +
                    this.recentStatusColumn + " = " + "\"1\"" + " group by " + this.recentPackageColumn;

            Cursor cursor = this.database.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String pkName = cursor.getString(cursor.getColumnIndex(this.recentPackageColumn));
                        App app = AppManager.getInstance(this.context).findShowAppByPackage(pkName);

                        if (app != null && !listRecent.contains(app))
                            listRecent.add(app);
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        } catch (Exception ex) {
            Logger.error("getListRecentAdded ", ex);
        }

        return listRecent;
    }


    /*********************************************************************************************************************
     * ***********************Table wallpapers
     *******************************************************************************************************************/
    private String wallpapersTable = "wallpapers";
    /**
     * The wallpapers table stores an id, an int status (getActiveWallpaper treats 1 as active)
     * and, as type, the ordinal of the item's lock-screen style.
     */
    private String wallpapersIdColumn = "id";
    private String wallpapersStatusColumn = "status";
    private String wallpapersTypeColumn = "type";

    /**
     * Inserts status and style ordinal and lets SQLite assign the id, which is written back into
     * the item; a failed insert gives -1, and with no open database the item's id is left as is.
     */
    public void insertWallpaper(WallpaperDBItem item) {
        ContentValues values = new ContentValues();
        values.put(this.wallpapersStatusColumn, item.getStatus());
        // Storing an ordinal ties saved rows to the enum's declaration order; reordering its
        // constants changes what existing rows mean.
        values.put(this.wallpapersTypeColumn, item.getLsWallpaperStyle().ordinal());
        if (this.database != null)
            item.setId(this.database.insert(this.wallpapersTable, null, values));
    }

    /**
     * get all wallpaper in the databases
     */
    public ArrayList getAllWallpapers() {
        // On an empty table moveToFirst finds no row, the first getInt throws, and the catch
        // returns the empty list.
        ArrayList listResult = new ArrayList();

        try {
            String query = "SELECT * FROM " + this.wallpapersTable;
            Cursor cursor = this.database.rawQuery(query, null);
            if (cursor != null) {
                cursor.moveToFirst();
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(this.wallpapersIdColumn));
                    int status = cursor.getInt(cursor.getColumnIndex(this.wallpapersStatusColumn));
                    int type = cursor.getInt(cursor.getColumnIndex(this.wallpapersTypeColumn));
                    listResult.add(new WallpaperDBItem(id, status, type));
                } while (cursor.moveToNext());

                cursor.close();
            }
        } catch (Exception ex) {
        }

        return listResult;
    }

    /**
     * Get the active Wallpaper, Wallpaper with status =1
     */
    public WallpaperDBItem getActiveWallpaper() {
        WallpaperDBItem wallpaper = null;

        try {
            // Query to get status 1 to show active Wallpaper
            String query = "SELECT * FROM " + this.wallpapersTable + " WHERE " + this.wallpapersStatusColumn + " = 1";
            Cursor cursor = this.database.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(this.wallpapersIdColumn));
                    int status = cursor.getInt(cursor.getColumnIndex(this.wallpapersStatusColumn));
                    int type = cursor.getInt(cursor.getColumnIndex(this.wallpapersTypeColumn));
                    wallpaper = new WallpaperDBItem(id, status, type);
                }

                cursor.close();
            }
        } catch (Exception ex) {
        }

        // With no active row, a failed read or no open database, a default item with id 1, status
        // 1 and the DEVICE source is returned, so callers never receive null.
        if (wallpaper == null)
            wallpaper = new WallpaperDBItem(1L, 1, DragState.WallpaperSource.DEVICE);

        return wallpaper;
    }

    /**
     * Sets the status of a wallpaper
     * @param item
     * @param status
     */
    public void updateWallpaperStatus(WallpaperDBItem item, int status) {
        // Matches the row by id; errors and a missing database leave the row unchanged.
        try {
            ContentValues values = new ContentValues();
            values.put(this.wallpapersStatusColumn, status);

            if (this.database != null)
                this.database.update(this.wallpapersTable, values, this.wallpapersIdColumn + "=" + item.getId(), null);
        } catch (Exception ex) {
        }
    }

    /**
     * Deletes a wallpaper; wallpapers 1 and 2 are only deactivated
     * @param item
     */
    public void deleteWallpaper(WallpaperDBItem item) {
        try {
            // Whichever branch runs, the folder filesDir/wallpaper/<id>/ is deleted afterwards, so
            // ids 1 and 2 lose their files as well.
            if (item.getId() != 1 && item.getId() != 2) {
                this.database.delete(this.wallpapersTable, this.wallpapersIdColumn + " = ?",
                        new String[]{String.valueOf(item.getId())});
            } else {
                this.updateWallpaperStatus(item, 0);
            }
            // Remove the wallpaper files on the device
            LauncherHelper.deleteRecursively(new File(this.context.getFilesDir() + "/wallpaper/" + item.getId() + "/"));
        } catch (Exception ex) {
        }
    }

    /**
     * Update Wallpaper
     * @param items
     */
    public void updateWallpapers(ArrayList items) {
        // Upserts each item by id: an existing row gets status and type rewritten, and a missing
        // one is inserted. The whole loop sits in one try, so an exception on one item skips all
        // items after it.
        try {
            for (int i = 0; i < items.size(); i++) {
                WallpaperDBItem item = (WallpaperDBItem) items.get(i);

                String query = "SELECT * FROM " + this.wallpapersTable + " WHERE " + this.wallpapersIdColumn + " = " + "\"" + item.getId() + "\"";

                Cursor cursor = this.database.rawQuery(query, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // The row exists: update its status and type
                        ContentValues values = new ContentValues();
                        values.put(this.wallpapersStatusColumn, item.getStatus());
                        values.put(this.wallpapersTypeColumn, item.getLsWallpaperStyle().ordinal());

                        this.updateData(wallpapersTable, values, this.wallpapersIdColumn + " = " + "\"" + item.getId() + "\"");
                    } else {
                        // insertWallpaper ignores the item's current id and stores the newly
                        // assigned row id in it.
                        this.insertWallpaper(item);
                        cursor.close();
                    }

                    cursor.close();
                }
            }

        } catch (Exception ex) {
        }
    }

    /*********************************************************************************************************************
     * ***********************Table control_center
     *******************************************************************************************************************/
    private String controlCenterTable = "control_center";
    /**
     * control_center rows hold id, name, position and status; the two queries below treat status 1
     * as enabled and 0 as disabled.
     */
    private String controlCenterIdColumn = "id";
    private String controlCenterNameColumn = "name";
    private String controlCenterPositionColumn = "position";
    private String controlCenterStatusColumn = "status";

    /**
     * Writes name, status and list position back by id. Position is the index indexOf finds for
     * the item, so list order becomes display order. There is no try here, so a cast or SQL error
     * reaches the caller.
     */
    public void updateControlCenterItems(ArrayList items) {
        for (ControlCenterItem item : (ArrayList<ControlCenterItem>) items) {
            ContentValues values = new ContentValues();
            values.put(this.controlCenterNameColumn, item.getName());
            values.put(this.controlCenterPositionColumn, items.indexOf(item));
            values.put(this.controlCenterStatusColumn, item.getStatus());

            if (this.database != null)
                this.database.update(this.controlCenterTable, values, this.controlCenterIdColumn + "=" + item.getId(), null);
        }
    }

    /**
     * Returns enabled items by ascending position. The size check runs after moveToNext and lets
     * size 12 continue, so at most 13 items come back; an empty result throws on the first read
     * and yields an empty list.
     */
    public ArrayList getEnabledControlCenterItems() {
        ArrayList listResult = new ArrayList();
        try {
            String query = "SELECT * FROM " + this.controlCenterTable + " WHERE " + this.controlCenterStatusColumn + " = 1 order by " + this.controlCenterPositionColumn + " asc";
            Cursor cursor = this.database.rawQuery(query, null);
            if (cursor != null) {
                cursor.moveToFirst();
                do {
                    // Columns are read by index, not by name: 0, 2 and 3 as ints and 1 as the
                    // string. A change in the table's column order changes what the constructor
                    // receives.
                    listResult.add(new ControlCenterItem(cursor.getInt(0),
                            cursor.getInt(2),
                            cursor.getInt(3),
                            cursor.getString(1)));
                } while (cursor.moveToNext() && listResult.size() <= 12);

                cursor.close();
            }
        } catch (Exception ex) {
        }

        return listResult;
    }

    /**
     * Same read as getEnabledControlCenterItems, for status 0 rows and without a count limit.
     */
    public ArrayList getDisabledControlCenterItems() {
        ArrayList listResult = new ArrayList();
        try {
            String query = "SELECT * FROM " + this.controlCenterTable + " WHERE " + this.controlCenterStatusColumn + " = 0 order by " + this.controlCenterPositionColumn + " asc";
            Cursor cursor = this.database.rawQuery(query, null);
            if (cursor != null) {
                cursor.moveToFirst();
                do {
                    listResult.add(new ControlCenterItem(cursor.getInt(0),
                            cursor.getInt(2),
                            cursor.getInt(3),
                            cursor.getString(1)));
                } while (cursor.moveToNext());

                cursor.close();
            }
        } catch (Exception ex) {
        }

        return listResult;
    }

    /*********************************************************************************************************************
     * ***********************Table slide_menu
     *******************************************************************************************************************/
    private String slideMenuTable = "slide_menu";
    private String slideMenuIdColumn = "id";
    private String slideMenuPositionColumn = "position";
    private String slideMenuStatusColumn = "status";

    /*********************************************************************************************************************
     * ***********************Table location
     *******************************************************************************************************************/
    private String locationTable = "location";
    /**
     * Location columns in table order; the readers below take them by index 0..4 rather than by
     * these names.
     */
    private String locationIdColumn = "id";
    private String locationNameColumn = "name";
    private String locationLatitudeColumn = "latitude";
    private String locationLongitudeColumn = "longitude";
    private String locationAddressColumn = "address";

    private String tmpTable = "tmp";

    /**
     * Returns every stored location with each column read as a string; an empty table yields an
     * empty list through the caught exception.
     */
    public ArrayList getAllLocationWeathers() {
        ArrayList listResult = new ArrayList();

        try {
            String query = "SELECT * FROM " + this.locationTable;

            Cursor cursor = this.database.rawQuery(query, null);
            if (cursor != null) {
                cursor.moveToFirst();
                do {
                    listResult.add(new LocationWeather(cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4)));
                } while (cursor.moveToNext());

                cursor.close();
            }
        } catch (Exception ex) {
        }

        return listResult;
    }

    /**
     * Deletes every row, since the where clause is empty, then adds each given location. The
     * delete is outside any try, so an SQL error there reaches the caller.
     */
    public void replaceLocationWeathers(ArrayList locations) {

        if (this.database != null)
            this.database.delete(this.locationTable, "", null);

        //add new location
        for (LocationWeather l : (ArrayList<LocationWeather>) locations) {
            this.addLocationWeather(l);
        }
    }

    /**
     * Upserts by id. If a row with the escaped id exists, its name, coordinates and address are
     * updated; otherwise a row including the id is inserted. String.valueOf turns any id type into
     * a quoted literal.
     */
    public void addLocationWeather(LocationWeather location) {
        try {
            String query = "SELECT * FROM " + this.locationTable + " WHERE " + this.locationIdColumn + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(location.getId()));
            Cursor cursor = this.database.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    ContentValues values = new ContentValues();
                    values.put(this.locationNameColumn, location.getName());
                    values.put(this.locationLatitudeColumn, location.getLatitude());
                    values.put(this.locationLongitudeColumn, location.getLongitude());
                    values.put(this.locationAddressColumn, location.getAddress());

                    this.updateData(this.locationTable, values, this.locationIdColumn + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(location.getId())));
                    cursor.close();
                } else {
                    ContentValues values = new ContentValues();
                    values.put(this.locationIdColumn, location.getId());
                    values.put(this.locationNameColumn, location.getName());
                    values.put(this.locationLatitudeColumn, location.getLatitude());
                    values.put(this.locationLongitudeColumn, location.getLongitude());
                    values.put(this.locationAddressColumn, location.getAddress());

                    this.insertData(this.locationTable, values);
                    cursor.close();
                }
            }
        } catch (Exception ex) {
            Logger.error("addLocationWeather", ex);
        }
    }

    /**
     * Returns the matching location or, when none is found or the read fails, a new
     * LocationWeather built from "1", so callers never get null.
     */
    public LocationWeather getLocationWeather(String id) {
        LocationWeather item = null;

        try {

            String query = "SELECT * FROM " + this.locationTable + " WHERE " + this.locationIdColumn + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(id));
            Cursor cursor = this.database.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    item = new LocationWeather(cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4));
                }
                cursor.close();
            }
        } catch (Exception ex) {
        }

        if (item == null)
            item = new LocationWeather("1");

        return item;
    }

    /**
     * Deletes by id through a bound argument; errors, including a missing database, are ignored.
     */
    public void deleteLocationWeather(LocationWeather location) {
        try {
            this.database.delete(this.locationTable, this.locationIdColumn + " = ?", new String[]{String.valueOf(location.getId())});
        } catch (Exception ex) {}
    }


    /*********************************************************************************************************************
     * ***********************Table category
     *******************************************************************************************************************/
    private String categoryTable = "category";
    /**
     * Lookups and updates match AppCategory ids such as 101 or 9 against this categoryId column,
     * not against the row id.
     */
    private String categoryIdColumn = "id";
    private String categoryNameColumn = "name";
    private String categoryPositionColumn = "position";
    private String categoryRefIdColumn = "categoryId";

    /**
     * Returns the name of the first row with that categoryId, or "" when none matches or the read
     * fails.
     */
    public String getCategoryName(int id) {
        String result = "";

        try {
            String query = "SELECT * FROM " + this.categoryTable + " WHERE " + this.categoryRefIdColumn + " = " + id;

            Cursor cursor = this.database.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(this.categoryNameColumn));
                }
                cursor.close();
            }
        } catch (Exception ex) {

        }

        return result;
    }

    /**
     * Returns the stored position for a categoryId, or -1 when none matches or the read fails.
     */
    public int getCategoryPosition(int id) {
        int result = -1;

        try {
            String query = "SELECT * FROM " + this.categoryTable + " WHERE " + this.categoryRefIdColumn + " = " + id;

            Cursor cursor = this.database.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    result = cursor.getInt(cursor.getColumnIndex(this.categoryPositionColumn));
                }
                cursor.close();
            }
        } catch (Exception ex) {
        }

        return result;
    }

    /**
     * Returns categories by ascending position, each built from its categoryId alone; the stored
     * name is not passed on.
     */
    public ArrayList getCategories() {
        ArrayList listCategory = new ArrayList();
        try {
            String query = "SELECT * FROM " + this.categoryTable + " order by " + this.categoryPositionColumn + " asc";
            Cursor cursor = this.database.rawQuery(query, null);
            if (cursor != null) {
                cursor.moveToFirst();
                do {
                    listCategory.add(new AppCategory(cursor.getInt(cursor.getColumnIndex(this.categoryRefIdColumn))));
                } while (cursor.moveToNext());
                cursor.close();
            }
        } catch (Exception ex) {

        }

        return listCategory;
    }

    /**
     * Rewrites name and position for each category by categoryId, using the list index as
     * position, so the third item gets 2. Rows whose categoryId is not in the list keep their old
     * position.
     */
    public void updateCategories(ArrayList listCategory) {
        for (int i = 0; i < listCategory.size(); i++) {
            AppCategory item = (AppCategory) listCategory.get(i);
            ContentValues values = new ContentValues();
            values.put(this.categoryNameColumn, item.getName());
            values.put(this.categoryPositionColumn, i);
            if (this.database != null)
                this.database.update(this.categoryTable, values, this.categoryRefIdColumn + "=" + item.getId(), null);
        }
    }
    /*********************************************************************************************************************
     * ***********************Table wallaper_new
     *******************************************************************************************************************/
    private String newWallpapersTable = "wallpapers_new";
    /**
     * getNewWallpapers reads these columns by name, so the names must match the columns of the
     * asset's wallpapers_new table.
     */
    private String newWallpapersIdColumn = "id";
    private String newHeaderColorColumn = "headerColor";
    private String newHeaderTypefacePositionColumn = "headerTypefacePosition";
    private String newHeaderTypefaceIntColumn = "headerTypefaceInt";
    private String newLsStyleColumn = "lsStyle";
    private String newLsColorColumn = "lsColor";
    private String newLsEmojiColumn = "lsEmoji";
    private String newHomeStyleColumn = "homeStyle";
    private String newHomeBlurColumn = "homeBlur";
    private String newHomeColorColumn = "homeColor";
    private String newHomeGradientColorColumn = "homeGradientColor";

    /**
     * Returns every wallpapers_new row as a WallpaperNewItem. lsEmoji is the only string column,
     * and homeBlur comes back as the 1 or 0 stored by insert and update.
     */
    public ArrayList getNewWallpapers() {
        ArrayList listResult = new ArrayList();

        try {
            String query = "SELECT * FROM " + this.newWallpapersTable;
            Cursor cursor = this.database.rawQuery(query, null);
            if (cursor != null) {
                cursor.moveToFirst();
                do {
                    listResult.add(new WallpaperNewItem(cursor.getInt(cursor.getColumnIndex(this.newWallpapersIdColumn)),
                            cursor.getInt(cursor.getColumnIndex(this.newHeaderColorColumn)),
                            cursor.getInt(cursor.getColumnIndex(this.newHeaderTypefacePositionColumn)),
                            cursor.getInt(cursor.getColumnIndex(this.newHeaderTypefaceIntColumn)),
                            cursor.getInt(cursor.getColumnIndex(this.newLsStyleColumn)),
                            cursor.getInt(cursor.getColumnIndex(this.newLsColorColumn)),
                            cursor.getString(cursor.getColumnIndex(this.newLsEmojiColumn)),
                            cursor.getInt(cursor.getColumnIndex(this.newHomeStyleColumn)),
                            cursor.getInt(cursor.getColumnIndex(this.newHomeBlurColumn)),
                            cursor.getInt(cursor.getColumnIndex(this.newHomeColorColumn)),
                            cursor.getInt(cursor.getColumnIndex(this.newHomeGradientColorColumn))));
                } while (cursor.moveToNext());

                cursor.close();
            }
        } catch (Exception ex) {
        }


        return listResult;
    }


    /**
     * homeBlur is stored as 1 or 0, and the row id SQLite assigns is written into the item and
     * logged. The database handle is not null-checked; the exception that follows is caught before
     * setId, so the item keeps its id.
     */
    public void insertNewWallpaper(WallpaperNewItem item) {
        try {
            ContentValues values = new ContentValues();
            values.put(this.newHeaderColorColumn, item.getHeaderColor());
            values.put(this.newHeaderTypefacePositionColumn, item.getHeaderTypefacePosition());
            values.put(this.newHeaderTypefaceIntColumn, item.getHeaderTypefaceInt());
            values.put(this.newLsStyleColumn, item.getLsStyle());
            values.put(this.newLsColorColumn, item.getLsColor());
            values.put(this.newLsEmojiColumn, item.getLsEmojiString());
            values.put(this.newHomeStyleColumn, item.getHomeStyle());
            values.put(this.newHomeBlurColumn, item.isHomeBlur() ? 1 : 0);
            values.put(this.newHomeColorColumn, item.getHomeColor());
            values.put(this.newHomeGradientColorColumn, item.getHomeGradientColor());
            item.setId(this.database.insert(this.newWallpapersTable, null, values));
            Logger.debug("newWallpaperInsert " + item.getId());
        } catch (Exception ex) {
        }
    }

    /**
     * Writes the same ten columns as insertNewWallpaper to the row whose id equals the item's id.
     */
    public void updateNewWallpaper(WallpaperNewItem item) {
        try {
            ContentValues values = new ContentValues();
            values.put(this.newHeaderColorColumn, item.getHeaderColor());
            values.put(this.newHeaderTypefacePositionColumn, item.getHeaderTypefacePosition());
            values.put(this.newHeaderTypefaceIntColumn, item.getHeaderTypefaceInt());
            values.put(this.newLsStyleColumn, item.getLsStyle());
            values.put(this.newLsColorColumn, item.getLsColor());
            values.put(this.newLsEmojiColumn, item.getLsEmojiString());
            values.put(this.newHomeStyleColumn, item.getHomeStyle());
            values.put(this.newHomeBlurColumn, item.isHomeBlur() ? 1 : 0);
            values.put(this.newHomeColorColumn, item.getHomeColor());
            values.put(this.newHomeGradientColorColumn, item.getHomeGradientColor());
            if (this.database != null)
                this.database.update(this.newWallpapersTable, values, this.newWallpapersIdColumn + "=" + item.getId(), null);
        } catch (Exception ex) {
        }
    }

    /*********************************************************************************************************************
     * ***********************Other functions of datebase
     *******************************************************************************************************************/
    @Override
    public synchronized void close() {
        // Closes the directly opened handle first, then lets SQLiteOpenHelper close any instance
        // it opened through getReadableDatabase. The field keeps pointing at the closed handle
        // until openDatabase replaces it.
        if (this.database != null) {
            this.database.close();
        }
        super.close();
    }

    /**
     * check if database exists in phone
     */
    private boolean databaseExists() {
        // Existence here means the file could be opened; any open failure, including a missing
        // file, is caught and reported as false.
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(this.dbPath + DATABASE_NAME, null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (Exception ignored) {

        }
        if (db != null) {
            db.close();
        }

        return db != null;
    }

    /**
     * need to copy database from assets to phone
     */
    private void copyDatabaseFromAssets() {
        // Overwrites the database file with the asset of the same name and creates the folder if
        // needed; a failure is only logged.
        try {
            InputStream input = this.context.getAssets().open(DATABASE_NAME);

            String outFile = this.dbPath + DATABASE_NAME;

            // make sure the directories exist.
            File pathFile = new File(this.dbPath);

            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }

            OutputStream output = new FileOutputStream(outFile);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, so looping while length is positive copies
            // every chunk of up to 1024 bytes.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }

            output.flush();
            output.close();
            input.close();

        } catch (Exception e) {
            Logger.error("copy db", e);
        }
    }

    /**
     * opens the database file on the device
     */
    public void openDatabase() {
        try {
            // NO_LOCALIZED_COLLATORS includes no read-only flag, so the file opens for reading and
            // writing. On SQLException the field keeps its previous value.
            this.database = SQLiteDatabase.openDatabase(this.dbPath + DATABASE_NAME, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (SQLException ex) {
            Logger.error("open db", ex);
        }
    }

    /**
     * to access to the database for writing
     *
     * @param table  table name
     * @param values column and value structure
     */
    public void insertData(String table, ContentValues values) {
        // Skips silently when no database is open; SQLite errors are logged, not thrown, so
        // callers learn nothing of a failed insert.
        try {
            if (this.database != null)
                this.database.insert(table, null, values);
        } catch (Exception ex) {
            Logger.error("insert data sql", ex);
        }
    }

    /**
     * to access to the database for writing
     *
     * @param table  table name
     * @param values column and value structure
     * @param where  where clause
     */
    public void updateData(String table, ContentValues values, String where) {
        // The where clause is used as given with no bound arguments, so callers must escape values
        // themselves, as addLocationWeather does.
        try {
            if (this.database != null)
                this.database.update(table, values, where, null);
        } catch (Exception ex) {
            Logger.error("update data sql: ", ex);
        }
    }

    /**
     * Clears all launch history, then restores the default category order. updateCategories turns
     * list index into position: categoryId 101 at 0, 100 at 1, 4 at 2, and so on up to 9 at 11.
     */
    public void resetRecentAndCategories() {
        try {
            if (this.database != null)
                this.database.delete(this.recentTable, "", null);
        } catch (Exception ex) {
            Logger.error("delete data sql", ex);
        }

        try {
            ArrayList categories = new ArrayList();
            categories.add(new AppCategory(101, this.context.getString(R.string.category_most_used_tag)));
            categories.add(new AppCategory(100, this.context.getString(R.string.category_recently_installed_tag)));
            categories.add(new AppCategory(4, this.context.getString(R.string.category_business_tag)));
            categories.add(new AppCategory(8, this.context.getString(R.string.category_education_tag)));
            categories.add(new AppCategory(3, this.context.getString(R.string.category_entertainment_tag)));
            categories.add(new AppCategory(7, this.context.getString(R.string.category_social_tag)));
            categories.add(new AppCategory(2, this.context.getString(R.string.category_communication_tag)));
            categories.add(new AppCategory(6, this.context.getString(R.string.category_photography_tag)));
            categories.add(new AppCategory(5, this.context.getString(R.string.category_news_and_magazines_tag)));
            categories.add(new AppCategory(1, this.context.getString(R.string.category_music_tag)));
            categories.add(new AppCategory(0, this.context.getString(R.string.category_book_tag)));
            categories.add(new AppCategory(9, this.context.getString(R.string.category_video_tag)));

            this.updateCategories(categories);
        } catch (Exception e) {

        }
    }

    /**
     * Must run once before any query. An existing file with an upgrade pending is replaced from
     * the assets while keeping control-center, location and wallpaper rows. An existing file
     * without one is just reopened. A missing file is copied from the assets and given its
     * defaults.
     */
    public void prepareDatabase() {

        // If the current database is located on the device, check whether the version is too update not,
        // Or need to create a new database
        if (this.databaseExists()) {

            // Need to updata, because the version on the device is lower than the version being set
            if (this.needsUpgrade) {
                Logger.debug("--------------- UPDATE DBHelper");
                // Opens the old file so its rows can be read into memory before the copy
                // overwrites it.
                this.openDatabase();
                ArrayList itemsControlCenter = new ArrayList();
                itemsControlCenter.addAll(this.getEnabledControlCenterItems());
                itemsControlCenter.addAll(this.getDisabledControlCenterItems());
                ArrayList locations = new ArrayList();
                locations.addAll(this.getAllLocationWeathers());
                ArrayList wallpapers = new ArrayList();
                wallpapers.addAll(this.getAllWallpapers());

                // Opens once through SQLiteOpenHelper, then close() shuts both that instance and
                // the direct handle, so no handle holds the file during the copy.
                this.getReadableDatabase();
                this.close();

                // The asset copy replaces every table, so launch history, categories and new
                // wallpaper settings come from the asset file; only the three lists saved above
                // are written back.
                this.copyDatabaseFromAssets();
                this.openDatabase();
                // Rows are matched by id and take the saved name and status, with their index in
                // enabled-then-disabled order as position: 5 enabled and 3 disabled items end at
                // positions 0..4 and 5..7.
                this.updateControlCenterItems(itemsControlCenter);

                for (LocationWeather item : (ArrayList<LocationWeather>) locations) {
                    // addLocationWeather upserts, so saved locations overwrite any asset row with
                    // the same id.
                    this.addLocationWeather(item);
                }

                // Wallpapers missing from the new copy are inserted and receive newly assigned
                // ids.
                this.updateWallpapers(wallpapers);

                return;
            }

            // The database is already on the device
            this.getReadableDatabase();
            // Same helper open and close as in the upgrade path, after which only the direct
            // handle is reopened.
            this.close();
            this.openDatabase();
        } else {
            // No database on the device yet: copy it from the assets
            this.getReadableDatabase();
            this.close();
            // The helper open just before may create an empty file at this path; the copy then
            // overwrites it with the asset.
            this.copyDatabaseFromAssets();
            this.openDatabase();

            // When this boolean resource is true, control-center row 17 is set to status 0 at
            // position 0 and row 20 to status 1 at position 5.
            if (this.context.getResources().getBoolean(R.bool.customization_vmb)) {
                // default control centers: Modify data the database of device First
                ContentValues valuesHidenAutoRotate = new ContentValues();
                valuesHidenAutoRotate.put(this.controlCenterPositionColumn, 0);
                valuesHidenAutoRotate.put(this.controlCenterStatusColumn, 0);
                if (this.database != null)
                    this.database.update(this.controlCenterTable, valuesHidenAutoRotate, this.controlCenterIdColumn + "=17", null);

                ContentValues valuesShowBluetooth = new ContentValues();
                valuesShowBluetooth.put(this.controlCenterPositionColumn, 5);
                valuesShowBluetooth.put(this.controlCenterStatusColumn, 1);
                if (this.database != null)
                    this.database.update(this.controlCenterTable, valuesShowBluetooth, this.controlCenterIdColumn + "=20", null);
            }

            // Sets the same default category order as resetRecentAndCategories: positions 0
            // through 11 in list order, with names taken from string resources.
            try {
                ArrayList categories = new ArrayList();
                categories.add(new AppCategory(101, this.context.getString(R.string.category_most_used_tag)));
                categories.add(new AppCategory(100, this.context.getString(R.string.category_recently_installed_tag)));
                categories.add(new AppCategory(4, this.context.getString(R.string.category_business_tag)));
                categories.add(new AppCategory(8, this.context.getString(R.string.category_education_tag)));
                categories.add(new AppCategory(3, this.context.getString(R.string.category_entertainment_tag)));
                categories.add(new AppCategory(7, this.context.getString(R.string.category_social_tag)));
                categories.add(new AppCategory(2, this.context.getString(R.string.category_communication_tag)));
                categories.add(new AppCategory(6, this.context.getString(R.string.category_photography_tag)));
                categories.add(new AppCategory(5, this.context.getString(R.string.category_news_and_magazines_tag)));
                categories.add(new AppCategory(1, this.context.getString(R.string.category_music_tag)));
                categories.add(new AppCategory(0, this.context.getString(R.string.category_book_tag)));
                categories.add(new AppCategory(9, this.context.getString(R.string.category_video_tag)));

                // modify data of new database on device
                this.updateCategories(categories);
            } catch (Exception ignored) {

            }
        }

    }

}
