/*
 * A full-screen overlay panel that shows quick toggles (airplane, mobile data, Wi-Fi, Bluetooth,
 * ringer, rotation), a media player card, brightness and volume sliders, battery and cellular
 * status, and up to twelve shortcut tiles chosen from the database. attach() adds the view to the
 * WindowManager, binds the configured tiles to fields, snaps them to their hidden scale and then,
 * after a post, runs onLayoutReady, which wires listeners, starts the background, battery and
 * signal refreshes and leaves the panel transparent, shifted up and GONE. Swipes drive
 * setDragProgress or onTouchEvent, and setPanelVisible animates the panel fully in or out. Each
 * switch to VISIBLE resyncs every tile with system state through the overridden setVisibility.
 * Work on system services that may block runs on TaskRunner and comes back to the UI thread
 * through post.
 */
package app.controlcenter;

import app.util.Logger;
import app.util.TaskRunner;
import app.util.ViewUtils;

import app.analytics.AnalyticsTracker;

import app.analytics.ScreenCapture;
import app.analytics.SwipeAnimator;
import app.device.AppManager;
import app.device.AppSettings;
import app.device.DefaultApps;
import app.device.LauncherHelper;
import app.device.LabeledCount;
import app.device.StatusUtils;
import app.device.Torch;
import app.device.TorchStateListener;
import app.overlay.ActionListener;
import app.ui.binding.ThemeTutorialBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ScreenRecorderActivity;
import com.ralrefen.openlauncher.activity.StartRecordActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsDarkMode;
import com.ralrefen.openlauncher.activity.settings.SettingsLSWallpaper;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.widget.CCItemDb;
import com.alnolor.base.view.TextViewExt;

import java.util.ArrayList;
import java.util.List;

public class ControlCenterView extends FrameLayout {

    /**
     * Raw screen Y of the last ACTION_DOWN seen by onTouchEvent; each following MOVE measures its
     * drag offset from this point, so it must be set before any MOVE is handled.
     */
    private float touchStartY;

    /**
     * Each field holds the slot view that bindItem assigned to that tile type during the current
     * attach, or null when that type is not configured. bindControlCenterItems nulls all twenty
     * first, and getCCItems, setupClickListeners and refreshAllStates skip the null ones, so only
     * configured tiles are animated, refreshed or given listeners.
     */
    private CCItemDb hotspotItem, gpsItem, autoBrightnessItem, cameraItem, alarmItem, calendarItem, batteryItem, recorderItem, contactsItem, dialerItem, searchItem, emailItem, dateItem, localeItem, securityItem, storageItem, calculatorItem, bluetoothItem, darkModeItem, wallpaperItem;
    /**
     * Fetched in init and used by attach to add and remove this view; detach sets it to null and
     * fetches it again when it is next needed.
     */
    private WindowManager windowManager;
    /**
     * Inflated layout holding every child view; it is assigned in init during construction, and
     * several callbacks still check it for null before use.
     */
    private ThemeTutorialBinding binding;

    /**
     * Builds the layout and the overlay window parameters at once; the view does not appear until
     * attach adds it to the WindowManager.
     */
    public ControlCenterView(Context ctx) {
        super(ctx);
        init();
    }

    /**
     * Fallback used when no wallpaper bitmap can be loaded: a non-zero displayMode is passed
     * straight to setBackgroundColor as a colour int, while zero selects a drawable resource
     * instead.
     */
    private void applyBackgroundColor() {
        if (Application.getInstance().displayMode != 0) {
            setBackgroundColor(Application.getInstance().displayMode);
        } else {
            setBackgroundResource(2131231033);
        }
    }

    /**
     * Time in milliseconds of the last recorder tap that passed the debounce; taps less than 1200
     * ms after it are ignored.
     */
    private long lastRecorderClickTime = 0;
    /**
     * Main-looper handler used to send delayed media key events after transport-control calls;
     * updateMediaController clears everything queued on it, so no delayed key event from an
     * earlier controller is dispatched after a refresh.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Uses the bitmap cached in Application as the background; loadBlurredBackground picks this
     * path only when that bitmap exists and has not been recycled.
     */
    private void setBlurredBackground() {
        setBackground(new BitmapDrawable(getResources(), Application.getInstance().defaultIcon));
    }

    /**
     * Runs on a TaskRunner thread (started by refreshBackground) and picks one of three
     * backgrounds: the cached bitmap, a blurred copy of the current wallpaper, or the plain colour
     * from applyBackgroundColor. Each setBackground call is posted, because it must run on the UI
     * thread.
     */
    private void loadBlurredBackground() {
        try {
            final Bitmap bg = Application.getInstance().defaultIcon;
            if (bg != null && !bg.isRecycled()) {
                post(this::setBlurredBackground);
            } else {
                Bitmap wp = LauncherHelper.loadCurrentWallpaper(getContext());
                if (wp != null) {
                    // Downscales to a quarter of the screen in each direction, e.g. 1080x2400
                    // becomes 270x600; the blur works on far fewer pixels, and a 25 px radius at
                    // this size looks four times wider once the bitmap is stretched over the full
                    // view.
                    Bitmap bitmap = Bitmap.createScaledBitmap(wp, Application.getInstance().getScreenWidth() / 4, Application.getInstance().getScreenHeight() / 4, true);
                    // A separate bitmap of the same size receives the blur result, so the input
                    // allocation keeps reading the unblurred pixels.
                    Bitmap outputBitmap = Bitmap.createBitmap(bitmap);

                    RenderScript rs = RenderScript.create(getContext());
                    Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
                    Allocation tmpOut = Allocation.createTyped(rs, tmpIn.getType());

                    // U8_4 matches the four-bytes-per-pixel layout of the bitmap, and 25 is the
                    // largest radius ScriptIntrinsicBlur accepts.
                    ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                    theIntrinsic.setRadius(25f);
                    theIntrinsic.setInput(tmpIn);
                    theIntrinsic.forEach(tmpOut);
                    tmpOut.copyTo(outputBitmap);

                    // The result has already been copied into outputBitmap, so the allocations,
                    // the script and the RenderScript context can be released before the post.
                    tmpIn.destroy();
                    tmpOut.destroy();
                    theIntrinsic.destroy();
                    rs.destroy();

                    post(() -> setBackgroundBitmap(outputBitmap));
                } else {
                    post(ControlCenterView.this::applyBackgroundColor);
                }
            }
        } catch (Exception e) {
            // Any failure here is only logged; the panel keeps whatever background it had before.
            Logger.error("updateBG CC", e);
        }
    }

    /**
     * Fallback play state used when no media controller is available: the play button gets the
     * image that updatePlayState uses for the playing state, and previous/next are shown at full
     * opacity.
     */
    private void setMediaPlayingState() {
        if (binding != null) {
            binding.imageView9.setImageResource(2131231683);
            binding.imageView10.setAlpha(1f);
            binding.imageView8.setAlpha(1f);
        }
    }

    /**
     * Paused counterpart of setMediaPlayingState: previous/next are dimmed to 40% opacity to show
     * that they are inactive.
     */
    private void setMediaPausedState() {
        if (binding != null) {
            binding.imageView9.setImageResource(2131231685);
            binding.imageView10.setAlpha(0.4f);
            binding.imageView8.setAlpha(0.4f);
        }
    }

