/*
 * Shows a bottom prompt asking for media or storage access (plus notifications on API 33+).
 * updateVisibility decides whether the prompt is shown: it hides when the user has dismissed it or
 * every needed permission is granted, and shows otherwise. Showing makes the view visible at alpha
 * 0 and posts slideIn, which needs the container's measured height. All three buttons slide the
 * prompt out. One also saves the dismissed flag, and another asks Home.instance for the
 * permissions with request code 1253.
 */
package com.ralrefen.openlauncher.widget;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Build.VERSION.SDK_INT;

import app.device.AppSettings;

import app.ui.binding.FrameItemBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.activity.Home;

public class HomeRequestPermission extends FrameLayout {
    private FrameItemBinding binding;

    public HomeRequestPermission(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void slideOut() {
        if (getVisibility() == GONE) {
            return;
        }

        // The container first slides down by its own height, then the whole view fades out and
        // only then becomes GONE.
        binding.linearContainer.animate()
                .translationY(binding.linearContainer.getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        animate().alpha(0)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);

                                        setVisibility(GONE);
                                    }
                                }).start();
                    }
                })
                .start();
    }

    private void initViews() {
        binding = FrameItemBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(binding.getRoot(), lp);

        binding.frameContainer.setOnClickListener(this::onLaterClick);
        binding.textTwo.setOnClickListener(this::onGrantClick);
        binding.textOne.setOnClickListener(this::onRequestPermissionClick);
    }

    private void onLaterClick(View view) {
        slideOut();
    }

    private void onGrantClick(View view) {
        // Saving the flag makes later updateVisibility calls hide the prompt without checking
        // permissions.
        AppSettings.get().setPermissionPromptDismissed(true);

        slideOut();
    }

    private void onRequestPermissionClick(View view) {
        slideOut();

        // Runtime permission requests only exist from API 23. On API 33+ the request asks for
        // images, video and notifications, and every lower level asks for the storage pair. The
        // results go to Home's permission callback with code 1253.
        if (SDK_INT >= Build.VERSION_CODES.M) {
            if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Home.instance.requestPermissions(new String[]{READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, POST_NOTIFICATIONS}, 1253);
            } else if (SDK_INT >= Build.VERSION_CODES.S) {
                Home.instance.requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, 1253);
            } else {
                Home.instance.requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, 1253);
            }
        }
    }

    private void slideIn() {
        // Starts the container one full height below its place. The value is only correct after
        // layout, which is why show posts this method.
        binding.linearContainer.setTranslationY(binding.linearContainer.getHeight());

        // Clearing the listeners stops slideOut's chained callbacks from fading out or hiding the
        // view after this animation ends.
        animate().alpha(1).setListener(null).start();
        binding.linearContainer.animate()
                .translationY(0)
                .setListener(null)
                .start();
    }

    private void show() {
        // Returns early when already shown, so repeated updateVisibility calls do not restart the
        // slide-in.
        if (getVisibility() == VISIBLE) {
            return;
        }

        setAlpha(0);
        setVisibility(VISIBLE);
        post(this::slideIn);
    }

    public void updateVisibility() {
        // The dismissed flag wins over the permission check.
        if (AppSettings.get().isPermissionPromptDismissed()) {
            slideOut();
            return;
        }

        if (SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission;
            if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Every listed permission must be granted. If any single one is denied, the prompt
                // is shown.
                hasPermission = ContextCompat.checkSelfPermission(getContext(), READ_MEDIA_IMAGES) == PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getContext(), READ_MEDIA_VIDEO) == PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getContext(), POST_NOTIFICATIONS) == PERMISSION_GRANTED;
            } else if (SDK_INT >= Build.VERSION_CODES.S) {
                hasPermission = ContextCompat.checkSelfPermission(getContext(), WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getContext(), READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED;
            } else {
                hasPermission = ContextCompat.checkSelfPermission(getContext(), WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getContext(), READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED;
            }

            if (!hasPermission) {
                show();
                return;
            }
        }

        // Reached below API 23 or when everything is granted, so the prompt leaves. slideOut
        // returns at once if it is already GONE.
        slideOut();
    }
}
