package com.ralrefen.openlauncher.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.settings.SettingsLanguage;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.widget.CellContainerLayout;
import com.ralrefen.openlauncher.widget.SMChild;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ads.ConsentManager;
import app.adapter.ThemeActionListener;
import app.analytics.WeatherLoader;
import app.device.AppManager;
import app.device.AppSettings;
import app.device.DataManager;
import app.device.DefaultApps;
import app.device.LabeledCount;
import app.device.LauncherHelper;
import app.device.PopupMenuHelper;
import app.listener.AppListener;
import app.overlay.AppIconView;
import app.ui.binding.LauncherBinding;
import app.util.Logger;
import base.BaseActivity;
import device.PermissionManager;
import listener.SwipeListener;

/**
 * The launcher: the HOME activity holding the desktop, the dock, the today view (slide menu), the folder overlay,
 * the item popups and the app widgets. The overlays (control center, notification center, lock screen) belong to
 * OverlayService, which Home starts and tells when it comes to the front or goes away.
 */
public class Home extends BaseActivity {

    public static final int REQUEST_PERMISSION_MEDIA = 1253;
    public static final int REQUEST_PERMISSION_CAMERA = 1255;
    public static final int REQUEST_PERMISSION_LOCATION = 1257;
    public static final int REQUEST_PERMISSION_BLUETOOTH = 1258;
    private static final int REQUEST_BIND_WIDGET = 11;
    private static final int REQUEST_CONFIGURE_WIDGET = 12;
    private static final int APP_WIDGET_HOST_ID = 0x4a11;

    public static Home instance;
    public static AppWidgetHost appWidgetHost;
    // touch point inside the item a drag starts from (drag shadow anchor)
    public static int touchX;
    public static int touchY;

    public LauncherBinding binding;
    public boolean editMode;
    public boolean tutorialShowing;
    public boolean paused;
    public boolean isForeground;
    public int orientation;

    private boolean appsLoaded;
    private boolean todayViewOpen;
    private CellContainerLayout editPage;
    private final List<ObjectAnimator> jiggles = new ArrayList<>();
    private OrientationEventListener orientationListener;
    // the widget last asked for (a result without an id is for it), and every widget waiting for its bind or
    // configure step: id -> to the desktop (else the today view)
    private int pendingWidgetId = -1;
    private final SparseBooleanArray pendingWidgets = new SparseBooleanArray();

    private final AppListener appListener = new AppListener() {
        @Override
        public void onAppsLoaded() {
            runOnUiThread(Home.this::buildHome);
        }

        @Override
        public void onAppAdded(App app) {
            runOnUiThread(() -> {
                if (binding == null || !appsLoaded) return;
                if (DataManager.getInstance().findItem(Item.toIntent(app)) == null) {
                    binding.desktop.addItemToFirstFreePage(Item.newAppItem(app), 0);
                }
                binding.homeOptimizing.set(app);
                binding.appLibrary.refresh();
            });
        }

        @Override
        public void onAppRemoved(App app) {
            onPackageRemoved(app.getPackageName());
        }

        @Override
        public void onPackageRemoved(String packageName) {
            runOnUiThread(() -> {
                if (binding == null || !appsLoaded) return;
                binding.desktop.removeItemsByPackage(packageName);
                binding.dock.removeItemsByPackage(packageName);
                binding.dock.removeEmptyPages();
                if (binding.slideMenu.getSmChild() != null) {
                    binding.slideMenu.getSmChild().removeWidgetsOfPackageAsync(packageName);
                }
                binding.appLibrary.refresh();
            });
        }

        @Override
        public void onAppUpdated(App app) {
            runOnUiThread(() -> {
                if (binding == null || !appsLoaded) return;
                binding.desktop.refresh();
                binding.appLibrary.refresh();
            });
        }

        @Override
        public void onShortcutAdded(ShortcutInfo shortcutInfo) {
            runOnUiThread(() -> {
                if (binding == null || !appsLoaded) return;
                App app = AppManager.getInstance(Home.this).findAppByPackage(shortcutInfo.getPackage());
                if (app == null) return;
                binding.desktop.addShortcutToPages(app, shortcutInfo);
                binding.dock.addShortcutToPages(app, shortcutInfo);
            });
        }
    };

