/*
 * Runs a two-step tutorial hint over the screen. After dividerFirst scales in, dividerThird pulses
 * in a loop while the view is visible, and dividerSecond bursts once per cycle. The first tap
 * cancels the loop and shrinks dividerFirst. When that shrink ends, imageView and textView are
 * moved to new constraints, the text is changed and the pulse restarts. A later tap shrinks
 * dividerFirst again and then sends ACION_REMOVE_ALL_EXT to OverlayService. secondStep is the only
 * state that tells the two taps apart.
 */
package app.overlay;

import app.ui.binding.GuidedLayoutBinding;

import app.util.FontPrefs;
import app.util.ViewUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.service.OverlayService;

public class TutorialOverlayView extends FrameLayout {
    private GuidedLayoutBinding binding;
    /**
     * Becomes true when the first tap's shrink ends and is never reset, so every tap after that
     * closes the overlay.
     */
    private boolean secondStep = false;

    public TutorialOverlayView(Context context) {
        super(context);
        setUpViews();
    }

    /**
     * One ring burst: over 400 ms dividerSecond doubles in scale and fades to 0.4 alpha. It is
     * then reset to scale 1.1 and full alpha and hidden, ready for the next cycle.
     */
    private void animateRingOut() {
        binding.dividerSecond.animate().setDuration(400).scaleX(2).scaleY(2).alpha(0.4f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                binding.dividerSecond.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.dividerSecond.setScaleX(1.1f);
                binding.dividerSecond.setScaleY(1.1f);
                binding.dividerSecond.setAlpha(1.0f);
                binding.dividerSecond.setVisibility(View.GONE);
            }
        }).start();
    }

    private void animatePulseUp() {
        binding.dividerThird.animate().setDuration(600).scaleX(1.1f).scaleY(1.1f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The loop continues only while this view is VISIBLE; once it is hidden, it stops
                // after the current grow step.
                if (getVisibility() == VISIBLE) {
                    animateRingOut();
                    animatePulseDown();
                }
            }
        }).start();
    }

    private void animatePulseDown() {
        binding.dividerThird.animate().setDuration(400).scaleX(1.0f).scaleY(1.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Completes the cycle: a 600 ms grow and a 400 ms shrink, roughly one second per
                // pulse.
                animatePulseUp();
            }
        }).start();
    }

    private void setUpViews() {
        binding = GuidedLayoutBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        addView(binding.getRoot(), layoutParams);

        setOnClickListener(v -> {
            // Listeners are cleared before cancel so the canceled animations' end callbacks cannot
            // restart the loop mid-transition.
            binding.dividerSecond.animate().setListener(null).cancel();
            binding.dividerThird.animate().setListener(null).cancel();

            binding.dividerFirst.animate().scaleX(0.0f).scaleY(0.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // the first tap moves the hint to its second position, the next one closes the overlay
                    if (!secondStep) {
                        secondStep = true;
                        ConstraintSet set = new ConstraintSet();
                        // clone copies the current constraints, so applying the set changes only
                        // the four connections made below.
                        set.clone(binding.contentLayout);
                        // imageView is placed between the guideline and the parent's right edge.
                        set.connect(binding.imageView.getId(), ConstraintSet.LEFT,
                                binding.guideline.getId(), ConstraintSet.RIGHT);
                        set.connect(binding.imageView.getId(), ConstraintSet.RIGHT,
                                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

                        // textView now spans from dividerFirst's left edge to the parent's right
                        // edge.
                        set.connect(binding.textView.getId(), ConstraintSet.LEFT,
                                binding.dividerFirst.getId(), ConstraintSet.LEFT);
                        set.connect(binding.textView.getId(), ConstraintSet.RIGHT,
                                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

                        set.applyTo(binding.contentLayout);
                        binding.textView.setText(R.string.text_move_to_next_screen);
                        // 72 dp of left padding and 16 dp on the right, converted to pixels for
                        // the current density.
                        binding.textView.setPadding(ViewUtils.dpToPx(getContext(), 72),
                                0, ViewUtils.dpToPx(getContext(), 16), 0);

                        // post runs the restart from the message queue after this end callback has
                        // returned.
                        post(() -> restartPulse());
                    } else {
                        OverlayService.startServiceExt(getContext(), "ACION_REMOVE_ALL_EXT");
                    }
                }

                private void restartPulse() {
                    // setListener(null) is required here: dividerFirst's animator still holds the
                    // tap listener, and without clearing it the regrow's end would run the close
                    // branch as if it were the second tap.
                    binding.dividerFirst.animate().scaleX(1.0f).scaleY(1.0f).setListener(null).start();
                    animatePulseUp();
                }
            }).start();
        });

        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) binding.imageView.getLayoutParams();
        // Places imageView half a status-bar height below the top, e.g. a height of 48 gives a
        // margin of 24. Integer division means heights of 0 or 1 give 0.
        layoutParams1.topMargin = FontPrefs.getInstance().getStatusBarHeight() / 2;
        if (layoutParams1.topMargin == 0) {
            // A zero margin falls back to 16 dp.
            layoutParams1.topMargin = ViewUtils.dpToPx(getContext(), 16);
        }

        post(this::startIntroAnimation);
    }

    private void startIntroAnimation() {
        // Clears any listener on dividerFirst's animator before scaling it in, so the intro's end
        // never triggers the tap logic.
        binding.dividerFirst.animate().scaleX(1.0f).scaleY(1.0f).setListener(null).start();
        animatePulseUp();
    }
}
