/*
 * Shows an overlay card for a newly shown app, which fades in and may load a native ad. Its
 * dismissal goes through two stages. On the first requestDismiss, the card shows a progress bar
 * and a "slide to skip" text, then switches to the done state 7 s later and reveals iconView. Once
 * iconView is visible, another requestDismiss or a tap on iconView fades the card out. fadeIn and
 * fadeOut are guarded by visibility, so calling either twice in a row does nothing.
 */
package com.ralrefen.openlauncher.widget;

import ads.AdManager;
import ads.NativeAds;

import app.ui.binding.NativeAdItemBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.App;

public class HomeOptimizing extends FrameLayout {
    private NativeAdItemBinding binding;

    public HomeOptimizing(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void fadeOut() {
        if (getVisibility() == GONE) {
            return;
        }

        // GONE is only set when the fade ends. During the fade the view is still VISIBLE, so a
        // fadeIn in that window returns early.
        animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
            }
        }).start();
    }

    private void initViews() {
        binding = NativeAdItemBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(binding.getRoot(), lp);

        binding.contentRow.setOnClickListener(HomeOptimizing::onSkipClick);
        binding.iconView.setOnClickListener(this::onDismissClick);
    }

    private static void onSkipClick(View view) {

    }

    private void onDismissClick(View view) {
        fadeOut();
    }

    private void showDone() {
        binding.bodyView.setText(R.string.new_app_installed);
        binding.progressBar.setVisibility(View.INVISIBLE);

        binding.iconView.setVisibility(VISIBLE);
    }

    private void fadeIn() {
        if (getVisibility() == VISIBLE) {
            return;
        }

        // Alpha is zeroed before becoming visible so nothing flashes. Clearing the listener stops
        // a leftover fadeOut listener from hiding the view when this fade-in ends.
        setAlpha(0);
        setVisibility(VISIBLE);
        animate().alpha(1).setListener(null).start();

        // The ad is only requested as the card appears, not on later calls while it is already
        // visible.
        if (AdManager.isNativeAdEnabled()) {
            NativeAds.loadNativeAd(getContext(), binding.nativeAdView, "-1", false);
        }
    }

    public void requestDismiss() {
        if (getVisibility() == VISIBLE) {
            // A visible iconView means the done state was reached, so the card can leave.
            // Otherwise it starts the waiting stage.
            if (binding.iconView.getVisibility() == VISIBLE) {
                fadeOut();
            } else {
                showWaiting();
            }
        }
    }

    public void showAppInfo(Drawable drawable, String appName) {
        binding.mediaImage.setImageDrawable(drawable);
        binding.titleView.setText(appName);
        binding.iconView.setVisibility(INVISIBLE);
        fadeIn();
    }

    public void showWaiting() {
        if (getVisibility() == VISIBLE) {
            binding.progressBar.setVisibility(VISIBLE);
            binding.bodyView.setText(R.string.slide_to_skip);
            // After 7 s, showDone swaps the text and reveals iconView, which unlocks fadeOut.
            binding.bodyView.postDelayed(this::showDone, 7000);
        }
    }

    public void set(App app) {
        binding.mediaImage.setImageDrawable(app.getIconApp());
        binding.titleView.setText(app.getLabel());
        // INVISIBLE keeps iconView's space in the layout but hides it, so the first requestDismiss
        // goes to the waiting stage.
        binding.iconView.setVisibility(INVISIBLE);
        fadeIn();
    }
}
