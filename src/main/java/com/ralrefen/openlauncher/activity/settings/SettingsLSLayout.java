/*
 * Runs a screen for editing a lock-screen look, with a live preview and a Save button whose
 * outcome depends on the style. The header colour and font can always be changed; the colour and
 * emoji styles also take a background colour, and the emoji style takes up to six emoji. The start
 * state comes from the intent extras "style", "data", "url" and "urlSmall". An existing
 * WallpaperNewItem passed as "data" is updated in the database and handed back. The default style
 * is written to AppSettings instead. A new item is first shown in a demo panel, then built,
 * inserted and returned. Side and bottom panels slide in and out through each view's shared
 * animator, Back closes open panels before leaving, and the header text is refreshed every ten
 * seconds while the screen is resumed.
 */
package com.ralrefen.openlauncher.activity.settings;

import androidx.emoji2.emojipicker.EmojiViewItem;

import app.util.FontPrefs;
import app.util.Logger;
import app.util.TaskRunner;
import app.util.ViewUtils;

import app.ui.binding.WallpaperPickerBinding;

import base.BaseActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.SettingsColorItem;
import com.ralrefen.openlauncher.model.WallpaperNewItem;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.bumptech.glide.Glide;
import com.alnolor.base.dao.BaseTypeface;
import com.skydoves.colorpickerview.ColorPickerDialog;

import app.adapter.ColorListAdapter;
import app.adapter.ColorListWithAddAdapter;
import app.adapter.TypefaceListAdapter;

