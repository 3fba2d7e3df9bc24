/*
 * Lets the user pick a home-screen widget and passes the chosen provider to Home. After the top
 * panel (divider) slides in, a background task reads every installed AppWidget provider. It sorts
 * this package's weather, battery and photo providers into three fixed entries and groups all
 * other providers by package into allItems, then publishes them to the adapter on the UI thread.
 * Picking an entry goes through AdManager.showAd and then showItemWidgets, which fills a ViewPager
 * with that entry's providers and slides up the list panel; tapping container adds the current
 * page's provider and finishes. The animating flag, shared by both slide methods and both drag
 * listeners, makes drags ignored while a slide runs.
 */
package com.ralrefen.openlauncher.activity;

import app.util.Logger;

import app.ui.binding.IconPickerBinding;

import base.BaseActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.model.WidgetChooseItem;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.ralrefen.openlauncher.widgets.receiver.Battery11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Battery21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Battery22Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo22Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather22Provider;

import app.adapter.WidgetChooseAdapter;
import app.adapter.WidgetChooseListener;
import app.adapter.WidgetPagerAdapter;

import ads.AdManager;

import app.network.AppContext;

import app.device.AppManager;
import app.device.AppSettings;
import app.device.DataManager;
import app.device.DefaultApps;
import app.device.LabeledCount;
import app.device.LauncherHelper;

