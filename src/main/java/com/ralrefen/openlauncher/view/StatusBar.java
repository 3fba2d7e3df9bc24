/*
 * Custom status bar row that shows the clock with an optional date, Wi-Fi or mobile indicators,
 * signal bars, battery, headset, airplane and silent icons, and a screen-recording indicator.
 * Callers push values through setStatus and the schedule methods, which post the view updates to
 * the UI thread. Battery, headset and signal values are read from the Application singleton when
 * those updates run. onApplyWindowInsets records the status bar height and display cutout widths
 * in FontPrefs and AppSettings, and shifts this bar's edge items and the search icons of Home
 * clear of the cutouts. Every touch is consumed here, and releasing one that stayed near the
 * recording indicator stops an active recording.
 */
package com.ralrefen.openlauncher.view;

import app.util.FontPrefs;
import app.util.ViewUtils;
import app.util.Logger;

import app.ui.binding.StatusBarBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;

import app.analytics.SwipeAnimator;
import app.analytics.ScreenCapture;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.device.Startable;
import app.device.StatusUtils;
import app.device.AppSettings;

public class StatusBar extends RelativeLayout {

    /**
     * True while the current gesture began within the horizontal band around the recording
     * indicator and has stayed inside it and inside the bar's height.
     */
    private boolean touchStarted = false;
    private StatusBarBinding binding;

    public StatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Appends rather than sets, so it must follow a setText of the time, or the date would repeat.
     * When the boolean resource enables it, the text added is two spaces, the short weekday, the
     * day of month and the short month in the default locale.
     */
    private void updateDate() {
        if (binding == null) return;
        if (getResources().getBoolean(2131034117)) {
            Calendar cal = Calendar.getInstance();
            binding.sbvLeftText.append("  ");
            binding.sbvLeftText.append(cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
            binding.sbvLeftText.append(" ");
            binding.sbvLeftText.append("" + cal.get(Calendar.DAY_OF_MONTH));
            binding.sbvLeftText.append(" ");
            binding.sbvLeftText.append(cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()));
        }
    }

    private void hideTime() {
        if (binding != null)
            binding.s1.setVisibility(INVISIBLE);
    }

