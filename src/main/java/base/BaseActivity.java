package base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.device.AppSettings;
import app.device.LabeledCount;
import app.util.LocaleHelper;
import app.util.Logger;

// Base of the settings screens: app language, light/dark theme, theme colours for the screen's cards and lists.
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (useThemeColors() && AppSettings.get().isDarkMode()) {
            setTheme(R.style.Theme_App_Base_Dark);
        }
        super.onCreate(savedInstanceState);
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            Logger.error("BaseActivity register", e);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        applyTheme();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    // false for screens that draw their own background (e.g. a wallpaper) and keep the light system bars
    public boolean useThemeColors() {
        return true;
    }

    // Colours the screen for the light or dark theme; called once the content view is set.
    // Subclasses colour their own cards and lists and call super.applyTheme().
    public void applyTheme() {
        if (!useThemeColors()) {
            return;
        }
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (AppSettings.get().isDarkMode()) {
            decorView.setBackgroundColor(Color.BLACK);
            getWindow().setStatusBarColor(Color.BLACK);
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            getWindow().setStatusBarColor(getThemeColor());
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    // background of cards and lists in the current theme
    public int getThemeColor() {
        return ContextCompat.getColor(this, AppSettings.get().isDarkMode() ? 2131099649 : 2131099655);
    }

    public int getTextColor() {
        return AppSettings.get().isDarkMode() ? Color.WHITE : Color.BLACK;
    }

    // the theme or the language changed: rebuild the screen
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LabeledCount event) {
        if (event == null) return;
        if ("action_change_darkmode".equals(event.getName()) || "action_change_language".equals(event.getName())) {
            recreate();
        }
    }
}