import app.device.AppSettings;
import app.device.LauncherHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.core.util.Consumer;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SettingsLSLayout extends BaseActivity {
    /**
     * Style codes compared against the "style" extra and against WallpaperNewItem.getLsStyle();
     * styles 2 and 3 carry a background colour, and only style 2 carries emoji.
     */
    private final int styleDefault = 0;
    private final int styleImage = 1;
    private final int styleEmoji = 2;
    private final int styleColor = 3;
    /**
     * Decides which panels onCreate shows and which branch onSaveClick and buildWallpaperItem
     * take; it is fixed once onCreate finishes.
     */
    private int lsStyle = styleDefault;

    /**
     * Non-null only when an existing item is being edited; its presence makes Save update in place
     * instead of opening the demo panel.
     */
    private WallpaperNewItem wallpaperItem;
    private SettingsColorItem headerColorItem;
    /**
     * Ordinal of a BaseTypeface.STYLE value; it is passed with headerTypefaceInt to
     * BaseTypeface.getTypeface and doubles as the font list's selected index.
     */
    private int headerTypefacePosition;
    /**
     * Second argument to BaseTypeface.getTypeface; reset to 0 whenever a font is picked from the
     * list.
     */
    private int headerTypefaceInt;
    /**
     * Timer and task exist only between onResume and onPause; stopTextRefresh nulls both, so a
     * fresh pair is made on each resume.
     */
    private Timer clockTimer;
    private TimerTask clockTimerTask;

    private TypefaceListAdapter typefaceAdapter;
    private ColorListWithAddAdapter headerColorAdapter;
    ColorListAdapter homeColorAdapter;
    /**
     * Stays null for the default and image styles, which is why the save and build paths
     * null-check it before reading its colour.
     */
    SettingsColorItem homeColorItem;

    WallpaperPickerBinding binding;
    private String lsImageUrl;
    private String lsSmallImageUrl;
    /**
     * Holds at most six distinct emoji strings, in the order picked; the picker listener enforces
     * both limits.
     */
    private final ArrayList<String> emojiList = new ArrayList<>();

    // ====================== Lifecycle ======================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays the content out behind the status and navigation bars, which is why setupViews pads
        // by their heights.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        binding = WallpaperPickerBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // Get params
        try {
            // A missing extra yields styleDefault; the try only guards against an unexpected
            // intent state.
            this.lsStyle = getIntent().getIntExtra("style", styleDefault);
            Logger.debug("lsStyle " + this.lsStyle);
        } catch (Exception ignored) {
        }
        try {
            // getExtras() can be null when the intent has no extras; the resulting
            // NullPointerException is swallowed, leaving wallpaperItem null and the screen in
            // create mode.
            this.wallpaperItem = (WallpaperNewItem) getIntent().getExtras().get("data");
            Logger.debug("wallpaperNewItemEdit " + this.wallpaperItem);
            if (this.wallpaperItem != null) {
                // The stored item's style wins over the "style" extra, so editing always reopens
                // the style the item was saved with.
                this.lsStyle = this.wallpaperItem.getLsStyle();
            }
        } catch (Exception ignored) {
        }
        try {
            this.lsImageUrl = getIntent().getStringExtra("url");
            this.lsSmallImageUrl = getIntent().getStringExtra("urlSmall");
        } catch (Exception ignored) {
        }

        // Each branch seeds the header colour and font before setupViews, updateTypeface and
        // updateHeaderColors read them. The non-default branches start from white (-1 is
        // Color.WHITE, 0xFFFFFFFF), Inter, and variant 0.
        switch (this.lsStyle) {
            // Starts from the saved header settings and hides the colour and emoji controls. The
            // real wallpaper is loaded off the main thread as the preview background.
            case styleDefault:
                headerColorItem = new SettingsColorItem(AppSettings.get().getLsHeaderColor());
                headerTypefacePosition = AppSettings.get().getLsHeaderTypefacePosition();
                headerTypefaceInt = AppSettings.get().getLsHeaderTypefaceInt();

                binding.viewFirst.setVisibility(View.GONE);
                binding.linearFirst.setVisibility(View.GONE);
                binding.viewSecond.setVisibility(View.GONE);
                binding.linearThird.setVisibility(View.GONE);
                TaskRunner.execute(this::loadBackgroundAsync);
                break;
            case styleColor:
                headerColorItem = new SettingsColorItem(-1);
                headerTypefacePosition = BaseTypeface.STYLE.Inter.ordinal();
                headerTypefaceInt = 0;

                // Without a stored item the background starts from this colour. As a worked case,
                // updateHomeBackground blends it 50% toward white for the top (#ABEBFC) and 50%
                // toward black for the bottom (#2C6B7D).
                homeColorItem = new SettingsColorItem(Color.parseColor("#58d7fa")); // default light blue
                if (wallpaperItem != null) {
                    homeColorItem = new SettingsColorItem(wallpaperItem.getLsColor());
                }
                updateHomeBackground();
                updateHomeSliderColor();

                binding.textSixth.setText(R.string.save);
                binding.viewSecond.setVisibility(View.GONE);
                binding.linearFirst.setVisibility(View.VISIBLE);
                // Deferred with post so the panel has been measured; before layout getHeight()
                // returns 0 and the panel would not be pushed off screen.
                binding.linearSecond.post(this::hideBottomPanelForColor);
                break;
            case styleEmoji:
                headerColorItem = new SettingsColorItem(-1);
                headerTypefacePosition = BaseTypeface.STYLE.Inter.ordinal();
                headerTypefaceInt = 0;

                homeColorItem = new SettingsColorItem(Color.parseColor("#58d7fa")); // default light blue
                if (wallpaperItem != null) {
                    homeColorItem = new SettingsColorItem(wallpaperItem.getLsColor());
                    // Copies rather than aliases the stored emoji, so removing emoji here does not
                    // touch the item's list until Save writes it back.
                    emojiList.clear();
                    emojiList.addAll(wallpaperItem.getLsEmoji());
                    updateEmojiList();
                }
                updateHomeBackground();
                updateHomeSliderColor();

                binding.textSixth.setText(R.string.save);
                binding.linearThird.setVisibility(View.VISIBLE);
                binding.linearFirst.setAlpha(0);
                binding.linearFirst.setVisibility(View.VISIBLE);
                // The right panel is made visible at alpha 0 so it can be measured. After layout,
                // resetRightPanel moves it off screen, hides it and restores its alpha, so it
                // later slides in fully opaque.
                binding.linearFirst.post(this::resetRightPanel);
                binding.linearSecond.post(this::hideBottomPanelForEmoji);
                break;
            case styleImage:
                headerColorItem = new SettingsColorItem(-1);
                headerTypefacePosition = BaseTypeface.STYLE.Inter.ordinal();
                headerTypefaceInt = 0;

                binding.textSixth.setText(R.string.save);
                binding.viewFirst.setVisibility(View.GONE);
                binding.viewSecond.setVisibility(View.GONE);
                // The bottom panel is hidden after layout for the same reason as in the other
                // styles.
                binding.linearSecond.post(this::hideBottomPanelForLs);

                // When editing, both the full image and the thumbnail come from the stored path.
                if (wallpaperItem != null) {
                    this.lsImageUrl = wallpaperItem.getLsPath();
                    this.lsSmallImageUrl = wallpaperItem.getLsPath();
                }

                // Caching is off in memory and on disk, so a file rewritten at the same path is
                // reloaded rather than served stale. The small URL fills in as a thumbnail while
                // the full image loads.
                Glide.with(this)
                        .load(lsImageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .thumbnail(Glide.with(this).load(lsSmallImageUrl))
                        .into(binding.wallpaperPreview);
                break;
        }
        // Stored header values override the per-style defaults chosen above. The action button is
        // relabelled, because Save will update this item directly.
        if (wallpaperItem != null) {
            headerColorItem = new SettingsColorItem(wallpaperItem.getHeaderColor());
            headerTypefacePosition = wallpaperItem.getHeaderTypefacePosition();
            headerTypefaceInt = wallpaperItem.getHeaderTypefaceInt();
            binding.textSixth.setText(R.string.setting);
        }

        // Order matters: setupViews creates the adapters that bindListeners attaches to, and the
        // two update calls need headerColorItem and the font fields already set.
        setupViews();
        bindListeners();
        updateTypeface();
        updateHeaderColors();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header labels show live text from AppSettings, refreshed only while the screen is
        // visible.
        startTextRefresh();
    }

    @Override
    protected void onPause() {
        stopTextRefresh();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The first Back press only closes whichever side or bottom panels are open. The screen is
        // cancelled only when none were open.
        if (!hideAllPanels()) {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    // ====================== Setup ======================

    private void setupViews() {
        // A spacer as tall as the status bar keeps the preview's top content out from under it,
        // since the window is laid out full screen.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.viewThird.getLayoutParams();
        params.height = FontPrefs.getInstance().getStatusBarHeight();
        binding.viewThird.setLayoutParams(params);

        // Lifts the banner above the navigation bar for the same full-screen reason.
        RelativeLayout.LayoutParams paramsBanner = (RelativeLayout.LayoutParams) binding.adBanner.getLayoutParams();
        paramsBanner.bottomMargin = FontPrefs.getInstance().getNavBarHeight();
        binding.adBanner.setLayoutParams(paramsBanner);

        binding.includedPanel.labelTitle.setBackgroundResource(R.drawable.msk_rectangle_1_dp_999_line_white);
        binding.includedPanel.labelSubtitle.setBackgroundResource(R.drawable.msk_rectangle_1_dp_999_line_white);

        typefaceAdapter = new TypefaceListAdapter(this);
        // Uses the font ordinal directly as the list position, and then scrolls so the chosen font
        // is on screen.
        typefaceAdapter.selectedIndex = headerTypefacePosition;
        binding.recyclerThird.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerThird.setHasFixedSize(true);
        binding.recyclerThird.setAdapter(typefaceAdapter);
        binding.recyclerThird.scrollToPosition(typefaceAdapter.selectedIndex);

        binding.recyclerSecond.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerSecond.setHasFixedSize(true);
        headerColorAdapter = new ColorListWithAddAdapter(this);
        // For a new item in a non-default style, the header colour list starts with position 1
        // selected.
        if (wallpaperItem == null && lsStyle != styleDefault) {
            headerColorAdapter.selectedIndex = 1;
        }
        binding.recyclerSecond.setAdapter(headerColorAdapter);

        binding.recyclerFirst.setLayoutManager(new WrapContentGridLayoutManager(this, 6));
        binding.recyclerFirst.setHasFixedSize(true);
        homeColorAdapter = new ColorListAdapter(this);
        binding.recyclerFirst.setAdapter(homeColorAdapter);

         // For a new item the home colour list starts at its first entry; when editing, the
         // adapter's own default is left alone.
         if (wallpaperItem == null) {
            homeColorAdapter.selectedIndex = 0;
        }
    }

    /**
     * Runs on a TaskRunner thread; the bitmap is handed back to the main thread because views may
     * only be touched there.
     */
    private void loadBackgroundAsync() {
        Bitmap bitmap = LauncherHelper.loadCurrentWallpaper(this);
        runOnUiThread(() -> applyBackground(bitmap));
    }

    private void applyBackground(Bitmap bitmap) {
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        binding.wallpaperPreview.setBackground(bitmapDrawable);
    }

    private void bindListeners() {
        // preview events
        binding.frameFirst.setOnClickListener(this::onPreviewHeaderClick);
        binding.linearSecond.setOnClickListener(this::onPreviewBottomClick);
        binding.linearThird.setOnClickListener(this::onPreviewLeftClick);
        binding.linearFirst.setOnClickListener(this::onPreviewRightClick);

        // button
        binding.frameSecond.setOnClickListener(this::onCloseClick);
        binding.linearFourth.setOnClickListener(SettingsLSLayout::onIgnoreClick);
        binding.textFifth.setOnClickListener(this::onCancelClick);
        binding.textSixth.setOnClickListener(this::onSaveClick);

        binding.wallpaperPreview.setOnClickListener(this::onWallpaperClick);
        binding.includedPanel.labelSubtitle.setOnClickListener(this::onHeaderTitleClick);
        binding.includedPanel.labelTitle.setOnClickListener(this::onHeaderSubtitleClick);
        binding.imageThird.setOnClickListener(this::onHideBottomPanelClick);

        binding.imageFirst.setOnClickListener(this::onHideRightPanelClick);

        // font picker
        typefaceAdapter.setOnTypefaceSelectListener(new TypefaceListAdapter.OnTypefaceSelectListener() {
            @Override
            public void onTypefaceSelected(TypefaceListAdapter.TypefaceItem tfItem) {
                // A newly chosen font always starts at variant 0, discarding any variant that came
                // from settings or the stored item.
                headerTypefacePosition = tfItem.getStyle().ordinal();
                headerTypefaceInt = 0;
                updateTypeface();
            }
        });

        // ls color picker
        headerColorAdapter.setOnColorActionListener(new ColorListWithAddAdapter.OnColorActionListener() {
            @Override
            public void onColorSelected(SettingsColorItem colorItem) {
                // Resetting the current colour to the base colour drops any shade left from the
                // slider, matching the slider being put back to 50 below.
                colorItem.setCurrentColor(colorItem.getColor());
                headerColorItem = colorItem;
                updateHeaderColors();

                // The shade slider is faded out for pure white and pure black, and its listener
                // also ignores those colours. For any other colour it is reset to the middle and
                // its track is recoloured for the new base.
                if (headerColorItem.getColor() == Color.WHITE || headerColorItem.getColor() == Color.BLACK) {
                    binding.seekBarSecond.animate().alpha(0).start();
                } else {
                    binding.seekBarSecond.setProgress(50);
                    binding.seekBarSecond.animate().alpha(1).start();
                    updateHeaderSliderColor();
                }
            }

            @Override
            public void onAddClicked() {
                // A colour built in the picker dialog replaces the header colour item outright and
                // resets the shade slider to its middle.
                new ColorPickerDialog.Builder(SettingsLSLayout.this).setPositiveButton(getString(R.string.settings_home_wallpaper_choose_color),
                                new ColorEnvelopeListener() {
                                    @Override
                                    public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                                        headerColorItem = new SettingsColorItem(envelope.getColor());
                                        updateHeaderColors();
                                        binding.seekBarSecond.setProgress(50);
                                        binding.seekBarSecond.animate().alpha(1).start();
                                        updateHeaderSliderColor();
                                    }
                                })
                        .setNegativeButton(getString(R.string.close), (dialogInterface, i) -> dialogInterface.dismiss())
                        .attachAlphaSlideBar(true)
                        .attachBrightnessSlideBar(true)
                        .setBottomSpace(12)
                        .show();
            }
        });

        // ls color picker
        binding.imageSecond.setOnClickListener(this::onPickColorClick);

        // home color picker
        homeColorAdapter.setOnColorSelectListener(new ColorListAdapter.OnColorSelectListener() {
            @Override
            public void onColorSelected(SettingsColorItem colorItem) {
                // Choosing a home colour redraws the preview gradient and the slider track, then
                // centres the slider so the new colour starts unshaded.
                colorItem.setCurrentColor(colorItem.getColor());
                homeColorItem = colorItem;
                updateHomeBackground();
                updateHomeSliderColor();
                binding.seekBarFirst.setProgress(50);
            }
        });

        // ls color slider
        binding.seekBarSecond.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only user drags are handled, so the programmatic setProgress(50) calls do
                    // not recolour anything. White, black and 0 are left untouched.
                    if (headerColorItem.getColor() == Color.WHITE || headerColorItem.getColor() == Color.BLACK || headerColorItem.getColor() == 0) {
                        return;
                    }
                    int color = headerColorItem.getColor();
                    // At 50 the base colour is used as is. Below 50 the colour is blended up to
                    // 60% toward white, and above 50 up to 30% toward black. For example, progress
                    // 25 gives (50-25)/50*0.6 = 0.3 toward white, and progress 100 gives 0.3
                    // toward black.
                    if (progress < 50) {
                        float delta = (50f - progress) / 50f * 0.6f;
                        color = ColorUtils.blendARGB(headerColorItem.getColor(), Color.WHITE, delta);
                    } else if (progress > 50) {
                        float delta = (progress - 50f) / 50f * 0.3f;
                        color = ColorUtils.blendARGB(headerColorItem.getColor(), Color.BLACK, delta);
                    }

                    // Only the current colour changes; getColor() stays the base, so each drag
                    // step blends from the original rather than compounding.
                    headerColorItem.setCurrentColor(color);
                    updateHeaderColors();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // home color slider
        binding.seekBarFirst.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Same mapping as the header slider, but without the white/black guard, so any
                    // home colour can be shaded.
                    int color = homeColorItem.getColor();
                    if (progress < 50) {
                        float delta = (50f - progress) / 50f * 0.6f;
                        color = ColorUtils.blendARGB(homeColorItem.getColor(), Color.WHITE, delta);
                    } else if (progress > 50) {
                        float delta = (progress - 50f) / 50f * 0.3f;
                        color = ColorUtils.blendARGB(homeColorItem.getColor(), Color.BLACK, delta);
                    }

                    homeColorItem.setCurrentColor(color);
                    updateHomeBackground();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // home color picker
        binding.viewFirst.setOnClickListener(this::onShowRightPanelClick);
        // The two small views reveal the right and left panels.
        binding.viewSecond.setOnClickListener(this::onShowLeftPanelClick);

        // emoji picker
        binding.emojiPicker.setOnEmojiPickedListener(new Consumer() {
            // Consumer is used raw here, so accept receives an Object and casts it before
            // delegating. A duplicate pick, or a pick once six emoji are already chosen, is
            // ignored silently.
            public void onEmojiPicked(EmojiViewItem emoji) {
                if (emojiList.contains(emoji.getEmoji())) {
                    return;
                }
                if (emojiList.size() >= 6) {
                    return;
                }
                emojiList.add(emoji.getEmoji());
                updateEmojiList();
            }

            @Override
            public void accept(Object o) {
                onEmojiPicked((EmojiViewItem) o);
            }
        });

        binding.imageFourth.setOnClickListener(this::onRemoveEmojiClick);
        binding.textFourth.setOnClickListener(this::onCreateClick);
        binding.textThird.setOnClickListener(this::onEditHomeClick);
    }

    // ====================== UI Updates ======================

    // update ui according to the selected font
    private void updateTypeface() {
        // Both header labels always share one typeface.
        binding.includedPanel.labelTitle.setTypeface(BaseTypeface.getTypeface(headerTypefacePosition, headerTypefaceInt));
        binding.includedPanel.labelSubtitle.setTypeface(BaseTypeface.getTypeface(headerTypefacePosition, headerTypefaceInt));
    }

    // update ui according to the selected ls color
    private void updateHeaderColors() {
        // The icon and both header labels use the shaded current colour, not the base colour.
        binding.includedPanel.imageIcon.setColorFilter(headerColorItem.getCurrentColor());
        binding.includedPanel.labelTitle.setTextColor(headerColorItem.getCurrentColor());
        binding.includedPanel.labelSubtitle.setTextColor(headerColorItem.getCurrentColor());
    }

    // update ui, add slider color for ls color (according to the selected ls color)
    private void updateHeaderSliderColor() {
        // The thumb shows the base colour. The track's first layer is recoloured as a gradient
        // from 60% white to the base to 30% black, the same ends the slider can reach.
        LauncherHelper.setDrawableColor(binding.seekBarSecond.getThumb(), headerColorItem.getColor());
        LayerDrawable layerDrawable = (LayerDrawable) binding.seekBarSecond.getProgressDrawable();
        GradientDrawable backgroundDrawable = (GradientDrawable) layerDrawable.getDrawable(0);
        backgroundDrawable.setColors(new int[]{
                ColorUtils.blendARGB(headerColorItem.getColor(), Color.WHITE, 0.6f),
                headerColorItem.getColor(),
                ColorUtils.blendARGB(headerColorItem.getColor(), Color.BLACK, 0.3f)
        });
    }

    // update ui according to the selected home color
    final void updateHomeBackground() {
        // Builds a top-to-bottom gradient from the current colour blended halfway toward white,
        // through the colour itself, to it blended halfway toward black. It also tints the view
        // that opens the right panel.
        int lightColor = ColorUtils.blendARGB(homeColorItem.getCurrentColor(), Color.WHITE, 0.5f);
        int darkColor = ColorUtils.blendARGB(homeColorItem.getCurrentColor(), Color.BLACK, 0.5f);
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                lightColor,
                homeColorItem.getCurrentColor(),
                darkColor
        });
        binding.wallpaperPreview.setBackground(gradient);

        LauncherHelper.setDrawableColor(binding.viewFirst.getBackground(), homeColorItem.getCurrentColor());
    }

    // update ui, add slider color for home color
    final void updateHomeSliderColor() {
        // Mirrors updateHeaderSliderColor for the home slider, using the home item's base colour.
        LauncherHelper.setDrawableColor(binding.seekBarFirst.getThumb(), homeColorItem.getColor());
        LayerDrawable layerDrawable = (LayerDrawable) binding.seekBarFirst.getProgressDrawable();
        GradientDrawable backgroundDrawable = (GradientDrawable) layerDrawable.getDrawable(0);
        backgroundDrawable.setColors(new int[]{
                ColorUtils.blendARGB(homeColorItem.getColor(), Color.WHITE, 0.6f),
                homeColorItem.getColor(),
                ColorUtils.blendARGB(homeColorItem.getColor(), Color.BLACK, 0.3f)
        });
    }

    private void startTextRefresh() {
        // Stopping first means a second onResume without an onPause cannot leave an earlier timer
        // running.
        stopTextRefresh();
        try {
            clockTimer = new Timer();
            if (clockTimerTask != null) {
                clockTimerTask.cancel();
            }

            // TimerTask.run executes on the Timer's own thread, so the label update is posted to
            // the main thread.
            clockTimerTask = new TimerTask() {
                private void refreshText() {
                    if (binding != null) {
                        binding.includedPanel.labelTitle.setText(AppSettings.get().getLsPrimaryText());
                        binding.includedPanel.labelSubtitle.setText(AppSettings.get().getLsSecondaryText());
                    }
                }

                @Override
                public void run() {
                    runOnUiThread(this::refreshText);
                }
            };

            // First refresh is immediate (delay 0), then repeats every 10,000 ms.
            clockTimer.schedule(clockTimerTask, 0, 1000 * 10);
        } catch (Throwable ignored) {
        }
    }

    /**
     * A cancelled Timer cannot schedule again, so both references are nulled to make
     * startTextRefresh build new ones.
     */
    public void stopTextRefresh() {
        try {
            if (clockTimerTask != null) {
                clockTimerTask.cancel();
            }
            clockTimerTask = null;
        } catch (Exception ignored) {
        }
        try {
            if (clockTimer != null) {
                clockTimer.cancel();
            }
            clockTimer = null;
        } catch (Exception ignored) {
        }
    }

    // ====================== Click ======================

    private void onPreviewHeaderClick(View view) {

    }

    private void onPreviewBottomClick(View view) {

    }

    private void onPreviewLeftClick(View view) {

    }

    private void onPreviewRightClick(View view) {

    }

    /**
     * Closes the demo panel with no follow-up action.
     */
    private void onCloseClick(View view) {
        animateHideDemoPanel(null);
    }

    private static void onIgnoreClick(View view) {

    }

    private void onCancelClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The default style writes the header colour and font straight to AppSettings and asks a
     * running OverlayService to redraw. It still returns RESULT_CANCELED, so the caller receives
     * no item.
     */
    private void onSaveClick(View view) {
        if (lsStyle == styleDefault) {
            AppSettings.get().setLsHeaderColor(headerColorItem.getCurrentColor());
            AppSettings.get().setLsHeaderTypeface(headerTypefacePosition, headerTypefaceInt);
            OverlayService overlayService = OverlayService.overlayService;
            if (overlayService != null) {
                overlayService.drawNC(null);
            }
            setResult(RESULT_CANCELED);
            finish();
        } else {
            // An emoji style with no emoji picked closes without saving anything.
            if (lsStyle == styleEmoji && emojiList.isEmpty()) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            // When editing, the item is updated in the database and the preview bitmap is written
            // as ls.jpg under files/wallpaperNew/<id>/. The item is then returned with RESULT_OK.
            if (wallpaperItem != null) {
                wallpaperItem.setHeaderColor(headerColorItem.getCurrentColor());
                wallpaperItem.setHeaderTypefacePosition(headerTypefacePosition);
                wallpaperItem.setHeaderTypefaceInt(headerTypefaceInt);
                if (homeColorItem != null) {
                    wallpaperItem.setLsColor(homeColorItem.getCurrentColor());
                }
                if (lsStyle == styleEmoji) {
                    wallpaperItem.setLsEmoji(emojiList);
                }

                Application.getInstance().getDatabase().updateNewWallpaper(wallpaperItem);

                LauncherHelper.saveBitmapJpg(binding.wallpaperPreview.getBitmap(), getFilesDir().getPath() + "/wallpaperNew/" + wallpaperItem.getId() + "/", "ls.jpg");

                Intent intent = new Intent();
                intent.putExtra("data", wallpaperItem);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // A new item is not created here; the demo panel opens, and its buttons lead to
                // onCreateClick or onEditHomeClick.
                showDemoWallpaper();
            }
        }
    }

    /**
     * Tapping the preview only closes open panels.
     */
    private void onWallpaperClick(View view) {
        hideAllPanels();
    }

    private void onHeaderTitleClick(View view) {
        showBottomPanel();
    }

    private void onHeaderSubtitleClick(View view) {
        showBottomPanel();
    }

    private void onHideBottomPanelClick(View view) {
        animateHideBottomPanel();
    }

    private void onHideRightPanelClick(View view) {
        animateHideRightPanel();
    }

    /**
     * Same flow as the add button in the header colour list: the picked colour becomes a fresh
     * header item and the shade slider is reset.
     */
    private void onPickColorClick(View view) {
        new ColorPickerDialog.Builder(this).setPositiveButton(getString(R.string.settings_home_wallpaper_choose_color),
                        new ColorEnvelopeListener() {
                            @Override
                            public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                                headerColorItem = new SettingsColorItem(envelope.getColor());
                                updateHeaderColors();
                                binding.seekBarSecond.setProgress(50);
                                binding.seekBarSecond.animate().alpha(1).start();
                                updateHeaderSliderColor();
                            }
                        })
                .setNegativeButton(getString(R.string.close), (dialogInterface, i) -> dialogInterface.dismiss())
                .attachAlphaSlideBar(true)
                .attachBrightnessSlideBar(true)
                .setBottomSpace(12)
                .show();
    }

    /**
     * Opens only from GONE. The panel starts one width to the right at alpha 0, then slides in.
     * setListener(null) clears the hide listener still attached to this view's animator, which
     * would otherwise set the panel GONE when this animation ends.
     */
    private void onShowRightPanelClick(View view) {
        if (binding.linearFirst.getVisibility() == View.GONE) {
            binding.linearFirst.setAlpha(0);
            binding.linearFirst.setTranslationX(binding.linearFirst.getWidth());
            binding.linearFirst.setVisibility(View.VISIBLE);
            binding.linearFirst.animate().alpha(1).translationX(0).setListener(null).start();
        }
    }

    /**
     * Mirror of the right panel, sliding in from one width to the left.
     */
    private void onShowLeftPanelClick(View view) {
        if (binding.linearThird.getVisibility() == View.GONE) {
            binding.linearThird.setAlpha(0);
            binding.linearThird.setTranslationX(-binding.linearThird.getWidth());
            binding.linearThird.setVisibility(View.VISIBLE);
            binding.linearThird.animate().alpha(1).translationX(0).setListener(null).start();
        }
    }

    /**
     * Removes the most recent emoji; with an empty list only the display is refreshed.
     */
    private void onRemoveEmojiClick(View view) {
        if (emojiList.size() > 0) {
            emojiList.remove(emojiList.size() - 1);
        }
        updateEmojiList();
    }

    private void finishWithItem(WallpaperNewItem item) {
        Intent intent = new Intent();
        intent.putExtra("data", item);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Runs on a TaskRunner thread because buildWallpaperItem does database and file work. The
     * activity is finished back on the main thread.
     */
    private void finishWithNewItem() {
        WallpaperNewItem newItem = buildWallpaperItem();
        runOnUiThread(() -> finishWithItem(newItem));
    }

    private void onCreateClick(View view) {
        // Shows the frameFirst overlay while the item is built in the background.
        binding.frameFirst.setVisibility(View.VISIBLE);
        TaskRunner.execute(this::finishWithNewItem);
    }

    private void finishWithEditedHome(WallpaperNewItem newItem) {
        Intent intent = new Intent();
        intent.putExtra("data", newItem);
        // Same result as a plain create, plus an "editHome" flag the caller can use to continue to
        // home-screen editing.
        intent.putExtra("editHome", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void finishEditingHome() {
        WallpaperNewItem newItem = buildWallpaperItem();
        runOnUiThread(() -> finishWithEditedHome(newItem));
    }

    private void onEditHomeClick(View view) {
        TaskRunner.execute(this::finishEditingHome);
    }

    // ====================== Utility ======================

    private void hideBottomPanelForLs() {
        // Parks the bottom panel exactly one height below its place. showBottomPanel checks for
        // this offset before sliding it in.
        binding.linearSecond.setTranslationY(binding.linearSecond.getHeight());
        binding.linearSecond.setVisibility(View.GONE);
    }

    private void resetRightPanel() {
        binding.linearFirst.setTranslationX(binding.linearFirst.getWidth());
        binding.linearFirst.setVisibility(View.GONE);
        binding.linearFirst.setAlpha(1);
    }

    private void hideBottomPanelForEmoji() {
        binding.linearSecond.setTranslationY(binding.linearSecond.getHeight());
        binding.linearSecond.setVisibility(View.GONE);
    }

    private void hideBottomPanelForColor() {
        binding.linearSecond.setTranslationY(binding.linearSecond.getHeight());
        binding.linearSecond.setVisibility(View.GONE);
    }

    private void showDemoPanel() {
        // Starts the demo's button bar below the screen by its height plus 24 dp plus the
        // navigation bar. It slides up only after frameSecond has faded in.
        binding.linearFourth.setTranslationY(binding.linearFourth.getHeight() + ViewUtils.dpToPx(SettingsLSLayout.this, 24) + FontPrefs.getInstance().getNavBarHeight());
        binding.frameSecond.animate().alpha(1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.linearFourth.animate().translationY(0).setListener(null).start();
            }
        }).start();
    }

    /**
     * Rebuilds the emoji text from scratch and shows a count out of six, e.g. "3/6". It hands the
     * same list to the preview view and invalidates it so it redraws.
     */
    private void updateEmojiList() {
        binding.textSeventh.setText("");
        for (String emoji : emojiList) {
            binding.textSeventh.append(emoji);
        }

        binding.textEighth.setText(emojiList.size() + "/6");
        binding.wallpaperPreview.setEmojiList(emojiList);
        binding.wallpaperPreview.invalidate();
    }

    /**
     * Each hide helper is called, with no short-circuit, so all open panels close together. The
     * result is true if any was open.
     */
    private boolean hideAllPanels() {
        boolean action = false;
        if (animateHideBottomPanel()) {
            action = true;
        }
        if (animateHideLeftPanel()) {
            action = true;
        }
        if (animateHideRightPanel()) {
            action = true;
        }
        return action;

    }

    private WallpaperNewItem buildWallpaperItem() {
        // Builds a new item from the current choices, inserts it into the database, and makes its
        // id the current wallpaper id. It then saves the preview bitmap as ls.jpg in that id's
        // folder, so the id read after the insert decides both.
        WallpaperNewItem item = new WallpaperNewItem(0);
        item.setHeaderColor(headerColorItem.getCurrentColor());
        item.setHeaderTypefacePosition(headerTypefacePosition);
        item.setHeaderTypefaceInt(headerTypefaceInt);
        item.setLsStyle(this.lsStyle);
        if (homeColorItem != null) {
            item.setLsColor(homeColorItem.getCurrentColor());
        }
        if (this.lsStyle == styleEmoji) {
            item.setLsEmoji(emojiList);
        }
        // New items always get home style 0 with blur on.
        item.setHomeStyle(0);
        item.setHomeBlur(true);
        // The default and image styles have no home colour item, so they fall back to the app's
        // primary colour for both home colours.
        if (homeColorItem != null) {
            item.setHomeColor(homeColorItem.getCurrentColor());
            item.setHomeGradientColor(homeColorItem.getCurrentColor());
        } else {
            item.setHomeColor(ContextCompat.getColor(this, R.color.colorPrimary));
            item.setHomeGradientColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        Application.getInstance().getDatabase().insertNewWallpaper(item);
        AppSettings.get().setWallpaperId(item.getId());

        LauncherHelper.saveBitmapJpg(binding.wallpaperPreview.getBitmap(), getFilesDir().getPath() + "/wallpaperNew/" + item.getId() + "/", "ls.jpg");
        return item;
    }

    private void showBottomPanel() {
        animateHideLeftPanel();
        animateHideRightPanel();

        // Slides in only when the panel sits at its parked offset, one height down; while it is
        // shown or still moving, a second tap does nothing.
        if (binding.linearSecond.getTranslationY() != binding.linearSecond.getHeight()) return;

        binding.linearSecond.setTranslationY(binding.linearSecond.getHeight());
        binding.linearSecond.setVisibility(View.VISIBLE);
        binding.linearSecond.animate().translationY(0).setListener(null).start();
    }

    private boolean showDemoWallpaper() {
        boolean action = false;
        if (binding.frameSecond.getVisibility() == View.GONE) {
            action = true;
            binding.frameSecond.setAlpha(0);
            binding.frameSecond.setVisibility(View.VISIBLE);
            // The demo view gets the current preview bitmap and header settings, so it matches
            // what would be saved.
            binding.wallpaperDemo.setBackgroundBitmap(binding.wallpaperPreview.getBitmap(), true);
            binding.wallpaperDemo.setHeaderStyle(headerColorItem.getCurrentColor(), headerTypefacePosition, headerTypefaceInt);
            binding.linearFourth.post(this::showDemoPanel);
        }
        return action;
    }

    // ====================== Animation ======================
    private boolean animateHideRightPanel() {
        boolean action = false;
        if (binding.linearFirst.getVisibility() == View.VISIBLE) {
            action = true;
            // Starts a hide only from a resting, shown state; once the animation is running both
            // alpha and translation have moved, so repeated calls do not restart it. Still returns
            // true while visible, so Back is consumed.
            if (binding.linearFirst.getAlpha() == 1 || binding.linearFirst.getTranslationX() == 0) {
                binding.linearFirst.animate().alpha(0).translationX(binding.linearFirst.getWidth()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.linearFirst.setVisibility(View.GONE);
                    }
                }).start();
            }
        }
        return action;
    }

    private boolean animateHideBottomPanel() {
        boolean action = false;
        if (binding.linearSecond.getVisibility() == View.VISIBLE) {
            action = true;
            // Same rule for the bottom panel, keyed on the vertical offset alone.
            if (binding.linearSecond.getTranslationY() == 0) {
                binding.linearSecond.animate().translationY(binding.linearSecond.getHeight()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.linearSecond.setVisibility(View.GONE);
                    }
                }).start();
            }
        }
        return action;
    }

    private boolean animateHideLeftPanel() {
        boolean action = false;
        if (binding.linearThird.getVisibility() == View.VISIBLE) {
            action = true;
            // Mirror of animateHideRightPanel, sliding out to the left.
            if (binding.linearThird.getAlpha() == 1 || binding.linearThird.getTranslationX() == 0) {
                binding.linearThird.animate().alpha(0).translationX(-binding.linearThird.getWidth()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.linearThird.setVisibility(View.GONE);
                    }
                }).start();
            }
        }
        return action;
    }

    private boolean animateHideDemoPanel(Runnable endListener) {
        // The temporary emoji image is deleted in the background on every call, even when the demo
        // panel is not showing.
        TaskRunner.execute(this::deleteEmojiTempFile);

        boolean action = false;
        if (binding.frameSecond.getVisibility() == View.VISIBLE) {
            action = true;
            // Reverses showDemoPanel: the button bar slides down past the navigation bar, then the
            // frame fades out and is set GONE. Only then does endListener run.
            if (binding.linearFourth.getTranslationY() == 0) {
                binding.linearFourth.animate().translationY(binding.linearFourth.getHeight() + ViewUtils.dpToPx(SettingsLSLayout.this, 24) + FontPrefs.getInstance().getNavBarHeight()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.frameSecond.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                binding.frameSecond.setVisibility(View.GONE);
                                if (endListener != null) {
                                    endListener.run();
                                }
                            }
                        }).start();
                    }
                }).start();
            }
        }
        return action;
    }

    /**
     * File.delete reports failure by returning false, not by throwing, so a missing file is simply
     * ignored.
     */
    private void deleteEmojiTempFile() {
        File file = new File(getFilesDir().getPath() + "/wallpaperNew/emoji_tmp.jpg");
        file.delete();
    }

}
