/*
 * Shows the saved wallpapers in a paged carousel and applies the chosen one to the device. Loading
 * runs through TaskRunner. loadWallpapers reads the database, keeps items whose folder under
 * files/wallpaperNew exists and appends a placeholder with id -1. applyWallpaperList then fills
 * the adapter on the UI thread, while frameContainer serves as the progress overlay. Taps first go
 * through AdManager.showAd, then open the add, layout-edit or home-edit screens with request codes
 * 120, 121 and 122, and onActivityResult reloads the list before selecting or applying the
 * returned item. The wallpaper id stored in AppSettings is the shared state that marks the current
 * page and decides each page's subtitle label.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.util.Logger;
import app.util.TaskRunner;

import app.ui.binding.PagerBannerBinding;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.WallpaperNewItem;
import com.ralrefen.openlauncher.service.OverlayService;

import app.adapter.DemoWallpaperPagerAdapter;

import java.io.File;
import java.util.ArrayList;

import app.device.LauncherHelper;
import app.device.AppSettings;

import ui.ViewTransition;

import ads.AdManager;

public class SettingsWallpaper extends BaseActivity {

    private PagerBannerBinding binding;
    /**
     * Its wallpaper list is the pager's data; after each load the last entry is the id -1
     * placeholder, which onPageSelected relies on.
     */
    private DemoWallpaperPagerAdapter adapter;

    /**
     * Request codes that onActivityResult uses to tell the add, layout-edit and home-edit screens
     * apart; 120 is also passed as a literal by AddNewLauncher.
     */
    private final int addRequestCode = 120;
    private final int editRequestCode = 121;
    private final int homeRequestCode = 122;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PagerBannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Ensures files/wallpaperNew exists; loadWallpapers treats an item as present only when
        // its per-id subfolder under this path exists.
        new File(getFilesDir().getPath() + "/wallpaperNew/").mkdirs();

        setupViewPager();
        setupListeners();

        // Initial load with no follow-up callback; the overlay stays visible until
        // applyWallpaperList hides it.
        reloadWallpapers(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info("onActivityResult 0: " + requestCode + " " + resultCode + " " + data);
        // Add result: reload first so the new item is in the adapter, then apply it as the device
        // wallpaper through onWallpaperAdded.
        if (requestCode == addRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                WallpaperNewItem wallpaperNewItem = (WallpaperNewItem) data.getExtras().get("data");
                Logger.debug("wallpaperNewItem " + wallpaperNewItem);
                if (wallpaperNewItem != null) {
                    reloadWallpapers(() -> onWallpaperAdded(wallpaperNewItem));
                }
            }
        } else if (requestCode == editRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                WallpaperNewItem wallpaperNewItem = (WallpaperNewItem) data.getExtras().get("data");
                Logger.debug("wallpaperNewItemEdit " + wallpaperNewItem);
                if (wallpaperNewItem != null) {
                    // If the edited item is the applied one, the stored id is reset to -1 so no
                    // page matches it after the reload, and its subtitle offers Set again instead
                    // of Preview. The placeholder also has id -1, but onPageSelected checks the
                    // last position before comparing ids.
                    if (AppSettings.get().getWallpaperId() == wallpaperNewItem.getId()) {
                        AppSettings.get().setWallpaperId(-1L);
                    }

                    reloadWallpapers(() -> selectEditedWallpaper(wallpaperNewItem));
                }
            }
        } else if (requestCode == homeRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                WallpaperNewItem wallpaperNewItem = (WallpaperNewItem) data.getExtras().get("data");
                Logger.debug("wallpaperNewItemEdit " + wallpaperNewItem);
                if (wallpaperNewItem != null) {
                    // Same reset as the edit branch, for an item changed in the home-screen
                    // editor.
                    if (AppSettings.get().getWallpaperId() == wallpaperNewItem.getId()) {
                        AppSettings.get().setWallpaperId(-1L);
                    }

                    reloadWallpapers(() -> selectHomeEditedWallpaper(wallpaperNewItem));
                }
            }
        }
    }

    private void setupViewPager() {
        adapter = new DemoWallpaperPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);

        binding.pagerIndicator.setViewPager(binding.viewPager);

        // With clipping off and 120 px of side padding, neighbouring pages show at the edges, with
        // 90 px between pages.
        binding.viewPager.setClipToPadding(false);
        binding.viewPager.setPadding(120, 0, 120, 0);
        binding.viewPager.setPageMargin(90);
    }

    private void setupListeners() {
        binding.leftPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Swallows touches while the progress overlay is shown
        binding.frameContainer.setOnClickListener(v -> doNothing(v));
        binding.titleText.setOnClickListener(v -> onAddClick(v));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Logger.info("onPageSelected " + position);
                // The last page is the id -1 placeholder added by loadWallpapers, so it gets the
                // tap label and a no-op click listener.
                if (position == adapter.getWallpapers().size() - 1) {
                    ViewTransition.apply(binding.subtitleText, SettingsWallpaper.this::showLastPageLabel);
                    binding.subtitleText.setOnClickListener(v -> doNothingView(v));
                } else if (AppSettings.get().getWallpaperId() == adapter.getWallpapers().get(position).getId()) {
                    ViewTransition.apply(binding.subtitleText, SettingsWallpaper.this::showPreviewLabel);
                    binding.subtitleText.setOnClickListener(v -> ignoreView(v));
                } else {
                    ViewTransition.apply(binding.subtitleText, SettingsWallpaper.this::showSetLabel);
                    // Any other page: tapping the Set label applies the wallpaper at this position
                    // through selectPage.
                    binding.subtitleText.setOnClickListener(v -> selectPage(position, v));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        adapter.setListener(new DemoWallpaperPagerAdapter.DemoWallpaperListener() {
            @Override
            public void onWallpaperUse(WallpaperNewItem item) {
                // Each action waits for the ad flow's onComplete before starting the next screen.
                AdManager.showAd(SettingsWallpaper.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        // Id -1 marks the placeholder page, which opens the add screen; a real
                        // item is sent to SettingsLSLayout for editing under editRequestCode.
                        if (item.getId() == -1) {
                            Intent addNewS = new Intent(SettingsWallpaper.this, SettingsWallpaperAddNew.class);
                            startActivityForResult(addNewS, addRequestCode);
                        } else {
                            Intent lSLayout = new Intent(SettingsWallpaper.this, SettingsLSLayout.class);
                            lSLayout.putExtra("data", item);
                            startActivityForResult(lSLayout, editRequestCode);
                        }
                    }
                });
            }

            @Override
            public void onWallpaperDownload(WallpaperNewItem item) {
                AdManager.showAd(SettingsWallpaper.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        // Same placeholder rule as onWallpaperUse, but a real item goes to
                        // SettingsWallpaperHome under homeRequestCode.
                        if (item.getId() == -1) {
                            Intent addNewS = new Intent(SettingsWallpaper.this, SettingsWallpaperAddNew.class);
                            startActivityForResult(addNewS, addRequestCode);
                        } else {
                            Intent lSLayout = new Intent(SettingsWallpaper.this, SettingsWallpaperHome.class);
                            lSLayout.putExtra("data", item);
                            startActivityForResult(lSLayout, homeRequestCode);
                        }
                    }
                });
            }
        });
    }

    private static void doNothing(View view) {
    }

    /**
     * Same path as tapping the placeholder page: after the ad, AddNewLauncher opens the add screen
     * with request code 120.
     */
    private void onAddClick(View view) {
        AdManager.showAd(this, new AddNewLauncher(this));
    }

    /**
     * Runs on the UI thread after a load. selectIndex is the position of the stored wallpaper id
     * in list, or -1 when none matched; ViewPager clamps -1 to the first page. Example: if the
     * stored id matches B in [A, B, C, placeholder], the index is 1, so page B is shown with the
     * preview label.
     */
    private void applyWallpaperList(ArrayList<WallpaperNewItem> list, int selectIndex, Runnable successCallback) {
        adapter.getWallpapers().clear();
        adapter.getWallpapers().addAll(list);
        adapter.notifyDataSetChanged();
        binding.viewPager.setCurrentItem(selectIndex, false);
        // A size of 1 means only the placeholder is present, so the tap label is shown.
        if (adapter.getWallpapers().size() == 1) {
            binding.subtitleText.setText(R.string.pager_label_tap);
        } else {
            if (selectIndex != -1) {
                binding.subtitleText.setText(R.string.pager_label_preview);
            } else {
                // No page matches the stored id, so the current page gets the Set label, and its
                // listener applies whichever page is current at tap time.
                binding.subtitleText.setText(R.string.pager_label_set);
                binding.subtitleText.setOnClickListener(v -> selectPage(binding.viewPager.getCurrentItem(), v));
            }
        }
        // Hides the overlay before the callback runs; the callback may show it again, as
        // applyWallpaper does.
        binding.frameContainer.setVisibility(View.GONE);

        if (successCallback != null) {
            successCallback.run();
        }
    }

    /**
     * Called through TaskRunner. The database list is filtered to items whose
     * files/wallpaperNew/<id>/ folder exists, and the selected index counts positions in the
     * filtered list, not in the database result.
     */
    private void loadWallpapers(Runnable successCallback) {
        ArrayList<WallpaperNewItem> list = new ArrayList<>();
        int wallpaperSelectedIndex = -1;
        for (WallpaperNewItem item : (ArrayList<WallpaperNewItem>) Application.getInstance().getDatabase().getNewWallpapers()) {
            File homeFile = new File(getFilesDir().getPath() + "/wallpaperNew/" + item.getId() + "/");
            if (homeFile.exists()) {
                list.add(item);
                if (AppSettings.get().getWallpaperId() == item.getId()) {
                    // list.size() - 1 is the index of the item just added; if several items carry
                    // the stored id, the last one wins.
                    wallpaperSelectedIndex = list.size() - 1;
                }
            }
        }
        // Placeholder item for the "add new" page
        list.add(new WallpaperNewItem(-1L));
        // The lambda needs an effectively final copy of the index.
        int finalWallpaperSelectedIndex = wallpaperSelectedIndex;
        // Views are touched only in applyWallpaperList, which is posted to the UI thread.
        runOnUiThread(() -> applyWallpaperList(list, finalWallpaperSelectedIndex, successCallback));
    }

    /**
     * Shows the overlay before starting the load; applyWallpaperList hides it once the list is in
     * place.
     */
    private void reloadWallpapers(Runnable successCallback) {
        binding.frameContainer.setVisibility(View.VISIBLE);
        TaskRunner.execute(() -> loadWallpapers(successCallback));
    }

    /**
     * Moves the pager, without animation, to the page whose id matches the edited item; if none
     * matches, the pager stays where applyWallpaperList put it.
     */
    private void selectEditedWallpaper(WallpaperNewItem wallpaperNewItem) {
        for (int i = 0; i < adapter.getWallpapers().size(); i++) {
            if (adapter.getWallpapers().get(i).getId() == wallpaperNewItem.getId()) {
                binding.viewPager.setCurrentItem(i, false);
                break;
            }
        }
    }

    /**
     * Same lookup as selectEditedWallpaper, used after the home editor returns.
     */
    private void selectHomeEditedWallpaper(WallpaperNewItem wallpaperNewItem) {
        for (int i = 0; i < adapter.getWallpapers().size(); i++) {
            if (adapter.getWallpapers().get(i).getId() == wallpaperNewItem.getId()) {
                binding.viewPager.setCurrentItem(i, false);
                break;
            }
        }
    }

    private void onWallpaperAdded(WallpaperNewItem wallpaperNewItem) {
        applyWallpaper(wallpaperNewItem);
    }

    /**
     * Ignores the placeholder. Otherwise it shows the overlay and hands setWallpaper to
     * TaskRunner, whose closing hideProgress clears the overlay.
     */
    private void applyWallpaper(WallpaperNewItem wallpaperNewItem) {
        if (wallpaperNewItem.getId() == -1) {
            return;
        }
        binding.frameContainer.setVisibility(View.VISIBLE);
        TaskRunner.execute(() -> setWallpaper(wallpaperNewItem));
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // Only dark mode changes the right panel; otherwise the layout's own background stays.
        if (AppSettings.get().isDarkMode()) {
            binding.rightPanel.setBackgroundResource(R.drawable.bkg_rounded_dark);
        }
    }

    /**
     * Stores the id before anything can fail, so it stays set even if decoding or WallpaperManager
     * throws.
     */
    private void setWallpaper(WallpaperNewItem wallpaperNewItem) {
        AppSettings.get().setWallpaperId(wallpaperNewItem.getId());
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
            // The lock-screen image is decoded from its path and the home image comes from the
            // item; either can be null and is then skipped below.
            Bitmap lsBitmap = BitmapFactory.decodeFile(wallpaperNewItem.getLsPath());
            Bitmap homeBitmap = wallpaperNewItem.getHomeBitmap(this);

            if (homeBitmap != null) {
                LauncherHelper.saveHomeWallpaper(this, homeBitmap);
            }
            if (lsBitmap != null) {
                LauncherHelper.saveLsWallpaper(this, lsBitmap);
            }
            AppSettings.get().setLsHeaderColor(wallpaperNewItem.getHeaderColor());
            AppSettings.get().setLsHeaderTypeface(wallpaperNewItem.getHeaderTypefacePosition(), wallpaperNewItem.getHeaderTypefaceInt());
            // The overlay redraw runs on the UI thread, after the header colour and typeface above
            // are stored.
            runOnUiThread(SettingsWallpaper::refreshOverlay);

            try {
                // Waits one second on this worker thread after posting the overlay refresh, before
                // calling WallpaperManager; an interrupt just ends the wait early.
                Thread.sleep(1000);
            } catch (Exception ignored) {
            }

            // From API 24, flag 1 (FLAG_SYSTEM) sets the home screen and flag 2 (FLAG_LOCK) the
            // lock screen, each with backup allowed and no crop hint. Older versions get only the
            // home image, since per-screen setting is not available there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (homeBitmap != null) {
                    wallpaperManager.setBitmap(homeBitmap, null, true, 1);
                }
                if (lsBitmap != null) {
                    wallpaperManager.setBitmap(lsBitmap, null, true, 2);
                }
            } else {
                if (homeBitmap != null) {
                    wallpaperManager.setBitmap(homeBitmap);
                }
            }

            // The success toast appears only when no exception occurred.
            runOnUiThread(this::showWallpaperSetToast);
        } catch (Exception e) {
            Logger.error("set wallpaper", e);
        }
        // Sits outside the try, so the overlay is hidden after success and failure alike.
        runOnUiThread(this::hideProgress);
    }

    /**
     * overlayService is a static instance; the redraw is skipped when it is null.
     */
    private static void refreshOverlay() {
        if (OverlayService.overlayService != null) {
            OverlayService.overlayService.drawNC(null);
        }
    }

    private void hideProgress() {
        binding.frameContainer.setVisibility(View.GONE);
    }

    private void showWallpaperSetToast() {
        Toast.makeText(this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
    }

    /**
     * The view argument is unused; position is the page captured when the listener was set.
     */
    private void selectPage(int position, View view) {
        applyWallpaper(adapter.getWallpapers().get(position));
    }

    private static void ignoreView(View view) {
    }

    private static void doNothingView(View view) {
    }

    /**
     * Passed to ViewTransition.apply for the placeholder page: tap label, no background.
     */
    private void showLastPageLabel() {
        binding.subtitleText.setText(R.string.pager_label_tap);
        binding.subtitleText.setBackground(null);
    }

    /**
     * Set label with the accent background, used on pages whose tap applies the wallpaper.
     */
    private void showSetLabel() {
        binding.subtitleText.setText(R.string.pager_label_set);
        binding.subtitleText.setBackgroundResource(R.drawable.bkg_rounded_accent_animatable);
    }

    private void showPreviewLabel() {
        binding.subtitleText.setText(R.string.pager_label_preview);
        binding.subtitleText.setBackground(null);
    }
}
