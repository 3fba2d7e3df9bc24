/*
 * Swaps the control-centre background for some icons when a custom icon pack is active.
 * setBackgroundResource compares the requested id with five known drawable ids. On a match it
 * installs the matching background drawable from the theme's cc section and returns without
 * loading the resource. With no custom pack, or any other id, the view falls back to the normal
 * resource. setImageResource only delegates to the parent class.
 */
package com.ralrefen.openlauncher.theme;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ralrefen.openlauncher.R;

public class ImageTheme  extends AppCompatImageView {
    public ImageTheme(@NonNull Context context) {
        super(context);
    }

    public ImageTheme(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTheme(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resid) {
        if (IconPackManager.get().customIconPack()) {
            // The mic id uses the plain circle background. The next four ids use
            // getBackground_circle_enable with indices 0, 1, 2 and 3 in that order.
            if (resid == R.drawable.ic_mic_cc) {
                setBackground(IconPackManager.get().themeConfig.cc.getBackground_circle().getDrawableBg());
                return;
            } else if (resid == R.drawable.ic_wifi_cc) {
                setBackground(IconPackManager.get().themeConfig.cc.getBackground_circle_enable(0).getDrawableBg());
                return;
            } else if (resid == R.drawable.ic_sound_cc) {
                setBackground(IconPackManager.get().themeConfig.cc.getBackground_circle_enable(1).getDrawableBg());
                return;
            } else if (resid == R.drawable.ic_flash_cc) {
                setBackground(IconPackManager.get().themeConfig.cc.getBackground_circle_enable(2).getDrawableBg());
                return;
            } else if (resid == R.drawable.ic_blt_cc) {
                setBackground(IconPackManager.get().themeConfig.cc.getBackground_circle_enable(3).getDrawableBg());
                return;
            }
        }
        // Reached when no custom pack is active or the id is not one of the five.
        super.setBackgroundResource(resid);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }
}
