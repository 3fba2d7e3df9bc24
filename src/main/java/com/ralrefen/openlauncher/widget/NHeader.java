/*
 * Lazily builds and drives a header view that shows the time and date, a lock icon, and a
 * media-player card bound to the media controller held by NotificationServiceCustom.myService.
 * setupView must run first: it inflates the layout once, binds the child views, wires the
 * listeners and applies colors and layout from AppSettings and IconPackManager. updateMedia and
 * refreshProgress post their work to this view's queue, and artwork lookup goes through TaskRunner
 * with its result posted back. Each player button sends a transport control and schedules a
 * matching media key 400 ms later, which the next media update cancels through pendingSkip and
 * pendingMediaKey.
 */
package com.ralrefen.openlauncher.widget;

import app.util.ViewUtils;
import app.util.Logger;
import app.util.TaskRunner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.device.AppManager;
import app.device.AppSettings;
import app.device.LauncherHelper;
import app.overlay.IntCallback;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.ralrefen.openlauncher.theme.ThemeConfig;
import com.alnolor.base.view.TextViewExt;

/**
 * Every child view field stays null until setupView inflates the layout, so setDateTime,
 * updateLockIcon and applyDefaultTheme all require setupView to have run first.
 */
public class NHeader extends FrameLayout {
    private TextViewExt timeText;
    private TextViewExt dateText;
    private ImageView lockIcon;

    private TextViewExt durationText, positionText;
    private SeekBar progressBar;
    private ImageView prevButton, playPauseButton, nextButton;
    private TextViewExt titleText, artistText;
    private ImageView closeIcon;
    private ConstraintLayout mediaLayout;
    private ImageView albumArt;
    private View topSpacer;

    private ThemeBackground background;

    /**
     * True while a delayed media-key runnable from a player button may still be pending;
     * updateMediaInfo clears it and removes that runnable.
     */
    private boolean pendingSkip = false;
    /**
     * Holds the most recent delayed media-key runnable and is replaced on every button click, so
     * removeCallbacks in updateMediaInfo targets only the latest one.
     */
    private Runnable pendingMediaKey;
    /**
     * Makes setupView inflate and add the layout only on its first call; later calls return right
     * after storing the flag.
     */
    private boolean inflated = false;
    private boolean unlocked = false;

