/*
 * Shows a settings screen where the user picks the default app for each of ten intent categories
 * that more than one installed activity can handle. onCreate inflates the layout, then
 * populateDefaults builds the category list and both adapters, and only then does setupListeners
 * attach handlers, because those handlers need the adapters to exist. Tapping a category fills a
 * shared candidate list from the package manager and fades in an overlay grid. Tapping a candidate
 * saves its package in AppSettings, swaps the old and new apps' icon positions on the home screen
 * when both are placed there, and fades the overlay out.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import app.adapter.AppDefaultAdapter;
import app.adapter.AppDefaultClickListener;
import app.adapter.AppListAdapter2;
import app.adapter.AppListClickListener;
import base.BaseActivity;
import app.device.AppManager;
import app.device.AppSettings;
import app.device.DataManager;
import app.device.DefaultApps;
import app.overlay.AppIconView;
import app.ui.binding.HomeScreenBinding2;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.AppDefaultItem;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.ralrefen.openlauncher.widget.CellContainerLayout;

import java.util.ArrayList;
import java.util.List;

public class SettingsAppDefault extends BaseActivity {

    private HomeScreenBinding2 binding;
    /**
     * Backing list for defaultAdapter, holding AppDefaultItem objects in category order. The
     * adapter is built on this same list, so it is filled and edited in place and then notified,
     * never replaced.
     */
    private ArrayList defaultItems = new ArrayList();
    /**
     * Backing list for appAdapter. It is refilled in place each time a category is tapped, with
     * the App objects that can handle that category's intent.
     */
    private ArrayList candidateApps = new ArrayList();

    private AppDefaultAdapter defaultAdapter;
    private AppListAdapter2 appAdapter;

    /**
     * Category id the candidate grid currently serves. It is set from the tapped AppDefaultItem,
     * read when a candidate is picked, and reset to 0 afterwards.
     */
    private int selectedItemId = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created and set as content before populateDefaults, which reaches into
        // its views.
        binding = HomeScreenBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before setupListeners, which calls setListener on defaultAdapter and
        // appAdapter. populateDefaults creates those adapters, so in the reverse order those calls
        // would hit null fields.
        populateDefaults();
        setupListeners();

    }

    private void setupListeners() {


        // A tap on the outer container closes the screen the same way the back button does.
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A tap on the overlay itself dismisses it: it fades to transparent, then becomes GONE
        // once the fade ends, so it stops taking touches and layout space.
        binding.sectionThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.sectionThree.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.sectionThree.setVisibility(View.GONE);
                    }
                }).start();
            }
        });



        defaultAdapter.setListener(new AppDefaultClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes defaultItems, which is the list the adapter displays, so
                // the tapped row maps straight to its category id.
                selectedItemId = ((AppDefaultItem) defaultItems.get(position)).getId();
                // The overlay is made visible first. Its alpha may still be 0 from the last
                // dismissal, so the fade-in below is what actually shows it.
                binding.sectionThree.setVisibility(View.VISIBLE);



                //find all apps that can open the given intent
                List<ResolveInfo> activities = getPackageManager().
                        queryIntentActivities(AppDefaultItem.getIntent(selectedItemId), 0);
                // Each resolved activity is kept only if AppManager knows its package; unknown
                // packages are dropped. Every match is added, so a package resolved by two
                // activities appears twice.
                candidateApps.clear();
                for (ResolveInfo info:activities) {
                    App app = AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(info.activityInfo.packageName);
                    if (app!=null) {
                        candidateApps.add(app);
                    }
                }
                appAdapter.notifyDataSetChanged();
                // setListener(null) clears the end listener left on this view's animator by an
                // earlier fade-out. Without it, that listener would set the overlay GONE as soon
                // as this fade-in ends.
                binding.sectionThree.animate().alpha(1f).setListener(null).start();
            }
        });

        appAdapter.setListener(new AppListClickListener() {
            @Override
            public void onClick(int position) {
                // Marks that defaults changed, then stores the picked package under
                // selectedItemId.
                AppSettings.get().setDefaultAppsChanged(true);
                // The position indexes candidateApps as it was last filled for selectedItemId.
                App newApp = (App) candidateApps.get(position);

                AppSettings.get().setDefaultAppPackage(selectedItemId, newApp.getPackageName());


                //find the old and new app's items on dock and desktop
                for (Object i0 : defaultItems) {
                    AppDefaultItem item = (AppDefaultItem) i0;
                    if (item.getId()==selectedItemId) {
                        Item item1 = null, item2 = null;//store old item, new item
                        App old = item.getApp();
                        // Icons are searched only while the home activity and its binding exist.
                        // Otherwise item1 and item2 stay null, the swap is skipped, and only the
                        // setting and the list entry change.
                        if (Home.instance != null &&
                                Home.instance.binding != null) {
                            for (CellContainerLayout c : Home.instance.binding.dock.getPages()) {
                                for (View v : c.getAllCells()) {
                                    // Only app icon views tagged with an Item that has an intent
                                    // are compared. A match needs both package and class name to
                                    // be equal, so another activity of the same package does not
                                    // count.
                                    if (v instanceof AppIconView &&
                                            v.getTag() instanceof Item) {
                                        Item o1 = (Item) v.getTag();
                                        if (o1.getIntent() != null) {
                                            if (o1.getPackageName().equals(old.getPackageName()) && o1.getClassName().equals(old.getClassName())) {
                                                item1 = o1;
                                            }
                                            if (o1.getPackageName().equals(newApp.getPackageName()) && o1.getClassName().equals(newApp.getClassName())) {
                                                item2 = o1;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (Home.instance != null &&
                                Home.instance.binding != null) {
                            // The desktop is scanned after the dock, so if the old or new app has
                            // an icon in both places, the desktop match overwrites the dock one.
                            for (CellContainerLayout c : Home.instance.binding.desktop.getPages()) {
                                for (View v : c.getAllCells()) {
                                    if (v instanceof AppIconView &&
                                            v.getTag() instanceof Item) {
                                        Item o1 = (Item) v.getTag();
                                        if (o1.getIntent() != null) {
                                            if (o1.getPackageName().equals(old.getPackageName()) && o1.getClassName().equals(old.getClassName())) {
                                                item1 = o1;
                                            }
                                            if (o1.getPackageName().equals(newApp.getPackageName()) && o1.getClassName().equals(newApp.getClassName())) {
                                                item2 = o1;
                                            }
                                        }
                                    }
                                }
                            }
                        }



                        // swap item1 and item2's location and save both

                        if (item1!=null && item2!=null) {
                            // Positions are swapped only when both icons were found, and every
                            // value is read into locals before any setter runs. Example: old on
                            // the dock at x=1, y=2, page 0 and new on the desktop at x=3, y=0,
                            // page 2 end up with old on the desktop at 3,0 page 2 and new on the
                            // dock at 1,2 page 0.
                            int item1X = item1.getX();
                            int item1Y = item1.getY();
                            int item2X = item2.getX();
                            int item2Y = item2.getY();
                            // Screen type and page are swapped together with the coordinates,
                            // which lets an icon move between dock and desktop.
                            DefaultApps.ScreenType item1Position = item1.getItemPosition();
                            DefaultApps.ScreenType item2Position = item2.getItemPosition();
                            int item1Page = item1.getPage();
                            int item2Page = item2.getPage();
                            item1.setX(item2X);
                            item1.setY(item2Y);
                            item1.setItemPosition(item2Position);
                            item1.setPage(item2Page);

                            item2.setX(item1X);
                            item2.setY(item1Y);
                            item2.setItemPosition(item1Position);
                            item2.setPage(item1Page);


                            // Both swapped items are written through DataManager with their new
                            // page and screen type, so the exchange persists.
                            DataManager.getInstance().updateItem(item1, item1.getPage(), item1.getItemPosition());
                            DataManager.getInstance().updateItem(item2, item2.getPage(), item2.getItemPosition());


                        }

                        // Runs whether or not a swap happened, so the row shows the new app after
                        // the notifyDataSetChanged below.
                        item.setApp(newApp);
                    }
                }

                // No category stays selected once the choice is made.
                selectedItemId=0;
                defaultAdapter.notifyDataSetChanged();
                // Same fade-out as tapping the overlay: the overlay becomes GONE only after the
                // animation ends.
                binding.sectionThree.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.sectionThree.setVisibility(View.GONE);
                    }
                }).start();
            }
        });
    }

    /** default available apps and their categories*/
    private void populateDefaults() {
        // The vertical list shows categories through defaultAdapter, and the grid shows candidates
        // four per row through appAdapter. Both adapters wrap the field lists, so later edits to
        // those lists reach the views after a notify.
        binding.secondaryList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.secondaryList.setHasFixedSize(true);
        defaultAdapter = new AppDefaultAdapter(this, defaultItems);
        binding.secondaryList.setAdapter(defaultAdapter);


        binding.primaryList.setLayoutManager(new WrapContentGridLayoutManager(this, 4));
        binding.secondaryList.setHasFixedSize(true);
        appAdapter = new AppListAdapter2(this, candidateApps);
        binding.primaryList.setAdapter(appAdapter);


        // a category is listed only when more than one app can handle its intent
        AppDefaultItem item = null;
        // Each of the ten blocks below applies one rule for ids 1 to 10: query the activities for
        // that id's intent, and list the category only when more than one activity can handle it.
        List<ResolveInfo> activities = getPackageManager().
                queryIntentActivities(AppDefaultItem.getIntent(1), 0);
        // The app is chosen as follows: the saved package for this id if it is non-empty and
        // AppManager finds it; else the package of the first resolved activity if found; else
        // nothing. Example: three resolvers and an empty saved package give the first resolver's
        // app, and a single resolver skips the category.
        if (activities.size() > 1) {
            if (!AppSettings.get().getDefaultAppPackage(1).isEmpty() &&
                    AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                            AppSettings.get().getDefaultAppPackage(1))!=null) {
                item = new AppDefaultItem(1,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                AppSettings.get().getDefaultAppPackage(1)));
            } else if (AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                    activities.get(0).activityInfo.packageName)!=null) {
                item = new AppDefaultItem(1,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                activities.get(0).activityInfo.packageName));
            }
            // A category whose app AppManager cannot find is left out of the list.
            if (item!=null) { defaultItems.add(item); }
        }

        // The list returned by the first query is reused: it is cleared, then refilled with the
        // next id's results.
        activities.clear();
        activities.addAll(getPackageManager().
                queryIntentActivities(AppDefaultItem.getIntent(2), 0));
        if (activities.size() > 1) {
            // item is reset for each id, so an earlier category's item is never added again when
            // this one finds no app.
            item = null;
            if (!AppSettings.get().getDefaultAppPackage(2).isEmpty() &&
                    AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                            AppSettings.get().getDefaultAppPackage(2))!=null) {
                item = new AppDefaultItem(2,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                AppSettings.get().getDefaultAppPackage(2)));
            } else if (AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                    activities.get(0).activityInfo.packageName)!=null) {
                item = new AppDefaultItem(2,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                activities.get(0).activityInfo.packageName));
            }
            if (item!=null) {defaultItems.add(item);}
        }

        activities.clear();
        activities.addAll(getPackageManager().
                queryIntentActivities(AppDefaultItem.getIntent(3), 0));
        if (activities.size() > 1) {
            item = null;
            if (!AppSettings.get().getDefaultAppPackage(3).isEmpty() &&
                    AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                            AppSettings.get().getDefaultAppPackage(3))!=null) {
                item = new AppDefaultItem(3,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                AppSettings.get().getDefaultAppPackage(3)));
            } else if (AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                    activities.get(0).activityInfo.packageName)!=null) {
                item = new AppDefaultItem(3,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                activities.get(0).activityInfo.packageName));
            }
            if (item!=null) {defaultItems.add(item);}
        }

        activities.clear();
        activities.addAll(getPackageManager().
                queryIntentActivities(AppDefaultItem.getIntent(4), 0));
        // Same rule for id 4. The block order fixes the row order, so ids appear in ascending
        // order among the categories that qualify.
        if (activities.size() > 1) {
            item = null;
            if (!AppSettings.get().getDefaultAppPackage(4).isEmpty() &&
                    AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                            AppSettings.get().getDefaultAppPackage(4))!=null) {
                item = new AppDefaultItem(4,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                AppSettings.get().getDefaultAppPackage(4)));
            } else if (AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                    activities.get(0).activityInfo.packageName)!=null) {
                item = new AppDefaultItem(4,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                activities.get(0).activityInfo.packageName));
            }
            if (item!=null) {defaultItems.add(item);}
        }

        activities.clear();
        activities.addAll(getPackageManager().
                queryIntentActivities(AppDefaultItem.getIntent(5), 0));
        if (activities.size() > 1) {
            item = null;
            if (!AppSettings.get().getDefaultAppPackage(5).isEmpty() &&
                    AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                            AppSettings.get().getDefaultAppPackage(5))!=null) {
                item = new AppDefaultItem(5,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                AppSettings.get().getDefaultAppPackage(5)));
            } else if (AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                    activities.get(0).activityInfo.packageName)!=null) {
                item = new AppDefaultItem(5,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                activities.get(0).activityInfo.packageName));
            }
            if (item!=null) {defaultItems.add(item);}
        }

        activities.clear();
        activities.addAll(getPackageManager().
                queryIntentActivities(AppDefaultItem.getIntent(6), 0));
        if(activities.size() > 1){
            item = null;
            if (!AppSettings.get().getDefaultAppPackage(6).isEmpty() &&
                    AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                            AppSettings.get().getDefaultAppPackage(6))!=null) {
                item = new AppDefaultItem(6,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                AppSettings.get().getDefaultAppPackage(6)));
            } else if (AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                    activities.get(0).activityInfo.packageName)!=null) {
                item = new AppDefaultItem(6,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                activities.get(0).activityInfo.packageName));
            }
            if (item!=null) {defaultItems.add(item);}
        }

        activities.clear();
        activities.addAll(getPackageManager().
                queryIntentActivities(AppDefaultItem.getIntent(7), 0));
        // Same rule for id 7; only the saved package lookup and the intent change with the id.
        if (activities.size() > 1) {
            item = null;
            if (!AppSettings.get().getDefaultAppPackage(7).isEmpty() &&
                    AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                            AppSettings.get().getDefaultAppPackage(7))!=null) {
                item = new AppDefaultItem(7,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                AppSettings.get().getDefaultAppPackage(7)));
            } else if (AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                    activities.get(0).activityInfo.packageName)!=null) {
                item = new AppDefaultItem(7,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                activities.get(0).activityInfo.packageName));
            }
            if (item!=null) {defaultItems.add(item);}
        }

        activities.clear();
        activities.addAll(getPackageManager().
                queryIntentActivities(AppDefaultItem.getIntent(8), 0));
        if (activities.size() > 1) {
            item = null;
            if (!AppSettings.get().getDefaultAppPackage(8).isEmpty() &&
                    AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                            AppSettings.get().getDefaultAppPackage(8))!=null) {
                item = new AppDefaultItem(8,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                AppSettings.get().getDefaultAppPackage(8)));
            } else if (AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                    activities.get(0).activityInfo.packageName)!=null) {
                item = new AppDefaultItem(8,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                activities.get(0).activityInfo.packageName));
            }
            if (item!=null) {defaultItems.add(item);}
        }

        activities.clear();
        activities.addAll(getPackageManager().
                queryIntentActivities(AppDefaultItem.getIntent(9), 0));
        if (activities.size() > 1) {
            item = null;
            if (!AppSettings.get().getDefaultAppPackage(9).isEmpty() &&
                    AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                            AppSettings.get().getDefaultAppPackage(9))!=null) {
                item = new AppDefaultItem(9,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                AppSettings.get().getDefaultAppPackage(9)));
            } else if (AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                    activities.get(0).activityInfo.packageName)!=null) {
                item = new AppDefaultItem(9,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                activities.get(0).activityInfo.packageName));
            }
            if (item!=null) {defaultItems.add(item);}
        }

        activities.clear();
        activities.addAll(getPackageManager().
                queryIntentActivities(AppDefaultItem.getIntent(10), 0));
        // Last category id. A new category would need its own block here, plus an intent and a
        // saved package for the new id.
        if (activities.size() > 1) {
            item = null;
            if (!AppSettings.get().getDefaultAppPackage(10).isEmpty() &&
                    AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                            AppSettings.get().getDefaultAppPackage(10))!=null) {
                item = new AppDefaultItem(10,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                AppSettings.get().getDefaultAppPackage(10)));
            } else if (AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                    activities.get(0).activityInfo.packageName)!=null) {
                item = new AppDefaultItem(10,
                        AppManager.getInstance(SettingsAppDefault.this).findAppByPackage(
                                activities.get(0).activityInfo.packageName));
            }
            if (item!=null) {defaultItems.add(item);}
        }

        // One notify after all ten queries refreshes the list with every category that was added.
        defaultAdapter.notifyDataSetChanged();

        // When no category qualifies, the header title view is made visible.
        if (defaultItems.size() == 0) {
            binding.headerTitle.setVisibility(View.VISIBLE);
        }
    }
}
