/*
 * Edits the home-screen background of one wallpaper item received in the "data" extra. Four
 * circular thumbnails choose style 0 (the item's LS image), 1 (solid color), 2 (gradient color) or
 * 3 (photo). A further button toggles blur. Tapping the active solid or gradient thumbnail again
 * slides in a panel with a color grid, a custom picker and a lightness seek bar. Each edit writes
 * into wallpaperItem, sets changed and calls updatePreviewImage. selectedColor and the other
 * package-private fields are shared with the picker callback and the photo target.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.util.FontPrefs;
import app.util.Logger;

import app.adapter.ColorListAdapter;
import app.device.LauncherHelper;
import app.network.AppContext;
import app.ui.binding.SeekBarPanelBinding;

import base.BaseActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.ColorUtils;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.SettingsColorItem;
import com.ralrefen.openlauncher.model.WallpaperNewItem;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class SettingsWallpaperHome extends BaseActivity {
    SeekBarPanelBinding binding;
    /**
     * The item under edit. It is read from the intent in onCreate, changed in place by every
     * control, and saved and returned on exit.
     */
    WallpaperNewItem wallpaperItem;
    private ActivityResultLauncher<PickVisualMediaRequest> imagePicker;
    /**
     * Set by any edit. It decides between RESULT_OK and RESULT_CANCELED on exit, although the item
     * is written to the database either way.
     */
    boolean changed = false;
    /**
     * The color under edit. getColor is the base chosen from the grid or the picker;
     * getCurrentColor is that base after the seek bar has lightened or darkened it.
     */
    SettingsColorItem selectedColor;
    /**
     * Created in populateViews, so setupListeners has to run after it. A selectedIndex of -1
     * leaves no grid entry highlighted.
     */
    ColorListAdapter colorAdapter;
    /**
     * Slides the color panel out to the right while fading it, and marks it GONE when the
     * animation ends. It returns true whenever the panel is visible, so a back press only closes
     * the panel. It returns false when the caller may go on.
     */
    private boolean hideDetailPanel() {
        if (binding.constraintLayout.getVisibility() == View.VISIBLE) {
            // While the panel is moving, its alpha is not 1 and its translation is not 0, so a
            // call during a slide starts no second animation.
            if (binding.constraintLayout.getAlpha() == 1 || binding.constraintLayout.getTranslationX() == 0) {
                binding.constraintLayout.animate()
                        .alpha(0)
                        .translationX(binding.constraintLayout.getWidth())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                binding.constraintLayout.setVisibility(View.GONE);
                            }
                        })
                        .start();
            }
            return true;
        }
        return false;
    }

    /**
     * Connects every control to its handler. It uses colorAdapter, so it must follow
     * populateViews.
     */
    private void setupListeners() {
        // A click listener makes the panel consume taps, so they do not reach the views beneath
        // it.
        binding.constraintLayout.setOnClickListener(v -> ignoreClick(v));
        binding.textView2.setOnClickListener(this::saveAndExit);
        binding.circleImage3.setOnClickListener(this::setDefaultStyle);
        binding.circleImage1.setOnClickListener(this::selectSolidStyle);
        binding.circleImage2.setOnClickListener(this::selectGradientStyle);
        binding.circleImage4.setOnClickListener(this::selectPhotoStyle);
        binding.imageView4.setOnClickListener(this::toggleBlur);
        binding.imageView5.setOnClickListener(this::onPanelToggleClick);
        colorAdapter.setOnColorSelectListener(new ColorListAdapter.OnColorSelectListener() {
            @Override
            public void onColorSelected(SettingsColorItem colorItem) {
                // Picking a grid color drops any earlier adjustment: the current color goes back
                // to the base, and the seek bar is centred below.
                colorItem.setCurrentColor(colorItem.getColor());
                selectedColor = colorItem;
                // Style 1 writes the solid home color; every other style writes the gradient
                // color.
                if (wallpaperItem.getHomeStyle() == 1) {
                    wallpaperItem.setHomeColor(selectedColor.getCurrentColor());
                } else {
                    wallpaperItem.setHomeGradientColor(selectedColor.getCurrentColor());
                }
                changed = true;
                updatePreviewImage();
                updateSeekBarColors();
                updatePreviewColor();
                // This call does not come from the user, so the seek listener ignores it and does
                // not blend the color again.
                binding.seekBar.setProgress(50);
            }
        });
        binding.imageView7.setOnClickListener(v -> showColorPicker(v));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are applied, which keeps the programmatic reset to 50 from
                // changing the color.
                if (fromUser) {
                    // Below 50 lightens towards white, above 50 darkens towards black
                    int newColor = selectedColor.getColor();
                    if (progress < 50) {
                        // The white weight grows linearly to 0.6 at progress 0. For example,
                        // progress 25 gives (50-25)/50*0.6 = 0.3.
                        newColor = ColorUtils.blendARGB(selectedColor.getColor(), Color.WHITE, (50 - progress) / 50f * 0.6f);
                    } else if (progress > 50) {
                        // The black weight is capped at 0.3 at progress 100. For example, progress
                        // 75 gives (75-50)/50*0.3 = 0.15. Exactly 50 keeps the base color.
                        newColor = ColorUtils.blendARGB(selectedColor.getColor(), Color.BLACK, (progress - 50) / 50f * 0.3f);
                    }
                    // Each blend starts from the base getColor, not from the current color, so
                    // repeated drags do not compound.
                    selectedColor.setCurrentColor(newColor);

                    if (wallpaperItem.getHomeStyle() == 1) {
                        wallpaperItem.setHomeColor(selectedColor.getCurrentColor());
                    } else {
                        wallpaperItem.setHomeGradientColor(selectedColor.getCurrentColor());
                    }
                    changed = true;
                    updatePreviewImage();
                    updatePreviewColor();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
    /**
     * Sizes the layout to the system insets and scales the preview card. It paints the four style
     * thumbnails from the item, marks the stored style, sets the blur button, builds the color
     * grid and parks the panel off screen.
     */
    private void populateViews() {
        RelativeLayout.LayoutParams outParams = (RelativeLayout.LayoutParams) binding.spacerView.getLayoutParams();
        outParams.height = FontPrefs.getInstance().getStatusBarHeight();
        binding.spacerView.setLayoutParams(outParams);

        outParams = (RelativeLayout.LayoutParams) binding.dividerView.getLayoutParams();
        outParams.height = FontPrefs.getInstance().getBottomInset();
        binding.dividerView.setLayoutParams(outParams);

        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) binding.cardView.getLayoutParams();
        // The card is 60% of the screen in each dimension. For example, a 1080x2400 screen gives
        // 648x1440.
        imageParams.width = ((int) (AppContext.getInstance().getScreenWidth() * 0.6f));
        imageParams.height = ((int) (AppContext.getInstance().getScreenHeight() * 0.6f));
        binding.cardView.setLayoutParams(imageParams);

        binding.constraintLayout.setPadding(0, 0, 0, FontPrefs.getInstance().getBottomInset());
        Glide.with(this).load(wallpaperItem.getLsPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.circleImage3);
        // The solid and gradient thumbnails are square bitmaps filled with the stored colors,
        // using the same dimension resource for both sides.
        Bitmap temp_bitmap = Bitmap.createBitmap(getResources().getDimensionPixelSize(2131166826), getResources().getDimensionPixelSize(2131166826), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temp_bitmap);
        canvas.drawColor(wallpaperItem.getHomeColor());
        binding.circleImage1.setImageBitmap(temp_bitmap);

        temp_bitmap = Bitmap.createBitmap(getResources().getDimensionPixelSize(2131166826), getResources().getDimensionPixelSize(2131166826), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(temp_bitmap);
        canvas.drawColor(wallpaperItem.getHomeGradientColor());
        binding.circleImage2.setImageBitmap(temp_bitmap);

        // The photo thumbnail is loaded only if a photo was saved earlier. Its padding is cleared
        // first, as PhotoLoadTarget also does.
        if (new File(wallpaperItem.getHomePhotoPath()).exists()) {
            binding.circleImage4.setPadding(0, 0, 0, 0);
            Glide.with(this).load(wallpaperItem.getHomePhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.circleImage4);
        }
        // Highlights the stored style's thumbnail and, for styles 1 to 3, shows its indicator
        // view. Any other value highlights nothing.
        switch (wallpaperItem.getHomeStyle()) {
            case 0:
                binding.circleImage3.setBorderColor(Color.parseColor("#0783fe"));
                break;
            case 1:
                binding.circleImage1.setBorderColor(Color.parseColor("#0783fe"));
                binding.imageView1.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.circleImage2.setBorderColor(Color.parseColor("#0783fe"));
                binding.imageView2.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.circleImage4.setBorderColor(Color.parseColor("#0783fe"));
                binding.imageView3.setVisibility(View.VISIBLE);
                break;
        }
        // The blur button background follows isHomeBlur, using the same two resources that
        // toggleBlur swaps between.
        if (wallpaperItem.isHomeBlur()) {
            binding.imageView4.setBackgroundResource(2131231235);
        } else {
            binding.imageView4.setBackgroundResource(2131231234);
        }
        updatePreviewImage();


        binding.recyclerView.setLayoutManager(new WrapContentGridLayoutManager(this, 6));
        binding.recyclerView.setHasFixedSize(true);
        colorAdapter = new ColorListAdapter(this);
        binding.recyclerView.setAdapter(colorAdapter);

        // The panel is made visible but transparent so that it is laid out and gets a width. The
        // posted resetPanelPosition runs after layout, when getWidth is no longer 0.
        binding.constraintLayout.setAlpha(0);
        binding.constraintLayout.setVisibility(View.VISIBLE);
        binding.constraintLayout.post(() -> resetPanelPosition());
    }
    /**
     * Opens the custom picker with alpha and brightness bars. Confirming goes to
     * ColorPickerCallback; cancelling goes to DismissDialogListener.
     */
    private void showColorPicker(View v) {
        new com.skydoves.colorpickerview.ColorPickerDialog.Builder(this)
                .setPositiveButton(getString(2131952650), new SettingsWallpaperHome$ColorPickerCallback(this))
                .setNegativeButton(getString(2131951796), new SettingsWallpaperHome$DismissDialogListener(this))
                .attachAlphaSlideBar(true)
                .attachBrightnessSlideBar(true)
                .setBottomSpace(12)
                .show();
    }

    /**
     * Receives the result of the system photo picker. A null URI means nothing was picked, and
     * nothing changes. Otherwise the image is decoded to a bitmap with caching off and handed to
     * PhotoLoadTarget.
     */
    private void photoPickerDone(Uri uri) {
        if (uri != null) {
            Logger.debug("Selected URI: " + uri);
            Glide.with(this).asBitmap().load(uri).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new SettingsWallpaperHome$PhotoLoadTarget(this));
        } else {
            Logger.debug("No media selected");
        }
    }

    private static void ignoreClick(View v) {
        //ignore
    }

    /**
     * Follows the same save-and-return path as onBackPressed, but finishes directly, even while
     * the color panel is open.
     */
    private void saveAndExit(View v) {
        Application.getInstance().getDatabase().updateNewWallpaper(wallpaperItem);
        Intent mIntent = new Intent();
        mIntent.putExtra("data", wallpaperItem);
        setResult((changed) ? Activity.RESULT_OK : Activity.RESULT_CANCELED, mIntent);
        finish();
    }

    /**
     * Style 0 has no color to edit, so this only moves the highlight, hides all three indicator
     * views and redraws.
     */
    private void setDefaultStyle(View v) {
        binding.circleImage3.setBorderColor(Color.parseColor("#0783fe"));
        binding.circleImage1.setBorderColor(Color.TRANSPARENT);
        binding.circleImage2.setBorderColor(Color.TRANSPARENT);
        binding.circleImage4.setBorderColor(Color.TRANSPARENT);
        binding.imageView1.setVisibility(View.GONE);
        binding.imageView2.setVisibility(View.GONE);
        binding.imageView3.setVisibility(View.GONE);
        wallpaperItem.setHomeStyle(0);
        changed = true;
        updatePreviewImage();
    }

    /**
     * A first tap switches to style 1. A tap while style 1 is already active opens the color
     * panel, seeded with the stored solid color.
     */
    private void selectSolidStyle(View v) {
        if (wallpaperItem.getHomeStyle() == 1) {
            selectedColor = new SettingsColorItem(wallpaperItem.getHomeColor());
            showColorPanel();
        } else {
            binding.circleImage1.setBorderColor(Color.parseColor("#0783fe"));
            binding.circleImage3.setBorderColor(Color.TRANSPARENT);
            binding.circleImage2.setBorderColor(Color.TRANSPARENT);
            binding.circleImage4.setBorderColor(Color.TRANSPARENT);
            binding.imageView1.setVisibility(View.VISIBLE);
            binding.imageView2.setVisibility(View.GONE);
            binding.imageView3.setVisibility(View.GONE);
            wallpaperItem.setHomeStyle(1);
            changed = true;
            updatePreviewImage();
        }
    }

    /**
     * Uses the same two-tap pattern as selectSolidStyle, but for style 2 and the gradient color.
     */
    private void selectGradientStyle(View v) {
        if (wallpaperItem.getHomeStyle() == 2) {
            selectedColor = new SettingsColorItem(wallpaperItem.getHomeGradientColor());
            showColorPanel();
        } else {
            binding.circleImage2.setBorderColor(Color.parseColor("#0783fe"));
            binding.circleImage3.setBorderColor(Color.TRANSPARENT);
            binding.circleImage1.setBorderColor(Color.TRANSPARENT);
            binding.circleImage4.setBorderColor(Color.TRANSPARENT);
            binding.imageView1.setVisibility(View.GONE);
            binding.imageView2.setVisibility(View.VISIBLE);
            binding.imageView3.setVisibility(View.GONE);
            wallpaperItem.setHomeStyle(2);
            changed = true;
            updatePreviewImage();
        }
    }

    /**
     * Opens the image-only picker when photo style is already active or no saved photo exists.
     * Otherwise it switches straight to photo style with the saved file, without picking again.
     */
    private void selectPhotoStyle(View v) {
        if (wallpaperItem.getHomeStyle() == 3 || !new File(wallpaperItem.getHomePhotoPath()).exists()) {
            imagePicker.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        } else if (new File(wallpaperItem.getHomePhotoPath()).exists()) {
            binding.circleImage4.setBorderColor(Color.parseColor("#0783fe"));
            binding.circleImage3.setBorderColor(Color.TRANSPARENT);
            binding.circleImage1.setBorderColor(Color.TRANSPARENT);
            binding.circleImage2.setBorderColor(Color.TRANSPARENT);
            binding.imageView1.setVisibility(View.GONE);
            binding.imageView2.setVisibility(View.GONE);
            binding.imageView3.setVisibility(View.VISIBLE);
            wallpaperItem.setHomeStyle(3);
            changed = true;
            updatePreviewImage();
        }
    }

    /**
     * Flips the blur setting, swaps the button background to match and redraws. Blur is kept apart
     * from the style choice.
     */
    private void toggleBlur(View v) {
        wallpaperItem.setHomeBlur(!wallpaperItem.isHomeBlur());
        changed = true;
        if (wallpaperItem.isHomeBlur()) {
            binding.imageView4.setBackgroundResource(2131231235);
        } else {
            binding.imageView4.setBackgroundResource(2131231234);
        }
        updatePreviewImage();
    }

    private void onPanelToggleClick(View v) {
        hideDetailPanel();
    }
    /**
     * Runs after layout. It moves the panel one width to the right, hides it and restores full
     * alpha, so that later show and hide animations start from a known state.
     */
    private void resetPanelPosition() {
        binding.constraintLayout.setTranslationX(binding.constraintLayout.getWidth());
        binding.constraintLayout.setVisibility(View.GONE);
        binding.constraintLayout.setAlpha(1f);
    }

    /**
     * A back press first closes the color panel if it is showing. Only the next back press saves
     * the item, returns it and leaves.
     */
    @Override
    public void onBackPressed() {
        if (hideDetailPanel()) {
            return;
        }

        Application.getInstance().getDatabase().updateNewWallpaper(wallpaperItem);
        Intent mIntent = new Intent();
        mIntent.putExtra("data", wallpaperItem);
        setResult((changed) ? Activity.RESULT_OK : Activity.RESULT_CANCELED, mIntent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content extend behind the status and navigation bars, which is why populateViews
        // pads with the status-bar height and the bottom inset.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
        binding = SeekBarPanelBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);

        try {
            wallpaperItem = (WallpaperNewItem) getIntent().getExtras().get("data");
            Logger.debug("wallpaperNewItemEdit " + wallpaperItem);
        } catch (Exception e) {
        }

        // Registered during onCreate, because the Activity Result API requires registration before
        // the activity is started.
        imagePicker = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::photoPickerDone);
        // populateViews creates colorAdapter, which setupListeners then uses, so this order must
        // stay.
        populateViews();
        
        setupListeners();
    }

    /**
     * Redraws the large preview from the item's getHomeBitmap. Every edit calls this after
     * changing wallpaperItem.
     */
    final void updatePreviewImage() {
        binding.imageView6.setImageBitmap(wallpaperItem.getHomeBitmap(this));
    }

    /**
     * Repaints only the thumbnail of the active color style with the adjusted current color.
     * Styles 0 and 3 have no color thumbnail and are left alone.
     */
    final void updatePreviewColor() {
        Bitmap temp_bitmap;
        if (wallpaperItem.getHomeStyle() == 1) {
            temp_bitmap = Bitmap.createBitmap(getResources().getDimensionPixelSize(2131166826), getResources().getDimensionPixelSize(2131166826), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(temp_bitmap);
            canvas.drawColor(selectedColor.getCurrentColor());
            binding.circleImage1.setImageBitmap(temp_bitmap);
        } else if (wallpaperItem.getHomeStyle() == 2) {
            temp_bitmap = Bitmap.createBitmap(getResources().getDimensionPixelSize(2131166826), getResources().getDimensionPixelSize(2131166826), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(temp_bitmap);
            canvas.drawColor(selectedColor.getCurrentColor());
            binding.circleImage2.setImageBitmap(temp_bitmap);
        }
    }

    /**
     * Tints the thumb with the base color. It sets the track's first layer to a gradient from 60%
     * white through the base to 30% black, the same end points the seek listener reaches at
     * progress 0 and 100.
     */
    final void updateSeekBarColors() {
        LauncherHelper.setDrawableColor(binding.seekBar.getThumb(), selectedColor.getColor());

        GradientDrawable d = (GradientDrawable) ((LayerDrawable) binding.seekBar.getProgressDrawable()).getDrawable(0);
        d.setColors(new int[]{
                ColorUtils.blendARGB(selectedColor.getColor(), Color.WHITE, 0.6f),
                selectedColor.getColor(),
                ColorUtils.blendARGB(selectedColor.getColor(), Color.BLACK, 0.3f),
        });
    }

    /**
     * Clears the grid highlight and recolors the seek bar for the new selectedColor. If the panel
     * is hidden, it slides in from the right while fading in.
     */
    private void showColorPanel() {
        colorAdapter.selectedIndex = -1;
        colorAdapter.notifyDataSetChanged();

        updateSeekBarColors();

        if (binding.constraintLayout.getVisibility() == View.GONE) {
            binding.constraintLayout.setAlpha(0);
            // Resets the panel to its off-screen start point so that the slide always begins from
            // the right edge.
            binding.constraintLayout.setTranslationX(binding.constraintLayout.getWidth());
            binding.constraintLayout.setVisibility(View.VISIBLE);
            // The animator keeps its listener between uses. Clearing it stops the hide listener
            // from hideDetailPanel from marking the panel GONE after this slide-in.
            binding.constraintLayout.animate()
                    .alpha(1)
                    .translationX(0)
                    .setListener(null)
                    .start();
        }
    }
}