    /**
     * Grows the bar to the stored status bar height when the reported height is larger than the
     * current one, and never shrinks it. The cast assumes the parent gives this view
     * RelativeLayout params.
     */
    private void adjustHeight() {
        if (FontPrefs.getInstance().getStatusBarHeight() > 0) {
            if (FontPrefs.getInstance().getStatusBarHeight() > getHeight()) {
                if (getLayoutParams() != null) {
                    LayoutParams params = (LayoutParams) getLayoutParams();
                    params.height = FontPrefs.getInstance().getStoredStatusBarHeight();
                    setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Refreshes only the battery icon, from the Application battery level and charging flag, and
     * ignores any failure.
     */
    private void updateNetworkState() {
        try {
            StatusUtils.setBatteryIcon(Application.getInstance().batteryLevel,
                    Application.getInstance().isCharging, binding.sbvBattery);
        } catch (Exception ignored) {
        }
    }

    private void updateHeadphone() {
        try {
            // The sbvTime image is visible only while headsetState equals 1, and any other value
            // hides it.
            if (Application.getInstance().headsetState != 1) {
                if(binding != null)
                    binding.sbvTime.setVisibility(GONE);
            } else {
                if(binding != null)
                    binding.sbvTime.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            Logger.error("headphone", e);
        }
    }

    private void updateSignal() {
        try {

            // Signal levels 1 to 4 each pick their own image per theme, while 0 or any other value
            // uses the default image.
            if (AppSettings.get().isDarkMode()) {
                switch (Application.getInstance().signalLevel) {
                    case 1:
                        binding.sbvBatteryCharging.setImageResource(2131231430);
                        break;
                    case 2:
                        binding.sbvBatteryCharging.setImageResource(2131231432);
                        break;
                    case 3:
                        binding.sbvBatteryCharging.setImageResource(2131231434);
                        break;
                    case 4:
                        binding.sbvBatteryCharging.setImageResource(2131231436);
                        break;
                    default:
                        binding.sbvBatteryCharging.setImageResource(2131231428);
                        break;
                }
            } else {
                switch (Application.getInstance().signalLevel) {
                    case 1:
                        binding.sbvBatteryCharging.setImageResource(2131231429);
                        break;
                    case 2:
                        binding.sbvBatteryCharging.setImageResource(2131231431);
                        break;
                    case 3:
                        binding.sbvBatteryCharging.setImageResource(2131231433);
                        break;
                    case 4:
                        binding.sbvBatteryCharging.setImageResource(2131231435);
                        break;
                    default:
                        binding.sbvBatteryCharging.setImageResource(2131231427);
                        break;
                }
            }
        } catch (Exception e) {
            Logger.error("updateSignal", e);
        }

    }

    /**
     * Runs on the UI thread from setStatus. The whole body is guarded, so a null binding only
     * logs.
     */
    private void updateStatus(String currentTimeString, int networkType, int level, String networkGeneration, boolean isAirPlaneMode, boolean isSilentMode, boolean isWifiEnable) {
        try {
            // attachRecorder hands sbvLeftText to the recorder, so the time and date are written
            // only while the recorder neither blinks nor shows.
            if(!binding.statusBarRecorder.blinking && !binding.statusBarRecorder.showing) {
                binding.sbvLeftText.setText(currentTimeString);
                updateDate();
            }
            updateStatusIcon(networkType, level, networkGeneration);
            if (isAirPlaneMode) {
                if (AppSettings.get().isDarkMode())
                    binding.sbvBatteryText.setImageResource(2131231449);
                else
                    binding.sbvBatteryText.setImageResource(2131231450);
                binding.sbvBatteryText.setVisibility(View.VISIBLE);
            } else binding.sbvBatteryText.setVisibility(View.GONE);

            if (isSilentMode) {
                if (AppSettings.get().isDarkMode())
                    binding.sbvRight.setImageResource(2131231339);
                else
                    binding.sbvRight.setImageResource(2131231340);
                binding.sbvRight.setVisibility(View.VISIBLE);
            } else binding.sbvRight.setVisibility(View.GONE);

            //wifi enable
            if (isWifiEnable) {
                if (AppSettings.get().isDarkMode())
                    binding.sbvLeft.setImageResource(2131232006);
                else
                    binding.sbvLeft.setImageResource(2131232007);
                // With Wi-Fi on, the Wi-Fi image replaces the signal bars in sbvBatteryCharging.
                // Without it, the bars set by updateSignal are shown.
                binding.sbvLeft.setVisibility(View.VISIBLE);
                binding.sbvBatteryCharging.setVisibility(View.GONE);
            } else {
                binding.sbvLeft.setVisibility(View.GONE);
                binding.sbvBatteryCharging.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Logger.error("tik tak status bar", e);
        }
    }

    /**
     * networkType 0 shows the level image in sbvBatteryChargingText, 1 shows the generation text
     * in sbvRightText when it is non-empty, and any other type hides both. Levels outside 0 to 3
     * keep whatever image was set before, and networkGeneration must be non-null for type 1.
     */
    private void updateStatusIcon(int networkType, int level, String networkGeneration) {
        if(binding==null)return;
        if (networkType == 0) {
            binding.sbvBatteryChargingText.setVisibility(View.VISIBLE);
            binding.sbvRightText.setVisibility(View.GONE);
            if (AppSettings.get().isDarkMode()) {
                switch (level) {
                    case 0:
                        binding.sbvBatteryChargingText.setImageResource(2131231438);
                        break;
                    case 1:
                        binding.sbvBatteryChargingText.setImageResource(2131231440);
                        break;
                    case 2:
                        binding.sbvBatteryChargingText.setImageResource(2131231442);
                        break;
                    case 3:
                        binding.sbvBatteryChargingText.setImageResource(2131231444);
                        break;
                }
            } else {
                switch (level) {
                    case 0:
                        binding.sbvBatteryChargingText.setImageResource(2131231437);
                        break;
                    case 1:
                        binding.sbvBatteryChargingText.setImageResource(2131231439);
                        break;
                    case 2:
                        binding.sbvBatteryChargingText.setImageResource(2131231441);
                        break;
                    case 3:
                        binding.sbvBatteryChargingText.setImageResource(2131231443);
                        break;
                }
            }
        } else if (networkType == 1) {
            binding.sbvBatteryChargingText.setVisibility(View.GONE);
            if (!networkGeneration.equals("")) {
                binding.sbvRightText.setVisibility(View.VISIBLE);
                binding.sbvRightText.setText(networkGeneration);
            } else {
                binding.sbvRightText.setVisibility(View.GONE);
            }
        } else {
            binding.sbvBatteryChargingText.setVisibility(View.GONE);
            binding.sbvRightText.setVisibility(View.GONE);
        }
    }

    private void showTime() {
        if(binding!=null)
            binding.s1.setVisibility(VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event goes to SwipeAnimator first. super is never called and true is always
        // returned, so child views and click listeners of this bar get no touch events.
        SwipeAnimator.handleTouch(this, event);
        if (binding == null) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float touchX = event.getX();
                // The band runs from one indicator width left of the indicator's x to two widths
                // past it. For x 100 and width 40, that is 60 to 180.
                if (touchX >= binding.statusBarRecorder.getX() - binding.statusBarRecorder.getWidth()
                        && touchX <= binding.statusBarRecorder.getX() + binding.statusBarRecorder.getWidth() * 2) {
                    touchStarted = true;
                } else {
                    touchStarted = false;
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                if (touchStarted) {
                    float currentX = event.getX();
                    float currentY = event.getY();
                    // Leaving the band or the bar's height cancels the gesture for its remaining
                    // events, and only ACTION_DOWN can set the flag again.
                    if (currentX < binding.statusBarRecorder.getX() - binding.statusBarRecorder.getWidth()
                            || currentX > binding.statusBarRecorder.getX() + binding.statusBarRecorder.getWidth() * 2
                            || currentY < 0 || currentY > getHeight()) {
                        touchStarted = false;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A release or cancel of a gesture that stayed in the band stops the recording
                // only when recordingState is 2.
                if (touchStarted && ScreenCapture.recordingState == 2) {
                    ScreenCapture.stopRecording(getContext(), false);
                }
                break;
            }
        }
        return true;
    }

    /**
     * Dark mode uses white text and clears the battery tint. Light mode uses one colour resource
     * for both texts and the battery tint, and each mode sets its own sbvTime image.
     */
    public void applyDarkLightTheme() {
        try {
            if (AppSettings.get().isDarkMode()) {
                binding.sbvLeftText.setTextColor(Color.WHITE);
                binding.sbvTime.setImageResource(2131231367);
                binding.sbvRightText.setTextColor(Color.WHITE);
                binding.sbvBattery.clearColorFilter();
            } else {
                binding.sbvLeftText.setTextColor(ContextCompat.getColor(getContext(), 2131099868));
                binding.sbvRightText.setTextColor(ContextCompat.getColor(getContext(), 2131099868));
                binding.sbvTime.setImageResource(2131231368);
                binding.sbvBattery.setColorFilter(ContextCompat.getColor(getContext(), 2131099868));
            }
        } catch (Exception e) {
            Logger.debug("changeDarkLight " + e.getMessage());
        }
    }


    public void applyMargins() {
        // Runs only when the boolean resource that enables the date is false. Example: a base
        // margin of 20 and a dimension of 8 give a left margin of 32. The battery sits in a
        // LinearLayout, so its params are cast to that type.
        if (!getResources().getBoolean(2131034117)) {
            LayoutParams params;
            params = (LayoutParams) binding.sbvLeftText.getLayoutParams();
            params.leftMargin = AppSettings.get().getBaseMargin() * 2 - getResources().getDimensionPixelSize(2131166898);
            binding.sbvLeftText.setLayoutParams(params);

            LinearLayout.LayoutParams params2;
            params2 = (LinearLayout.LayoutParams) binding.sbvBattery.getLayoutParams();
            params2.rightMargin = AppSettings.get().getBaseMargin() * 2 - getResources().getDimensionPixelSize(2131166895) / 2;
            binding.sbvBattery.setLayoutParams(params2);
        }
    }

    /**
     * Called from the constructor. It inflates the layout at a fixed height, shows the current
     * time, sets the first network icon, then posts the battery, headset and signal updates.
     */
    public void initView() {
        binding = StatusBarBinding.inflate((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(2131166893));
        params.addRule(CENTER_VERTICAL);
        addView(binding.getRoot(), params);
        binding.sbvLeftText.setText(ViewUtils.formatTime(System.currentTimeMillis(), AppSettings.get().is24HourFormat() ? "kk:mm" : "hh:mm"));

        updateDate();

        if (Application.getInstance().isWifiConnected()) {
            WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // calculateSignalLevel with 4 levels returns 0 to 3, which is the range
            // updateStatusIcon handles for type 0.
            int signalLevel = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 4);
            updateStatusIcon(0, signalLevel, "");
        } else if (Application.getInstance().isMobileConnected()) {
            String networkGeneration = StatusUtils.getNetworkGeneration(getContext());
            updateStatusIcon(1, 0, networkGeneration);
        } else updateStatusIcon(-1, 0, "");

        scheduleNetworkUpdate();
        scheduleHeadphoneUpdate();
        scheduleSignalUpdate();
        applyDarkLightTheme();

        if (AppSettings.get().isStatusBarVisible())
            setVisibility(VISIBLE);
        else
            setVisibility(INVISIBLE);

        // Margins above 0 were saved by onApplyWindowInsets for a cutout, and the right margin
        // also adds a dimension resource. applyMargins runs last and replaces both margins when
        // its resource flag is false.
        if (AppSettings.get().getLeftMargin() > 0) {
            final RelativeLayout.LayoutParams leftLinearParams =
                    (RelativeLayout.LayoutParams) binding.sbvLeftText.getLayoutParams();
            leftLinearParams.leftMargin = AppSettings.get().getLeftMargin();
            binding.sbvLeftText.setLayoutParams(leftLinearParams);
        }

        if (AppSettings.get().getRightMargin() > 0) {
            final LinearLayout.LayoutParams rightLinearParams =
                    (LinearLayout.LayoutParams) binding.sbvBattery.getLayoutParams();
            rightLinearParams.rightMargin = AppSettings.get().getRightMargin() + getResources().getDimensionPixelSize(2131166898);
            binding.sbvBattery.setLayoutParams(rightLinearParams);
        }
        applyMargins();
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // The stored height only grows. It becomes the largest of its old value, the stable top
        // inset, the system window top inset and the bottom of any cutout touching the top edge.
        if (FontPrefs.getInstance().getStoredStatusBarHeight() < insets.getStableInsetTop())
            FontPrefs.getInstance().setStoredStatusBarHeight(insets.getStableInsetTop());
        if (FontPrefs.getInstance().getStoredStatusBarHeight() < insets.getSystemWindowInsetTop())
            FontPrefs.getInstance().setStoredStatusBarHeight(insets.getSystemWindowInsetTop());
        if (Build.VERSION.SDK_INT >= 28) {
            final DisplayCutout cutout = insets.getDisplayCutout();
            if (cutout != null) {
                final List<Rect> rects = cutout.getBoundingRects();
                for (Rect rect : rects) {
                    // A cutout touching the left edge sets the left margin to its right edge and
                    // moves the left search icon of Home 12 dp past it. Home.instance must exist
                    // here.
                    if (rect.left <= 0) {
                        AppSettings.get().setLeftMargin(rect.right);
                        final RelativeLayout.LayoutParams leftLinearParams =
                                (RelativeLayout.LayoutParams) binding.sbvLeftText.getLayoutParams();
                        leftLinearParams.leftMargin = AppSettings.get().getLeftMargin();
                        binding.sbvLeftText.setLayoutParams(leftLinearParams);
                        final RelativeLayout.LayoutParams widgetLinearParams =
                                (RelativeLayout.LayoutParams) Home.instance.binding.searchIconLeft.getLayoutParams();
                        widgetLinearParams.leftMargin = ViewUtils.dpToPx(getContext(), 12) + AppSettings.get().getLeftMargin();
                        Home.instance.binding.searchIconLeft.setLayoutParams(widgetLinearParams);
                    } else if (rect.left > Application.getInstance().getScreenWidth() * 2 / 3) {
                        AppSettings.get().setRightMargin(Application.getInstance().getScreenWidth() - rect.left);
                        final LinearLayout.LayoutParams rightLinearParams =
                                (LinearLayout.LayoutParams) binding.sbvBattery.getLayoutParams();
                        rightLinearParams.rightMargin = AppSettings.get().getRightMargin() + getResources().getDimensionPixelSize(2131166898);
                        binding.sbvBattery.setLayoutParams(rightLinearParams);
                        final RelativeLayout.LayoutParams rightLinearParams2 =
                                (RelativeLayout.LayoutParams) Home.instance.binding.searchIconRight.getLayoutParams();
                        rightLinearParams2.rightMargin = ViewUtils.dpToPx(getContext(), 12) + AppSettings.get().getRightMargin();
                        Home.instance.binding.searchIconRight.setLayoutParams(rightLinearParams2);
                    }
                    if (rect.top == 0) {
                        if (FontPrefs.getInstance().getStoredStatusBarHeight() < rect.bottom)
                            FontPrefs.getInstance().setStoredStatusBarHeight(rect.bottom);
                    }
                }
            }
        }
        // Posted so that the height check runs after this insets pass, using the stored height
        // just updated.
        post(this::adjustHeight);
        return super.onApplyWindowInsets(insets);
    }

    /**
     * Gives the time text view to the recorder indicator, and detachRecorder passes the same view
     * to stopRecording.
     */
    public void attachRecorder(Startable callback,boolean isLong) {
        if (binding == null) return;
        binding.statusBarRecorder.startRecording(binding.sbvLeftText, callback, isLong);
    }

    public void detachRecorder() {
        if (binding == null) return;
        binding.statusBarRecorder.stopRecording(binding.sbvLeftText);
    }

    public void scheduleNetworkUpdate() {
        post(this::updateNetworkState);
    }

    public void scheduleHeadphoneUpdate() {
        post(this::updateHeadphone);
    }

    @Override
    public void setVisibility(int v) {
        // INVISIBLE only hides the time panel, the bar itself keeps its visibility
        if (v == INVISIBLE) {
            hideTime();
            return;
        } else if (v == VISIBLE) {
            showTime();
        }
        super.setVisibility(v);
    }

    public void scheduleSignalUpdate() {
        if (binding == null) return;
        post(this::updateSignal);
    }

    /**
     * Posts the update, so it can be called from any thread. networkGeneration comes before level
     * in this signature but after it in updateStatus.
     */
    public void setStatus(String currentTimeString, int networkType, String networkGeneration, int level, boolean isAirPlaneMode, boolean isSilentMode, boolean isWifiEnable) {
        if (binding == null) return;
        post(() -> updateStatus(currentTimeString, networkType, level, networkGeneration, isAirPlaneMode, isSilentMode, isWifiEnable));
    }
}
