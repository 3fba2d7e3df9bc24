/*
 * Lets the user pick a source for a new wallpaper and passes the finished item back to its caller.
 * startLoading shows the frame overlay and runs fetchApiWallpapers through TaskRunner to download
 * a JSON array of categories. showApiWallpapers then puts that array into both adapters on the UI
 * thread. Each tap first runs AdManager.showAd, then opens SettingsLSLayout,
 * SettingsWallpaperSeeAll or the system photo picker, whose results arrive under request codes 123
 * to 125. If a result carries editHome, the item goes on to SettingsWallpaperHome; otherwise, or
 * after that editor, the returned Intent becomes this activity's RESULT_OK result and the activity
 * finishes.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.util.Logger;
import app.util.TaskRunner;

import app.ui.binding.RecyclerBannerBinding;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.ralrefen.openlauncher.model.WallpaperApiItem;
import com.ralrefen.openlauncher.model.WallpaperNewItem;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;

import com.google.gson.Gson;

import app.adapter.WallpaperCategoryAdapter;
import app.adapter.WallpaperAdapter;
import app.adapter.WallpaperImageAdapter;

import ads.AdManager;

import androidx.activity.result.PickVisualMediaRequest;

import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.util.ArrayList;

import app.device.AppSettings;

import org.json.JSONArray;

import app.network.AppContext;

import okhttp3.Request;
import okhttp3.Response;

public class SettingsWallpaperAddNew extends BaseActivity {

    private RecyclerBannerBinding binding;
    private WallpaperCategoryAdapter apiAdapter;
    private WallpaperAdapter styleAdapter;

    /**
     * Codes 123 to 125 share one handling path in onActivityResult; 126 marks the home editor
     * chained after them.
     */
    private final int customRequestCode = 123;
    private final int presetRequestCode = 124;
    private final int apiRequestCode = 125;
    private final int homeEditRequestCode = 126;

    /**
     * Photo-picker launcher; its callback receives the chosen Uri or null.
     */
    private androidx.activity.result.ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerBannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        new File(getFilesDir().getPath() + "/wallpaperNew/").mkdirs();

        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started.
        pickMediaLauncher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(), uri -> {
                    openSelectedMedia((Uri) uri);
                });

        setupRecyclerViews();
        setupListeners();

        startLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info("onActivityResult 1: " + requestCode + " " + resultCode + " " + data);
        // All three creation flows end the same way, so their codes are handled together.
        if (requestCode == customRequestCode || requestCode == presetRequestCode || requestCode == apiRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // editHome asks for the home-screen step: the returned item goes to
                // SettingsWallpaperHome, and the final result is sent from the homeEditRequestCode
                // branch.
                if (data.getBooleanExtra("editHome", false)) {
                    WallpaperNewItem wallpaperNewItem = (WallpaperNewItem) data.getExtras().get("data");
                    Intent lSLayout = new Intent(this, SettingsWallpaperHome.class);
                    lSLayout.putExtra("data", wallpaperNewItem);
                    startActivityForResult(lSLayout, homeEditRequestCode);
                } else {
                    // Passes the child's Intent on unchanged, so the caller reads the item from
                    // its "data" extra.
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }
        } else if (requestCode == homeEditRequestCode) {
            // Any non-null data is forwarded as RESULT_OK whatever result code the home editor
            // set; with null data this activity stays open.
            if (data != null) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * secondaryList shows the fetched categories, and primaryList is a horizontal strip driven by
     * styleAdapter from the same data.
     */
    private void setupRecyclerViews() {
        apiAdapter = new WallpaperCategoryAdapter(this);
        binding.secondaryList.setHasFixedSize(true);
        binding.secondaryList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.secondaryList.setAdapter(apiAdapter);

        styleAdapter = new WallpaperAdapter(this);
        binding.primaryList.setHasFixedSize(true);
        binding.primaryList.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.primaryList.setAdapter(styleAdapter);
    }

    private void setupListeners() {
        // Refresh simply reruns startLoading.
        binding.actionButton.setOnClickListener(v -> onRefreshClick(v));
        binding.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Swallows touches while the progress overlay is shown
        binding.frame.setOnClickListener(v -> doNothing(v));

        apiAdapter.setListener(new WallpaperImageAdapter.WallpaperImageListener() {
            @Override
            public void onImageClick(WallpaperApiItem.ListImages image) {
                AdManager.showAd(SettingsWallpaperAddNew.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent lSLayout = new Intent(SettingsWallpaperAddNew.this, SettingsLSLayout.class);
                        lSLayout.putExtra("url", image.getLarge());
                        lSLayout.putExtra("urlSmall", image.getSmall());
                        lSLayout.putExtra("style", 1);
                        startActivityForResult(lSLayout, apiRequestCode);
                    }
                });
            }

            @Override
            public void onCategoryClick(WallpaperApiItem item) {
                AdManager.showAd(SettingsWallpaperAddNew.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent lSLayout = new Intent(SettingsWallpaperAddNew.this, SettingsWallpaperSeeAll.class);
                        lSLayout.putExtra("data", item);
                        startActivityForResult(lSLayout, apiRequestCode);
                    }
                });
            }
        });

        styleAdapter.setListener(new WallpaperAdapter.WallpaperListener() {
            @Override
            public void onItem1Click() {
                AdManager.showAd(SettingsWallpaperAddNew.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent lSLayout = new Intent(SettingsWallpaperAddNew.this, SettingsLSLayout.class);
                        lSLayout.putExtra("style", 3);
                        startActivityForResult(lSLayout, customRequestCode);
                    }
                });
            }

            @Override
            public void onItem0Click() {
                // Opens the image-only photo picker; any exception from launch is swallowed, so
                // the tap then does nothing.
                AdManager.showAd(SettingsWallpaperAddNew.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        try {
                            pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                    .build());
                        } catch (Exception ignored) {
                        }
                    }
                });
            }

            @Override
            public void onItem2Click() {
                AdManager.showAd(SettingsWallpaperAddNew.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent lSLayout = new Intent(SettingsWallpaperAddNew.this, SettingsLSLayout.class);
                        lSLayout.putExtra("style", 2);
                        startActivityForResult(lSLayout, presetRequestCode);
                    }
                });
            }

            @Override
            public void onWallpaperClick(WallpaperApiItem item) {
                AdManager.showAd(SettingsWallpaperAddNew.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent lSLayout = new Intent(SettingsWallpaperAddNew.this, SettingsWallpaperSeeAll.class);
                        lSLayout.putExtra("data", item);
                        startActivityForResult(lSLayout, apiRequestCode);
                    }
                });
            }
        });
    }

    private void onRefreshClick(View view) {
        startLoading();
    }

    private static void doNothing(View view) {
    }

    /**
     * Hides the overlay in every case. An empty list, which is also what a failed request
     * produces, reveals bottomLayout instead of filling the adapters.
     */
    private void showApiWallpapers(ArrayList<WallpaperApiItem> list) {
        binding.frame.setVisibility(View.GONE);
        if (list.size() > 0) {
            apiAdapter.getList().addAll(list);
            apiAdapter.notifyDataSetChanged();

            // styleAdapter receives the same list that feeds the category adapter.
            styleAdapter.setWallpapers(list);
            styleAdapter.notifyDataSetChanged();
        } else {
            binding.bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs through TaskRunner and blocks on OkHttp's synchronous execute, so it must stay off the
     * UI thread.
     */
    private void fetchApiWallpapers() {
        ArrayList<WallpaperApiItem> list = new ArrayList<>();

        try {
            // The URL is the configured wallpaper host plus a fixed script path, with this app's
            // package name as the query.
            Request request = new Request.Builder()
                    .url(AppContext.getInstance().getConfig().getWallpaperHost() + "/android/apps/launcher_wallpapers.php?package=" + getPackageName())
                    .build();

            Response response = AppContext.getInstance().getHttpClient().newCall(request).execute();

            // A non-2xx status leaves the list empty without logging.
            if (response.isSuccessful()) {
                String responseBody = response.body().string();
                JSONArray array = new JSONArray(responseBody);
                for (int i = 0; i < array.length(); i++) {
                    // getString returns each element's JSON text, which Gson maps to a
                    // WallpaperApiItem; a new Gson instance is created for each element.
                    WallpaperApiItem wallpaperApiItem = new Gson().fromJson(array.getString(i), WallpaperApiItem.class);
                    list.add(wallpaperApiItem);
                }
            }
        } catch (Exception e) {
            // Network and parse errors are only logged; items parsed before the failure are kept
            // and shown.
            Logger.warn("wallpaper api " + e.getMessage());
        }

        // Always posted, so the overlay is hidden even after an error.
        runOnUiThread(() -> showApiWallpapers(list));
    }

    private void openSelectedMedia(Uri uri) {
        // A null Uri means the picker was closed without a choice.
        if (uri != null) {
            Logger.info("Selected URI: " + uri);

            Intent lSLayout = new Intent(this, SettingsLSLayout.class);
            // The same Uri string serves as both url and urlSmall, with style 1 and
            // apiRequestCode, matching the path of an API image.
            lSLayout.putExtra("url", uri.toString());
            lSLayout.putExtra("urlSmall", uri.toString());
            lSLayout.putExtra("style", 1);
            startActivityForResult(lSLayout, apiRequestCode);
        } else {
            Logger.info("No media selected");
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        AppSettings.get().isDarkMode();
    }

    /**
     * Shows the overlay and hides bottomLayout before fetching; showApiWallpapers reverses this
     * when the data arrives.
     */
    private void startLoading() {
        binding.frame.setVisibility(View.VISIBLE);
        binding.bottomLayout.setVisibility(View.GONE);
        TaskRunner.execute(this::fetchApiWallpapers);
    }
}
