/*
 * A full-screen overlay that highlights one on-screen target with a message, hidden until show()
 * is called. show() inflates a new layout each time, sizes the icon and two rings from the
 * target's size, pins the icon over the target's location with a ConstraintSet, places the message
 * by tutorial id, then scales the background in and starts the ring loop. expandRing and
 * shrinkRing call each other while the view stays visible, and animatePulse adds a growing, fading
 * inner ring on each cycle. A click records the id as shown, stops the rings, scales the
 * background out, hides the view and runs the listener.
 */
package com.ralrefen.openlauncher.widget;

import app.util.ViewUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.alnolor.base.view.TextViewExt;

import app.device.AppSettings;

import app.overlay.ActionListener;

public class TutorialView extends RelativeLayout {
    private ConstraintLayout container;
    private View backgroundView;
    private ImageView iconView;
    private View innerRing, outerRing;
    private TextViewExt messageView;

    public TutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideByDefault();
    }

    /**
     * Doubles the inner ring's size and fades it to 0.4 over 400 ms, then hides it and resets it
     * to scale 1.1 and full alpha so each pulse starts from the same state.
     */
    private void animatePulse() {
        innerRing.animate().setDuration(400).scaleX(2f).scaleY(2f).alpha(.4f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                innerRing.setScaleX(1.1f);
                innerRing.setScaleY(1.1f);
                innerRing.setAlpha(1f);
                innerRing.setVisibility(GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                innerRing.setVisibility(VISIBLE);
            }
        }).start();
    }

    /**
     * The loop ends only when the view is not VISIBLE as an expand finishes; clearing the ring
     * listeners, as the click handler and show() do, also breaks it.
     */
    private void expandRing() {
        outerRing.animate().setDuration(600).scaleX(1.1f).scaleY(1.1f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (getVisibility() == VISIBLE) {
                    animatePulse();
                    shrinkRing();
                }
            }
        }).start();
    }

    /**
     * No visibility check here; the check in expandRing's end callback stops the loop.
     */
    private void shrinkRing() {
        outerRing.animate().setDuration(400).scaleX(1f).scaleY(1f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                expandRing();
            }
        }).start();
    }

    private void hideByDefault() {
        this.setVisibility(View.GONE);
    }

    /**
     * size is {width, height} and location is {x, y} of the target in pixels, with location used
     * as offsets from the container's left and top; a 0x0 size shows the message with no rings.
     */
    public void show(Drawable img, String text, String id, int[] size, int[] location, ActionListener listener) {
        //inflate view
        View rootView = View.inflate(getContext(), 2131558829, null);

        // Clearing first makes repeated calls replace the previous layout instead of stacking
        // copies.
        removeAllViews();
        this.addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        //resolve views
        container = rootView.findViewById(2131363844);
        backgroundView = rootView.findViewById(2131363845);
        iconView = rootView.findViewById(2131363848);
        innerRing = rootView.findViewById(2131363846);
        outerRing = rootView.findViewById(2131363847);
        messageView = rootView.findViewById(2131363849);

        //fill data
        backgroundView.setBackgroundResource(2131232198);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is stored before the exit animation, so the tutorial counts as shown even
                // if the listener never runs.
                AppSettings.get().setTutorialShown(id);
                // Listeners are cleared before cancel so the rings' end callbacks do not start
                // another cycle.
                innerRing.animate().setListener(null).cancel();
                outerRing.animate().setListener(null).cancel();
                backgroundView.animate().scaleX(0).scaleY(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        setVisibility(GONE);
                        iconView.setImageDrawable(null);

                        if (listener != null) {
                            listener.onAction();
                        }
                    }
                }).start();
            }
        });

        // Stops animations left over from an earlier show() before the new one starts.
        backgroundView.animate().setListener(null).cancel();
        innerRing.animate().setListener(null).cancel();
        outerRing.animate().setListener(null).cancel();
        try {
            // A mutated copy keeps later changes to this icon from changing the caller's shared
            // drawable; if there is no constant state, the resulting exception falls back to the
            // original drawable.
            this.iconView.setImageDrawable(img.getConstantState().newDrawable().mutate());
        } catch (Exception e) {
            this.iconView.setImageDrawable(img);
        }

        final int padding = ViewUtils.dpToPx(getContext(), 8);
        iconView.setPadding(padding, padding, padding, padding);

        ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) iconView.getLayoutParams();
        // The icon box is the target size plus padding on both sides; at 3x density 8 dp is 24 px,
        // so a 96x48 target gives 144x96.
        iconParams.width = size[0] + (2 * padding);
        iconParams.height = size[1] + (2 * padding);

        ConstraintLayout.LayoutParams innerRingParams = (ConstraintLayout.LayoutParams) innerRing.getLayoutParams();
        // Both rings are square on the larger side: the same 96x48 target gives 96 + 48 = 144 px.
        innerRingParams.width = Math.max(size[0], size[1]) + (2 * padding);
        innerRingParams.height = Math.max(size[0], size[1]) + (2 * padding);
        innerRing.setLayoutParams(innerRingParams);

        ConstraintLayout.LayoutParams outerRingParams = (ConstraintLayout.LayoutParams) outerRing.getLayoutParams();
        outerRingParams.width = Math.max(size[0], size[1]) + (2 * padding);
        outerRingParams.height = Math.max(size[0], size[1]) + (2 * padding);
        outerRing.setLayoutParams(outerRingParams);

        // Margins are zeroed because the position comes from the constraint margins set below.
        iconParams.leftMargin = 0;
        iconParams.topMargin = 0;
        iconView.setLayoutParams(iconParams);

        backgroundView.setScaleX(0);
        backgroundView.setScaleY(0);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(container);
        constraintSet.clear(iconView.getId(), ConstraintSet.LEFT);
        constraintSet.clear(iconView.getId(), ConstraintSet.TOP);
        // Subtracting the padding puts the drawable itself, not the padded box, on the target:
        // location {100, 200} with 24 px padding gives margins of 76 and 176.
        constraintSet.connect(iconView.getId(), ConstraintSet.LEFT, container.getId(), ConstraintSet.LEFT, location[0] - padding);
        constraintSet.connect(iconView.getId(), ConstraintSet.TOP, container.getId(), ConstraintSet.TOP, location[1] - padding);
        // For these ids the message's top constraint is replaced by a bottom link 32 dp above the
        // icon; ids not matched below keep the layout's own placement.
        if (id.equals("tutorial_id_sm_edit") || id.equals("tutorial_id_ls_custom_cc") || id.equals("tutorial_id_ls_custom_ls1") || id.equals("tutorial_id_theme_widget")) {
            constraintSet.clear(messageView.getId(), ConstraintSet.TOP);
            constraintSet.connect(messageView.getId(), ConstraintSet.BOTTOM, iconView.getId(), ConstraintSet.TOP, ViewUtils.dpToPx(getContext(), 32));
            messageView.setGravity(Gravity.CENTER);
        } else if (id.equals("tutorial_id_indicator")) {
            constraintSet.clear(messageView.getId(), ConstraintSet.TOP);
            constraintSet.connect(messageView.getId(), ConstraintSet.BOTTOM, outerRing.getId(), ConstraintSet.TOP, ViewUtils.dpToPx(getContext(), 32));
            messageView.setGravity(Gravity.CENTER);
        } else if (id.equals("tutorial_id_action_al")) {
            constraintSet.clear(messageView.getId(), ConstraintSet.TOP);
            constraintSet.connect(messageView.getId(), ConstraintSet.BOTTOM, outerRing.getId(), ConstraintSet.TOP, ViewUtils.dpToPx(getContext(), 32));
        } else if (id.equals("tutorial_id_home_rotation")) {
            constraintSet.clear(messageView.getId(), ConstraintSet.TOP);
            constraintSet.connect(messageView.getId(), ConstraintSet.BOTTOM, outerRing.getId(), ConstraintSet.TOP, ViewUtils.dpToPx(getContext(), 32));
            // This id also lines the message's right edge up with the outer ring and right-aligns
            // its text.
            constraintSet.connect(messageView.getId(), ConstraintSet.RIGHT, outerRing.getId(), ConstraintSet.RIGHT, 0);
            messageView.setGravity(Gravity.RIGHT);
        } else if (id.equals("tutorial_id_ls_custom_ls")) {
            messageView.setGravity(Gravity.CENTER);
        } else if (id.equals("tutorial_id_theme")) {
            constraintSet.clear(messageView.getId(), ConstraintSet.TOP);
            constraintSet.connect(messageView.getId(), ConstraintSet.BOTTOM, outerRing.getId(), ConstraintSet.TOP, ViewUtils.dpToPx(getContext(), 32));
            messageView.setGravity(Gravity.CENTER);
        }
        // Constraints apply only here, after every change above is collected in the set.
        constraintSet.applyTo(container);

        messageView.setText(text);

        this.setVisibility(VISIBLE);
        backgroundView.animate().scaleX(1f).scaleY(1f).setListener(null).start();
        // A 0x0 size means there is no target to circle, so no ring loop starts and the message is
        // centered.
        if (size[0] == 0 && size[1] == 0) {
            innerRing.setVisibility(View.GONE);
            outerRing.setVisibility(View.GONE);
            messageView.setGravity(Gravity.CENTER);
        } else {
            innerRing.setVisibility(View.VISIBLE);
            outerRing.setVisibility(View.VISIBLE);
            expandRing();
        }
    }
}
