/*
 * Full-screen overlay that prompts the user to rotate the home screen when the device orientation
 * differs from the stored home orientation. onOrientationChanged records the new orientation and
 * then either requests the rotation at once or shows the overlay. When shown, the overlay loops an
 * animation in which the image turns from 45 to 135 degrees, waits, then fades out. A click, or a
 * call to requestRotation, posts changeRotation, which stops the animations, hides the overlay and
 * applies the recorded orientation to Home and AppSettings. originalOrientation and cycleCount are
 * shared between these calls and the animation listeners.
 */
package com.ralrefen.openlauncher.view;

import app.util.Logger;

import app.ui.binding.ImageViewBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrefen.openlauncher.activity.Home;

import app.analytics.SwipeAnimator;

import app.device.AppSettings;

public class HomeRotation extends FrameLayout{

    /**
     * -1 means no orientation is known. initView copies the stored home orientation here, so
     * requestRotation refuses until onOrientationChanged records a different one.
     */
    private int originalOrientation = -1;
    private ImageViewBinding binding;
    /**
     * Counts finished rotate-and-fade passes and is reset to 0 each time the overlay is shown
     * again.
     */
    private int cycleCount = 0;

    public HomeRotation(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Resets the image to full alpha at 45 degrees so that a pass starting after a fade is visible
     * again. The delay is 0 for the first pass and 1000 ms for repeats.
     */
    private void startRotateAnimation(int delay) {
        binding.image.setAlpha(1f);
        binding.image.setRotation(45f);
        binding.image.animate()
                .rotation(135f)
                .setStartDelay(delay)
                .setDuration(SwipeAnimator.duration * 3)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        fadeOutStep();
                    }
                })
                .start();
    }

    private void fadeOutStep() {
        binding.image.animate()
                .alpha(0f)
                .setStartDelay(1000)
                .setDuration(SwipeAnimator.duration * 3)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // When the tutorial should no longer be shown, the count is set to -1. The
                        // increment below then leaves it at 0, so the loop continues instead of
                        // reaching the limit.
                        if (!AppSettings.get().shouldShowTutorial("tutorial_id_home_rotation")) {
                            cycleCount = -1;
                        }
                        cycleCount++;
                        // After three passes the whole view fades, not just the image, and is then
                        // removed from layout with GONE.
                        if (cycleCount >= 3) {
                            animate()
                                    .alpha(0f)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            setVisibility(GONE);
                                        }
                                    })
                                    .start();
                        } else {
                            startRotateAnimation(1000);
                        }
                    }
                })
                .start();

    }

    private void initView() {
        originalOrientation = AppSettings.get().getHomeOrientation();

        setBackgroundResource(2131232008);
        binding = ImageViewBinding.inflate((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        addView(binding.getRootImage(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setOnClickListener(this::onRotationClicked);
    }

    private void changeRotation() {
        // Exceptions, for example from a null Home.instance, are only logged, and any flags set
        // before the failing call stay set.
        try {
            binding.image.animate().cancel();
            animate().cancel();
            setVisibility(GONE);
            AppSettings.get().setRotationLocked(true);
            AppSettings.get().setOrientationChanging(true);
            Home.instance.setRequestedOrientation(originalOrientation);

            AppSettings.get().setHomeOrientation(originalOrientation);
        } catch (Exception e) {
            Logger.debug("changeRotation --- " + e.getMessage());
        }
    }

    private static void refreshHome() {
        if (Home.instance != null)
            Home.instance.refreshLayout();
    }

    private void onRotationClicked(View v) {
        requestRotation();
    }

    /**
     * Returns false when no orientation is recorded or when it already matches the stored home
     * orientation. Otherwise it posts changeRotation to the UI thread after the current event and
     * returns true.
     */
    public boolean requestRotation() {
        if (originalOrientation == -1) {
            return false;
        }
        if (originalOrientation == AppSettings.get().getHomeOrientation()) {
            return false;
        }
        post(this::changeRotation);
        return true;
    }

    /**
     * Returns true only when the rotation is requested at once: portrait with auto-rotate on, or
     * landscape with auto-rotate off. Any other differing orientation shows the overlay and
     * returns false, and a matching orientation hides it and also returns false.
     */
    public boolean onOrientationChanged(int newOrientation) {
        originalOrientation = newOrientation;
        binding.image.animate().cancel();
        if (newOrientation != AppSettings.get().getHomeOrientation()) {

            if (newOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || newOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                if (AppSettings.get().isAutoRotateEnabled()) {
                    requestRotation();
                    return true;
                }
            } else if (newOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || newOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                if (!AppSettings.get().isAutoRotateEnabled()) {
                    requestRotation();
                    return true;
                }
            }

            setVisibility(VISIBLE);
            setAlpha(1f);
            cycleCount = 0;
            binding.image.animate().cancel();
            startRotateAnimation(0);
            // The Home layout refresh is posted and is skipped when Home.instance is null.
            post(HomeRotation::refreshHome);
        } else {
            binding.image.animate().cancel();
            animate().cancel();
            setVisibility(GONE);
        }
        return false;
    }
}
