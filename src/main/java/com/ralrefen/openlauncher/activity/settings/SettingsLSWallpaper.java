/*
 * Lets the user manage lock-screen wallpapers: a two-column grid lists the saved ones, the system
 * photo picker adds new ones, and a slide-up panel applies a single picked image to the lock
 * screen, the home screen or both. saveWallpaperItems copies picked images as JPEG files under the
 * app's files directory in wallpaper/<id>/, working through TaskRunner. It inserts one database
 * row with status 1 and resets every other active row to 0. The picking flag links onAddClick,
 * onStop and handleSelectedMedia, so switching to the picker does not finish the activity.
 * onBackPressed closes the preview panel first and only leaves the screen once the panel is gone.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.util.Logger;
import app.util.TaskRunner;

import app.ui.binding.HomeScreenBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import base.BaseActivity;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.WallpaperDBItem;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;

import app.adapter.WallpaperAdapter2;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.device.DragState;
import app.device.LauncherHelper;

public class SettingsLSWallpaper extends BaseActivity {
    private HomeScreenBinding binding;
    private WallpaperAdapter2 adapter;
    private ActivityResultLauncher<PickVisualMediaRequest> wallpaperPicker;
    /**
     * Set before the picker is launched and cleared when its result arrives. onStop finishes the
     * activity unless this is set, because opening the picker stops this screen.
     */
    private boolean picking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeScreenBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new WrapContentGridLayoutManager(this, 2));

        adapter = new WallpaperAdapter2(this);
        binding.recyclerView.setAdapter(adapter);

        adapter.setActionListener(new WallpaperAdapter2.WallpaperActionListener() {
            @Override
            public void onAddClick() {
                // Without this flag, onStop would finish the activity as soon as the picker covers
                // it.
                picking = true;
                wallpaperPicker.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
            }

            @Override
            public void onWallpaperSelected(WallpaperDBItem item) {
                // Status 1 marks the active wallpaper. This loop clears it on every other item,
                // both in memory and in the database, so only the selected item stays active.
                for (WallpaperDBItem tmp : (java.util.ArrayList<WallpaperDBItem>) adapter.getList()) {
                    if (tmp.getStatus() == 1) {
                        tmp.setStatus(0);
                        Application.getInstance().getDatabase().updateWallpaperStatus(tmp, 0);
                    }
                }
                item.setStatus(1);
                Application.getInstance().getDatabase().updateWallpaperStatus(item, 1);

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onWallpaperEdit(WallpaperDBItem item) {
                // If the deleted item was the active one, the first wallpaper returned by
                // getAllWallpapers takes over status 1. The adapter then reloads its list from the
                // database.
                Application.getInstance().getDatabase().deleteWallpaper(item);
                if (item.getStatus() == 1) {
                    WallpaperDBItem first = (WallpaperDBItem) Application.getInstance().getDatabase().getAllWallpapers().get(0);
                    Application.getInstance().getDatabase().updateWallpaperStatus(first, 1);
                }
                adapter.loadItems();
                adapter.notifyDataSetChanged();
            }
        });

        setupClickListeners();
        // Registered here because result launchers must be registered before the activity starts.
        // The contract lets the user pick up to 20 images and passes them to handleSelectedMedia.
        // The listener above reads wallpaperPicker only on a click, which happens after this
        // assignment.
        wallpaperPicker = registerForActivityResult(new PickMultipleVisualMedia(20), this::handleSelectedMedia);

        // A launch intent with "openPick" true opens the picker at once and shows a short hint
        // unless "toast" is false. An intent without extras throws here, and the screen then just
        // opens normally.
        try {
            boolean intentOpenPick = getIntent().getExtras().getBoolean("openPick", false);
            if (intentOpenPick) {
                picking = true;
                wallpaperPicker.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
                boolean isToast = getIntent().getExtras().getBoolean("toast", true);
                if (isToast) {
                    Toast.makeText(this, 2131952122, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void setupClickListeners() {
        binding.layoutFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.textTwo.setOnClickListener(this::toggleSelection);
    }

    /**
     * Flips the adapter's editing mode, redraws every cell and swaps the header label between its
     * two strings.
     */
    private void toggleSelection(View view) {
        adapter.editing = !adapter.editing;
        adapter.notifyDataSetChanged();
        binding.textTwo.setText(adapter.editing ? 2131951921 : 2131951940);
    }

    private void showPreview(Bitmap bitmap) {
        showPreviewPanel(bitmap);
    }

    private void onSaveDone() {
        Toast.makeText(this, 2131953087, Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Each Glide load blocks until the image is decoded, which is why this runs through TaskRunner
     * and posts its UI work with runOnUiThread. Example: three URIs give one SHUFFLE item with
     * files 0.jpg, 1.jpg and 2.jpg and no preview. One URI gives a SINGLE item with 0.jpg and
     * opens the preview panel for it.
     */
    private void saveWallpaperItems(List<Uri> uris) {
        WallpaperDBItem item = new WallpaperDBItem();
        item.setStatus(1);
        if (uris.size() > 1) {
            item.setLsWallpaperStyle(DragState.WallpaperSource.SHUFFLE);
        } else {
            item.setLsWallpaperStyle(DragState.WallpaperSource.SINGLE);
        }
        // Only the database rows are reset here. adapter.loadItems below refreshes the list from
        // the database.
        for (WallpaperDBItem tmp : (java.util.ArrayList<WallpaperDBItem>) adapter.getList()) {
            if (tmp.getStatus() == 1) {
                Application.getInstance().getDatabase().updateWallpaperStatus(tmp, 0);
            }
        }

        Application.getInstance().getDatabase().insertWallpaper(item);
        // The directory is named by the item's id, so insertWallpaper must run first. Any old
        // content at that path is removed before the images are written.
        String path = getFilesDir() + "/wallpaper/" + item.getId() + "/";
        LauncherHelper.deleteRecursively(new File(path));
        new File(path).mkdirs();
        for (int i = 0; i < uris.size(); i++) {
            try {
                Uri uri = uris.get(i);
                Bitmap bm = com.bumptech.glide.Glide.with(this)
                        .asBitmap()
                        .load(uri)
                        .submit().get();
                FileOutputStream out = new FileOutputStream(path + i + ".jpg");
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                // Only a single-image pick opens the preview, since the panel applies one bitmap.
                if (i == 0 && uris.size() == 1) {
                    runOnUiThread(() -> showPreview(bm));
                }
            } catch (Exception ex) {
                // A failed image is logged and skipped. The remaining indices are still written
                // and the database item is kept.
                Logger.error("save ls wallpaper " + ex.getMessage());
            }
        }
        adapter.loadItems();
        runOnUiThread(this::onSaveDone);
    }

    /**
     * An empty list means the user closed the picker without choosing. picking is cleared in both
     * cases so that the next onStop may finish the screen.
     */
    private void handleSelectedMedia(List<Uri> uris) {
        picking = false;
        if (!uris.isEmpty()) {
            binding.progressBar.setVisibility(View.VISIBLE);
            TaskRunner.execute(() -> saveWallpaperItems(uris));
            Logger.info("Number of items selected: " + uris.size());
        } else {
            Logger.info("No media selected");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the onCreate "openPick" handling for an intent delivered to the already running
        // instance.
        try {
            boolean intentOpenPick = intent.getExtras().getBoolean("openPick", false);
            if (intentOpenPick) {
                picking = true;
                wallpaperPicker.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
                boolean isToast = intent.getExtras().getBoolean("toast", true);
                if (isToast) {
                    Toast.makeText(this, 2131952122, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Posted so the panel has been laid out and getHeight returns its real size.
        binding.layoutThird.post(this::initPanelPosition);
    }

    private void initPanelPosition() {
        // Moves the bottom panel down by its own height so it starts off-screen, the same position
        // onBackPressed slides it back to.
        binding.layoutThird.setTranslationY(binding.layoutThird.getHeight());
        binding.layoutSecond.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen for anything other than the photo picker finishes it.
        if (!picking) {
            finish();
        }
    }

    @Override
    public boolean useThemeColors() {
        return false;
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
    }

    private void onWallpaperSet() {
        try {
            Toast.makeText(this, 2131953087, Toast.LENGTH_SHORT).show();
            binding.progressBar.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    // flag: 0 = lock screen, 1 = home screen, otherwise both
    private void applyWallpaper(int flag, Bitmap bm) {
        try {
            WallpaperManager wm = WallpaperManager.getInstance(this);
            // Before API 24 there is no per-screen flag, so the bitmap goes to the system
            // wallpaper only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (flag == 0) {
                    wm.setBitmap(bm, null, true, WallpaperManager.FLAG_LOCK);
                } else if (flag == 1) {
                    wm.setBitmap(bm, null, true, WallpaperManager.FLAG_SYSTEM);
                } else {
                    wm.setBitmap(bm, null, true, WallpaperManager.FLAG_LOCK);
                    wm.setBitmap(bm, null, true, WallpaperManager.FLAG_SYSTEM);
                }
            } else {
                wm.setBitmap(bm);
            }
        } catch (Exception ex) {
            Logger.error("setWallpaper " + ex.getMessage());
        }
        // Outside the try block, so the progress bar is hidden even when setBitmap throws.
        runOnUiThread(this::onWallpaperSet);
    }

    /**
     * Shows the progress bar on the calling thread, then hands the slow setBitmap work to
     * TaskRunner.
     */
    private void setWallpaperAsync(Bitmap bm, int which) {
        binding.progressBar.setVisibility(View.VISIBLE);
        TaskRunner.execute(() -> applyWallpaper(which, bm));
    }

    private void showPreviewPanel(Bitmap bitmap) {
        // Fades in the dim layer and slides the bottom panel to its laid-out position. Tapping the
        // dim layer or the title closes the panel again.
        binding.layoutSecond.setVisibility(View.VISIBLE);
        binding.layoutSecond.animate()
                .alpha(1.0f)
                .setListener(null)
                .start();
        binding.layoutThird.animate()
                .translationY(0)
                .start();
        binding.layoutSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each target button first closes the panel and then applies the bitmap with flag 0
        // (lock), 1 (home) or 2 (both), as applyWallpaper reads them.
        binding.textFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                setWallpaperAsync(bitmap, 0);
            }
        });
        binding.textThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                setWallpaperAsync(bitmap, 1);
            }
        });
        binding.textOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                setWallpaperAsync(bitmap, 2);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Alpha 1 means the panel is fully shown. In that case back fades it out, slides it down
        // and hides the dim layer when the fade ends, without leaving the screen.
        if (binding.layoutSecond.getAlpha() == 1) {
            binding.layoutSecond.animate()
                    .alpha(0.0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            binding.layoutSecond.setVisibility(View.GONE);
                        }
                    })
                    .start();
            binding.layoutThird.animate()
                    .translationY(binding.layoutThird.getHeight())
                    .start();
            return;
        }

        // While the panel is visible but partly faded, back does nothing. Only once the panel is
        // gone does the activity handle back normally.
        if (binding.layoutSecond.getVisibility() == View.GONE) {
            super.onBackPressed();
        }
    }
}