    /**
     * Fills the first SIM card (includedLayout1) on API 28 and above, where
     * TelephonyManager.getSignalStrength exists; below 28 nothing changes. The card is shown and
     * imageView11 hidden before the values are read, and applyCellStatus may later swap them back
     * when a connection is reported.
     */
    private void updateSignalStrength() {
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (binding != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                try {
                    binding.includedLayout1.container.setVisibility(View.VISIBLE);
                    binding.imageView11.setVisibility(View.GONE);
                    SignalStrength signalStrength = tm.getSignalStrength();
                    int level = 0;
                    try {
                        // getLevel can throw or report 0; both cases go on to the GSM-based
                        // estimate below.
                        level = signalStrength.getLevel();
                    } catch (Exception e) { }
                    if (level == 0) {
                        // The GSM value is split into four even bands: 4–10 gives 1, 11–17 gives
                        // 2, 18–24 gives 3 and 25–31 gives 4; any value outside 4..31 gives 0. For
                        // example, 15 gives level 2 and 2 gives level 0.
                        int dBm = signalStrength.getGsmSignalStrength();
                        if (dBm >= 4 && dBm <= 31) {
                            if (dBm <= 10) {
                                level = 1;
                            } else if (dBm <= 17) {
                                level = 2;
                            } else if (dBm <= 24) {
                                level = 3;
                            } else {
                                level = 4;
                            }
                        } else {
                            level = 0;
                        }
                    }
                    updateSignalIcon(binding.includedLayout1.image, level);
                    // The subtitle is the network generation label that StatusUtils derives from
                    // the current network type.
                    binding.includedLayout1.subtitle.setText(StatusUtils.getNetworkGenFromType(tm.getNetworkType()));
                    String operatorName = tm.getSimOperatorName();
                    // An empty operator name hides the title line, so the card shows only the
                    // signal icon and the generation label.
                    if (TextUtils.isEmpty(operatorName)) {
                        binding.includedLayout1.title.setVisibility(View.GONE);
                    } else {
                        binding.includedLayout1.title.setVisibility(View.VISIBLE);
                        binding.includedLayout1.title.setText(operatorName);
                    }
                } catch (Exception e) {
                    // Any exception while reading telephony state hides the whole first card
                    // rather than leaving it half filled.
                    binding.includedLayout1.container.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same level derivation as updateSignalStrength, but for the second SIM card
     * (includedLayout2); onLayoutReady passes a TelephonyManager created for the subscription in
     * slot index 1. There is no outer try here, so an exception from the TelephonyManager reaches
     * the posted runnable.
     */
    private void updateSimSignal(TelephonyManager tm) {
        if (binding != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                binding.includedLayout2.container.setVisibility(View.VISIBLE);

                SignalStrength signalStrength = tm.getSignalStrength();
                int level = 0;
                try {
                    level = signalStrength.getLevel();
                } catch (Exception e) { }
                if (level == 0) {
                    // Unlike the first-card version, the GSM read is guarded on its own; if it
                    // throws, dBm stays 0, falls outside 4..31 and gives level 0.
                    int dBm = 0;
                    try {
                        dBm = signalStrength.getGsmSignalStrength();
                    } catch (Exception e) { }
                    if (dBm >= 4 && dBm <= 31) {
                        if (dBm <= 10) {
                            level = 1;
                        } else if (dBm <= 17) {
                            level = 2;
                        } else if (dBm <= 24) {
                            level = 3;
                        } else {
                            level = 4;
                        }
                    } else {
                        level = 0;
                    }
                }
                updateSignalIcon(binding.includedLayout2.image, level);
                binding.includedLayout2.subtitle.setText(StatusUtils.getNetworkGenFromType(tm.getNetworkType()));
                String operatorName = tm.getSimOperatorName();
                if (TextUtils.isEmpty(operatorName)) {
                    binding.includedLayout2.title.setVisibility(View.GONE);
                } else {
                    binding.includedLayout2.title.setVisibility(View.VISIBLE);
                    binding.includedLayout2.title.setText(operatorName);
                }
            }
        }
    }

    /**
     * The themed icon comes from the icon pack; the selected tint is applied only when icon_style
     * is 0, otherwise the pack's drawable keeps its own colours.
     */
    private void setBluetoothOn() {
        binding.imageTheme2.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231123));
        binding.imageTheme2.setBackgroundResource(2131231044);
        if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
            binding.imageTheme2.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color_select());
        }
    }

    /**
     * Off-state counterpart of setBluetoothOn, using the normal (unselected) tint under the same
     * icon_style rule.
     */
    private void setBluetoothOff() {
        binding.imageTheme2.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231122));
        binding.imageTheme2.setBackgroundResource(2131231045);
        if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
            binding.imageTheme2.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
        }
    }

    /**
     * Called on a TaskRunner thread from refreshAllStates; it only reads the adapter and posts the
     * matching icon change. With no adapter on the device the icon is left as it was.
     */
    private void refreshBluetoothState() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                post(this::setBluetoothOn);
            } else {
                post(this::setBluetoothOff);
            }
        }
    }

    /**
     * Scale that tiles shrink to while hidden; animateItems goes down to 0.6 and showItems back up
     * to 1.
     */
    private final float minScale = 0.6f;
    /**
     * Duration in milliseconds of every show and hide animation of the tiles.
     */
    private final long animDuration = 400;
    /**
     * Refreshes the volume slider first, then sizes the brightness fill in proportion to the
     * system brightness capped at 255. With a 300 px track and brightness 128, the fill is
     * (int)(300 × 128/255) = 150 px, which lies in the middle third (above 100, at most 200) and
     * selects the middle icon. A zero track height gives a zero fill, which is why
     * refreshAllStates calls this 100 ms late.
     */
    private void updateBrightnessSlider() {
        try {
            updateVolumeSlider();
            int brightness = Math.min(Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0), 255);
            FrameLayout.LayoutParams lpb = (FrameLayout.LayoutParams) binding.themeBackground2.getLayoutParams();
            lpb.height = (int) (binding.themeBackground1.getHeight() * ((float) brightness / 255f));
            binding.themeBackground2.setLayoutParams(lpb);
            // The icon is picked by thirds of the track height: up to one third low, up to two
            // thirds medium, above that high; the touch handler uses the same thresholds.
            if (lpb.height <= binding.themeBackground1.getHeight() / 3f) {
                binding.imageView1.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231127));
            } else if (lpb.height <= binding.themeBackground1.getHeight() * 2f / 3f) {
                binding.imageView1.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231128));
            } else {
                binding.imageView1.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231129));
            }
        } catch (Exception e) {
            Logger.error("update layout brighness, volume", e);
        }
    }

    /**
     * Reached only through updateCellStatus. dataState 0 shows imageView12 with one of four icons
     * for signal 0–3 in a dark or light variant, and other signal values leave the previous image;
     * dataState 1 hides it and puts a non-empty network type into the first card's subtitle; any
     * other state just hides it.
     */
    private void applyCellStatus(int dataState, int signalStrength, String networkType, boolean connected) {
        try {
            if (dataState == 0) {
                binding.imageView12.setVisibility(VISIBLE);
                if (AppSettings.get().isDarkMode()) {
                    switch (signalStrength) {
                        case 0:
                            binding.imageView12.setImageResource(2131231438);
                            break;
                        case 1:
                            binding.imageView12.setImageResource(2131231440);
                            break;
                        case 2:
                            binding.imageView12.setImageResource(2131231442);
                            break;
                        case 3:
                            binding.imageView12.setImageResource(2131231444);
                            break;
                    }
                } else {
                    switch (signalStrength) {
                        case 0:
                            binding.imageView12.setImageResource(2131231437);
                            break;
                        case 1:
                            binding.imageView12.setImageResource(2131231439);
                            break;
                        case 2:
                            binding.imageView12.setImageResource(2131231441);
                            break;
                        case 3:
                            binding.imageView12.setImageResource(2131231443);
                            break;
                    }
                }
            } else if (dataState == 1) {
                binding.imageView12.setVisibility(GONE);
                if (!networkType.equals("")) {
                    binding.includedLayout1.subtitle.setVisibility(VISIBLE);
                    binding.includedLayout1.subtitle.setText(networkType);
                }
            } else {
                binding.imageView12.setVisibility(GONE);
            }

            // When connected, imageView11 is shown and both SIM cards are hidden; when not
            // connected, only the first card is shown again, and the second keeps whatever
            // visibility it had.
            if (connected) {
                if (AppSettings.get().isDarkMode()) {
                    binding.imageView11.setImageResource(2131232006);
                } else {
                    binding.imageView11.setImageResource(2131232007);
                }
                binding.imageView11.setVisibility(View.VISIBLE);
                binding.includedLayout1.container.setVisibility(View.GONE);
                binding.includedLayout2.container.setVisibility(View.GONE);
            } else {
                binding.imageView11.setVisibility(View.GONE);
                binding.includedLayout1.container.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.error("tik tak CC", e);
        }
    }

    /**
     * Media callbacks may arrive off the UI thread, so the metadata update is posted.
     */
    private void onMediaMetadata(MediaMetadata metadata) {
        post(() -> updateMediaInfo(metadata));
    }

    /**
     * Posted for the same reason as the metadata; the state value is interpreted in
     * updatePlayState.
     */
    private void onPlaybackState(int state) {
        post(() -> updatePlayState(state));
    }

    /**
     * Binds one slot view to tile type type, the id read from the database: makes it visible, sets
     * its accessibility label and, for known types, its icon, and stores it in the matching field
     * so listeners and refreshes can find it. Type 8 uses setType(1) instead of an image, type 19
     * picks its icon from the dark-mode setting, and unknown types get a default image but no
     * field, so they never receive a click listener.
     */
    private void bindItem(CCItemDb itemct, int type) {
        itemct.setVisibility(VISIBLE);
        String[] words = getResources().getStringArray(com.ralrefen.openlauncher.R.array.cc_tile_words);
        // Ids index the string array directly: with 21 entries, type 5 reads words[5]; type 0,
        // negative ids or ids of 21 or more get no description.
        itemct.setContentDescription(type > 0 && type < words.length ? words[type] : null);
        switch (type) {
            case 1:
                itemct.setImageResource(2131231138);
                hotspotItem = itemct;
                break;
            case 2:
                itemct.setImageResource(2131231144);
                gpsItem = itemct;
                break;
            case 3:
                itemct.setImageResource(2131231124);
                autoBrightnessItem = itemct;
                break;
            case 4:
                itemct.setImageResource(2131231132);
                cameraItem = itemct;
                break;
            case 5:
                itemct.setImageResource(2131231120);
                alarmItem = itemct;
                break;
            case 6:
                itemct.setImageResource(2131231131);
                calendarItem = itemct;
                break;
            case 7:
                itemct.setImageResource(2131231121);
                batteryItem = itemct;
                break;
            case 8:
                recorderItem = itemct;
                recorderItem.setType(1);
                break;
            case 9:
                itemct.setImageResource(2131231134);
                contactsItem = itemct;
                break;
            case 10:
                itemct.setImageResource(2131231148);
                dialerItem = itemct;
                break;
            case 11:
                itemct.setImageResource(2131231153);
                searchItem = itemct;
                break;
            case 12:
                itemct.setImageResource(2131231137);
                emailItem = itemct;
                break;
            case 13:
                itemct.setImageResource(2131231136);
                dateItem = itemct;
                break;
            case 14:
                itemct.setImageResource(2131231142);
                localeItem = itemct;
                break;
            case 15:
                itemct.setImageResource(2131231154);
                securityItem = itemct;
                break;
            case 16:
                itemct.setImageResource(2131231158);
                storageItem = itemct;
                break;
            case 17:
                itemct.setImageResource(2131231130);
                calculatorItem = itemct;
                break;
            case 18:
                itemct.setImageResource(2131231133);
                bluetoothItem = itemct;
                break;
            case 19:
                darkModeItem = itemct;
                if (AppSettings.get().isDarkMode()) {
                    darkModeItem.setImageResource(2131231135);
                    darkModeItem.setBackgroundResource(2131231105);
                } else {
                    darkModeItem.setImageResource(2131231141);
                    darkModeItem.setBackgroundResource(2131231104);
                }
                break;
            case 20:
                itemct.setImageResource(2131231020);
                wallpaperItem = itemct;
                break;
            default:
                itemct.setImageResource(2131755008);
                break;
        }
    }

    /**
     * Guards against restarting the show animation while one is running; only the listener on
     * themeBackground4 clears it, since that view's animation is the one that tracks completion.
     */
    private boolean animatingIn = false;
    /**
     * Same guard for the hide animation in animateItems, cleared when themeBackground4's fade-out
     * ends.
     */
    private boolean animatingOut = false;
    /**
     * Does nothing while a show animation runs or when themeBackground4 is already fully opaque,
     * which serves as the marker of the shown state. Every tile and card is animated back to scale
     * 1 and alpha 1; setListener(null) on the other views drops any listener left on their
     * animators by an earlier call.
     */
    private void showItems() {
        if (!animatingIn) {
            if (binding.themeBackground4.getAlpha() == 1) return;
            animatingIn = true;
            binding.themeBackground4.animate().setDuration(animDuration).scaleX(1).scaleY(1).alpha(1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animatingIn = false;
                }
            }).start();
            binding.themeBackground3.animate().setDuration(animDuration).scaleX(1).scaleY(1).alpha(1).setListener(null).start();
            binding.imageView6.animate().setDuration(animDuration).scaleX(1).scaleY(1).alpha(1).setListener(null).start();
            binding.imageView5.animate().setDuration(animDuration).scaleX(1).scaleY(1).alpha(1).setListener(null).start();
            binding.ccItem2.animate().setDuration(animDuration).scaleX(1).scaleY(1).alpha(1).setListener(null).start();
            binding.ccItem1.animate().setDuration(animDuration).scaleX(1).scaleY(1).alpha(1).setListener(null).start();
            binding.themeBackground5.animate().setDuration(animDuration).scaleX(1).scaleY(1).alpha(1).setListener(null).start();
            binding.themeBackground1.animate().setDuration(animDuration).scaleX(1).scaleY(1).alpha(1).setListener(null).start();
            binding.themeBackground6.animate().setDuration(animDuration).scaleX(1).scaleY(1).alpha(1).setListener(null).start();
            for (CCItemDb itemDb: getCCItems()) {
                itemDb.animate().setDuration(animDuration).scaleX(1).scaleY(1).alpha(1).setListener(null).start();
            }
        }
    }

    /**
     * Asks the overlay service to draw a dialog whose message has its "xxxxxx" placeholder
     * replaced by info, e.g. "Brightness Settings"; callers use it when writing system settings is
     * not allowed and then usually hide the panel.
     */
    private void showPermissionDialog(String info) {
        OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", new String[][]{{"title", getContext().getString(2131952582)}, {"msg", getContext().getString(2131952581).replace("xxxxxx", info)}});
    }

    /**
     * Fades the tip text out; it checks binding because it runs from a delayed post.
     */
    private Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding != null) {
                binding.textView5.animate().alpha(0).setListener(null).start();
            }
        }
    };

    /**
     * The text is always replaced, but the fade-in runs only when the tip is fully transparent.
     * When the fade-in ends, the hide is rescheduled 3000 ms later, replacing any pending one. A
     * second tip shown while the first is visible changes the text without rescheduling, so it
     * disappears when the earlier hide fires.
     */
    private void showTip(String tip) {
        binding.textView5.setText(tip);
        if (binding.textView5.getAlpha() == 0) {
            binding.textView5.animate().alpha(1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (binding == null) return;
                    binding.textView5.removeCallbacks(hideTipRunnable);
                    binding.textView5.postDelayed(hideTipRunnable, 3000);
                }
            }).start();
        }
    }

    /**
     * Hides the panel first. When the cast dialog is enabled and the Home activity exists and is
     * not paused, it shows a dialog with two help links and two buttons; otherwise it opens the
     * Wi-Fi display settings and then the cast settings, each in its own try so that a failure to
     * start the first still lets the second start.
     */
    private void openCastSettings() {
        setPanelVisible(false);

        if (AppSettings.get().isCastEnabled() && Home.instance != null && !Home.instance.paused) {
            // The dialog is built with the Home activity as its context, which is why it is shown
            // only when that activity exists and is not paused.
            AlertDialog.Builder builder = new AlertDialog.Builder(Home.instance);
            View dialogView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131558566, null);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            dialog.show();
            TextViewExt tvHelp_1 = dialogView.findViewById(2131363691);
            TextViewExt tvHelp_2 = dialogView.findViewById(2131363692);
            SpannableString ss = new SpannableString(getContext().getString(2131951897));
            // The span covers the whole text so it looks like a link, while the click listener set
            // below opens the same help page through ViewUtils.
            ss.setSpan(new URLSpan("https://support.google.com/androidtv/answer/9397760"), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvHelp_1.setText(ss);
            tvHelp_1.setOnClickListener(this::openYoutubeHelp);
            SpannableString ss2 = new SpannableString(getContext().getString(2131951898));
            ss2.setSpan(new URLSpan("https://support.google.com/chromecast/answer/6006232"), 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvHelp_2.setText(ss2);
            tvHelp_2.setOnClickListener(this::openChromecastHelp);
            // Both buttons dismiss the dialog and open the settings; the second one also turns the
            // dialog off for later calls (see onCastClick).
            dialogView.findViewById(2131363713).setOnClickListener(view -> onWifiDisplayClick(dialog, view));
            dialogView.findViewById(2131363734).setOnClickListener(view -> onCastClick(dialog, view));
        } else {
            try {
                Intent intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (Exception ignored) {
            }
            try {
                Intent intentCast = new Intent("android.settings.CAST_SETTINGS");
                intentCast.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intentCast);
            } catch (Exception e) {
                Logger.error("ivCast 1", e);
            }
        }
    }

    /**
     * Levels 1 to 4 get their own icons and any other value, including 0, gets the empty-signal
     * icon; each level has a dark-mode and a light-mode variant. Failures are only logged.
     */
    private void updateSignalIcon(ImageView signalIcon, int level) {
        try {
            if (AppSettings.get().isDarkMode()) {
                switch (level) {
                    case 1:
                        signalIcon.setImageResource(2131231430);
                        break;
                    case 2:
                        signalIcon.setImageResource(2131231432);
                        break;
                    case 3:
                        signalIcon.setImageResource(2131231434);
                        break;
                    case 4:
                        signalIcon.setImageResource(2131231436);
                        break;
                    default:
                        signalIcon.setImageResource(2131231428);
                        break;
                }
            } else {
                switch (level) {
                    case 1:
                        signalIcon.setImageResource(2131231429);
                        break;
                    case 2:
                        signalIcon.setImageResource(2131231431);
                        break;
                    case 3:
                        signalIcon.setImageResource(2131231433);
                        break;
                    case 4:
                        signalIcon.setImageResource(2131231435);
                        break;
                    default:
                        signalIcon.setImageResource(2131231427);
                        break;
                }
            }
        } catch (Exception e) {
            Logger.error("updateSignal", e);
        }
    }

    /**
     * On API 24 and above without notification policy access, it shows a dialog leading to that
     * permission screen (only when the Home activity exists) and hides the panel. Otherwise it
     * switches the ringer between silent and normal, updates the tile and refreshes the volume
     * slider.
     */
    private void toggleRingerMode() {
        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
            if (Home.instance != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Home.instance);
                builder.setTitle(getContext().getString(2131951798));
                builder.setMessage(getContext().getString(2131951797));
                // The negative button only closes the dialog.
                builder.setNegativeButton(2131951919, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                builder.setPositiveButton(2131951658, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                            getContext().startActivity(intent);
                        }
                    }
                });
                // Not cancelable, so the dialog closes only through one of its two buttons.
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
            setPanelVisible(false);
        } else {
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (am == null) {
                return;
            } else {
                // Any non-silent mode becomes silent and silent becomes normal; for example,
                // vibrate becomes silent, and tapping again gives normal.
                am.setRingerMode(am.getRingerMode() == AudioManager.RINGER_MODE_SILENT ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT);
                // The mode is read back rather than taken from the request, so the tile shows what
                // the system actually applied.
                if (am.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                    binding.ccItem1.setImageResource(2131231157);
                    binding.ccItem1.setBackgroundResource(2131231105);
                } else {
                    binding.ccItem1.setImageResource(2131231156);
                    binding.ccItem1.setBackgroundResource(2131231104);
                }
                updateVolumeSlider();
            }
        }
    }

    /**
     * Runs on every switch to VISIBLE (see setVisibility) and brings each tile in line with system
     * state: Bluetooth on a background thread, then rotation, ringer, auto brightness, airplane
     * mode, Wi-Fi, mobile data, location, torch (asynchronously), theme backgrounds, sliders,
     * recorder and dark mode. Tiles that are not configured are skipped by their null checks.
     */
    private void refreshAllStates() {
        TaskRunner.execute("updateStateBt", this::refreshBluetoothState);

        // An ACCELEROMETER_ROTATION value of 1 means auto-rotate is on; a missing value defaults
        // to 0, i.e. off.
        if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            binding.ccItem2.setImageResource(2131231151);
            binding.ccItem2.setBackgroundResource(2131231104);
        } else {
            binding.ccItem2.setImageResource(2131231150);
            binding.ccItem2.setBackgroundResource(2131231105);
        }

        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (am.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            binding.ccItem1.setImageResource(2131231157);
            binding.ccItem1.setBackgroundResource(2131231105);
        } else {
            binding.ccItem1.setImageResource(2131231156);
            binding.ccItem1.setBackgroundResource(2131231104);
        }

        if (autoBrightnessItem != null) {
            int screenAuto = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            if (screenAuto == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                autoBrightnessItem.setImageResource(2131231125);
            } else {
                autoBrightnessItem.setImageResource(2131231124);
            }
        }

        // A missing airplane-mode value defaults to 1 here, so it is shown as on.
        if (Settings.Global.getInt(getContext().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1) == 1) {
            binding.imageTheme1.setBackgroundResource(2131231043);
            binding.imageTheme1.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231118));
            if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                binding.imageTheme1.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color_select());
            }
        } else {
            binding.imageTheme1.setBackgroundResource(2131231045);
            binding.imageTheme1.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231119));
            if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                binding.imageTheme1.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
            }
        }

        if (Application.getInstance().isWifiConnected()) {
            binding.imageTheme4.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231166));
            binding.imageTheme4.setBackgroundResource(2131231047);
            if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                binding.imageTheme4.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color_select());
            }
        } else {
            binding.imageTheme4.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231165));
            binding.imageTheme4.setBackgroundResource(2131231045);
            if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                binding.imageTheme4.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
            }
        }

        if (Application.getInstance().isMobileConnected()) {
            binding.imageTheme3.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231147));
            binding.imageTheme3.setBackgroundResource(2131231046);
            if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                binding.imageTheme3.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color_select());
            }
        } else {
            binding.imageTheme3.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231146));
            binding.imageTheme3.setBackgroundResource(2131231045);
            if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                binding.imageTheme3.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
            }
        }

        // A failure to read the GPS provider is logged at debug level and shown as disabled.
        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            Logger.debug("gps_enabled: " + ex.getMessage());
        }
        if (gpsItem != null) {
            if (gps_enabled) {
                gpsItem.setImageResource(2131231144);
            } else {
                gpsItem.setImageResource(2131231143);
            }
        }

        // hotspotItem, type 1, is the tile whose click calls toggleTorch; its icon follows the
        // torch state reported asynchronously by Torch and applied on the UI thread.
        if (hotspotItem != null) {
            Torch.queryTorchState(getContext(), new TorchStateListener() {
                @Override
                public void onTorchState(boolean flashlightIsOn) {
                    post(() -> {
                        if (flashlightIsOn) {
                            hotspotItem.setImageResource(2131231139);
                            hotspotItem.setBackgroundResource(2131231105);
                        } else {
                            hotspotItem.setImageResource(2131231138);
                            hotspotItem.setBackgroundResource(2131231104);
                        }
                    });
                }
            });
        }

        // The theme backgrounds are set again on each show, including the two fill views
        // (themeBackground2 and themeBackground7) that init does not set; init uses the
        // two-argument form with false for its five.
        binding.themeBackground4.setBg(IconPackManager.get().themeConfig.cc.getBackground_network());
        binding.themeBackground3.setBg(IconPackManager.get().themeConfig.cc.getBackground_mp());
        binding.themeBackground5.setBg(IconPackManager.get().themeConfig.cc.getBackground_21());
        binding.themeBackground1.setBg(IconPackManager.get().themeConfig.cc.getBackground_brightness());
        binding.themeBackground2.setBg(IconPackManager.get().themeConfig.cc.getBackground_brightness_select());
        binding.themeBackground6.setBg(IconPackManager.get().themeConfig.cc.getBackground_volume());
        binding.themeBackground7.setBg(IconPackManager.get().themeConfig.cc.getBackground_volume_select());
        // Delayed 100 ms; the fill height is computed from the track's measured height, and a zero
        // height would give an empty slider.
        postDelayed(this::updateBrightnessSlider, 100);
        if (recorderItem != null) {
            // A recording state of 2 gives the recorder tile the active background, matching the
            // stop branch in its click listener.
            if (ScreenCapture.recordingState == 2) {
                recorderItem.setBackgroundResource(2131231105);
                recorderItem.postInvalidate();
            } else {
                recorderItem.setBackgroundResource(2131231104);
                recorderItem.postInvalidate();
            }
        }
        if (darkModeItem != null) {
            if (AppSettings.get().isDarkMode()) {
                darkModeItem.setImageResource(2131231135);
                darkModeItem.setBackgroundResource(2131231105);
            } else {
                darkModeItem.setImageResource(2131231141);
                darkModeItem.setBackgroundResource(2131231104);
            }
        }
    }

    /**
     * Sizes the volume fill as track height × current / max for the music stream. With a 300 px
     * track, volume 5 and max 15, the fill is 100 px, at most a third, so the low icon is chosen;
     * a fill of exactly 0 gets the muted icon. Callers must be on the UI thread because it changes
     * layout params.
     */
    final void updateVolumeSlider() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        FrameLayout.LayoutParams lpv = (FrameLayout.LayoutParams) binding.themeBackground7.getLayoutParams();
        lpv.height = (int) ((float) binding.themeBackground6.getHeight() * currentVolume / max);
        binding.themeBackground7.setLayoutParams(lpv);
        if (lpv.height == 0) {
            binding.imageView7.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231161));
        } else if (lpv.height <= binding.themeBackground6.getHeight() / 3f) {
            binding.imageView7.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231162));
        } else if (lpv.height <= binding.themeBackground6.getHeight() * 2f / 3f) {
            binding.imageView7.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231163));
        } else {
            binding.imageView7.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231164));
        }
    }

    /**
     * Hides the system bars again after any system UI visibility change or focus change; the hide
     * is posted twice over, through postSystemUiHide.
     */
    private void onSystemUiChanged() {
        post(this::postSystemUiHide);
    }

    /**
     * With animated true it shrinks all tiles and cards to minScale and fades them out, unless a
     * hide is already running or themeBackground4 is already transparent. With false it applies
     * the same end values at once; attach uses this so the panel starts from the hidden state.
     */
    private void animateItems(boolean animated) {
        if (animated) {
            if (animatingOut || binding.themeBackground4.getAlpha() == 0) return;
            animatingOut = true;
            binding.themeBackground4.animate().setDuration(animDuration).scaleX(minScale).scaleY(minScale).alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animatingOut = false;
                }
            }).start();
            binding.themeBackground3.animate().setDuration(animDuration).scaleX(minScale).scaleY(minScale).alpha(0).setListener(null).start();
            binding.imageView6.animate().setDuration(animDuration).scaleX(minScale).scaleY(minScale).alpha(0).setListener(null).start();
            binding.imageView5.animate().setDuration(animDuration).scaleX(minScale).scaleY(minScale).alpha(0).setListener(null).start();
            binding.ccItem2.animate().setDuration(animDuration).scaleX(minScale).scaleY(minScale).alpha(0).setListener(null).start();
            binding.ccItem1.animate().setDuration(animDuration).scaleX(minScale).scaleY(minScale).alpha(0).setListener(null).start();
            binding.themeBackground5.animate().setDuration(animDuration).scaleX(minScale).scaleY(minScale).alpha(0).setListener(null).start();
            binding.themeBackground1.animate().setDuration(animDuration).scaleX(minScale).scaleY(minScale).alpha(0).setListener(null).start();
            binding.themeBackground6.animate().setDuration(animDuration).scaleX(minScale).scaleY(minScale).alpha(0).setListener(null).start();
            for (CCItemDb itemDb: getCCItems()) {
                itemDb.animate().setDuration(animDuration).scaleX(minScale).scaleY(minScale).alpha(0).setListener(null).start();
            }
        } else {
            binding.themeBackground4.setScaleX(minScale);
            binding.themeBackground4.setScaleY(minScale);
            binding.themeBackground4.setAlpha(0f);
            binding.themeBackground3.setScaleX(minScale);
            binding.themeBackground3.setScaleY(minScale);
            binding.themeBackground3.setAlpha(0f);
            binding.imageView6.setScaleX(minScale);
            binding.imageView6.setScaleY(minScale);
            binding.imageView6.setAlpha(0f);
            binding.imageView5.setScaleX(minScale);
            binding.imageView5.setScaleY(minScale);
            binding.imageView5.setAlpha(0f);
            binding.ccItem2.setScaleX(minScale);
            binding.ccItem2.setScaleY(minScale);
            binding.ccItem2.setAlpha(0f);
            binding.ccItem1.setScaleX(minScale);
            binding.ccItem1.setScaleY(minScale);
            binding.ccItem1.setAlpha(0f);
            binding.themeBackground5.setScaleX(minScale);
            binding.themeBackground5.setScaleY(minScale);
            binding.themeBackground5.setAlpha(0f);
            binding.themeBackground1.setScaleX(minScale);
            binding.themeBackground1.setScaleY(minScale);
            binding.themeBackground1.setAlpha(0f);
            binding.themeBackground6.setScaleX(minScale);
            binding.themeBackground6.setScaleY(minScale);
            binding.themeBackground6.setAlpha(0f);
            for (CCItemDb itemDb: getCCItems()) {
                itemDb.setScaleX(minScale);
                itemDb.setScaleY(minScale);
                itemDb.setAlpha(0f);
            }
        }
    }

    private void setupViews() {
    }

    /**
     * Clears every tile field and binds the enabled items, in database order, to the twelve slots
     * in the order ccItem3, ccItem4, ccItem7 to ccItem14, ccItem5, ccItem6. With five items,
     * ccItem3, 4, 7, 8 and 9 are bound and the other seven are made INVISIBLE, which keeps their
     * space in the grid; items beyond the twelfth are ignored.
     */
    private void bindControlCenterItems() {
        hotspotItem = gpsItem = autoBrightnessItem = cameraItem = alarmItem = calendarItem = batteryItem = recorderItem = contactsItem = dialerItem = null;
        searchItem = emailItem = dateItem = localeItem = securityItem = storageItem = calculatorItem = bluetoothItem = darkModeItem = wallpaperItem = null;
        try {
            ArrayList<ControlCenterItem> ccItems = Application.getInstance().getDatabase().getEnabledControlCenterItems();
            if (ccItems.size() > 0) {
                bindItem(binding.ccItem3, ccItems.get(0).getId());
            } else {
                binding.ccItem3.setVisibility(View.INVISIBLE);
            }
            if (ccItems.size() > 1) {
                bindItem(binding.ccItem4, ccItems.get(1).getId());
            } else {
                binding.ccItem4.setVisibility(View.INVISIBLE);
            }
            if (ccItems.size() > 2) {
                bindItem(binding.ccItem7, ccItems.get(2).getId());
            } else {
                binding.ccItem7.setVisibility(View.INVISIBLE);
            }
            if (ccItems.size() > 3) {
                bindItem(binding.ccItem8, ccItems.get(3).getId());
            } else {
                binding.ccItem8.setVisibility(View.INVISIBLE);
            }
            if (ccItems.size() > 4) {
                bindItem(binding.ccItem9, ccItems.get(4).getId());
            } else {
                binding.ccItem9.setVisibility(View.INVISIBLE);
            }
            if (ccItems.size() > 5) {
                bindItem(binding.ccItem10, ccItems.get(5).getId());
            } else {
                binding.ccItem10.setVisibility(View.INVISIBLE);
            }
            if (ccItems.size() > 6) {
                bindItem(binding.ccItem11, ccItems.get(6).getId());
            } else {
                binding.ccItem11.setVisibility(View.INVISIBLE);
            }
            if (ccItems.size() > 7) {
                bindItem(binding.ccItem12, ccItems.get(7).getId());
            } else {
                binding.ccItem12.setVisibility(View.INVISIBLE);
            }
            if (ccItems.size() > 8) {
                bindItem(binding.ccItem13, ccItems.get(8).getId());
            } else {
                binding.ccItem13.setVisibility(View.INVISIBLE);
            }
            if (ccItems.size() > 9) {
                bindItem(binding.ccItem14, ccItems.get(9).getId());
            } else {
                binding.ccItem14.setVisibility(View.INVISIBLE);
            }
            if (ccItems.size() > 10) {
                bindItem(binding.ccItem5, ccItems.get(10).getId());
            } else {
                binding.ccItem5.setVisibility(View.INVISIBLE);
            }
            if (ccItems.size() > 11) {
                bindItem(binding.ccItem6, ccItems.get(11).getId());
            } else {
                binding.ccItem6.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // If reading or binding fails, a fixed layout is used: the first eight slots become
            // torch, location, auto brightness, camera, alarm, calendar, battery and recorder
            // tiles. The last four are made visible without being bound to any field, so they get
            // no listener from setupClickListeners.
            Logger.error("initItemDb", e);
            hotspotItem = binding.ccItem3;
            hotspotItem.setImageResource(2131231138);
            binding.ccItem3.setVisibility(VISIBLE);
            gpsItem = binding.ccItem4;
            gpsItem.setImageResource(2131231144);
            binding.ccItem4.setVisibility(VISIBLE);
            autoBrightnessItem = binding.ccItem7;
            autoBrightnessItem.setImageResource(2131231124);
            binding.ccItem7.setVisibility(VISIBLE);
            cameraItem = binding.ccItem8;
            cameraItem.setImageResource(2131231132);
            binding.ccItem8.setVisibility(VISIBLE);
            alarmItem = binding.ccItem9;
            alarmItem.setImageResource(2131231120);
            binding.ccItem9.setVisibility(VISIBLE);
            calendarItem = binding.ccItem10;
            calendarItem.setImageResource(2131231131);
            binding.ccItem10.setVisibility(VISIBLE);
            batteryItem = binding.ccItem11;
            batteryItem.setImageResource(2131231121);
            binding.ccItem11.setVisibility(VISIBLE);
            recorderItem = binding.ccItem12;
            recorderItem.setType(1);
            recorderItem.setVisibility(VISIBLE);
            binding.ccItem13.setVisibility(VISIBLE);
            binding.ccItem14.setVisibility(VISIBLE);
            binding.ccItem5.setVisibility(VISIBLE);
            binding.ccItem6.setVisibility(VISIBLE);
        }
    }

    /**
     * Builds a fresh list of the non-null tile fields in field order, not slot order; the show and
     * hide animations use it so that unconfigured slots are left alone.
     */
    private ArrayList<CCItemDb> getCCItems() {
        ArrayList<CCItemDb> arrayList = new ArrayList<>();
        if (hotspotItem != null) arrayList.add(hotspotItem);
        if (gpsItem != null) arrayList.add(gpsItem);
        if (autoBrightnessItem != null) arrayList.add(autoBrightnessItem);
        if (cameraItem != null) arrayList.add(cameraItem);
        if (alarmItem != null) arrayList.add(alarmItem);
        if (calendarItem != null) arrayList.add(calendarItem);
        if (batteryItem != null) arrayList.add(batteryItem);
        if (recorderItem != null) arrayList.add(recorderItem);
        if (contactsItem != null) arrayList.add(contactsItem);
        if (dialerItem != null) arrayList.add(dialerItem);
        if (searchItem != null) arrayList.add(searchItem);
        if (emailItem != null) arrayList.add(emailItem);
        if (dateItem != null) arrayList.add(dateItem);
        if (localeItem != null) arrayList.add(localeItem);
        if (securityItem != null) arrayList.add(securityItem);
        if (storageItem != null) arrayList.add(storageItem);
        if (calculatorItem != null) arrayList.add(calculatorItem);
        if (bluetoothItem != null) arrayList.add(bluetoothItem);
        if (darkModeItem != null) arrayList.add(darkModeItem);
        if (wallpaperItem != null) arrayList.add(wallpaperItem);
        return arrayList;
    }

    /**
     * Called from onLayoutReady on each attach, after bindControlCenterItems has filled the tile
     * fields, so only tiles configured in this attach get listeners. Most tiles start an activity
     * and then hide the panel, and the intent-based ones check resolveActivity first so that a
     * missing handler just hides the panel.
     */
    private void setupClickListeners() {
        binding.imageView3.setOnClickListener(this::onCastIconClick);
        // Opens the app that owns the active media session, looked up through AppManager, or any
        // app handling the music category when there is no controller. Any exception, such as the
        // notification service not running, is swallowed.
        binding.themeBackground3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (NotificationServiceCustom.myService.getMediaController() != null) {
                        setPanelVisible(false);
                        LauncherHelper.launchApp(getContext(), AppManager.getInstance(getContext()).findAppByPackage(NotificationServiceCustom.myService.getMediaController().getPackageName()));
                    } else {
                        setPanelVisible(false);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_APP_MUSIC);
                        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
        // Airplane mode is not toggled here; the tile only opens its settings screen and hides the
        // panel.
        binding.imageTheme1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentAirPlane = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                intentAirPlane.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intentAirPlane.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intentAirPlane);
                }
                setPanelVisible(false);
            }
        });
        // On API 29 and above it opens the internet connectivity settings panel, without a
        // resolveActivity check; older versions open the wireless settings when they resolve.
        binding.imageTheme3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setPanelVisible(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Intent intentInternet = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                    intentInternet.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intentInternet);
                } else {
                    final Intent intentInternet = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    intentInternet.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intentInternet.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intentInternet);
                    }
                }
            }
        });
        // A long press always opens the wireless settings, whatever the API level.
        binding.imageTheme3.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final Intent intentInternet = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                intentInternet.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intentInternet.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intentInternet);
                }
                setPanelVisible(false);
                return false;
            }
        });
        // Runs on a TaskRunner thread: asks WifiManager to flip the Wi-Fi state, and on success
        // posts the icon update and a tip. When the call reports failure, it hides the panel and
        // opens the internet connectivity panel on API 29 and above, or shows a tip and the Wi-Fi
        // settings on older versions.
        binding.imageTheme4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskRunner.execute(new Runnable() {
                    // Runs on the UI thread through post; it sets the icon, background and tint
                    // for the requested state and shows the matching tip.
                    void updateWifiIcon(final boolean enabled) {
                        String wifiStatus;
                        if (enabled) {
                            binding.imageTheme4.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231166));
                            binding.imageTheme4.setBackgroundResource(2131231047);
                            wifiStatus = getResources().getString(2131951806);
                            if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                                binding.imageTheme4.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color_select());
                            }
                        } else {
                            binding.imageTheme4.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231165));
                            binding.imageTheme4.setBackgroundResource(2131231045);
                            wifiStatus = getResources().getString(2131951805);
                            if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                                binding.imageTheme4.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                            }
                        }
                        showTip(wifiStatus);
                    }

                    @Override
                    public void run() {
                        try {
                            WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            // The requested state is the opposite of the current one, and the icon
                            // shows that request once setWifiEnabled accepts it.
                            boolean wifiEnabled = !wifiManager.isWifiEnabled();
                            if (wifiManager.setWifiEnabled(wifiEnabled)) {
                                post(() -> updateWifiIcon(wifiEnabled));
                            } else {
                                post(() -> setPanelVisible(false));
                                // use panel
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    Intent intentInternet = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                                    intentInternet.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getContext().startActivity(intentInternet);
                                } else {
                                    // The tip must be shown on the UI thread, so it is posted
                                    // while the settings screen is started from this worker
                                    // thread.
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            String wifiStatus = getResources().getString(2131951804);
                                            showTip(wifiStatus);
                                        }
                                    });
                                    final Intent intentWifi = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    intentWifi.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    if (intentWifi.resolveActivity(getContext().getPackageManager()) != null) {
                                        getContext().startActivity(intentWifi);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.error("ivWifi", e);
                        }
                    }
                });
            }
        });
        // A long press opens the Wi-Fi settings directly and hides the panel.
        binding.imageTheme4.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final Intent intentWifi = new Intent(Settings.ACTION_WIFI_SETTINGS);
                intentWifi.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intentWifi.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intentWifi);
                }
                setPanelVisible(false);
                return false;
            }
        });
        // On API 33 and above it opens the Bluetooth settings. On API 31 and 32 without
        // BLUETOOTH_CONNECT, it requests that permission through the Home activity with request
        // code 1258 and hides the panel. Otherwise it toggles the adapter on a worker thread and
        // posts an icon that shows the requested state without re-reading it.
        binding.imageTheme2.setOnClickListener(new OnClickListener() {
            // These helpers mirror setBluetoothOff and setBluetoothOn and are posted to the UI
            // thread by the worker below.
            void setBluetoothOffIcon() {
                binding.imageTheme2.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231122));
                binding.imageTheme2.setBackgroundResource(2131231045);
                if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                    binding.imageTheme2.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                }
            }

            void setBluetoothOnIcon() {
                binding.imageTheme2.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231123));
                binding.imageTheme2.setBackgroundResource(2131231044);
                if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                    binding.imageTheme2.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color_select());
                }
            }

            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    final Intent intentSettingBluetooth = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    intentSettingBluetooth.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intentSettingBluetooth.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intentSettingBluetooth);
                    }
                    setPanelVisible(false);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(getContext(), "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                    if (Home.instance == null) {
                        setPanelVisible(false);
                        return;
                    }
                    ActivityCompat.requestPermissions(Home.instance, new String[]{"android.permission.BLUETOOTH_CONNECT"}, 1258);
                    setPanelVisible(false);
                } else {
                    TaskRunner.execute(new Runnable() {
                        @Override
                        public void run() {
                            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                            if (bluetoothAdapter == null) {
                                return;
                            }
                            if (bluetoothAdapter.isEnabled()) {
                                bluetoothAdapter.disable();
                                post(() -> setBluetoothOffIcon());
                            } else {
                                bluetoothAdapter.enable();
                                post(() -> setBluetoothOnIcon());
                            }
                        }
                    });
                }
            }
        });
        // A long press opens the Bluetooth settings at any API level and hides the panel.
        binding.imageTheme2.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final Intent intentSettingBluetooth = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                intentSettingBluetooth.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intentSettingBluetooth.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intentSettingBluetooth);
                }
                setPanelVisible(false);
                return false;
            }
        });
        if (contactsItem != null) {
            contactsItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Intent intentContacts = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
                    intentContacts.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intentContacts.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intentContacts);
                    }
                    setPanelVisible(false);
                }
            });
        }
        if (dialerItem != null) {
            dialerItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentDialer = new Intent(Intent.ACTION_DIAL);
                    // An empty tel: URI opens the dialer with no number entered.
                    intentDialer.setData(Uri.parse("tel:"));
                    intentDialer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intentDialer.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intentDialer);
                    }
                    setPanelVisible(false);
                }
            });
        }
        if (searchItem != null) {
            searchItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentSearch = new Intent(Intent.ACTION_WEB_SEARCH);
                    // The web search opens with an empty query.
                    intentSearch.putExtra(SearchManager.QUERY, "");
                    intentSearch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intentSearch.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intentSearch);
                    }
                    setPanelVisible(false);
                }
            });
        }
        if (emailItem != null) {
            emailItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps and
                    // opens a blank message.
                    final Intent intentEmail = new Intent(Intent.ACTION_SENDTO);
                    intentEmail.setData(Uri.parse("mailto:"));
                    intentEmail.putExtra(Intent.EXTRA_EMAIL, "");
                    intentEmail.putExtra(Intent.EXTRA_SUBJECT, "");
                    intentEmail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intentEmail.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intentEmail);
                    }
                    setPanelVisible(false);
                }
            });
        }
        if (dateItem != null) {
            dateItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Intent intentDate = new Intent(Settings.ACTION_DATE_SETTINGS);
                    intentDate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intentDate.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intentDate);
                    }
                    setPanelVisible(false);
                }
            });
        }
        if (localeItem != null) {
            localeItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Intent intentLanguage = new Intent(Settings.ACTION_LOCALE_SETTINGS);
                    intentLanguage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intentLanguage.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intentLanguage);
                    }
                    setPanelVisible(false);
                }
            });
        }
        if (securityItem != null) {
            securityItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Intent intentSecurity = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                    intentSecurity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intentSecurity.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intentSecurity);
                    }
                    setPanelVisible(false);
                }
            });
        }
        if (storageItem != null) {
            storageItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Intent intentStorage = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
                    intentStorage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intentStorage.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intentStorage);
                    }
                    setPanelVisible(false);
                }
            });
        }
        // Launches the package stored at index 11 of DefaultApps.packageNames; an empty entry
        // launches nothing, and a package without a launch intent throws inside the try and is
        // logged. The panel is hidden in every case.
        if (calculatorItem != null) {
            calculatorItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (!((String) DefaultApps.packageNames.get(11)).isEmpty()) {
                            Intent intent = getContext().getPackageManager().getLaunchIntentForPackage((String) DefaultApps.packageNames.get(11));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }
                    } catch (Exception e) {
                        Logger.error("ivCalculator", e);
                    }
                    setPanelVisible(false);
                }
            });
        }
        // The tile of type 18 opens the cast flow of openCastSettings, the same one the cast icon
        // uses.
        if (bluetoothItem != null) {
            bluetoothItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCastSettings();
                }
            });
        }
        // A tap flips dark mode in place through toggleDarkMode; a long press opens the dark mode
        // settings screen and hides the panel.
        if (darkModeItem != null) {
            darkModeItem.setOnClickListener(this::toggleDarkMode);
            darkModeItem.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Intent intent = new Intent(getContext(), SettingsDarkMode.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    setPanelVisible(false);
                    return false;
                }
            });
        }
        if (wallpaperItem != null) {
            wallpaperItem.setOnClickListener(this::onWallpaperItemClick);
        }
        // The tile of type 1 toggles the torch through toggleTorch and leaves the panel open.
        if (hotspotItem != null) {
            hotspotItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleTorch();
                }
            });
        }
        if (gpsItem != null) {
            gpsItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Intent intentGps = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intentGps.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intentGps.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intentGps);
                    }
                    setPanelVisible(false);
                }
            });
        }
        // Needs permission to write system settings on API 23 and above; without it, the
        // permission dialog is shown and the panel hidden. The brightness mode is flipped (1
        // becomes 0 and anything else becomes 1, with a missing value read as 1), then read back
        // to pick the icon, so the tile reflects the stored value.
        if (autoBrightnessItem != null) {
            autoBrightnessItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getContext())) {
                            showPermissionDialog("Auto Brightness Settings");
                            setPanelVisible(false);
                            return;
                        }
                        Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                                Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1) != 1 ? 1 : 0);
                        if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1) == 1) {
                            if (autoBrightnessItem != null) {
                                autoBrightnessItem.setImageResource(2131231125);
                            }
                        } else if (autoBrightnessItem != null) {
                            autoBrightnessItem.setImageResource(2131231124);
                        }
                    } catch (Exception e) {
                        Logger.error("ivBrightness", e);
                    }
                }
            });
        }
        // A long press opens the display settings and hides the panel.
        if (autoBrightnessItem != null) {
            autoBrightnessItem.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final Intent intentDisplay = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
                    intentDisplay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intentDisplay.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intentDisplay);
                    }
                    setPanelVisible(false);
                    return false;
                }
            });
        }
        // Without any camera the tap does nothing and the panel stays open. Without the camera
        // permission on API 23 and above, it is requested through the Home activity with request
        // code 1255. Otherwise the still-image camera intent starts; it has no resolveActivity
        // check, so a missing handler throws and is logged. Except on the first path, the panel is
        // hidden.
        if (cameraItem != null) {
            cameraItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (!getContext().getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                            if (Home.instance == null) {
                                setPanelVisible(false);
                                return;
                            }
                            ActivityCompat.requestPermissions(Home.instance, new String[]{"android.permission.CAMERA"}, 1255);
                            setPanelVisible(false);
                            return;
                        }
                        Intent intentCamera = new Intent("android.media.action.STILL_IMAGE_CAMERA");
                        intentCamera.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intentCamera);
                    } catch (Exception e) {
                        Logger.error("ivCamera", e);
                    }
                    setPanelVisible(false);
                }
            });
        }
        if (alarmItem != null) {
            alarmItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentAlarm = new Intent("android.intent.action.SHOW_ALARMS");
                    intentAlarm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intentAlarm.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intentAlarm);
                    }
                    setPanelVisible(false);
                }
            });
        }
        // Builds an edit intent for a new calendar event and asks which activities handle it. If
        // the package of the first match is known to AppManager, that app is launched normally
        // instead of the edit screen; otherwise the edit intent itself is started when it
        // resolves.
        if (calendarItem != null) {
            calendarItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentCalendar = new Intent(Intent.ACTION_EDIT);
                    intentCalendar.setData(CalendarContract.Events.CONTENT_URI);
                    intentCalendar.setType("vnd.android.cursor.item/event");
                    intentCalendar.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    List<ResolveInfo> list = getContext().getPackageManager().queryIntentActivities(intentCalendar, 0);
                    if (list.size() > 0) {
                        String packageName = list.get(0).activityInfo.packageName;
                        App app = AppManager.getInstance(getContext()).findAppByPackage(packageName);
                        if (app != null) {
                            LauncherHelper.launchApp(getContext(), app);
                        } else if (intentCalendar.resolveActivity(getContext().getPackageManager()) != null) {
                            getContext().startActivity(intentCalendar);
                        }
                    } else if (intentCalendar.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intentCalendar);
                    }
                    setPanelVisible(false);
                }
            });
        }
        // Opens the battery usage summary screen when one resolves and hides the panel.
        if (batteryItem != null) {
            batteryItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentBattery = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                    intentBattery.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intentBattery.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intentBattery);
                    }
                    setPanelVisible(false);
                }
            });
        }
        // A long press opens StartRecordActivity. A tap is debounced: taps at 0 ms and 800 ms give
        // one action, while a tap at 1300 ms is accepted. The time is stored before the opacity
        // check, so a tap while the panel is not fully opaque still blocks the next 1200 ms. State
        // 2 stops the recording, state 0 starts the recorder activity with type 1, and any other
        // state is ignored.
        if (recorderItem != null) {
            recorderItem.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Intent intent = new Intent(getContext(), StartRecordActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    setPanelVisible(false);
                    return false;
                }
            });
            recorderItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (System.currentTimeMillis() - lastRecorderClickTime < 1200) {
                        return;
                    }
                    lastRecorderClickTime = System.currentTimeMillis();
                    if (getAlpha() != 1) {
                        return;
                    }
                    int state = ScreenCapture.recordingState;
                    if (state == 2) {
                        recorderItem.setBackgroundResource(2131231104);
                        recorderItem.invalidate();
                        ScreenCapture.stopRecording(getContext(), false);
                        setPanelVisible(false);
                    } else if (state == 0) {
                        Intent intent = new Intent(getContext(), ScreenRecorderActivity.class);
                        intent.putExtra("type", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                        setPanelVisible(false);
                    }
                }
            });
        }
        // The ringer tile switches between silent and normal (see toggleRingerMode).
        binding.ccItem1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleRingerMode();
            }
        });
        // The rotation tile flips auto-rotate (see toggleRotation).
        binding.ccItem2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleRotation();
            }
        });
        // This card opens the same cast flow as the cast icon.
        binding.themeBackground5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openCastSettings();
            }
        });
        // Schedules a volume slider refresh in one second. A playback state of 3 is paused and
        // anything else is played, first through transport controls and then, 400 ms later,
        // through a dispatched media key. Any exception, such as a missing service, controller or
        // playback state, falls back to media keys sent through AudioManager, choosing between
        // them by isMusicActive and setting the button icon directly.
        binding.imageView9.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                postDelayed(() -> updateVolumeSlider(), 1000);
                try {
                    MediaController mediaController = NotificationServiceCustom.myService.getMediaController();
                    if (mediaController.getPlaybackState().getState() == 3) {
                        mediaController.getTransportControls().pause();
                        handler.postDelayed(() -> mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE)), 400);
                        return;
                    }
                    mediaController.getTransportControls().play();
                    handler.postDelayed(() -> mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)), 400);
                } catch (Exception e) {
                    try {
                        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                        if (audioManager == null) {
                            return;
                        }
                        if (audioManager.isMusicActive()) {
                            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
                            binding.imageView9.setImageResource(2131231685);
                        } else {
                            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
                            binding.imageView9.setImageResource(2131231683);
                        }
                    } catch (Exception e2) {
                        Logger.error("ivPlay", e2);
                    }
                }
            }
        });
        // Skips to the previous track on a worker thread, sends the previous key 400 ms later
        // through the main handler, and falls back to an AudioManager media key when the
        // controller is unavailable.
        binding.imageView10.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                postDelayed(() -> updateVolumeSlider(), 1000);
                TaskRunner.execute(() -> {
                    try {
                        NotificationServiceCustom.myService.getMediaController().getTransportControls().skipToPrevious();
                        handler.postDelayed(() -> {
                            try {
                                NotificationServiceCustom.myService.getMediaController().dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
                            } catch (Exception ignored) {
                            }
                        }, 400);
                    } catch (Exception e) {
                        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                        if (audioManager != null) {
                            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
                        }
                    }
                });
            }
        });
        // Same sequence as the previous button, for skipping to the next track.
        binding.imageView8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                postDelayed(() -> updateVolumeSlider(), 1000);
                TaskRunner.execute(() -> {
                    try {
                        NotificationServiceCustom.myService.getMediaController().getTransportControls().skipToNext();
                        handler.postDelayed(() -> {
                            try {
                                NotificationServiceCustom.myService.getMediaController().dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
                            } catch (Exception ignored) {
                            }
                        }, 400);
                    } catch (Exception e) {
                        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                        if (audioManager != null) {
                            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
                        }
                    }
                });
            }
        });
        // Returning false on ACTION_DOWN when settings cannot be written means this view gets no
        // further events of that gesture, so the slider does not move; other events return true.
        // On MOVE, the fill equals the track height minus the finger Y, clamped to the track: with
        // a 300 px track and Y = 60, the fill is 240 px, above two thirds, so the high icon is
        // chosen. The brightness is then written on a worker thread.
        binding.themeBackground1.setOnTouchListener(new OnTouchListener() {
            // Maps the fill to 0..255 with truncation, e.g. 240 of 300 gives 204 and 150 of 300
            // gives 127.
            private void applyBrightness(FrameLayout.LayoutParams params, int sliderHeight) {
                int brightness = (int) (params.height * 255f / sliderHeight);
                Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
            }

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getContext())) {
                            showPermissionDialog("Brightness Settings");
                            return false;
                        }
                    } catch (Exception e) {
                        Logger.error("settings system", e);
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    float touchY = motionEvent.getY();
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.themeBackground2.getLayoutParams();
                    float clamped = Math.min(Math.max(0f, touchY), binding.themeBackground1.getHeight());
                    lp.height = binding.themeBackground1.getHeight() - (int) clamped;
                    binding.themeBackground2.setLayoutParams(lp);
                    if (lp.height <= binding.themeBackground1.getHeight() / 3f) {
                        binding.imageView1.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231127));
                    } else if (lp.height <= binding.themeBackground1.getHeight() * 2f / 3f) {
                        binding.imageView1.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231128));
                    } else {
                        binding.imageView1.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231129));
                    }
                    int sliderHeight = binding.themeBackground1.getHeight();
                    TaskRunner.execute(() -> applyBrightness(lp, sliderHeight));
                }
                return true;
            }
        });
        // A press held without moving for twice the system long-press timeout opens the system
        // volume panel through volumeLongPressRunnable. Moving 54 px or more from the down point
        // cancels that and turns the gesture into a drag that sets the volume. The volume tip is
        // shown on the first press only.
        binding.themeBackground6.setOnTouchListener(new OnTouchListener() {
            private float downY;
            private boolean dragging = false;

            // Maps the fill to a music-stream volume with truncation, e.g. max 15 and a fill of
            // 200 of 300 gives 10; failures are ignored.
            private void applyVolume(FrameLayout.LayoutParams params, int sliderHeight) {
                try {
                    AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager == null) {
                        return;
                    }
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) ((float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * params.height / sliderHeight), 0);
                } catch (Exception ignored) {
                }
            }

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        volumeLongPressed = false;
                        dragging = false;
                        downY = motionEvent.getY();
                        binding.themeBackground6.removeCallbacks(volumeLongPressRunnable);
                        binding.themeBackground6.postDelayed(volumeLongPressRunnable, ViewConfiguration.getLongPressTimeout() * 2L);
                        if (AppSettings.get().showVolumeTip()) {
                            showTip(getContext().getString(2131951803));
                            AppSettings.get().setVolumeTipShown();
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float touchY = motionEvent.getY();
                        // a drag beyond this distance cancels the long press
                        if (Math.abs(touchY - downY) >= 54) {
                            binding.themeBackground6.removeCallbacks(volumeLongPressRunnable);
                            dragging = true;
                        }
                        // Until the drag threshold is crossed, and always after the long press has
                        // fired, MOVE events change nothing and return false.
                        if (dragging && !volumeLongPressed) {
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.themeBackground7.getLayoutParams();
                            float clamped = Math.min(Math.max(0f, touchY), binding.themeBackground6.getHeight());
                            lp.height = binding.themeBackground6.getHeight() - (int) clamped;
                            binding.themeBackground7.setLayoutParams(lp);
                            if (lp.height == 0) {
                                binding.imageView7.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231161));
                            } else if (lp.height <= binding.themeBackground6.getHeight() / 3f) {
                                binding.imageView7.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231162));
                            } else if (lp.height <= binding.themeBackground6.getHeight() * 2f / 3f) {
                                binding.imageView7.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231163));
                            } else {
                                binding.imageView7.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231164));
                            }
                            int sliderHeight = binding.themeBackground6.getHeight();
                            TaskRunner.execute(() -> applyVolume(lp, sliderHeight));
                            return true;
                        }
                        return false;
                    // Releasing or cancelling ends the drag and cancels a pending long press, so a
                    // short tap opens nothing.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        dragging = false;
                        binding.themeBackground6.removeCallbacks(volumeLongPressRunnable);
                        return true;
                }
                return true;
            }
        });
    }

    /**
     * Set by volumeLongPressRunnable and cleared on each ACTION_DOWN; while set, drag events no
     * longer change the volume.
     */
    private boolean volumeLongPressed = false;
    /**
     * Runs on the main thread through postDelayed on the volume track. It marks the long press,
     * hides the panel, and opens the system volume panel on API 29 and above or shows a toast on
     * older versions.
     */
    private Runnable volumeLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            volumeLongPressed = true;
            post(() -> {
                setPanelVisible(false);
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent intent = new Intent(Settings.Panel.ACTION_VOLUME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), 2131952290, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    };

    /**
     * Inflates the layout to fill this view, builds the overlay window parameters, and applies the
     * theme: backgrounds, optional custom icon pack styling, and the lock screen wallpaper button
     * on API 33 and above. The media card and text colours are filled here too; tile binding and
     * listeners wait for attach.
     */
    private void init() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        addView((binding = ThemeTutorialBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))).getRoot(),
                new FrameLayout.LayoutParams(-1, -1));
        // When this boolean resource is true, the content width is fixed to a dimension resource
        // instead of the layout's own width.
        if (getResources().getBoolean(2131034117)) {
            ((ConstraintLayout.LayoutParams) binding.contentLayout.getLayoutParams()).width = getResources().getDimensionPixelSize(2131165981);
        }
        setupViews();
        int sdk = Build.VERSION.SDK_INT;
        WindowManager.LayoutParams params;
        // The window type depends on the API level, with a different one from API 26 on; both use
        // the same flags and pixel format.
        if (sdk >= 26) {
            params = new WindowManager.LayoutParams(-1, -1, 2038, 256, -3);
        } else {
            params = new WindowManager.LayoutParams(-1, -1, 2002, 256, -3);
        }
        // The display cutout mode is set only from API 28, where that field exists.
        if (sdk >= 28) {
            params.layoutInDisplayCutoutMode = 1;
        }
        // These parameters are stored on the view and passed to WindowManager.addView each time
        // attach runs.
        setLayoutParams(params);
        setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                onSystemUiChanged();
            }
        });
        updateMediaController();
        refreshTextColors();
        binding.themeBackground4.setBg(IconPackManager.get().themeConfig.cc.getBackground_network(), false);
        binding.themeBackground3.setBg(IconPackManager.get().themeConfig.cc.getBackground_mp(), false);
        binding.themeBackground5.setBg(IconPackManager.get().themeConfig.cc.getBackground_21(), false);
        binding.themeBackground1.setBg(IconPackManager.get().themeConfig.cc.getBackground_brightness(), false);
        binding.themeBackground6.setBg(IconPackManager.get().themeConfig.cc.getBackground_volume(), false);
        // Posted so that themeBackground3 has been measured before viewMpBg copies its height.
        binding.themeBackground3.post(this::syncMediaOverlayHeight);
        // For a custom icon pack, card rounding is turned off when the theme's brightness or
        // volume corner differs from the default dimension, and optional decorations and tints are
        // applied.
        if (IconPackManager.get().customIconPack()) {
            if (IconPackManager.get().themeConfig.cc.getBackground_brightness().getBackground_corner()
                    != getResources().getDimension(2131166016)) {
                binding.cardView1.setRadius(0f);
            }
            if (IconPackManager.get().themeConfig.cc.getBackground_volume().getBackground_corner()
                    != getResources().getDimension(2131166016)) {
                binding.cardView2.setRadius(0f);
            }
            // The network decoration is moved in rootLayout's drawing order relative to
            // contentLayout. With children [A, B, content, C], under inserts it at index 1, giving
            // [A, view, B, content, C]; otherwise it goes at index 3, giving [A, B, content, view,
            // C]. The index is read after removeView so the removal does not shift it.
            if (IconPackManager.get().themeConfig.cc.top_network != null) {
                binding.rootLayout.removeView(binding.imageView6);
                int indexOfChild = binding.rootLayout.indexOfChild(binding.contentLayout);
                if (IconPackManager.get().themeConfig.cc.top_network.under) {
                    binding.rootLayout.addView(binding.imageView6, indexOfChild - 1);
                } else {
                    binding.rootLayout.addView(binding.imageView6, indexOfChild + 1);
                }
                binding.imageView6.setImageDrawable(IconPackManager.get().themeConfig.cc.top_network.getDrawable());
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.imageView6.getLayoutParams();
                layoutParams.bottomMargin = IconPackManager.get().themeConfig.cc.top_network.getMargin();
                binding.imageView6.setLayoutParams(layoutParams);
            }
            // The media decoration is moved in the same way as the network one, relative to
            // contentLayout.
            if (IconPackManager.get().themeConfig.cc.top_mp != null) {
                binding.rootLayout.removeView(binding.imageView5);
                int indexOfChild = binding.rootLayout.indexOfChild(binding.contentLayout);
                if (IconPackManager.get().themeConfig.cc.top_mp.under) {
                    binding.rootLayout.addView(binding.imageView5, indexOfChild - 1);
                } else {
                    binding.rootLayout.addView(binding.imageView5, indexOfChild + 1);
                }
                binding.imageView5.setImageDrawable(IconPackManager.get().themeConfig.cc.top_mp.getDrawable());
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.imageView5.getLayoutParams();
                layoutParams.bottomMargin = IconPackManager.get().themeConfig.cc.top_mp.getMargin();
                binding.imageView5.setLayoutParams(layoutParams);
            }
            // icon_style 0 tints the header, toggles, cast icon, media text and media buttons with
            // the theme icon colour; any other style only replaces imageView4 with the pack's
            // drawable.
            if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                binding.imageView4.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.textView4.setTextColor(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.imageTheme1.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.imageTheme3.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.imageTheme4.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.imageTheme2.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.imageView3.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.textView1.setTextColor(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.textView2.setTextColor(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.imageView9.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.imageView10.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.imageView8.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
            } else {
                binding.imageView4.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(2131231152));
            }
            // Title and artist colours override the icon tint set above, but only when the theme
            // supplies them.
            if (!TextUtils.isEmpty(IconPackManager.get().themeConfig.cc.mp_title_color)) {
                binding.textView1.setTextColor(IconPackManager.get().themeConfig.cc.getMpTitle_color());
            }
            if (!TextUtils.isEmpty(IconPackManager.get().themeConfig.cc.mp_artist_color)) {
                binding.textView2.setTextColor(IconPackManager.get().themeConfig.cc.getMpArtist_color());
            }
            binding.textView1.applyTypeface(IconPackManager.get().themeConfig.cc.mp_title_typeface,
                    IconPackManager.get().themeConfig.cc.mp_title_typeface_ext);
            binding.textView2.applyTypeface(IconPackManager.get().themeConfig.cc.mp_artist_typeface,
                    IconPackManager.get().themeConfig.cc.mp_artist_typeface_ext);
            // The brightness and volume slider icons follow a separate style flag and colour.
            if (IconPackManager.get().themeConfig.cc.icon_style_12 == 0) {
                binding.imageView1.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color_12());
                binding.imageView7.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color_12());
            }
        }
        // The lock screen wallpaper button and its label are shown and wired only on API 33 and
        // above.
        if (sdk >= 33) {
            binding.imageView2.setVisibility(VISIBLE);
            findViewById(com.ralrefen.openlauncher.R.id.wordLsWallpaper).setVisibility(VISIBLE);
            binding.imageView2.setOnClickListener(this::openLockScreenWallpaper);
        }
    }

    /**
     * Runs one post after attach, so views have measured sizes: themeBackground5 takes the height
     * of ccItem2. It then wires the listeners, starts the background, battery and signal
     * refreshes, and fills the second SIM card when more than one subscription is active. Finally
     * it leaves the panel transparent, shifted up by SwipeAnimator.offset and GONE before calling
     * onReady.
     */
    private void onLayoutReady(Runnable onReady) {
        try {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.themeBackground5.getLayoutParams();
            lp.height = binding.ccItem2.getHeight();
            binding.themeBackground5.setLayoutParams(lp);
        } catch (Exception e) {
            Logger.error("set up view CC", e);
        }
        setupClickListeners();
        refreshBackground();
        refreshBattery();
        refreshSignal();
        try {
            // SubscriptionManager needs API 22. The TelephonyManager is created for the
            // subscription in slot index 1, and the service's current panel is refreshed as well
            // as this one. Any Throwable, such as a missing permission or an empty slot, just
            // leaves the second card unfilled.
            if (Build.VERSION.SDK_INT >= 22) {
                SubscriptionManager subscriptionManager = (SubscriptionManager) getContext().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                if (subscriptionManager.getActiveSubscriptionInfoList().size() > 1) {
                    int subscriptionId = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getSubscriptionId();
                    TelephonyManager tm = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE)).createForSubscriptionId(subscriptionId);
                    OverlayService overlayService = OverlayService.overlayService;
                    if (overlayService != null) {
                        ControlCenterView controlCenter = overlayService.controlCenter;
                        if (controlCenter != null) {
                            controlCenter.refreshSimSignal(tm);
                        }
                    }
                    refreshSimSignal(tm);
                }
            }
        } catch (Throwable ignored) {
        }
        // These start values match where setPanelVisible(false) ends, so showing the panel always
        // animates from the same place.
        setAlpha(0f);
        float offset = SwipeAnimator.offset;
        binding.contentLayout.setTranslationY(-offset);
        binding.imageView6.setTranslationY(-offset);
        binding.imageView5.setTranslationY(-offset);
        binding.relativeLayout.setTranslationY(-offset);
        binding.includedLayout2.getRoot().setTranslationY(-offset);
        setVisibility(GONE);
        if (onReady != null) {
            onReady.run();
        }
    }

    /**
     * Opens the first help page, the same one linked by the span on the first help text in
     * openCastSettings.
     */
    private void openYoutubeHelp(View view) {
        ViewUtils.openUrl(getContext(), "https://support.google.com/androidtv/answer/9397760");
    }

    /**
     * Opens the second help page, the same one linked by the span on the second help text.
     */
    private void openChromecastHelp(View view) {
        ViewUtils.openUrl(getContext(), "https://support.google.com/chromecast/answer/6006232");
    }

    /**
     * Closes the dialog and then tries the Wi-Fi display settings and the cast settings in turn,
     * like the fallback in openCastSettings.
     */
    private void onWifiDisplayClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        try {
            Intent intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception ignored) {
        }
        try {
            Intent intentCast = new Intent("android.settings.CAST_SETTINGS");
            intentCast.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intentCast);
        } catch (Exception e) {
            Logger.error("ivCast 1", e);
        }
    }

    /**
     * Like onWifiDisplayClick, but it also turns the cast dialog off, so later calls to
     * openCastSettings open the settings directly.
     */
    private void onCastClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        AppSettings.get().disableCastDialog();
        try {
            Intent intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception ignored) {
        }
        try {
            Intent intentCast = new Intent("android.settings.CAST_SETTINGS");
            intentCast.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intentCast);
        } catch (Exception e) {
            Logger.error("ivCast 1", e);
        }
    }

    /**
     * Dark mode uses white (-1) text on the battery label and both SIM cards and removes the tint
     * from the battery icon; light mode uses one colour resource for the text and the icon.
     * Failures are only logged.
     */
    private void applyTextColors() {
        try {
            if (AppSettings.get().isDarkMode()) {
                binding.textView3.setTextColor(-1);
                binding.includedLayout1.subtitle.setTextColor(-1);
                binding.includedLayout1.title.setTextColor(-1);
                binding.includedLayout2.subtitle.setTextColor(-1);
                binding.includedLayout2.title.setTextColor(-1);
                binding.imageView13.clearColorFilter();
            } else {
                binding.textView3.setTextColor(ContextCompat.getColor(getContext(), 2131099868));
                binding.includedLayout1.subtitle.setTextColor(ContextCompat.getColor(getContext(), 2131099868));
                binding.includedLayout1.title.setTextColor(ContextCompat.getColor(getContext(), 2131099868));
                binding.includedLayout2.subtitle.setTextColor(ContextCompat.getColor(getContext(), 2131099868));
                binding.includedLayout2.title.setTextColor(ContextCompat.getColor(getContext(), 2131099868));
                binding.imageView13.setColorFilter(ContextCompat.getColor(getContext(), 2131099868));
            }
        } catch (Exception e) {
            Logger.error("changeDarkLight", e);
        }
    }

    /**
     * Applies a fixed combination of system UI visibility flags; onSystemUiChanged calls it after
     * visibility and focus changes.
     */
    private void hideSystemUi() {
        setSystemUiVisibility(5894);
    }

    /**
     * Queues hideSystemUi for a later pass of the message loop instead of running it in the
     * current callback.
     */
    private void postSystemUiHide() {
        try {
            post(this::hideSystemUi);
        } catch (Exception ignored) {
        }
    }

    /**
     * The cast icon uses the same flow as the cast tile and card.
     */
    private void onCastIconClick(View view) {
        openCastSettings();
    }

    /**
     * Flips the dark-mode type between 0 and 1 and posts an EventBus event so that other
     * components can react, then sets the tile and the tip from the re-read setting. It relies on
     * darkModeItem, which is the only tile that receives this listener.
     */
    private void toggleDarkMode(View view) {
        AppSettings.get().setDarkModeType(AppSettings.get().isDarkMode() ? 0 : 1);
        org.greenrobot.eventbus.EventBus.getDefault().post(new LabeledCount("action_change_darkmode"));
        if (AppSettings.get().isDarkMode()) {
            darkModeItem.setImageResource(2131231135);
            darkModeItem.setBackgroundResource(2131231105);
            showTip(getResources().getString(2131951799));
        } else {
            darkModeItem.setImageResource(2131231141);
            darkModeItem.setBackgroundResource(2131231104);
            showTip(getResources().getString(2131951800));
        }
    }

    /**
     * Asks the desktop of the Home activity to change the wallpaper: true hides the panel, false
     * shows a tip. Without the activity or its binding, the tap does nothing.
     */
    private void onWallpaperItemClick(View view) {
        Home home = Home.instance;
        if (home != null) {
            if (home.binding != null) {
                if (home.binding.desktop.changeWallpaper()) {
                    setPanelVisible(false);
                } else {
                    showTip(getResources().getString(2131951802));
                }
            }
        }
    }

    /**
     * Gives the media overlay the same height as the media card; init posts it after the first
     * layout.
     */
    private void syncMediaOverlayHeight() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.viewMpBg.getLayoutParams();
        lp.height = binding.themeBackground3.getHeight();
        binding.viewMpBg.setLayoutParams(lp);
    }

    /**
     * Opens the lock screen wallpaper screen with the picker requested and its toast turned off,
     * then hides the panel.
     */
    private void openLockScreenWallpaper(View view) {
        Intent intent = new Intent(getContext(), SettingsLSWallpaper.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("openPick", true);
        intent.putExtra("toast", false);
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(intent);
        }
        setPanelVisible(false);
    }

    /**
     * A null metadata shows the two placeholder strings. The title falls back from the title to
     * the display title and then to "N/A"; the artist falls back from the artist to the album
     * artist and then to an empty string.
     */
    private void updateMediaInfo(MediaMetadata metadata) {
        try {
            if (metadata == null) {
                binding.textView1.setText(2131952108);
                binding.textView2.setText(2131952107);
                return;
            }
            String title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
            if (TextUtils.isEmpty(title)) {
                title = metadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE);
            }
            if (!TextUtils.isEmpty(title)) {
                binding.textView1.setText(title);
            } else {
                binding.textView1.setText("N/A");
            }
            String artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
            if (TextUtils.isEmpty(artist)) {
                artist = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST);
            }
            if (!TextUtils.isEmpty(artist)) {
                binding.textView2.setText(artist);
            } else {
                binding.textView2.setText("");
            }
        } catch (Exception e) {
            Logger.error("mpUpdateMediaData", e);
        }
    }

    /**
     * State 3 is shown as playing, with full-opacity previous/next; any other state is shown as
     * paused with them dimmed, the same values used by setMediaPausedState.
     */
    private void updatePlayState(int state) {
        if (binding == null) {
            return;
        }
        if (state == 3) {
            binding.imageView9.setImageResource(2131231683);
            binding.imageView10.setAlpha(1f);
            binding.imageView8.setAlpha(1f);
        } else {
            binding.imageView9.setImageResource(2131231685);
            binding.imageView10.setAlpha(0.4f);
            binding.imageView8.setAlpha(0.4f);
        }
    }

    /**
     * Shows Application's battery level with a percent sign, e.g. 57 becomes "57%", hides or shows
     * that text according to the setting, and lets StatusUtils draw the icon from the level and
     * the charging flag. Exceptions are ignored.
     */
    private void updateBattery() {
        try {
            binding.textView3.setText(Application.getInstance().batteryLevel + "%");
            if (AppSettings.get().showBatteryPercent()) {
                binding.textView3.setVisibility(VISIBLE);
            } else {
                binding.textView3.setVisibility(GONE);
            }
            StatusUtils.setBatteryIcon(Application.getInstance().batteryLevel, Application.getInstance().isCharging, binding.imageView13);
        } catch (Exception ignored) {
        }
    }

    /**
     * Target of the blurred wallpaper post in loadBlurredBackground.
     */
    private void setBackgroundBitmap(Bitmap bitmap) {
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    /**
     * Does nothing when no torch tile is configured. Otherwise it asks Torch for the current state
     * and, on the UI thread, requests the opposite one and updates the icon at once to match the
     * request rather than waiting for confirmation.
     */
    public void toggleTorch() {
        if (hotspotItem != null) {
            Torch.queryTorchState(getContext(), new TorchStateListener() {
                @Override
                public void onTorchState(boolean flashlightIsOn) {
                    post(() -> {
                        if (flashlightIsOn) {
                            Torch.disableTorchAsync(getContext());
                            hotspotItem.setImageResource(2131231138);
                            hotspotItem.setBackgroundResource(2131231104);
                        } else {
                            Torch.enableTorchAsync(getContext());
                            hotspotItem.setImageResource(2131231139);
                            hotspotItem.setBackgroundResource(2131231105);
                        }
                    });
                }
            });
        }
    }

    /**
     * Driven by an outside swipe: alpha is applied as given, and every moving part is placed at
     * -offset + dragOffset. For example, with offset 200 and range 100, a drag of 200 gives
     * translation 0 and shows the tiles, a drag of 50 gives -150, at most -100, and hides them,
     * and a drag of 150 gives -50 and changes nothing.
     */
    public void setDragProgress(float alpha, float dragOffset) {
        setAlpha(alpha);
        float offset = SwipeAnimator.offset;
        binding.contentLayout.setTranslationY(-offset + dragOffset);
        binding.imageView6.setTranslationY(-offset + dragOffset);
        binding.imageView5.setTranslationY(-offset + dragOffset);
        binding.relativeLayout.setTranslationY(-offset + dragOffset);
        binding.includedLayout2.getRoot().setTranslationY(-offset + dragOffset);
        if (binding.contentLayout.getTranslationY() >= 0f) {
            showItems();
        } else if (binding.contentLayout.getTranslationY() <= SwipeAnimator.range - offset) {
            animateItems(true);
        }
    }

    /**
     * Posts the battery update so that it may be called from any thread.
     */
    public void refreshBattery() {
        post(this::updateBattery);
    }

    /**
     * Starts the wallpaper blur on a worker thread; the result is posted back by
     * loadBlurredBackground.
     */
    public void refreshBackground() {
        TaskRunner.execute(this::loadBlurredBackground);
    }

    /**
     * Removes any earlier window attachment, ignoring the failure when there is none, and adds the
     * view again with the stored parameters; failures there are ignored too. INVISIBLE does not
     * trigger refreshAllStates, which runs only on VISIBLE. Tiles are bound and snapped hidden
     * before onLayoutReady is posted, so its listeners see the new fields and the view has been
     * laid out.
     */
    public void attach(Runnable onReady) {
        try {
            windowManager.removeView(this);
        } catch (Exception ignored) {
        }
        setVisibility(INVISIBLE);
        try {
            windowManager.addView(this, getLayoutParams());
        } catch (Exception ignored) {
        }
        bindControlCenterItems();
        animateItems(false);
        post(() -> onLayoutReady(onReady));
    }

    /**
     * Clears every pending task on the main handler first. With a live notification service and
     * media controller, it posts the playback state (when present) and the metadata; otherwise it
     * shows the placeholder texts and guesses the play state from AudioManager.isMusicActive.
     */
    public void updateMediaController() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        try {
            NotificationServiceCustom myService = NotificationServiceCustom.myService;
            if (myService != null && myService.getMediaController() != null) {
                if (NotificationServiceCustom.myService.getMediaController().getPlaybackState() != null) {
                    onPlaybackState(NotificationServiceCustom.myService.getMediaController().getPlaybackState().getState());
                }
                binding.imageView10.setAlpha(1f);
                binding.imageView8.setAlpha(1f);
                onMediaMetadata(NotificationServiceCustom.myService.getMediaController().getMetadata());
                return;
            }
        } catch (Exception e) {
            Logger.debug("update mediaController New" + e.getMessage());
        }
        try {
            binding.textView1.setText(2131952108);
            binding.textView2.setText(2131952107);
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                if (audioManager.isMusicActive()) {
                    post(this::setMediaPlayingState);
                } else {
                    post(this::setMediaPausedState);
                }
            }
        } catch (Exception e) {
            Logger.error("update mp controller", e);
        }
    }

    /**
     * Posts the first-card refresh so that it may be called from any thread.
     */
    public void refreshSignal() {
        post(this::updateSignalStrength);
    }

    /**
     * Posts the text colour update so that it may be called from any thread, e.g. after a dark
     * mode change.
     */
    public void refreshTextColors() {
        post(this::applyTextColors);
    }

    /**
     * Posts the second-card refresh for the given subscription's TelephonyManager.
     */
    public void refreshSimSignal(TelephonyManager tm) {
        post(() -> updateSimSignal(tm));
    }

    /**
     * Without permission to write settings on API 23 and above, it shows the permission dialog and
     * hides the panel; an exception from that check is logged and the toggle goes ahead.
     * ACCELEROMETER_ROTATION is flipped (0 becomes 1, anything else 0, with a missing value read
     * as 0), then read back to choose the icon and background.
     */
    public void toggleRotation() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getContext())) {
                showPermissionDialog("Rotation Settings");
                setPanelVisible(false);
                return;
            }
        } catch (Exception e) {
            Logger.error("changeRotationSettings", e);
        }
        try {
            Settings.System.putInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION,
                    Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0 ? 1 : 0);
            if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                binding.ccItem2.setImageResource(2131231151);
                binding.ccItem2.setBackgroundResource(2131231104);
            } else {
                binding.ccItem2.setImageResource(2131231150);
                binding.ccItem2.setBackgroundResource(2131231105);
            }
        } catch (Exception e) {
            Logger.error("ivRotation", e);
        }
    }

    /**
     * Removes the view from the WindowManager and clears the field; when the view is not attached,
     * removeView throws inside the try and the failure is ignored.
     */
    public void detach() {
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            }
            windowManager.removeView(this);
            windowManager = null;
        } catch (Exception ignored) {
        }
    }

    /**
     * The arguments arrive in the order state, network type, signal and are passed on as state,
     * signal, network type; the work is posted to the UI thread.
     */
    public void updateCellStatus(int dataState, String networkType, int signalStrength, boolean connected) {
        post(() -> applyCellStatus(dataState, signalStrength, networkType, connected));
    }

    /**
     * Runs directly rather than through a post, so it must be called on the UI thread.
     */
    public void updateBatteryPercentVisibility() {
        if (AppSettings.get().showBatteryPercent()) {
            binding.textView3.setVisibility(VISIBLE);
        } else {
            binding.textView3.setVisibility(GONE);
        }
    }

    /**
     * Resets the media card to its idle look: placeholder texts, paused icon and dimmed
     * previous/next.
     */
    public void resetMediaController() {
        try {
            binding.textView1.setText(2131952108);
            binding.textView2.setText(2131952107);
            binding.imageView9.setImageResource(2131231685);
            binding.imageView10.setAlpha(0.4f);
            binding.imageView8.setAlpha(0.4f);
        } catch (Exception e) {
            Logger.error("goneMpController", e);
        }
    }

    /**
     * Showing does nothing when the control center is disabled; it does not change visibility, so
     * the view must already be visible. It brings back the tiles, fades in, slides the content to
     * 0 and may show a one-time tutorial next to the lock screen button. Hiding does nothing when
     * already GONE; otherwise the tiles shrink, the fade-out starts after 120 ms and the content
     * slides up by SwipeAnimator.offset.
     */
    public void setPanelVisible(boolean visible) {
        if (visible) {
            if (!AppSettings.get().isControlCenterEnabled()) {
                return;
            }
            showItems();
            animate().alpha(1f).setStartDelay(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            }).start();
            binding.contentLayout.animate().translationY(0f).setListener(null).start();
            binding.imageView6.animate().translationY(0f).setListener(null).start();
            binding.imageView5.animate().translationY(0f).setListener(null).start();
            binding.relativeLayout.animate().translationY(0f).setListener(null).start();
            binding.includedLayout2.getRoot().animate().translationY(0f).setListener(null).start();
            if (binding.imageView2.getVisibility() == VISIBLE && AppSettings.get().shouldShowTutorial("tutorial_id_ls_custom_cc")) {
                // The tutorial highlight is 28 x 28 dp and placed 10 dp right of and below the
                // top-left corner of the lock screen button.
                int[] size = {ViewUtils.dpToPx(getContext(), 28), ViewUtils.dpToPx(getContext(), 28)};
                int[] position = {(int) binding.imageView2.getX() + ViewUtils.dpToPx(getContext(), 10),
                        (int) binding.imageView2.getY() + ViewUtils.dpToPx(getContext(), 10)};
                binding.tutorialView.show(ResourcesCompat.getDrawable(getResources(), 2131231404, null), getResources().getString(2131952116),
                        "tutorial_id_ls_custom_cc", size, position, new ActionListener() {
                            @Override
                            public void onAction() {
                            }
                        });
            }
        } else {
            if (getVisibility() == GONE) {
                return;
            }
            animateItems(true);
            animate().alpha(0f).setStartDelay(120).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // GONE is set only when the fade ends; then analytics is tracked and Home is
                    // told that the panel is hidden, in that order.
                    setVisibility(GONE);
                    if (Home.instance != null) {
                        AnalyticsTracker.track();
                    }
                    Home home = Home.instance;
                    if (home != null) {
                        home.onControlCenterHidden();
                    }
                }
            }).start();
            float offset = SwipeAnimator.offset;
            binding.contentLayout.animate().translationY(-offset).setListener(null).start();
            binding.imageView6.animate().translationY(-offset).setListener(null).start();
            binding.imageView5.animate().translationY(-offset).setListener(null).start();
            binding.relativeLayout.animate().translationY(-offset).setListener(null).start();
            binding.includedLayout2.getRoot().animate().translationY(-offset).setListener(null).start();
        }
    }

    /**
     * Returns the recorder tile, or null when no recorder is configured in this attach.
     */
    public CCItemDb getCcRecorder() {
        return recorderItem;
    }

    /**
     * When the view leaves its window, detach also tries to remove it from the WindowManager and
     * clears the stored manager.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detach();
    }

    /**
     * Handles touches on the panel that no child consumes. MOVE translates the content by the raw
     * drag distance, shows the tiles when it is at least 0 and hides them when it is at most range
     * - offset. Alpha is 1 at or above range - offset, 0 at or below -offset, and linear between:
     * with range 100 and offset 200, a drag of -150 gives 1 - (-50 / -100) = 0.5. Releasing or
     * cancelling always hides the panel, wherever the drag ended.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            touchStartY = event.getRawY();
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            float dragOffset = event.getRawY() - touchStartY;
            binding.contentLayout.setTranslationY(dragOffset);
            binding.imageView6.setTranslationY(dragOffset);
            binding.imageView5.setTranslationY(dragOffset);
            binding.relativeLayout.setTranslationY(dragOffset);
            binding.includedLayout2.getRoot().setTranslationY(dragOffset);
            if (dragOffset >= 0f) {
                showItems();
            } else if (dragOffset <= SwipeAnimator.range - SwipeAnimator.offset) {
                animateItems(true);
            }
            float range = SwipeAnimator.range;
            float offset = SwipeAnimator.offset;
            if (dragOffset >= range - offset) {
                setAlpha(1f);
                return true;
            }
            if (dragOffset <= -offset) {
                setAlpha(0f);
                return true;
            }
            setAlpha(1f - (dragOffset + offset - range) / -range);
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setPanelVisible(false);
        }
        return true;
    }

    /**
     * Focus changes also hide the system bars again, through onSystemUiChanged.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        onSystemUiChanged();
    }

    /**
     * Each switch to VISIBLE resyncs every tile with system state; GONE and INVISIBLE only change
     * visibility.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            refreshAllStates();
        }
    }
}
