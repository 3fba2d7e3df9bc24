/*
 * Shows a tappable hint icon with a looping pulse. After an intro that scales the icon to full
 * size, pulseDot grows and shrinks in a cycle, and pulseRing bursts out once per cycle while the
 * view is VISIBLE. A tap cancels both loops and shrinks the icon to nothing. Once the shrink
 * finishes, the tap sends ACION_REMOVE_ALL_EXT to OverlayService. The intro is posted to the
 * message queue, so it runs after construction finishes.
 */
package app.overlay;

import app.ui.binding.AnimatedHintBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.service.OverlayService;

public class AnimatedHintView extends FrameLayout {
    private AnimatedHintBinding binding;

    public AnimatedHintView(Context context) {
        super(context);
        setUpViews();
    }

    /**
     * One ring burst: over 400 ms the ring doubles in scale and fades to 0.4 alpha. At the end it
     * is reset to scale 1.1 and full alpha and hidden, so the next burst starts from the same
     * state.
     */
    private void animateRingOut() {
        binding.pulseRing.animate().setDuration(400).scaleX(2).scaleY(2).alpha(0.4f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                binding.pulseRing.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.pulseRing.setScaleX(1.1f);
                binding.pulseRing.setScaleY(1.1f);
                binding.pulseRing.setAlpha(1.0f);
                binding.pulseRing.setVisibility(View.GONE);
            }
        }).start();
    }

    private void animatePulseUp() {
        binding.pulseDot.animate().setDuration(600).scaleX(1.1f).scaleY(1.1f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The loop continues only while this view is VISIBLE; once it is hidden, the dot
                // stops after its current grow step and no further ring bursts start.
                if (getVisibility() == VISIBLE) {
                    animateRingOut();
                    animatePulseDown();
                }
            }
        }).start();
    }

    private void animatePulseDown() {
        binding.pulseDot.animate().setDuration(400).scaleX(1.0f).scaleY(1.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Closes the cycle: a 600 ms grow followed by a 400 ms shrink, so one pulse takes
                // about a second.
                animatePulseUp();
            }
        }).start();
    }

    private void setUpViews() {
        binding = AnimatedHintBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        addView(binding.getRoot(), layoutParams);

        setOnClickListener(v -> {
            // Listeners are cleared before cancel so the end callbacks of the canceled animations
            // cannot start another grow or shrink step.
            binding.pulseRing.animate().setListener(null).cancel();
            binding.pulseDot.animate().setListener(null).cancel();

            binding.hintIcon.animate().scaleX(0.0f).scaleY(0.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Removal waits for the shrink to end, so the icon visibly collapses before
                    // the overlay goes away.
                    OverlayService.startServiceExt(getContext(), "ACION_REMOVE_ALL_EXT");
                }
            }).start();
        });
        post(this::startIntroAnimation);
    }

    /**
     * setListener(null) is needed because a view's animator keeps its listener across animations,
     * and the icon's tap listener would otherwise fire removal when this scale-up ends.
     */
    private void startIntroAnimation() {
        binding.hintIcon.animate().scaleX(1.0f).scaleY(1.0f).setListener(null).start();
        animatePulseUp();
    }
}