import app.util.FontPrefs;
import app.util.TaskRunner;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WidgetChoose extends BaseActivity {
    private IconPickerBinding binding;
    private WidgetChooseAdapter adapter;

    /**
     * Full unfiltered entry list from the background load; SearchTask filters it, and an empty
     * query restores it to the adapter.
     */
    private ArrayList<WidgetChooseItem> allItems = new ArrayList<>();
    /**
     * Entry whose providers are in the pager; the container click indexes its list by the pager's
     * current page, so it must match the pager adapter's contents.
     */
    private WidgetChooseItem selectedItem;

    /**
     * Fixed entries created in onCreate and filled with this package's matching providers, both by
     * the background load and again in the action callbacks when still empty.
     */
    private WidgetChooseItem weatherItem;
    private WidgetChooseItem batteryItem;
    private WidgetChooseItem photoItem;
    /**
     * Raw Y of the last ACTION_DOWN, shared by both drag listeners; drag translation is measured
     * from it.
     */
    private float touchStartY;
    /**
     * True after each showItemWidgets until the first onPageSelected, which clears it and turns
     * off the swipe-hint setting, so the hint toast stops after the user has swiped once.
     */
    private boolean pendingFirstPage = true;
    /**
     * Set when a slide starts and cleared in its end listener; while true both touch listeners
     * return false, so a panel can't be dragged mid-animation.
     */
    private boolean animating = false;
    /**
     * Latest search; a new non-empty query cancels it before starting another.
     */
    private SearchTask searchTask = null;

    /**
     * Does nothing before the binding is inflated; otherwise reapplies Home's full-screen setting
     * to the decor view. Called from onPostCreate, onResume and on every system UI visibility
     * change.
     */
    private void applyFullScreen() {
        if (binding == null)
            return;
        Home.fullScreen(getWindow().getDecorView());
    }

    /**
     * Hiding the top panel finishes the activity in its end listener, so cancel closes the screen.
     */
    private void onCancelClick(View v) {
        slideTopPanel(false);
    }

    /**
     * Hides the list panel; its end listener sets layoutFirst GONE, returning to the entry list.
     */
    private void onCloseListClick(View v) {
        slideBottomPanel(false);
    }

    private void onSearchClick(View v) {
        LauncherHelper.showKeyboard(this, binding.searchInput);
    }

    /**
     * Clearing the text also fires the text watcher, which restores the full list.
     */
    private void onClearSearchClick(View v) {
        LauncherHelper.hideKeyboard(this, binding.searchInput);
        binding.searchInput.setText("");
    }

    private void onClearTextClick(View v) {
        binding.searchInput.setText("");
    }

    private void onHideListClick(View v) {
        slideBottomPanel(false);
    }

    /**
     * Posted after layout so layoutSecond has a measured height: it is first moved down by that
     * height, off-screen, then slid back to 0. layoutFirst was left at alpha 0 by showItemWidgets
     * and becomes visible here.
     */
    private void revealListPanel() {
        binding.layoutSecond.setTranslationY(binding.layoutSecond.getHeight());
        binding.layoutFirst.setAlpha(1);
        slideBottomPanel(true);
        if (AppSettings.get().isWidgetSwipeHintEnabled()) {
            Toast.makeText(this, R.string.hint_swipe_to_select, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns without change for a null entry or one with no providers. Otherwise it builds a new
     * WidgetPagerAdapter from the entry's providers, shows the first provider's icon and the entry
     * label, and opens the list panel with the query cleared.
     */
    private void showItemWidgets(final WidgetChooseItem item) {
        if (item == null)
            return;
        if (item.getList() == null)
            return;
        if (item.getList().size() == 0)
            return;
        pendingFirstPage = true;
        selectedItem = item;

        // The header icon comes from the first provider; 320 is the density passed to loadIcon. A
        // load failure is only logged, and the rest of the setup still runs.
        AppWidgetProviderInfo firstInfo = item.getList().get(0);
        try {
            binding.imageRight.setImageDrawable(firstInfo.loadIcon(this, 320));
        } catch (Exception e) {
            Logger.error("showListWidget", e);
        }
        binding.titleText.setText(item.getLabel());
        WidgetPagerAdapter widgetPagerAdapter = new WidgetPagerAdapter(getSupportFragmentManager());
        widgetPagerAdapter.getInfos().clear();
        widgetPagerAdapter.getInfos().addAll(item.getList());
        binding.viewPager.setAdapter(widgetPagerAdapter);
        binding.viewPager.setClipToPadding(false);
        // 62dp side padding with clipToPadding off lets neighbouring pages show at both edges,
        // with a 52dp gap between pages.
        binding.viewPager.setPadding(ViewUtils.dpToPx(this, 62), 0, ViewUtils.dpToPx(this, 62), 0);
        binding.viewPager.setPageMargin(ViewUtils.dpToPx(this, 52));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (pendingFirstPage) {
                    pendingFirstPage = false;
                    AppSettings.get().disableWidgetSwipeHint();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.pageIndicator.setViewPager(binding.viewPager);
        // Made visible at alpha 0 so it takes part in layout but isn't seen until revealListPanel
        // runs.
        binding.layoutFirst.setAlpha(0);
        binding.layoutFirst.setVisibility(View.VISIBLE);
        LauncherHelper.hideKeyboard(this, binding.searchInput);
        binding.searchInput.setText("");
        // Posting lets revealListPanel read layoutSecond's height after this layout pass; read now
        // it could still be 0.
        binding.layoutSecond.post(() -> revealListPanel());
    }

    /**
     * Animates the divider to 0 to show or down by its own height to hide. The end listener clears
     * animating and, when hiding, finishes the activity, so any hide of this panel ends the
     * screen.
     */
    private void slideTopPanel(final boolean isShow) {
        animating = true;
        binding.divider.animate().translationY(isShow ? 0 : binding.divider.getHeight()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                animating = false;
                if (!isShow) {
                    finish();
                }
            }
        }).start();
    }

    /**
     * Same slide for the list panel, but hiding only sets layoutFirst GONE. The divider also
     * scales to 0.96 while the list is shown and back to 1 when hidden.
     */
    private void slideBottomPanel(final boolean isShow) {
        animating = true;
        binding.layoutSecond.animate().translationY(isShow ? 0 : binding.layoutSecond.getHeight()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                animating = false;
                if (!isShow) {
                    binding.layoutFirst.setVisibility(View.GONE);
                }
            }
        }).start();
        if (isShow) {
            // The divider's ViewPropertyAnimator keeps its last listener, so setListener(null)
            // stops the end of this scale from rerunning an earlier one. The entry listener would
            // start another load, and a hiding slideTopPanel listener would finish the activity.
            binding.divider.animate().scaleX(0.96f).scaleY(0.96f).setListener(null).start();
        } else {
            binding.divider.animate().scaleX(1).scaleY(1).setListener(null).start();
        }
    }

    /**
     * Back first closes the widget list if it is shown, otherwise slides away the top panel, which
     * finishes. super runs only when there is no binding.
     */
    @Override
    public void onBackPressed() {
        if (binding != null && binding.layoutFirst.getVisibility() == View.VISIBLE) {
            slideBottomPanel(false);
        } else if (binding != null) {
            slideTopPanel(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before inflation so the inflated views pick it up.
        if (AppSettings.get().isDarkMode()) {
            setTheme(R.style.Theme_App_Base_Dark);
        }

        binding = IconPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The fixed entries exist before any load so both the background load and the action
        // callbacks can fill them.
        weatherItem = new WidgetChooseItem(getString(R.string.widget_weather));
        batteryItem = new WidgetChooseItem(getString(R.string.widget_battery));
        photoItem = new WidgetChooseItem(getString(R.string.widget_photo));

        adapter = new WidgetChooseAdapter(this);
        // The three fixed actions and a list selection all call AdManager.showAd and continue only
        // in its onComplete callback.
        adapter.setListener(new WidgetChooseListener() {
            @Override
            public void onFirstAction() {
                AdManager.showAd(WidgetChoose.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        try {
                            // Rescans only if no provider is set yet or the list is empty. The
                            // list is cleared first so providers aren't added twice. An exception
                            // is logged, and showItemWidgets still runs, returning at once if
                            // nothing was found.
                            if (weatherItem.getProvider() == null || weatherItem.getList().size() == 0) {
                                weatherItem.getList().clear();
                                List<AppWidgetProviderInfo> infoList = AppWidgetManager.getInstance(AppContext.getInstance()).getInstalledProviders();
                                for (AppWidgetProviderInfo info : infoList) {
                                    if (info.provider == null)
                                        continue;
                                    if (info.provider.getPackageName().equals(getPackageName())) {
                                        if (info.provider.getClassName().equals(Weather11Provider.class.getName())
                                                || info.provider.getClassName().equals(Weather21Provider.class.getName())
                                                || info.provider.getClassName().equals(Weather22Provider.class.getName())) {
                                            weatherItem.setProvider(info.provider);
                                            weatherItem.getList().add(info);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.error("clickWeather", e);
                        }
                        showItemWidgets(weatherItem);
                    }
                });
            }

            @Override
            public void onSecondAction() {
                AdManager.showAd(WidgetChoose.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        try {
                            // Same lazy rescan as the weather action, for this package's battery
                            // provider classes.
                            if (batteryItem.getProvider() == null || batteryItem.getList().size() == 0) {
                                batteryItem.getList().clear();
                                List<AppWidgetProviderInfo> infoList = AppWidgetManager.getInstance(AppContext.getInstance()).getInstalledProviders();
                                for (AppWidgetProviderInfo info : infoList) {
                                    if (info.provider == null)
                                        continue;
                                    if (info.provider.getPackageName().equals(getPackageName())) {
                                        if (info.provider.getClassName().equals(Battery11Provider.class.getName())
                                                || info.provider.getClassName().equals(Battery21Provider.class.getName())
                                                || info.provider.getClassName().equals(Battery22Provider.class.getName())) {
                                            batteryItem.setProvider(info.provider);
                                            batteryItem.getList().add(info);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.error("clickBattery", e);
                        }
                        showItemWidgets(batteryItem);
                    }
                });
            }

            @Override
            public void onThirdAction() {
                AdManager.showAd(WidgetChoose.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        try {
                            // Same lazy rescan, for this package's photo provider classes.
                            if (photoItem.getProvider() == null || photoItem.getList().size() == 0) {
                                photoItem.getList().clear();
                                List<AppWidgetProviderInfo> infoList = AppWidgetManager.getInstance(AppContext.getInstance()).getInstalledProviders();
                                for (AppWidgetProviderInfo info : infoList) {
                                    if (info.provider == null)
                                        continue;
                                    if (info.provider.getPackageName().equals(getPackageName())) {
                                        if (info.provider.getClassName().equals(Photo11Provider.class.getName())
                                                || info.provider.getClassName().equals(Photo21Provider.class.getName())
                                                || info.provider.getClassName().equals(Photo22Provider.class.getName())) {
                                            photoItem.setProvider(info.provider);
                                            photoItem.getList().add(info);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.error("clickPhoto", e);
                        }
                        showItemWidgets(photoItem);
                    }
                });
            }

            // Entries from the loaded list already carry their providers, so they go straight to
            // the pager.
            @Override
            public void onItemSelected(final WidgetChooseItem item) {
                AdManager.showAd(WidgetChoose.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        showItemWidgets(item);
                    }
                });
            }
        });

        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        // Both panels are padded at the bottom by the inset from FontPrefs, so their content
        // clears that inset.
        binding.divider.setPadding(0, 0, 0, FontPrefs.getInstance().getBottomInset());
        binding.layoutSecond.setPadding(0, 0, 0, FontPrefs.getInstance().getBottomInset());
        // Dark mode swaps the panel backgrounds to dark variants and retints the icons.
        if (AppSettings.get().isDarkMode()) {
            binding.divider.setBackgroundResource(R.drawable.bg_round_top_conner_dark);
            binding.layoutSecond.setBackgroundResource(R.drawable.bg_round_top_conner_dark);
            binding.layoutSeventh.setBackgroundResource(R.drawable.bg_round_conner_dark);
            ((ImageView)findViewById(R.id.textTop)).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryLight));
            binding.imageBottom.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryLight));
            binding.imageLeft.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        // Subscribes to LabeledCount events once; EventBus throws if the same subscriber registers
        // twice, hence the isRegistered check, and any failure is logged.
        try {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (Exception e) {
            Logger.error("register eventBus", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters so the bus stops delivering events to this destroyed activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Only the name "action_change_darkmode" is acted on. recreate rebuilds the activity so
     * onCreate applies the new theme; other names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LabeledCount event) {
        String action = event.getName();
        switch (action) {
            case "action_change_darkmode":
                recreate();
                break;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Full screen is reapplied whenever system UI visibility changes; errors here are
        // swallowed.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                try {
                    applyFullScreen();
                } catch (Exception ignored) {
                }
            }
        });
        // On tablet layouts the layoutSixth panel is given a fixed width from resources instead of
        // its layout width.
        if (getResources().getBoolean(R.bool.use_tablet)) {
            ((RelativeLayout.LayoutParams) binding.layoutSixth.getLayoutParams()).width = getResources().getDimensionPixelSize(R.dimen.tablet_widget_choose_width);
        }

        // Posted so the divider's height is known: it starts one height below, becomes visible and
        // slides to 0. The provider load starts only after this entry slide ends.
        binding.divider.post(new Runnable() {
            @Override
            public void run() {
                binding.divider.setTranslationY(binding.divider.getHeight());
                binding.divider.setAlpha(1);
                animating = true;
                binding.divider.animate().translationY(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        animating = false;
                        // The provider scan runs off the UI thread through TaskRunner; only the
                        // final publish touches views.
                        TaskRunner.execute(() -> {
                            final ArrayList<WidgetChooseItem> loadedItems = new ArrayList<>();
                            try {
                                List<AppWidgetProviderInfo> infoList = AppWidgetManager.getInstance(Application.getInstance().getApplicationContext()).getInstalledProviders();
                                for (final AppWidgetProviderInfo info : infoList) {
                                    if (info.provider == null)
                                        continue;
                                    // This package's providers go into the three fixed entries,
                                    // not into loadedItems; a class matching none of the nine
                                    // names is dropped.
                                    if (info.provider.getPackageName().equals(getPackageName())) {
                                        if (info.provider.getClassName().equals(Weather11Provider.class.getName())
                                                || info.provider.getClassName().equals(Weather21Provider.class.getName())
                                                || info.provider.getClassName().equals(Weather22Provider.class.getName())) {
                                            weatherItem.setProvider(info.provider);
                                            weatherItem.getList().add(info);
                                        }
                                        if (info.provider.getClassName().equals(Battery11Provider.class.getName())
                                                || info.provider.getClassName().equals(Battery21Provider.class.getName())
                                                || info.provider.getClassName().equals(Battery22Provider.class.getName())) {
                                            batteryItem.setProvider(info.provider);
                                            batteryItem.getList().add(info);
                                        }
                                        if (info.provider.getClassName().equals(Photo11Provider.class.getName())
                                                || info.provider.getClassName().equals(Photo21Provider.class.getName())
                                                || info.provider.getClassName().equals(Photo22Provider.class.getName())) {
                                            photoItem.setProvider(info.provider);
                                            photoItem.getList().add(info);
                                        }
                                    } else {
                                        // Providers with these two calendar class names are
                                        // skipped outright.
                                        if (info.provider.getClassName().equals("com.android.calendar.widget.month.MonthWidgetProvider"))
                                            continue;
                                        if (info.provider.getClassName().equals("com.android.calendar.widget.countdown.CountdownWidgetProvider"))
                                            continue;
                                        // Providers from other packages are grouped by package. A
                                        // provider is appended to the entry whose first provider
                                        // has the same package, else it starts a new entry.
                                        // Example: A1, A2 and B1 give two entries, A with two
                                        // providers and B with one.
                                        boolean isAdded = false;
                                        for (WidgetChooseItem item : loadedItems) {
                                            if (item.getProvider().getPackageName().equals(info.provider.getPackageName())) {
                                                item.getList().add(info);
                                                isAdded = true;
                                                break;
                                            }
                                        }
                                        if (!isAdded) {
                                            // Before a new package entry is started, the package
                                            // is looked up among launcher apps. If the app is
                                            // hidden (Gone) the provider is skipped, and each
                                            // later provider of that package meets the same check.
                                            // Packages with no matching app are still listed.
                                            App app = AppManager.getInstance(WidgetChoose.this).findAppByPackage(info.provider.getPackageName());
                                            if (app != null) {
                                                // Skip apps hidden from the launcher
                                                if (DataManager.getInstance().getItemVisibility(Item.toIntent(app)) == DefaultApps.ItemVisibility.Gone.ordinal())
                                                    continue;
                                            }
                                            loadedItems.add(new WidgetChooseItem(info));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Logger.error("widgetChoose rlContent", e);
                            }
                            // Published on the UI thread: allItems is replaced and the adapter
                            // refilled with the add item shown, and the progress bar hidden. If
                            // the scan threw, whatever was collected before the exception is
                            // shown.
                            runOnUiThread(() -> {
                                allItems = loadedItems;
                                adapter.getList().clear();
                                adapter.getList().addAll(allItems);
                                adapter.setAddItemHidden(false);
                                adapter.notifyDataSetChanged();
                                binding.progressBar.setVisibility(View.GONE);
                            });
                        });
                    }
                }).start();
            }
        });

        applyFullScreen();

        binding.layoutFourth.setOnClickListener(this::onCancelClick);
        binding.layoutFirst.setOnClickListener(this::onCloseListClick);
        // Divider drag: the panel follows the finger downward only, with upward movement clamped
        // to 0. On release past half its height it slides away and the activity finishes,
        // otherwise it snaps back. Example: height 800, released at 450 hides; released at 300
        // returns to 0.
        binding.divider.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (animating)
                    return false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float positionY = event.getRawY() - touchStartY;
                        if (positionY < 0)
                            positionY = 0;
                        binding.divider.setTranslationY(positionY);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (binding.divider.getTranslationY() > binding.divider.getHeight() / 2f) {
                            slideTopPanel(false);
                        } else {
                            slideTopPanel(true);
                        }
                        break;
                }
                return true;
            }
        });
        // Same drag rule for the list panel, but dismissing only hides the list, so the entry list
        // stays open.
        binding.layoutSecond.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (animating)
                    return false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float positionY = event.getRawY() - touchStartY;
                        if (positionY < 0)
                            positionY = 0;
                        binding.layoutSecond.setTranslationY(positionY);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (binding.layoutSecond.getTranslationY() > binding.layoutSecond.getHeight() / 2f) {
                            slideBottomPanel(false);
                        } else {
                            slideBottomPanel(true);
                        }
                        break;
                }
                return true;
            }
        });
        binding.layoutSeventh.setOnClickListener(this::onSearchClick);
        binding.textBottom.setOnClickListener(this::onClearSearchClick);
        binding.imageBottom.setOnClickListener(this::onClearTextClick);
        // An empty query restores allItems with the add item shown. Any other query cancels the
        // running search and starts a new one with the text normalized by ViewUtils.normalize.
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (binding.searchInput.getText().toString().isEmpty()) {
                    adapter.getList().clear();
                    adapter.getList().addAll(allItems);
                    adapter.setAddItemHidden(false);
                    adapter.notifyDataSetChanged();
                } else {
                    if (searchTask != null) {
                        if (!searchTask.isCancelled()) {
                            searchTask.cancel(true);
                        }
                        searchTask = null;
                    }
                    searchTask = new SearchTask();
                    searchTask.execute(ViewUtils.normalize(binding.searchInput.getText().toString(), true, true));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
        // The clear buttons are shown only while the search field has focus.
        binding.searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    binding.imageBottom.setVisibility(View.VISIBLE);
                    binding.textBottom.setVisibility(View.VISIBLE);
                } else {
                    binding.imageBottom.setVisibility(View.GONE);
                    binding.textBottom.setVisibility(View.GONE);
                }
            }
        });
        // Adds the provider on the pager's current page through Home.instance, passing whether
        // Home's slide menu is moved off 0. Any exception, such as none being selected yet, is
        // logged, and the activity finishes either way.
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Home.instance.addWidget(selectedItem.getList().get(binding.viewPager.getCurrentItem()), Home.instance.binding.slideMenu.getTranslationX() != 0);
                } catch (Exception e) {
                    Logger.error("set widget", e);
                }
                finish();
            }
        });
        binding.imageLeft.setOnClickListener(this::onHideListClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyFullScreen();
    }

    /**
     * Filters allItems off the UI thread and publishes the result on it; the watcher cancels a
     * superseded task.
     */
    class SearchTask extends AsyncTask<String, Void, ArrayList<WidgetChooseItem>> {

        @Override
        protected ArrayList<WidgetChooseItem> doInBackground(String... strings) {
            return filterItems(strings);
        }

        /**
         * Keeps entries whose search name contains the query as a substring, using
         * String.contains. Example: query "clo" keeps an entry with search name "clock widget". An
         * empty result just leaves the list empty.
         */
        protected ArrayList<WidgetChooseItem> filterItems(String... strings) {
            ArrayList<WidgetChooseItem> listFiltered = new ArrayList<>();
            for (WidgetChooseItem item : allItems) {
                if (item.getSearchName().contains(strings[0])) {
                    listFiltered.add(item);
                }
            }
            return listFiltered;
        }

        protected void onPostExecute(ArrayList<WidgetChooseItem> list) {
            publishResults(list);
        }

        /**
         * Search results hide the add item, unlike the full list; nothing is done once the adapter
         * is null.
         */
        protected void publishResults(ArrayList<WidgetChooseItem> list) {
            super.onPostExecute(list);
            if (adapter == null)
                return;
            adapter.getList().clear();
            adapter.getList().addAll(list);
            adapter.setAddItemHidden(true);
            adapter.notifyDataSetChanged();
        }

    }
}
