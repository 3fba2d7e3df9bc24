package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.model.LocationWeather;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.database.DatabaseHelper;
import app.network.AppContext;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndDataTest {

    // Robolectric builds a new Application for every test but keeps static fields: drop the
    // singletons an earlier test bound to its Application, as a new process would start without them
    @Before
    public void startAsANewProcess() {
        if (DataManager.instance != null) DataManager.instance.close();
        DataManager.instance = null;
        AppSettings.instance = null;
    }

    @Test
    public void settingAndDesktopItemSurviveARestart() {
        AppSettings.get().setDesktopColumns(5);
        Item item = new Item(42);
        item.type = Item.Type.APP;
        item.name = "Clock";
        item.intent = new Intent(Intent.ACTION_MAIN).setClassName("com.example.clock", "com.example.clock.Main");
        item.setX(2);
        item.setY(3);
        item.setPage(1);
        item.setItemPosition(DefaultApps.ScreenType.Desktop);
        DataManager.getInstance().saveItem(item);

        // restart the stores: drop the singletons and close the database file
        DataManager.getInstance().close();
        DataManager.instance = null;
        AppSettings.instance = null;

        assertEquals(5, AppSettings.get().getDesktopColumns());
        Item loaded = DataManager.getInstance().getPageItems(true).get(1).get(0);
        assertEquals(42, (int) loaded.getId());
        assertEquals("Clock", loaded.getLabel());
        assertEquals(2, loaded.getX());
        assertEquals(3, loaded.getY());
        assertEquals("com.example.clock.Main", loaded.getClassName());
        assertEquals(loaded, DataManager.getInstance().getItemAt(2, 3, 1, DefaultApps.ScreenType.Desktop.ordinal()));
    }

    @Test
    public void databaseOpensFromTheShippedAsset() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper db = new DatabaseHelper(context);
        db.prepareDatabase();

        ArrayList<ControlCenterItem> shown = db.getEnabledControlCenterItems();
        assertTrue(shown.size() > 0 && shown.size() <= 13);
        for (ControlCenterItem tile : shown) {
            assertEquals(1, tile.getStatus());
        }
        assertEquals(20, shown.size() + db.getDisabledControlCenterItems().size());

        assertEquals(12, db.getCategories().size());
        assertEquals(context.getString(R.string.category_business_tag), db.getCategoryName(4));
        assertEquals(DragState.WallpaperSource.DEVICE, db.getActiveWallpaper().getLsWallpaperStyle());

        db.addLocationWeather(new LocationWeather("1", "Hanoi", "21.03", "105.85", "Hanoi VN"));
        ArrayList<LocationWeather> locations = db.getAllLocationWeathers();
        assertEquals(1, locations.size());
        assertEquals("21.03", db.getLocationWeather("1").getLatitude());
        db.close();
    }
}
