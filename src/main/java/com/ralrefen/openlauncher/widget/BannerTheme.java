/*
 * Shows a banner with an auto-scrolling ViewPager of previews that loops endlessly and can be
 * dismissed for good. initViews, run from the constructor, inflates the binding and wires the
 * pager, the subtitle link to ThemeActivity and the close image. startAutoScroll arms a runnable
 * that advances one page every three seconds and re-posts itself while the banner is visible. When
 * the pager settles on an edge page, the listener jumps without animation to the matching inner
 * page, so scrolling can go on forever.
 */
package com.ralrefen.openlauncher.widget;

import app.util.ViewUtils;

import app.ui.binding.ViewPagerBannerBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.ThemeActivity;

import app.adapter.PreviewPagerAdapter;

import app.device.AppSettings;

public class BannerTheme extends FrameLayout {
    /**
     * Removing itself before re-posting keeps only one pending copy, even if startAutoScroll ran
     * twice. When the view is not VISIBLE it returns without re-posting, which ends the loop until
     * startAutoScroll runs again.
     */
    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (getVisibility() != View.VISIBLE) return;
            removeCallbacks(this);
            postDelayed(this, 3000);
            // Scrolling right from the last inner page lands on the trailing edge page, which the
            // idle handler below wraps back to page 1.
            binding.pager.arrowScroll(View.FOCUS_RIGHT);
        }
    };
    private ViewPagerBannerBinding binding;

    public BannerTheme(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private static void ignoreClick(View v) {
    }

    private void openThemeActivity(View v) {
        getContext().startActivity(new Intent(getContext(), ThemeActivity.class));
    }

    /**
     * Stops the timer, hides the content and stores the hidden flag in AppSettings so the choice
     * persists.
     */
    private void dismissBanner(View v) {
        removeCallbacks(autoScrollRunnable);
        binding.contentLayout.setVisibility(GONE);
        AppSettings.get().setBannerHidden(true);
    }

    /**
     * Only light mode changes anything; in dark mode the colours from the layout stay.
     */
    public void applyThemeColors() {
        if (!AppSettings.get().isDarkMode()) {
            binding.contentLayout.setBackgroundColor(Color.TRANSPARENT);
            binding.firstView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_controller_light));
            binding.secondView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_controller_light));
            binding.titleText.setTextColor(Color.BLACK);
        }
    }

    /**
     * Replaces the dismiss listener set in initViews with a no-op, so it has to run after
     * initViews, which the constructor already guarantees.
     */
    public void setupCloseButton() {
        binding.image.setVisibility(INVISIBLE);
        binding.image.setOnClickListener(BannerTheme::ignoreClick);
    }

    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ViewPagerBannerBinding.inflate(inflater);
        addView(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.subtitleText.setOnClickListener(this::openThemeActivity);

        PreviewPagerAdapter adapter = new PreviewPagerAdapter(getContext());
        binding.pager.setAdapter(adapter);

        binding.pager.setClipToPadding(false);
        // The 60dp side padding with clipToPadding off lets neighbouring pages show at both edges,
        // 12dp apart.
        binding.pager.setPadding(ViewUtils.dpToPx(getContext(), 60), 0, ViewUtils.dpToPx(getContext(), 60), 0);
        binding.pager.setPageMargin(ViewUtils.dpToPx(getContext(), 12));
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Wrap around between the duplicated edge pages for endless scrolling
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    final int currentItem = binding.pager.getCurrentItem();
                    // Example: with 6 pages lastPage is 4; settling on page 0 jumps to 4, and
                    // settling on 5 jumps to 1.
                    final int lastPage = binding.pager.getAdapter().getCount() - 2;
                    if (currentItem == 0) {
                        binding.pager.setCurrentItem(lastPage, false);
                    } else if (currentItem > lastPage) {
                        binding.pager.setCurrentItem(1, false);
                    }
                }
            }
        });

        // Starts on page 1 so that page 0 remains a wrap target.
        binding.pager.setCurrentItem(1);

        binding.image.setOnClickListener(this::dismissBanner);
    }

    public void stopAutoScroll() {
        removeCallbacks(autoScrollRunnable);
    }

    public void startAutoScroll() {
        postDelayed(autoScrollRunnable, 3000);
    }
}
