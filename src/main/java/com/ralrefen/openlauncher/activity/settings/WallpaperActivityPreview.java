/*
 * Previews one bundled wallpaper, chosen by the "position" extra, and applies it with
 * WallpaperManager from a background AsyncTask. On API 24 and above, the apply button opens a
 * choice panel: leftContent fades in and rightContent slides up. The panel offers lock screen,
 * home screen, both, or cancel. Below API 24, apply sets the wallpaper directly. The busy flag,
 * set for the life of each task, makes the apply handlers ignore taps. Back first closes an open
 * panel and only finishes the activity once the panel is fully hidden.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.util.Logger;

import app.ui.binding.BannerDetailBinding;

import base.BaseActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralrefen.openlauncher.R;

import app.device.LauncherHelper;
import app.device.DragState;

public class WallpaperActivityPreview extends BaseActivity {

    private BannerDetailBinding binding;
    /**
     * Index into DragState.wallpapers, read once in onCreate and used for the preview and every
     * apply.
     */
    private int wallpaperIndex = 0;
    /**
     * True from onPreExecute until onWallpaperApplied; apply clicks return early while it is set.
     */
    private boolean busy = false;

    /**
     * Start state of the panel: rightContent is moved down by its full height, just out of its own
     * bounds, and leftContent is hidden. It needs a measured height, which is why onPostCreate
     * posts it.
     */
    private void hideInfoPanel() {
        binding.rightContent.setTranslationY( binding.rightContent.getHeight());
        binding.leftContent.setVisibility( View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Three states. A fully faded-in panel is closed. A panel already GONE means back finishes
        // the activity. A panel mid-fade is visible with alpha below 1, so back does nothing then.
        if (binding.leftContent.getAlpha() == 1.0f) {
            // leftContent becomes GONE only when the fade ends, so a back press during the fade
            // does not finish the activity.
            binding.leftContent.animate().alpha(0.0f).setListener( new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd( Animator animator) {
                    super.onAnimationEnd(animator);
                    binding.leftContent.setVisibility( View.GONE);
                }
            }).start();
            binding.rightContent.animate().translationY( binding.rightContent.getHeight()).start();
        } else if (binding.leftContent.getVisibility() == View.GONE) {
            super.onBackPressed();
        }
    }

    class WallpaperApplyTask extends AsyncTask {

        /**
         * Runs only on API 33 and above. It decodes the same drawable to a bitmap and hands it to
         * LauncherHelper.saveLsWallpaper; failures are only logged. It is called in each branch
         * that sets the lock-screen wallpaper.
         */
        private void saveWallpaperFile() {
            if (Build.VERSION.SDK_INT >= 33) {
                try {
                    LauncherHelper.saveLsWallpaper(WallpaperActivityPreview.this, BitmapFactory.decodeResource(WallpaperActivityPreview.this.getResources(), DragState.wallpapers[wallpaperIndex]));
                } catch (Exception e) {
                    Logger.error( "save file wallpaper shuffle " + e.getMessage());
                }
            }
        }

        /**
         * numArr[0] picks the target. 0 uses FLAG_LOCK (2). 1 uses FLAG_SYSTEM (1). Any other
         * value sets both, lock first. Below API 24 the single-argument setResource is used
         * whatever the mode. Exceptions are logged, and the result is always null.
         */
        protected Void applyWallpaper( Integer... numArr) {
            try {
                WallpaperManager instance = WallpaperManager.getInstance(WallpaperActivityPreview.this);
                if (Build.VERSION.SDK_INT >= 24) {
                    if (numArr[0] == 0) {
                        instance.setResource(DragState.wallpapers[wallpaperIndex], 2);
                        saveWallpaperFile();
                    } else if (numArr[0] == 1) {
                        instance.setResource(DragState.wallpapers[wallpaperIndex], 1);
                    } else {
                        instance.setResource(DragState.wallpapers[wallpaperIndex], 2);
                        instance.setResource(DragState.wallpapers[wallpaperIndex], 1);
                        saveWallpaperFile();
                    }
                } else {
                    instance.setResource(DragState.wallpapers[wallpaperIndex]);
                    saveWallpaperFile();
                }
            } catch (Exception e) {
                Logger.error("set wallpaper", e);
            }
            return null;
        }

        /**
         * Runs on the UI thread after the background work. It hides the progress bar, shows the
         * toast, and re-enables apply clicks by clearing busy.
         */
        protected void onWallpaperApplied( Void voidR) {
            super.onPostExecute(voidR);
            WallpaperActivityPreview.this.binding.progress.setVisibility(View.GONE);
            Toast.makeText(WallpaperActivityPreview.this, WallpaperActivityPreview.this.getResources().getString(R.string.ls_wallpaper_applied), Toast.LENGTH_SHORT).show();
            busy = false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            busy = true;
            WallpaperActivityPreview.this.binding.progress.setVisibility( View.VISIBLE);
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            return applyWallpaper((Integer[]) objArr);
        }

        @Override
        protected void onPostExecute(Object obj) {
            onWallpaperApplied((Void) obj);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = BannerDetailBinding.inflate(getLayoutInflater());
        setContentView( binding.getRoot());

        // The intent must carry an extras bundle; a missing "position" key reads as 0. The index
        // must lie within DragState.wallpapers.
        wallpaperIndex = getIntent().getExtras().getInt("position");
        binding.image.setImageResource(DragState.wallpapers[wallpaperIndex]);
        binding.text1.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the choice panel on API 24 and above. setListener(null) drops the GONE
                // listener left by the last close animation, which would otherwise hide the panel
                // when this fade-in ends.
                if (busy) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 24) {
                    binding.leftContent.setVisibility( View.VISIBLE);
                    binding.leftContent.animate().alpha(1.0f).setListener(null).start();
                    binding.rightContent.animate().translationY(0.0f).start();
                    return;
                }
                // Below API 24 there is no choice; mode 2 takes the single-argument path in
                // applyWallpaper.
                new WallpaperApplyTask().execute(new Integer[]{2});
            }
        });
        binding.text5.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the panel open, onBackPressed only animates it closed, then mode 0 applies
                // to the lock screen.
                onBackPressed();
                if (busy) {
                    return;
                }
                new WallpaperApplyTask().execute(new Integer[]{0});
            }
        });
        binding.text4.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the panel, then applies mode 1 to the home screen only.
                onBackPressed();
                if (busy) {
                    return;
                }
                new WallpaperApplyTask().execute(new Integer[]{1});
            }
        });
        binding.text2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the panel, then applies mode 2 to both screens.
                onBackPressed();
                if (busy) {
                    return;
                }
                new WallpaperApplyTask().execute(new Integer[]{2});
            }
        });
        binding.text3.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel option: closes the panel without applying.
                onBackPressed();
            }
        });
        binding.leftContent.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.title.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Lay out behind the system bars in sticky immersive mode
        getWindow().getDecorView().setSystemUiVisibility(5888);
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Posting waits until after layout, so rightContent.getHeight() is measured rather than 0
        // when the panel is moved down.
        binding.rightContent.post(() -> hideInfoPanel());
    }
}
