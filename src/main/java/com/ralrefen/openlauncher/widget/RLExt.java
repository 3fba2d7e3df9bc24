/*
 * Lays out children like a RelativeLayout. When window insets arrive, it stores the bottom system
 * inset in the shared FontPrefs instance and moves children marked by tag strings clear of it. The
 * tag picks the change: a bottom margin, bottom padding, a height, or a margin that also clears
 * the dock.
 */
package com.ralrefen.openlauncher.widget;

import app.util.FontPrefs;
import app.util.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.ralrefen.openlauncher.R;

import app.device.AppSettings;

public class RLExt extends RelativeLayout {

    public RLExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        FontPrefs prefs = FontPrefs.getInstance();
        // Stored on every call, even a zero inset. Children change only when the inset is
        // positive, so they keep their earlier values when it drops to zero.
        prefs.setBottomInset(insets.getSystemWindowInsetBottom());
        if (insets.getSystemWindowInsetBottom() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i).getTag() != null) {
                    if (getChildAt(i).getTag().equals("bottom")) {
                        // Children tagged "bottom" stay in place when the setting says to ignore
                        // the bottom inset.
                        if (!AppSettings.get().ignoreBottomInset()) {
                            RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) getChildAt(i).getLayoutParams();
                            localLayoutParams.bottomMargin = insets.getSystemWindowInsetBottom();
                            getChildAt(i).setLayoutParams(localLayoutParams);
                        }
                    } else if (getChildAt(i).getTag().equals("bottomPadding")) {
                        // Replaces all padding, which sets left, top and right to zero.
                        getChildAt(i).setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
                    } else if (getChildAt(i).getTag().equals("navigation")) {
                        RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) getChildAt(i).getLayoutParams();
                        localLayoutParams.height = insets.getSystemWindowInsetBottom();
                        getChildAt(i).setLayoutParams(localLayoutParams);
                    } else if (getChildAt(i).getTag().equals("bottomRotation")) {
                        RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) getChildAt(i).getLayoutParams();
                        // The margin sums the inset, two rotation_other_view dimensions, the dock
                        // height, 16dp and rotation_padding_over_dock. For example, inset 48,
                        // dimension 20, dock 100, 16dp as 32 and padding 10 give 48 + 140 + 32 +
                        // 10 = 230px.
                        int rotationSize = getResources().getDimensionPixelSize(R.dimen.rotation_other_view) * 2 + AppSettings.get().getDockHeight();
                        localLayoutParams.bottomMargin = insets.getSystemWindowInsetBottom() + rotationSize + ViewUtils.dpToPx(getContext(), 16) + getResources().getDimensionPixelSize(R.dimen.rotation_padding_over_dock);
                        getChildAt(i).setLayoutParams(localLayoutParams);
                    }
                }
            }
        }

        // The default inset handling still runs after the tagged children are adjusted.
        return super.onApplyWindowInsets(insets);
    }
}