    private final SwipeListener swipeListener = (direction, fling) -> Application.getInstance().reloadOnResume = false;

    // the wallpaper shows through: no theme colours on the window
    @Override
    public boolean useThemeColors() {
        return false;
    }

    public static void fullScreen(View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        orientation = getResources().getConfiguration().orientation;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        binding = LauncherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        fullScreen(getWindow().getDecorView());

        appWidgetHost = new AppWidgetHost(getApplicationContext(), APP_WIDGET_HOST_ID);
        appWidgetHost.startListening();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Application.getInstance().registerReceivers();

        prepareBackground();
        initViews();

        AppManager.getInstance(this).setListener(appListener);

        OverlayService.startServiceExt(this, null);
        WeatherLoader.updateWeather(this);
        // consent first; once ads may be asked for, ConsentManager sets the ad SDKs up (AdManager.setUp)
        ConsentManager.getInstance().requestConsent(this, null);

        // onboarding: the language screen in its "splash" mode goes on to the permission screen
        if (savedInstanceState == null && !PermissionManager.getInstance().hasPermissions()) {
            Intent intent = new Intent(this, SettingsLanguage.class);
            intent.putExtra("splash", true);
            startActivity(intent);
        }

        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN || binding == null) return;
                int requested = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300)
                        ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                binding.homeRotation.onOrientationChanged(requested);
            }
        };
    }

    // the blurred wallpaper copy behind blur views, and the colour used when there is none
    private void prepareBackground() {
        IconPackManager.get();
        Application application = Application.getInstance();
        application.displayMode = AppSettings.get().isDarkMode() ? Color.BLACK : Color.rgb(0xee, 0xee, 0xf2);
        try {
            Drawable wallpaper = WallpaperManager.getInstance(this).peekDrawable();
            int width = Math.max(1, application.getScreenWidth() / 4);
            int height = Math.max(1, application.getScreenHeight() / 4);
            Bitmap small = Bitmap.createBitmap(Math.max(1, width / 4), Math.max(1, height / 4), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(small);
            canvas.drawColor(application.displayMode);
            if (wallpaper != null) {
                wallpaper.setBounds(0, 0, small.getWidth(), small.getHeight());
                wallpaper.draw(canvas);
            }
            application.defaultIcon = Bitmap.createScaledBitmap(small, width, height, true);
        } catch (Exception e) {
            Logger.error("home wallpaper copy", e);
        }
        binding.desktopLine.initView();
    }

    private void initViews() {
        binding.slideMenu.init();
        binding.slideMenu.loadBanner();
        binding.slideMenu.loadAdSlot();
        // the today view waits off screen to the left until it is swiped in
        binding.slideMenu.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (!todayViewOpen) {
                v.setTranslationX(-v.getWidth());
            }
        });
        if (binding.slideMenu.getSmChild() != null) {
            binding.slideMenu.getSmChild().setSwipeListener(swipeListener);
            binding.slideMenu.getSmChild().attachDragListener();
        }
        binding.dock.setSwipeListener(swipeListener);
        // edit mode's "+" button opens the widget chooser
        binding.desktopTopIcon.setImageResource(com.ralrefen.openlauncher.R.drawable.icon_add_black);
        binding.desktopTopIcon.setVisibility(View.GONE);
        binding.desktopTopIcon.setOnClickListener(v -> startActivity(new Intent(this, WidgetChoose.class)));
        findViewById(com.ralrefen.openlauncher.R.id.desktop_top_label).setOnClickListener(v -> binding.desktopTopIcon.performClick());
        binding.dock.updateLayoutMargins();
        binding.groupPopup.setOnDragListener((v, event) -> binding.groupPopup.onDrag(v, event));
        binding.homeRequestPermission.updateVisibility();
        binding.statusBar.applyDarkLightTheme();

        // home search: the apps whose name contains the typed text
        binding.appsView.setHomeApplicationsListener(new ThemeActionListener() {
            @Override
            public void onApply() {
                resetSearchState();
            }

            @Override
            public void onReset() {
                resetSearchState();
            }

            @Override
            public void onDismiss() {
                LauncherHelper.hideKeyboard(Home.this, binding.searchInput);
            }
        });
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchApps(s.toString());
            }
        });
    }

    private void searchApps(String text) {
        ArrayList<App> found = new ArrayList<>();
        String query = text.trim().toLowerCase(Locale.getDefault());
        if (!query.isEmpty()) {
            for (Object object : AppManager.getInstance(this).getShowApps()) {
                App app = (App) object;
                if (app.getLabel() != null && app.getLabel().toLowerCase(Locale.getDefault()).contains(query)) {
                    found.add(app);
                }
            }
        }
        binding.appsView.setApps(found, true);
    }

    // desktop, dock and today view, once AppManager has the apps (the dock drops items of apps it cannot find)
    private void buildHome() {
        if (binding == null || isFinishing()) return;
        appsLoaded = true;
        binding.desktop.initPages();
        binding.dock.initPages(binding.dockIcon);
        placeNewApps();
        if (binding.slideMenu.getSmChild() != null) {
            binding.slideMenu.getSmChild().reloadItems();
        }
        binding.appLibrary.refresh();
        binding.pagerIndicator.setViewPager(null);
        binding.pagerIndicator.setViewPager(binding.desktop);
    }

    // apps that have no item anywhere yet (first run, or installed while the launcher was not running) go on the desktop
    private void placeNewApps() {
        for (Object object : AppManager.getInstance(this).getShowApps()) {
            App app = (App) object;
            if (DataManager.getInstance().findItem(Item.toIntent(app)) == null) {
                binding.desktop.addItemToFirstFreePage(Item.newAppItem(app), 0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        isForeground = true;
        AppSettings settings = AppSettings.get();
        if (settings.needsRestart()) {
            // a new language needs the whole program started again
            settings.setNeedsRestart(false);
            Application.getInstance().restartApp();
            return;
        }
        if (settings.isRotationLocked()) {
            setRequestedOrientation(settings.getHomeOrientation());
        }
        if (settings.needsReload() || settings.needsRefresh() || settings.isLayoutChanged() || settings.isDefaultAppsChanged()) {
            // icon pack, grid, dock or font changed in the settings: build desktop and dock again
            settings.setNeedsReload(false);
            settings.setDefaultAppsChanged(false);
            settings.setNeedsRefresh(false);
            settings.setLayoutChanged(false);
            if (appsLoaded) {
                buildHome();
            }
        }
        if (OverlayService.overlayService != null) {
            OverlayService.overlayService.onResume();
        }
        if (orientationListener != null && orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        binding.homeRequestPermission.updateVisibility();
        binding.slideMenu.refreshRecentItems();
        fullScreen(getWindow().getDecorView());
        app.device.RateDialog.showRateDialog(this, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        isForeground = false;
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        paused = true;
        isForeground = false;
        if (OverlayService.overlayService != null) {
            OverlayService.overlayService.onStop();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reset();
    }

    @Override
    public void onBackPressed() {
        reset();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // a newer Home may already have taken over
        if (instance == this) {
            AppManager.getInstance(this).setListener(null);
            if (appWidgetHost != null) {
                try {
                    appWidgetHost.stopListening();
                } catch (Exception e) {
                    Logger.error("stopListening", e);
                }
            }
            instance = null;
        }
        binding = null;
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LabeledCount event) {
        if (binding == null) return;
        switch (event.getName()) {
            case "action_change_darkmode":
                binding.statusBar.applyDarkLightTheme();
                binding.slideMenu.applyTheme();
                binding.desktop.refresh();
                break;
            case "action_change_language":
                recreate();
                break;
        }
    }

    // ---------------------------------------------------------------- edit mode

    // the caller closes an open popup itself (the popup's "Edit Home Screen" row dismisses it after this)
    public void enterEditMode() {
        editMode = true;
        binding.desktopTopIcon.setVisibility(View.VISIBLE);
        findViewById(com.ralrefen.openlauncher.R.id.desktop_top_label).setVisibility(View.VISIBLE);
        setEditPage(binding.desktop.getCurrentPage());
        jiggle(binding.dock.getCurrentPage());
        binding.blurViewColor.invalidate();
    }

    public void exitEditMode() {
        editMode = false;
        binding.desktopTopIcon.setVisibility(View.GONE);
        findViewById(com.ralrefen.openlauncher.R.id.desktop_top_label).setVisibility(View.GONE);
        editPage = null;
        for (ObjectAnimator animator : jiggles) {
            animator.cancel();
            if (animator.getTarget() instanceof View) {
                ((View) animator.getTarget()).setRotation(0);
            }
        }
        jiggles.clear();
        binding.blurViewColor.invalidate();
    }

    public void setEditPage(CellContainerLayout page) {
        editPage = page;
        jiggle(page);
    }

    private void jiggle(CellContainerLayout page) {
        if (page == null || !editMode) return;
        for (View view : page.getAllCells()) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, -1.5f, 1.5f);
            animator.setDuration(130);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
            jiggles.add(animator);
        }
    }

    public void startReorder(int itemId) {
        Logger.debug("startReorder " + itemId);
        enterEditMode();
    }

    public void onIndicatorLongPress() {
        enterEditMode();
    }

    public void onLongPressTimeout() {
        enterEditMode();
    }

    // ---------------------------------------------------------------- popups and folders

    public void closePopups() {
        PopupMenuHelper.dismissPopup();
        if (binding.groupPopup.getVisibility() == View.VISIBLE) {
            binding.groupPopup.close();
        }
    }

    public void onItemPopupDismissed() {
        binding.frameContainer.setAlpha(0);
        binding.frameContainer.setVisibility(View.GONE);
        binding.constraintLayout.setAlpha(1);
        binding.appItemView.setVisibility(View.GONE);
        binding.permissionIcon.setVisibility(View.GONE);
        binding.desktop.setSwipeEnable(true);
    }

    public void onFolderOpened() {
        binding.desktop.setSwipeEnable(false);
        binding.constraintLayout.animate().alpha(0.4f).start();
    }

    public void onFolderClosed() {
        binding.desktop.setSwipeEnable(true);
        binding.constraintLayout.animate().alpha(1f).start();
    }

    // ---------------------------------------------------------------- items

    public void openItem(Item item) {
        LauncherHelper.launchItem(this, item);
    }

    public void refreshItem(Item item) {
        List<CellContainerLayout> pages = new ArrayList<>(binding.desktop.getPages());
        pages.addAll(binding.dock.getPages());
        if (binding.slideMenu.getSmChild() != null) {
            pages.add(binding.slideMenu.getSmChild());
        }
        for (CellContainerLayout page : pages) {
            for (View view : page.getAllCells()) {
                if (view.getTag() instanceof Item && ((Item) view.getTag()).getId().equals(item.getId())) {
                    if (view instanceof AppIconView) {
                        ((AppIconView) view).setLabel(item.getLabel());
                    }
                    view.setTag(item);
                    view.invalidate();
                }
            }
        }
    }

    public void refreshDock() {
        binding.dock.initPages(binding.dockIcon);
    }

    // ---------------------------------------------------------------- widgets

    public boolean requestBindWidget(AppWidgetProviderInfo info, boolean toSlideMenu) {
        return bindWidget(info, !toSlideMenu);
    }

    public void addWidget(AppWidgetProviderInfo info, boolean toDesktop) {
        bindWidget(info, toDesktop);
    }

    // true when an asynchronous step (bind permission, configure activity) was started
    private boolean bindWidget(AppWidgetProviderInfo info, boolean toDesktop) {
        int widgetId = appWidgetHost.allocateAppWidgetId();
        pendingWidgetId = widgetId;
        pendingWidgets.put(widgetId, toDesktop);
        if (!AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(widgetId, info.provider)) {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider);
            startActivityForResult(intent, REQUEST_BIND_WIDGET);
            return true;
        }
        return configureOrPlaceWidget(widgetId);
    }

    private boolean configureOrPlaceWidget(int widgetId) {
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(widgetId);
        if (info != null && info.configure != null) {
            try {
                appWidgetHost.startAppWidgetConfigureActivityForResult(this, widgetId, 0, REQUEST_CONFIGURE_WIDGET, null);
                return true;
            } catch (Exception e) {
                Logger.error("configure widget", e);
            }
        }
        placeWidget(widgetId);
        return false;
    }

    private void placeWidget(int widgetId) {
        pendingWidgetId = -1;
        boolean toDesktop = pendingWidgets.get(widgetId);
        pendingWidgets.delete(widgetId);
        if (!toDesktop) {
            SMChild smChild = binding.slideMenu.getSmChild();
            if (smChild != null) {
                smChild.addWidget(widgetId);
            }
            return;
        }
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(widgetId);
        if (info == null) {
            removeWidgetById(widgetId);
            return;
        }
        Item item = Item.newWidgetItem(widgetId, info);
        setWidgetSpans(item, info);
        binding.desktop.addItem(item);
    }

    private void setWidgetSpans(Item item, AppWidgetProviderInfo info) {
        Application application = Application.getInstance();
        if (application.cellWidth <= 0 || application.cellHeight <= 0) return;
        int spanX = (int) Math.ceil((float) (info.minWidth + application.marginLeft + application.marginRight) / application.cellWidth);
        int spanY = (int) Math.ceil((float) (info.minHeight + application.marginTop + application.marginBottom) / application.cellHeight);
        item.setSpanX(Math.max(1, Math.min(AppSettings.get().getDesktopColumns(), spanX)));
        item.setSpanY(Math.max(1, Math.min(AppSettings.get().getDesktopRows(), spanY)));
    }

    public void addWidgetToPage(int widgetId, int spanX, int spanY, int page) {
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(widgetId);
        if (info == null || page >= binding.desktop.getPages().size()) return;
        Item item = Item.newWidgetItem(widgetId, info);
        item.setSpanX(spanX);
        item.setSpanY(spanY);
        Point point = binding.desktop.getPages().get(page).findFreeSpace(spanX, spanY);
        if (point == null) {
            binding.desktop.addItemToFirstFreePage(item, page);
            return;
        }
        item.setX(point.x);
        item.setY(point.y);
        item.setPage(page);
        item.setItemPosition(DefaultApps.ScreenType.Desktop);
        item.setState(DefaultApps.ItemVisibility.Visible.ordinal());
        DataManager.getInstance().saveItem(item);
        binding.desktop.addItemToPage(item, page);
    }

    public void onWidgetConfigured(int widgetId) {
        if (pendingWidgets.indexOfKey(widgetId) >= 0) {
            placeWidget(widgetId);
        }
    }

    public void removeWidgetById(int widgetId) {
        if (appWidgetHost != null) {
            appWidgetHost.deleteAppWidgetId(widgetId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_BIND_WIDGET && requestCode != REQUEST_CONFIGURE_WIDGET) return;
        int widgetId = data != null ? data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pendingWidgetId) : pendingWidgetId;
        if (widgetId == -1) return;
        if (resultCode != RESULT_OK) {
            removeWidgetById(widgetId);
            pendingWidgetId = -1;
            pendingWidgets.delete(widgetId);
        } else if (requestCode == REQUEST_BIND_WIDGET) {
            configureOrPlaceWidget(widgetId);
        } else {
            // placed already if the configure activity told Home (ConfigureWidgetPhoto does)
            onWidgetConfigured(widgetId);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {
            case REQUEST_PERMISSION_MEDIA:
                binding.homeRequestPermission.updateVisibility();
                break;
            case REQUEST_PERMISSION_CAMERA:
                if (granted && OverlayService.overlayService != null && OverlayService.overlayService.isWaittingCamera) {
                    OverlayService.overlayService.openCamera();
                }
                break;
            case REQUEST_PERMISSION_LOCATION:
                if (granted) {
                    WeatherLoader.updateWeather(this);
                }
                break;
            default:
                break;
        }
    }

    // ---------------------------------------------------------------- today view and search

    // the today view stays (or comes) on screen
    public void snapWorkspace(boolean animate) {
        todayViewOpen = true;
        binding.slideMenu.setVisibility(View.VISIBLE);
        if (animate) {
            binding.slideMenu.animate().translationX(0).setListener(null).start();
        } else {
            binding.slideMenu.animate().cancel();
            binding.slideMenu.setTranslationX(0);
        }
    }

    // the today view was swiped away: back to the desktop
    public void snapSlideMenu(boolean animate) {
        todayViewOpen = false;
        float hidden = -binding.slideMenu.getWidth();
        binding.slideMenu.clearSearch();
        if (animate) {
            binding.slideMenu.animate().translationX(hidden).setListener(null).start();
        } else {
            binding.slideMenu.animate().cancel();
            binding.slideMenu.setTranslationX(hidden);
        }
    }

    public void onSearchAction() {
        LauncherHelper.hideKeyboard(this, binding.searchInput);
    }

    public void resetSearchState() {
        binding.searchInput.setText("");
        binding.appsView.cancelDrag();
        LauncherHelper.hideKeyboard(this, binding.searchInput);
    }

    public boolean showTutorialIfNeeded() {
        if (tutorialShowing) {
            // a tap anywhere moves past the visible step
            binding.tutorialView.performClick();
            return true;
        }
        return false;
    }

    public void showTutorial(String tutorialId) {
        if (!AppSettings.get().shouldShowTutorial(tutorialId)) return;
        View anchor = binding.slideMenu;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int size = (int) (anchor.getWidth() * 0.2f);
        location[0] += anchor.getWidth() / 2 - size / 2;
        location[1] += anchor.getHeight() / 2 - size / 2;
        tutorialShowing = true;
        binding.tutorialView.setVisibility(View.VISIBLE);
        binding.tutorialView.show(getDrawable(android.R.drawable.ic_input_add), getString(android.R.string.ok), tutorialId,
                new int[]{size, size}, location, () -> tutorialShowing = false);
    }

    // ---------------------------------------------------------------- overlay callbacks

    public void reset() {
        if (binding == null) return;
        PopupMenuHelper.dismissPopup();
        if (binding.groupPopup.getVisibility() == View.VISIBLE) {
            binding.groupPopup.close();
        }
        resetSearchState();
        snapSlideMenu(false);
        binding.appLibrary.close();
        if (editMode) {
            exitEditMode();
        }
        binding.desktop.setCurrentItem(0, true);
    }

    public void refresh() {
        if (binding == null) return;
        binding.desktop.refresh();
    }

    public void onLockScreenAction() {
        reset();
    }

    public void onLockScreenHidden() {
        fullScreen(getWindow().getDecorView());
    }

    public void onControlCenterHidden() {
        fullScreen(getWindow().getDecorView());
    }

    public void refreshLayout() {
        orientation = getResources().getConfiguration().orientation;
        if (appsLoaded) {
            buildHome();
        }
        binding.statusBar.applyMargins();
    }
}
