/*
 * Keeps the launcher's list of launchable activities across every user profile, plus a lazily
 * rebuilt copy holding only the entries that are not marked Gone. init registers a LauncherApps
 * callback and starts loadApps on a background task. loadApps retries until it finds activities,
 * puts default packages first, and inserts this app's weather and theme entries. It then places
 * desktop, folder and dock items through DataManager, copies the result into the shared list and
 * notifies the AppListener. addApps, updateApps and removePackage keep both lists in step
 * afterwards, and the synchronized find methods search them under the instance lock.
 */
package app.device;

import app.network.AppContext;
import app.adapter.PlaceholderUtil;
import app.adapter.ShortcutQueryFactory;
import app.listener.AppListener;
import app.util.Logger;
import app.util.TaskRunner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.activity.WidgetsThemeActivity;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.bumptech.glide.Glide;
import com.alnolor.base.dao.BaseConfig;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

/**
 * Used as one process-wide instance through getInstance; the lists and the loaded flag are shared
 * between the loading task and callers on other threads.
 */
public class AppManager {
    private static AppManager instance;
    /**
     * Created once in init and reused, so repeated init calls unregister and re-register the same
     * object.
     */
    private LauncherApps.Callback callback;
    private AppListener listener = null;
    /**
     * Master list of every App found; loadApps refills this same object in place rather than
     * replacing it, so a reference obtained from getApps sees the new contents.
     */
    private List apps = new ArrayList();
        /**
         * Cached subset of apps whose item is not marked Gone; null means getShowApps rebuilds it
         * on its next call.
         */
        private List showApps;
    private Context context;
    private PackageManager packageManager;
    /**
     * Set only after loadApps has published a non-empty list; setListener reads it to notify a
     * listener that arrives late.
     */
    private boolean appsLoaded =false;
    public AppManager(@NonNull Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    /**
     * Creates the instance on the first call with the given context; the context passed on later
     * calls is ignored.
     */
    public static AppManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppManager(context);
        }
        return instance;
    }

    /**
     * Runs on a TaskRunner task started by init; builds into a local list and touches the field
     * only once that list holds at least one entry.
     */
    private void loadApps(LauncherApps launcherApps, long start) {
        ArrayList<App> apps = new ArrayList();
        // retries every 3 seconds until at least one launcher activity was found
        while (true) {
            try {
                try {
                    // Refreshes DefaultApps.packageNames, which the slot lookups below index into;
                    // a failure is logged and the scan continues with whatever the list holds.
                    DefaultApps.loadDefaultApps(getContext());
                } catch (Exception e) {
                    Logger.error("add package name default", e);
                }
                int insertLauncherIndex = 0;
                App app1_dial = null;
                App app2_per = null;
                App app3_sms = null;
                App app4_cam = null;
                // Profiles come from LauncherApps on API 26 and later, where getProfiles exists,
                // and from UserManager before that; a null package lists every launchable activity
                // in each profile.
                for (UserHandle profile : Build.VERSION.SDK_INT >= 26 ? launcherApps.getProfiles() : ((UserManager) context.getSystemService(Context.USER_SERVICE)).getUserProfiles()) {
                    for (LauncherActivityInfo activity : launcherApps.getActivityList(null, profile)) {
                        App app = new App(activity, profile);
                        try {
                            // Slot 11 of the default package list is filled with the first package
                            // whose name contains calculator, but only when the list has more than
                            // 11 entries and that slot is empty.
                            if (app.getPackageName().toLowerCase().contains("calculator")) {
                                if(DefaultApps.packageNames.size()>11 && TextUtils.isEmpty( DefaultApps.packageNames.get(11))){
                                    DefaultApps.packageNames.set(11, app.getPackageName());
                                }
                            }
                        } catch (Exception e3) {
                            Logger.error("cal",e3);
                        }
                        // Slots 1 to 4 of the default list name the packages kept for the dock;
                        // the lookups stop once all four are found, and an index error on a short
                        // list is swallowed and leaves the rest null.
                        if (app1_dial == null || app2_per == null || app3_sms == null || app4_cam == null) {
                            try {
                                if (app.getPackageName().equals(DefaultApps.packageNames.get(1))) {
                                    app1_dial = app;
                                } else if (app.getPackageName().equals(DefaultApps.packageNames.get(2))) {
                                    app2_per = app;
                                } else if (app.getPackageName().equals(DefaultApps.packageNames.get(3))) {
                                    app3_sms = app;
                                } else if (app.getPackageName().equals(DefaultApps.packageNames.get(4))) {
                                    app4_cam = app;
                                }
                            } catch (Exception e3) {

                            }
                        }
                        // Default packages gather at the front in discovery order, with this
                        // launcher's own package pushed to index 0. Example: defaults found as A,
                        // own, B give [A], then [own, A], then B at index 2, so the order is own,
                        // A, B, followed by every other app.
                        if (DefaultApps.packageNames.contains(app.getPackageName())) {
                            if (app.getPackageName().equals(context.getPackageName())) {
                                apps.add(0, app);
                            } else {
                                apps.add(insertLauncherIndex, app);
                            }
                            insertLauncherIndex++;
                        } else if (!apps.contains(app)) {
                            apps.add(app);
                        }
                    }
                }

                // The weather entry goes to index 1, the theme entry to 2 and, when the widget
                // option is on, the widgets theme entry to 3; all three launch activities of this
                // app, with labels from string resources.
                if (apps.size() > 0) {
                    apps.add(1, new App(context.getString(2131953093), context.getPackageName(), WeatherActivity.class.getName()));
                    App themeApp = new App(context.getString(2131952920), context.getPackageName(), ThemeActivity.class.getName());
                    apps.add(2, themeApp);
                    if (AppContext.getInstance().getConfig().getConfig_apps().isShowIconWidget()) {
                        Item themeItem = Item.newAppItem(themeApp);
                        // An X or Y of -1 marks an item that has no desktop cell, so a saved
                        // position is kept and only a new item is placed. The theme icon sits two
                        // columns and two rows in from the right and bottom; with 5 columns and 6
                        // rows that is x 3, y 4, and Math.max keeps it at 0 on tiny grids.
                        if (themeItem.getX() == -1 || themeItem.getY() == -1) {
                            themeItem.setX(Math.max(AppSettings.get().getDesktopColumns() - 2, 0));
                            themeItem.setY(Math.max(AppSettings.get().getDesktopRows() - 2, 0));
                            themeItem.setPage(0);
                            themeItem.setItemPosition(DefaultApps.ScreenType.Desktop);
                            themeItem.setState(DefaultApps.ItemVisibility.Visible.ordinal());
                            DataManager.getInstance().saveItem(themeItem);
                        }
                        App widgetsThemeApp = new App(context.getString(2131953130), context.getPackageName(), WidgetsThemeActivity.class.getName());
                        apps.add(3, widgetsThemeApp);
                        Item widgetsThemeItem = Item.newAppItem(widgetsThemeApp);
                        if (widgetsThemeItem.getX() == -1 || widgetsThemeItem.getY() == -1) {
                            // The widgets theme icon takes the cell to the right of the theme
                            // icon; with 5 columns and 6 rows that is x 4, y 4.
                            widgetsThemeItem.setX(Math.max(AppSettings.get().getDesktopColumns() - 1, 0));
                            widgetsThemeItem.setY(Math.max(AppSettings.get().getDesktopRows() - 2, 0));
                            widgetsThemeItem.setPage(0);
                            widgetsThemeItem.setItemPosition(DefaultApps.ScreenType.Desktop);
                            widgetsThemeItem.setState(DefaultApps.ItemVisibility.Visible.ordinal());
                            DataManager.getInstance().saveItem(widgetsThemeItem);
                        }
                    } else {
                        Item themeItem = Item.newAppItem(themeApp);
                        if (themeItem.getX() == -1 || themeItem.getY() == -1) {
                            // Without the widgets theme icon, the theme icon takes the last column
                            // instead, x 4 on a 5-column grid.
                            themeItem.setX(Math.max(AppSettings.get().getDesktopColumns() - 1, 0));
                            themeItem.setY(Math.max(AppSettings.get().getDesktopRows() - 2, 0));
                            themeItem.setPage(0);
                            themeItem.setItemPosition(DefaultApps.ScreenType.Desktop);
                            themeItem.setState(DefaultApps.ItemVisibility.Visible.ordinal());
                            DataManager.getInstance().saveItem(themeItem);
                        }
                    }

                    if (AppContext.getInstance().getConfig().getConfig_apps().isShowIconFolder()) {
                        // The folder is looked up by the fixed id -1234, so the same folder is
                        // reused across loads and only a new one gets a position.
                        Item folder = DataManager.getInstance().getItemById(-1234);
                        if (folder == null) {
                            folder = new Item();
                            folder.setItemId(-1234);
                            folder.type = Item.Type.GROUP;
                            folder.spanX = 1;
                            folder.spanY = 1;
                            folder.setLabel(getContext().getString(R.string.shortcuts_menu));
                            folder.setState(DefaultApps.ItemVisibility.Visible.ordinal());
                            folder.setItemPosition(DefaultApps.ScreenType.Desktop);
                            int y = Math.max(AppSettings.get().getDesktopRows() - 2, 0);
                            int x = 0;

                            int page = 0;
                            int maxX = AppSettings.get().getDesktopColumns();
                            int maxY = AppSettings.get().getDesktopRows();

                            // look for the first free desktop cell
                            x = 1;
                            while (true) {
                                Item item = DataManager.getInstance().getItemAt(x, y, page, DefaultApps.ScreenType.Desktop.ordinal());
                                if (item == null) {
                                    break;
                                }

                                if (x == maxX - 1 || (y == maxY && x == maxX)) {
                                    if (y == maxY - 1) {
                                        page++;
                                        x = 0;
                                        y = 0;
                                    } else {
                                        y++;
                                        x = 0;
                                    }
                                } else {
                                    x++;
                                }
                            }
                            folder.setX(x);
                            folder.setY(y);
                            folder.setPage(page);
                        }

                        // Tool entries and app entries from the config are handled alike: an entry
                        // whose label matches an existing child is skipped, so reloading does not
                        // duplicate it, and each new one has its icon downloaded and saved.
                        for (BaseConfig.more_apps moreApp : Application.getInstance().getConfig().getMore_tool()) {

                            Item adsitem = Item.newAppAds(moreApp);
                            boolean isNew = true;
                            for (Item item : folder.getGroupItems()) {
                                if (item.getLabel().equals(adsitem.getLabel())) {
                                    isNew = false;
                                    break;
                                }
                            }
                            if (isNew) {
                                folder.addChildItem(adsitem);
                                saveAdsIcon(context, moreApp, adsitem);
                            }
                        }

                        for (BaseConfig.more_apps moreApp : Application.getInstance().getConfig().getMore_apps()) {

                            Item adsitem = Item.newAppAds(moreApp);
                            boolean isNew = true;
                            for (Item item : folder.getGroupItems()) {

                                if (item.getLabel().equals(adsitem.getLabel())) {
                                    isNew = false;
                                    break;
                                }
                            }
                            if (isNew) {
                                folder.addChildItem(adsitem);
                                saveAdsIcon(context, moreApp, adsitem);
                            }
                        }
                        // After the children are arranged, an empty folder is deleted rather than
                        // saved.
                        folder.autoArrange();
                        if(folder.getGroupItems().size()==0){
                            DataManager.getInstance().deleteItem(folder,false);
                        }else{
                            DataManager.getInstance().saveItem(folder);
                        }
                    } else {
                        // With the folder option off, a bare Item carrying only the folder id is
                        // passed to delete the stored folder.
                        Item folderremove = new Item();
                        folderremove.setItemId(-1234);
                        DataManager.getInstance().deleteItem(folderremove, true);
                    }
                }

                try {
                    // The auto-add flag is cleared at the end of this block, so later loads skip
                    // it. The four slot apps are added first, then list entries from index 4
                    // onward, until an addDockItem call returns -1.
                    if (AppSettings.get().isAutoAddDockEnabled()) {

                        if (app1_dial != null) {
                            DataManager.getInstance().addDockItem(Item.newAppItemDock(app1_dial), 0);
                        }
                        if (app2_per != null) {
                            DataManager.getInstance().addDockItem(Item.newAppItemDock(app2_per), 0);
                        }
                        if (app3_sms != null) {
                            DataManager.getInstance().addDockItem(Item.newAppItemDock(app3_sms), 0);
                        }
                        if (app4_cam != null) {
                            DataManager.getInstance().addDockItem(Item.newAppItemDock(app4_cam), 0);
                        }

                        int maxdisplay = 4;
                        try {
                            for (int i = maxdisplay; i < apps.size(); i++) {
                                App app = (App) apps.get(i);
                                if (DataManager.getInstance().addDockItem(Item.newAppItemDock(app), 0) == -1) {
                                    break;
                                }
                            }
                        } catch (Exception e22) {
                            Logger.warn("add dock default 1 " + e22.getMessage());
                        }
                        AppSettings.get().setAutoAddDockEnabled(false);
                    }
                } catch (Exception e) {

                }
            } catch (Exception e222) {
                Logger.warn("add dock default 0 " + e222.getMessage());
            }
            // An empty scan publishes nothing and sleeps before retrying. A non-empty one replaces
            // the field contents in place, drops the showApps cache so it is rebuilt from the new
            // entries, notifies the listener and sets appsLoaded.
            if (apps.size() > 0) {
                this.apps.clear();
                this.apps.addAll(apps);
                showApps=null;
                Logger.info("------------ done get all apps " + (System.currentTimeMillis() - start));
                if (listener != null) {
                    listener.onAppsLoaded();
                }
                appsLoaded = true;
                return;
            }
            try {
                Thread.sleep(3000);
            }catch (Exception ex){

            }
        }
    }

    private void notifyAppsLoaded() {
        if (listener != null) {
            listener.onAppsLoaded();
        }
    }

    /**
     * Each added App is recorded in the database with status 1, even when it is already known;
     * only unknown ones are appended to apps, inserted into showApps and reported to the listener.
     */
    public void addApps(ArrayList<App> appsAdded) {
        if (appsAdded.size() == 0) {
            return;
        }

        for (App app : appsAdded) {
            Logger.debug("appAdded " + app.toString());
            try {
                Application.getInstance().getDatabase().addRecentAppWithStatus(app.getPackageName(), "1");
            } catch (Exception e) {
                Logger.error("onAppUpdated(context,intent) 0", e);
            }
            if (!this.apps.contains(app)) {
                this.apps.add(app);
                try {
                    // Inserts before the first shown entry whose label sorts at or after the new
                    // one under the locale Collator, which keeps an alphabetical list in order.
                    // Example: for labels Alpha and Delta and a new Beta, Alpha against Beta is
                    // below 0 and Delta against Beta is at or above 0, so Beta goes to index 1.
                    for (int i = 0; i < this.getShowApps().size(); i++) {
                        App dapp = (App) getShowApps().get(i);

                        if (Collator.getInstance().compare(dapp.getLabel(), app.getLabel()) >= 0) {
                            this.getShowApps().add(i, app);
                            break;
                        }
                    }
                } catch (Exception e) {
                    Logger.error("onAppUpdated(context,intent) 1", e);
                }
                // When no later label exists, the list is empty, or the loop threw, the app is
                // still unplaced and is appended at the end.
                if (!this.getShowApps().contains(app)) {
                    this.getShowApps().add(app);
                }
                if (listener != null) {
                    listener.onAppAdded(app);
                }
            }

        }
    }

    /**
     * Removes every entry of the package across activities and profiles; continue skips i++
     * because remove shifts the next entry into index i. onAppRemoved fires once per entry, then
     * onPackageRemoved fires once even if nothing matched.
     */
    public void removePackage(String packagename) {
        try {
            int i = 0;
            while (i < apps.size()) {
                if (((App) apps.get(i)).getPackageName().equals(packagename)) {
                    App app = ((App) apps.get(i));

                    apps.remove(i);
                    if (this.showApps != null) {
                        this.showApps.remove(app);
                    }
                    if (listener != null) {
                        listener.onAppRemoved(app);
                    }
                    continue;
                }
                i++;
            }
            if (listener != null) {
                listener.onPackageRemoved(packagename);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Glide's submit().get() waits for the download and cannot be called on the main thread, which
     * is why this runs inside loadApps; the bitmap is saved under the item's id as text, and a
     * failure only logs.
     */
    private static void saveAdsIcon(Context context, BaseConfig.more_apps moreApp, Item adsitem) {
        try {
            Bitmap bitmap = Glide.with(context)
                    .asBitmap().load(moreApp.getIcon()).submit().get();
            LauncherHelper.saveIcon(context, bitmap, adsitem.getId() + "");
        } catch (Exception e) {
            Logger.error("load icon", e);
        }
    }

    /**
     * Replaces the first entry in each list that has the same package and class with the new App
     * object; the listener is told only if apps contains the app afterward, so updates for unknown
     * apps produce no callback.
     */
    public void updateApps(ArrayList<App> appsAdded) {
        for (App app : appsAdded) {
            for (App a : (List<App>) getApps()) {
                if (a.getPackageName().equals(app.getPackageName()) && a.getClassName().equals(app.getClassName())) {
                    getApps().set(getApps().indexOf(a), app);
                    break;
                }
            }
            for (App b : (List<App>) getShowApps()) {
                if (b.getPackageName().equals(app.getPackageName()) && b.getClassName().equals(app.getClassName())) {
                    getShowApps().set(getShowApps().indexOf(b), app);
                    break;
                }
            }
            if (!this.getApps().contains(app)) {
                continue;
            }

            if (listener != null) {
                listener.onAppUpdated(app);
            }
        }
    }

    /**
     * Matches the intent's component by class and package; a null intent or one without a
     * component returns null, and a thrown exception is logged and also returns null.
     */
    public synchronized App findApp(Intent intent) {
        try {
            if (intent != null && intent.getComponent() != null) {
                String packageName = intent.getComponent().getPackageName();
                String className = intent.getComponent().getClassName();
                for (App app : (List<App>) getApps()) {
                    if (app.getClassName().equals(className) && app.getPackageName().equals(packageName)) {
                        return app;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("findApp", e);
        }
        return null;
    }

    public synchronized App findAppByItem(Item item) {
        if (item == null) {
            return null;
        }
        return findApp(item.getIntent());
    }

    /**
     * Returns the first match in list order, which puts default packages ahead of the rest.
     */
    public synchronized App findAppByPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        for (App a : (List<App>) getApps()) {
            if (a.getPackageName().equals(packageName)) {
                return a;
            }
        }
        return null;
    }

    public synchronized App findAppByPackageAndClass(String packageName, String className) {
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) {
            return null;
        }
        for (App a : (List<App>) getApps()) {
            if (a.getPackageName().equals(packageName) && a.getClassName().equals(className)) {
                return a;
            }
        }
        return null;
    }

    /**
     * Same search over the shown list, which getShowApps builds first if the cache is empty.
     */
    public synchronized App findShowAppByPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        for (App a : (List<App>) getShowApps()) {
            if (a.getPackageName().equals(packageName)) {
                return a;
            }
        }
        return null;
    }

    /**
     * Queries LauncherApps live instead of using the cached list, returning the package's
     * launchable activities across profiles without duplicates.
     */
    public ArrayList<App> getActivities(String packageName) {
        ArrayList<App> activityList = new ArrayList();
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        for (UserHandle profile : Build.VERSION.SDK_INT >= 26 ? launcherApps.getProfiles() : ((UserManager) context.getSystemService(Context.USER_SERVICE)).getUserProfiles()) {
            for (LauncherActivityInfo activity : launcherApps.getActivityList(packageName, profile)) {
                App app = new App(activity, profile);
                if (!activityList.contains(app)) {
                    activityList.add(app);
                }
            }
        }
        return activityList;
    }

    @NonNull
    public synchronized List getApps() {
        return apps;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Builds the cache on first use from apps, leaving out entries whose item visibility equals
     * the Gone ordinal; the result stays until clearShowApps or a new load resets it. On an
     * exception a new empty list is returned instead.
     */
    @NonNull
    public synchronized List getShowApps() {
        try {
            if (showApps == null) {
                showApps = new ArrayList();
                for (App app : (List<App>) getApps()) {
                    if (DataManager.getInstance().getItemVisibility(Item.toIntent(app)) != DefaultApps.ItemVisibility.Gone.ordinal()){
                        if (showApps != null) {
                            showApps.add(app);
                        }
                    }
                }
            }
        }catch (Exception ex) {
            Logger.error("getShowApps", ex);
            return new ArrayList<>();
        }
        return showApps;
    }

    /**
     * Marks apps as not loaded, registers the callback, then loads on a TaskRunner task, so this
     * returns before the list is ready and callers learn of it through the listener.
     */
    public void init() {
        long start = System.currentTimeMillis();
        appsLoaded = false;
        if (callback==null) {
            callback = new LauncherApps.Callback() {
                @Override
                public void onPackageRemoved(String packageName, UserHandle user) {
                }

                @Override
                public void onPackageAdded(String packageName, UserHandle user) {

                }

                @Override
                public void onPackageChanged(String packageName, UserHandle user) {

                }

                @Override
                public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {

                }

                @Override
                public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {

                }


                // Re-reads each changed shortcut by package and id, asking for all shortcut kinds
                // in the current process's user, and reports every result to the listener as
                // added. The shortcut query API exists from API 25, hence the version check.
                private void updateShortcuts(List shortcuts) {
                    for (ShortcutInfo shortcutInfo : (List<ShortcutInfo>) shortcuts) {
                        try {
                            if (Build.VERSION.SDK_INT >= 25) {
                                PlaceholderUtil.doNothing();
                                LauncherApps.ShortcutQuery query = ShortcutQueryFactory.createShortcutQuery();
                                query.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_GET_ALL_KINDS);
                                query.setPackage(shortcutInfo.getPackage());
                                ArrayList<String> shortcutIds = new ArrayList<>();
                                shortcutIds.add(shortcutInfo.getId());
                                query.setShortcutIds(shortcutIds);

                                LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                                List<ShortcutInfo> shortcutInfos = launcherApps.getShortcuts(query, android.os.Process.myUserHandle());
                                if (shortcutInfos != null && shortcutInfos.size() > 0) {
                                    for (final ShortcutInfo info : shortcutInfos) {
                                        if (listener != null) {
                                            listener.onShortcutAdded(info);
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }

                }

                // Shortcut changes are the only events acted on; the lookup runs on a TaskRunner
                // task rather than on the callback thread.
                @Override
                public void onShortcutsChanged(String packageName, final List shortcuts, UserHandle user) {
                    super.onShortcutsChanged(packageName, shortcuts, user);
                    TaskRunner.execute(() -> updateShortcuts(shortcuts));
                }
            };
        }
        // Unregistering first keeps repeated init calls from registering the same callback twice;
        // any exception from that step is ignored.
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        try {
            launcherApps.unregisterCallback(callback);
        } catch (Exception e) {
        }
        launcherApps.registerCallback(callback);
        TaskRunner.execute("appManager init",()->{
            loadApps(launcherApps,start);
        });


    }


    /**
     * The next getShowApps call rebuilds the cache from apps and current item visibility.
     */
    public void clearShowApps() {
        showApps=null;
    }
    /**
     * If a load has already finished, the new listener gets onAppsLoaded on a background task, so
     * a listener set after loading still learns of it.
     */
    public void setListener(AppListener listener2){
        this.listener = listener2;
        if (appsLoaded && listener!=null) {
            TaskRunner.execute(()->{
                notifyAppsLoaded();
            });

        }
    }
}