    public NHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A recycled bitmap cannot be drawn, so both null and recycled inputs fall back to the bundled
     * default artwork. This touches a view, so loadArtwork reaches it through post.
     */
    private void setAlbumArt(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            albumArt.setImageBitmap(bitmap);
        } else {
            albumArt.setImageResource(R.drawable.ic_album_art_default);
        }
    }

    /**
     * Tries the embedded bitmaps in the order ART, ALBUM_ART, DISPLAY_ICON, then the URI strings
     * in the same order, decoding the first non-empty URI through the content resolver. Any
     * exception while opening or decoding is swallowed and leaves bitmap null, so the default
     * artwork is shown.
     */
    private void loadArtwork(MediaMetadata metadata) {
        Bitmap bitmap = metadata.getBitmap(MediaMetadata.METADATA_KEY_ART);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
        }
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = metadata.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON);
        }
        if (bitmap == null || bitmap.isRecycled()) {
            try {
                String artUri = metadata.getString(MediaMetadata.METADATA_KEY_ART_URI);
                if (TextUtils.isEmpty(artUri)) {
                    artUri = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI);
                }
                if (TextUtils.isEmpty(artUri)) {
                    artUri = metadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI);
                }
                if (!TextUtils.isEmpty(artUri)) {
                    Uri uri = Uri.parse(artUri);
                    // decodeStream returns null for data it cannot decode, which again ends in the
                    // default artwork.
                    bitmap = BitmapFactory.decodeStream(getContext().getContentResolver().openInputStream(uri));
                }
            } catch (Exception e) {
            }
        }
        // The lambda needs an effectively final copy because bitmap is reassigned above.
        Bitmap finalBitmap = bitmap;
        post(() -> setAlbumArt(finalBitmap));
    }

    /**
     * getHeight is 0 until the view has been laid out, so an early callback receives 0.
     */
    private void notifyHeight(IntCallback callback) {
        if (callback != null) callback.onIndex(getHeight());
    }

    /**
     * Fills the media card from the current controller, or hides it when visibility is off, no
     * service or controller exists, or metadata is null. It always ends by posting the height
     * callback.
     */
    private void updateMediaInfo(boolean mediaVisible, IntCallback callback) {
        // A fresh media update means the player has already reacted to the button's transport
        // command, so the fallback key is unscheduled and does not reach the player a second time.
        // getHandler is null while detached, and then nothing is removed.
        if (getHandler() != null && pendingSkip) {
            pendingSkip = false;
            removeCallbacks(pendingMediaKey);
        }

        try {
            if (mediaVisible) {
                mediaLayout.setVisibility(VISIBLE);

                // The top spacer takes the theme's top padding only with a custom icon pack and a
                // positive padding; otherwise it keeps its current height.
                ThemeConfig.Background bg = IconPackManager.get().themeConfig.notification.getBackground_mp_small();
                if (IconPackManager.get().customIconPack() && bg != null && bg.getPaddingTop() > 0) {
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) topSpacer.getLayoutParams();
                    lp.height = bg.getPaddingTop();
                    topSpacer.setLayoutParams(lp);
                }

                background.setBg(bg);

                if (NotificationServiceCustom.myService != null && NotificationServiceCustom.myService.getMediaController() != null) {
                    MediaController controller = NotificationServiceCustom.myService.getMediaController();

                    // The button shows pause while playing because a tap then pauses. A null
                    // playback state shows play.
                    if (controller.getPlaybackState() != null && controller.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                        playPauseButton.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc(R.drawable.ic_pause));
                    } else {
                        playPauseButton.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc(R.drawable.ic_play));
                    }

                    MediaMetadata metadata = controller.getMetadata();
                    // Without metadata the card is reset to placeholder text and zero progress,
                    // then hidden, and the service's timer is stopped.
                    if (metadata == null) {
                        albumArt.setImageResource(R.drawable.ic_album_art_default);
                        titleText.setText(R.string.no_song);
                        artistText.setText(R.string.no_artist);
                        progressBar.setMax(0);
                        progressBar.setProgress(0);
                        mediaLayout.setVisibility(GONE);

                        if (NotificationServiceCustom.myService != null) {
                            NotificationServiceCustom.myService.stopTimer();
                        }
                    } else {
                        // Artwork lookup is handed to TaskRunner, and loadArtwork posts its result
                        // back through setAlbumArt.
                        TaskRunner.execute(() -> loadArtwork(metadata));

                        String title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                        if (title == null) title = metadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE);
                        if (title == null) title = "";

                        String artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                        if (artist == null) artist = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST);
                        if (artist == null) artist = "";

                        String album = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM);
                        if (album == null) album = "";

                        // Artist "A" with album "B" gives "A - B"; an empty artist with album "B"
                        // gives "B"; both empty give "".
                        if (TextUtils.isEmpty(artist)) {
                            artist = album;
                        } else if (!TextUtils.isEmpty(album)) {
                            artist = artist + " - " + album;
                        }

                        // The texts are rewritten only when the title or the artist line differs
                        // from what is already shown.
                        if (!title.equals(titleText.getText().toString()) || !artist.equals(artistText.getText().toString())) {
                            titleText.setText(title);
                            artistText.setText(artist);
                        }

                        // The seek bar works in whole seconds: a duration of 215000 ms gives a max
                        // of 215, and a missing duration reads as 0. A null playback state throws
                        // here, and the outer catch ends the update.
                        progressBar.setMax((int) (metadata.getLong(MediaMetadata.METADATA_KEY_DURATION) / 1000));
                        progressBar.setProgress((int) (controller.getPlaybackState().getPosition() / 1000));

                        // formatTime receives seconds, matching the seek bar units.
                        positionText.setText(ViewUtils.formatTime((int) (controller.getPlaybackState().getPosition() / 1000)));
                        durationText.setText(ViewUtils.formatTime((int) (metadata.getLong(MediaMetadata.METADATA_KEY_DURATION) / 1000)));
                    }
                } else {
                    mediaLayout.setVisibility(GONE);
                }
            } else {
                mediaLayout.setVisibility(GONE);
            }
        } catch (Exception e) {
        }

        // Runs whether or not the update above threw, and posting defers the height read until
        // after the current message finishes.
        post(() -> notifyHeight(callback));
    }

    /**
     * Moves only the position and the seek bar, in seconds. A null service, controller or playback
     * state throws and is swallowed, leaving the old values.
     */
    private void updateProgress() {
        try {
            MediaController controller = NotificationServiceCustom.myService.getMediaController();
            positionText.setText(ViewUtils.formatTime((int) (controller.getPlaybackState().getPosition() / 1000)));
            progressBar.setProgress((int) (controller.getPlaybackState().getPosition() / 1000));
        } catch (Exception e) {
        }
    }

    /**
     * The flag is stored on every call, but inflation, view binding and theming happen only on the
     * first.
     */
    public void setupView(boolean isLocked) {
        this.unlocked = isLocked;

        if (inflated) return;
        inflated = true;

        // Inflated with no parent, then added filling the width with a wrap-content height, so the
        // header's height follows its content, including the media card's visibility.
        View view = View.inflate(getContext(), R.layout.n_header, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        timeText = view.findViewById(R.id.timeText);
        dateText = view.findViewById(R.id.dateText);
        lockIcon = view.findViewById(R.id.lockIcon);

        durationText = view.findViewById(R.id.durationText);
        positionText = view.findViewById(R.id.positionText);
        progressBar = view.findViewById(R.id.progressBar);
        prevButton = view.findViewById(R.id.prevButton);
        nextButton = view.findViewById(R.id.nextButton);
        playPauseButton = view.findViewById(R.id.playPauseButton);
        titleText = view.findViewById(R.id.titleText);
        artistText = view.findViewById(R.id.artistText);
        closeIcon = view.findViewById(R.id.closeIcon);
        mediaLayout = view.findViewById(R.id.mediaLayout);
        albumArt = view.findViewById(R.id.albumArt);
        topSpacer = view.findViewById(R.id.topSpacer);
        background = view.findViewById(R.id.background);

        // Both calls use the fields bound just above, so they must come after findViewById.
        setupClickListeners();
        applyDefaultTheme();

        timeText.setTypeface(AppSettings.get().getHeaderTypeface());
        dateText.setTypeface(AppSettings.get().getHeaderTypeface());
        timeText.setTextColor(AppSettings.get().getHeaderTextColor());
        dateText.setTextColor(AppSettings.get().getHeaderTextColor());

        lockIcon.setColorFilter(AppSettings.get().getHeaderTextColor());

        // With a custom icon pack, the lock, time and date gravity and the top margins come from
        // the theme; the margins are given in dp and converted to pixels.
        if (IconPackManager.get().customIconPack()) {
            ((LinearLayout.LayoutParams) lockIcon.getLayoutParams()).gravity = IconPackManager.get().themeConfig.notification.getHeader_lock_gravity();

            LinearLayout.LayoutParams lpTime = (LinearLayout.LayoutParams) timeText.getLayoutParams();
            lpTime.gravity = IconPackManager.get().themeConfig.notification.getHeader_time_gravity();
            lpTime.topMargin = ViewUtils.dpToPx(getContext(), IconPackManager.get().themeConfig.notification.getHeader_time_margin_top());
            timeText.setLayoutParams(lpTime);

            LinearLayout.LayoutParams lpDate = (LinearLayout.LayoutParams) dateText.getLayoutParams();
            lpDate.gravity = IconPackManager.get().themeConfig.notification.getHeader_date_gravity();
            lpDate.topMargin = ViewUtils.dpToPx(getContext(), IconPackManager.get().themeConfig.notification.getHeader_date_margin_top());
            dateText.setLayoutParams(lpDate);

            // Layer 0 of the progress drawable is tinted as the track and layer 1 as the progress,
            // and layer 0 of the thumb takes the thumb color. If any drawable is not a
            // LayerDrawable, the cast throws and the remaining tints are skipped.
            try {
                LayerDrawable ld = ((LayerDrawable) progressBar.getProgressDrawable());
                Drawable andro = ld.getDrawable(0);
                andro.setColorFilter(IconPackManager.get().themeConfig.notification.getMp_sb_background_color(), PorterDuff.Mode.SRC_IN);

                Drawable andro2 = ld.getDrawable(1);
                andro2.setColorFilter(IconPackManager.get().themeConfig.notification.getMp_sb_progress_color(), PorterDuff.Mode.SRC_IN);

                LayerDrawable thumb = ((LayerDrawable) progressBar.getThumb());
                Drawable thumb_drawable = thumb.getDrawable(0);
                thumb_drawable.setColorFilter(IconPackManager.get().themeConfig.notification.getMp_sb_thumb_color(), PorterDuff.Mode.SRC_IN);

            } catch (Exception e) {
            }

            // Style 0 tints the existing icons with one color; any other style swaps in the
            // theme's own drawables, with play/pause starting on the pause icon.
            if (IconPackManager.get().themeConfig.notification.mp_icon_style == 0) {
                prevButton.setColorFilter(IconPackManager.get().themeConfig.notification.getMp_icon_color());
                playPauseButton.setColorFilter(IconPackManager.get().themeConfig.notification.getMp_icon_color());
                nextButton.setColorFilter(IconPackManager.get().themeConfig.notification.getMp_icon_color());
            } else {
                prevButton.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc(R.drawable.ic_previous));
                playPauseButton.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc(R.drawable.ic_pause));
                nextButton.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc(R.drawable.ic_next));
            }
        }

        titleText.setTextColor(AppSettings.get().getTitleTextColor());
        artistText.setTextColor(AppSettings.get().getSubtitleTextColor());
        positionText.setTextColor(AppSettings.get().getSubtitleTextColor());
        durationText.setTextColor(AppSettings.get().getSubtitleTextColor());

        // Same choice for the close icon: style 0 tints it, and any other style uses the theme's
        // delete drawable.
        if (IconPackManager.get().themeConfig.notification.title_icon_style == 0) {
            closeIcon.setColorFilter(IconPackManager.get().themeConfig.notification.getTitle_icon_color());
        } else {
            closeIcon.setImageDrawable(IconPackManager.get().themeConfig.notification.getTitleIcDelete(R.drawable.ic_close));
        }

        // mediaLayout is laid out in a LinearLayout. In landscape it gets a fixed width from
        // resources; otherwise it fills the parent.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mediaLayout.getLayoutParams();
        if (getResources().getBoolean(R.bool.is_landscape)) {
            lp.width = getResources().getDimensionPixelSize(R.dimen.notif_width);
        } else {
            lp.width = LayoutParams.MATCH_PARENT;
        }
        mediaLayout.setLayoutParams(lp);
    }

    /**
     * Applies only when the default notification style is enabled and no custom icon pack is
     * active, so it never overrides theme colors set in setupView.
     */
    public void applyDefaultTheme() {
        if (AppSettings.get().useDefaultNotificationStyle() && !IconPackManager.get().customIconPack()) {
            closeIcon.setImageResource(R.drawable.ic_clear_24dp);

            prevButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.notif_color_btn));
            playPauseButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.notif_color_btn));
            nextButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.notif_color_btn));

            progressBar.setProgressDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.mp_seek_bar, null));
        }
    }

    public void setupClickListeners() {
        // A tap hides the notification center, unlocks the lock screen if it is visible, then
        // launches the app whose package owns the current media controller. Any failure along the
        // way is logged.
        mediaLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (OverlayService.overlayService != null) {
                        if (OverlayService.overlayService.notificationCenter != null) {
                            OverlayService.overlayService.notificationCenter.setVisible(false);
                        }
                        if (OverlayService.overlayService.lockScreen != null && OverlayService.overlayService.lockScreen.getVisibility() == VISIBLE) {
                            OverlayService.overlayService.lockScreen.unlock();
                        }
                    }

                    LauncherHelper.launchApp(getContext(), AppManager.getInstance(getContext()).findAppByPackage(NotificationServiceCustom.myService.getMediaController().getPackageName()));
                } catch (Exception e) {
                    Logger.error("cl mp", e);
                }
            }
        });

        // Stops playback through several routes in separate try blocks, so one failing does not
        // skip the rest: the service's close call, the transport stop, STOP and CLOSE keys sent to
        // the controller, then the same keys through AudioManager. After 1000 ms the service
        // re-registers its callback.
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (NotificationServiceCustom.myService != null) {
                        NotificationServiceCustom.myService.closeMpController();
                    }
                } catch (Exception e) {
                    Logger.debug("ivClose nHeader");
                }

                try {
                    NotificationServiceCustom.myService.getMediaController().getTransportControls().stop();
                    NotificationServiceCustom.myService.getMediaController().dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));
                    NotificationServiceCustom.myService.getMediaController().dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_CLOSE));
                } catch (Exception e) {
                }

                try {
                    AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    am.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));
                    am.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_CLOSE));
                } catch (Exception e) {
                }

                postDelayed(() -> {
                    try {
                        if (NotificationServiceCustom.myService != null) {
                            NotificationServiceCustom.myService.registerCallbackAgain();
                        }
                    } catch (Exception e) {
                    }
                }, 1000);
            }
        });

        // Sends skip-to-previous directly, then schedules the PREVIOUS key 400 ms later unless a
        // media update arrives first and cancels it.
        prevButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    NotificationServiceCustom.myService.getMediaController().getTransportControls().skipToPrevious();
                    pendingSkip = true;
                    postDelayed(pendingMediaKey = () -> NotificationServiceCustom.myService.getMediaController().dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS)), 400);
                } catch (Exception e) {
                }
            }
        });

        // The action is chosen from the current state: playing pauses, and any other state, such
        // as paused or stopped, plays. Each is followed by the matching delayed key, like the skip
        // buttons.
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final MediaController mediaController = NotificationServiceCustom.myService.getMediaController();

                    if (mediaController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                        mediaController.getTransportControls().pause();
                        pendingSkip = true;
                        postDelayed(pendingMediaKey = () -> mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE)), 400);
                    } else {
                        mediaController.getTransportControls().play();
                        pendingSkip = true;
                        postDelayed(pendingMediaKey = () -> mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)), 400);
                    }
                } catch (Exception e) {
                    Logger.error("play pause notification mp controller", e);
                }
            }
        });

        // Same pattern as the previous button: skip to next now, with a NEXT key 400 ms later
        // unless cancelled.
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    NotificationServiceCustom.myService.getMediaController().getTransportControls().skipToNext();
                    pendingSkip = true;
                    postDelayed(pendingMediaKey = () -> NotificationServiceCustom.myService.getMediaController().dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)), 400);
                } catch (Exception e) {
                }
            }
        });

        // Only drags by the user seek; changes made in code through setProgress report fromUser
        // false and are ignored. Progress is in seconds, so 90 seeks to 90000 ms.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (fromUser && NotificationServiceCustom.myService.getMediaController() != null) {
                        NotificationServiceCustom.myService.getMediaController().getTransportControls().seekTo(progress * 1000);
                    }
                } catch (Exception e) {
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
     * Themes with header_custom_lock supply their own lock and unlock drawables; otherwise the
     * bundled open and closed lock icons are used.
     */
    public void updateLockIcon(boolean isUnlocked) {
        if (IconPackManager.get().themeConfig.notification.header_custom_lock) {
            if (isUnlocked)
                lockIcon.setImageDrawable(IconPackManager.get().themeConfig.notification.getHeader_icon_unlock());
            else lockIcon.setImageDrawable(IconPackManager.get().themeConfig.notification.getHeader_icon_lock());
        } else {
            if (isUnlocked)
                lockIcon.setImageResource(R.drawable.ic_lock_open);
            else lockIcon.setImageResource(R.drawable.ic_lock);
        }
    }

    /**
     * Posting lets callers from any thread have the update run on this view's thread, in the same
     * order as other posted work.
     */
    public void updateMedia(boolean visible, IntCallback callback) {
        post(() -> updateMediaInfo(visible, callback));
    }

    /**
     * Same posting as updateMedia, but it only advances the position and seek bar, with no
     * metadata or artwork work.
     */
    public void refreshProgress() {
        post(this::updateProgress);
    }

    /**
     * s fills the time text and s1 the date text, both set as given with no formatting here.
     */
    public void setDateTime(String s, String s1) {
        timeText.setText(s);
        dateText.setText(s1);
    }
}
