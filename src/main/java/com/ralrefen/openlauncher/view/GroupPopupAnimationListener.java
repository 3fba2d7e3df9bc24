/*
 * Drives the group popup's open animation. When it starts, the popup layout is made visible; when
 * it ends, the title input fades to full opacity.
 */
package com.ralrefen.openlauncher.view;

import app.analytics.AnalyticsTracker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class GroupPopupAnimationListener extends AnimatorListenerAdapter {
    final GroupPopupViewNew popupView;
    final boolean interactive;

    GroupPopupAnimationListener(GroupPopupViewNew popupView, boolean interactive) {
        super();
        this.popupView = popupView;
        this.interactive = interactive;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        popupView.titleInput.animate().alpha(1).start();
        // Only non-interactive openings call AnalyticsTracker.track(3).
        if (!interactive) {
            AnalyticsTracker.track(3);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        popupView.popupLayout.setVisibility(View.VISIBLE);
    }
}
