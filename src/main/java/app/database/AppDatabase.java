package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralrefen.openlauncher.model.App;

/**
 * The App Library category chosen for each app (package name -> category id), in "app_category.db".
 */
public class AppDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "app_category.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_CATEGORY = "app_category";
    private static final String COLUMN_PACKAGE = "packagename";
    private static final String COLUMN_CATEGORY = "categoryId";

    private SQLiteDatabase database;

    public AppDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CATEGORY + " (" + COLUMN_PACKAGE + " TEXT PRIMARY KEY, "
                + COLUMN_CATEGORY + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Creates the database file and its table when they do not exist yet. */
    public void create() {
        getWritableDatabase();
    }

    public void open() {
        database = getWritableDatabase();
    }

    /** Stores the app's category. */
    public void updateApp(App app) {
        if (database == null) {
            open();
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_PACKAGE, app.getPackageName());
        values.put(COLUMN_CATEGORY, app.getCategoryId());
        database.insertWithOnConflict(TABLE_CATEGORY, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The category stored for the package, -1 when none is (the App Library then picks one). */
    public int getCategoryId(String packageName) {
        if (database == null) {
            open();
        }
        try (Cursor cursor = database.query(TABLE_CATEGORY, new String[]{COLUMN_CATEGORY}, COLUMN_PACKAGE + " = ?",
                new String[]{packageName}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }
}
