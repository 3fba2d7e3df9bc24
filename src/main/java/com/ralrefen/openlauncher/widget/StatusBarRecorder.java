/*
 * Draws a two-circle marker and runs a countdown in a shared status text view before it starts.
 * startRecording fades the text out and this view in, then blink() shows 3, 2, 1 by fading the
 * text in and out once per number, or skips the countdown when state is false. At zero it calls
 * the listener's onStart, sets showing so onDraw paints the circles, starts a resource animation
 * and posts hideRunnable, which clears the circles 4 s later and puts the clock back in the text.
 * stopRecording cancels this chain and resets both views at once.
 */
package com.ralrefen.openlauncher.widget;

import app.util.ViewUtils;
import app.util.Logger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.alnolor.base.view.TextViewExt;

import app.device.Startable;
import app.device.AppSettings;

public class StatusBarRecorder extends View {
    /**
     * Milliseconds for each half of a countdown step, so each number takes 800 ms: 400 to fade in
     * and 400 to fade out.
     */
    private final int blinkInterval = 400;
    public boolean showing = false;
    public boolean blinking = false;
    /**
     * Countdown steps left; blink() shows this value and lowers it after each fade-out until it
     * reaches 0.
     */
    private int remainingBlinks;
    private Paint paint;
    private Startable listener;
    private TextViewExt statusText;

    public StatusBarRecorder(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(ViewUtils.dpToPx(getContext(), 1));
    }

    public void startRecording(TextViewExt stateText, Startable listener, boolean state) {
        // blink() and hideRunnable later write to this stored text view, so it must be set before
        // the fade-out below ends.
        statusText = stateText;
        this.listener = listener;
        invalidate();
        stateText.animate().setDuration(600).alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Alpha is brought back to 1 here because stopRecording leaves this view at alpha
                // 0.
                StatusBarRecorder.this.animate().setDuration(400).alpha(1).setListener(null).start();
                if (state) {
                    remainingBlinks = 3;
                } else {
                    remainingBlinks = 0;
                }
                blink();
            }
        }).start();
    }

    public void stopRecording(TextViewExt stateText) {
        this.statusText = stateText;
        // Clearing listeners before each cancel keeps onAnimationEnd from running, so a countdown
        // in progress does not go on after the stop; removing hideRunnable stops a pending hide
        // from rewriting the text later.
        blinking = false;
        removeCallbacks(hideRunnable);
        showing = false;
        try {
            if (getAnimation() != null) {
                getAnimation().cancel();
                getAnimation().reset();
            }
            clearAnimation();
        } catch (Exception e) {
            Logger.error("stopRecording", e);
        }
        animate().setListener(null).cancel();
        setAlpha(0);
        stateText.setText(ViewUtils.formatTime(System.currentTimeMillis(), AppSettings.get().is24HourFormat() ? "kk:mm" : "hh:mm"));
        stateText.animate().setListener(null).cancel();
        stateText.setAlpha(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showing) {
            return;
        }

        paint.setStyle(Paint.Style.FILL);
        // The filled dot's radius is height/5.6 and the ring's is height/2.8, twice as large; a 28
        // px tall view gives 5 px and 10 px.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getHeight() / 5.6f, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getHeight() / 2.8f, paint);
    }

    private void blink() {
        // Reached at once when state was false, or after the last number fades out.
        if (remainingBlinks <= 0) {
            blinking = false;
            if (listener != null) {
                listener.onStart();
            }
            showing = true;
            invalidate();
            Animation animation = AnimationUtils.loadAnimation(getContext(), 2130772049);
            startAnimation(animation);
            // Schedules hideRunnable 4000 ms after the circles appear; stopRecording removes it if
            // it is still pending.
            postDelayed(hideRunnable, (long) (4000));
        } else {
            blinking = true;
            // The count is shown padded with four spaces on each side.
            statusText.setText("    " + remainingBlinks + "    ");
            statusText.animate()
                    .setDuration((long) (blinkInterval))
                    .alpha(1)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // One listener handles both halves of a step: ending at alpha 1 starts
                            // the fade-out with this same listener, and ending at alpha 0 lowers
                            // the count and goes on to the next step.
                            if (statusText.getAlpha() == 1) {
                                statusText.animate()
                                        .setDuration((long) (blinkInterval))
                                        .alpha(0)
                                        .setListener(this)
                                        .start();
                            } else {
                                remainingBlinks--;
                                blink();
                            }
                        }
                    }).start();
        }
    }

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            showing = false;
            invalidate();
            if (statusText != null) {
                statusText.setText(ViewUtils.formatTime(System.currentTimeMillis(), AppSettings.get().is24HourFormat() ? "kk:mm" : "hh:mm"));
                statusText.animate().alpha(1).setDuration(1000).setListener(null).start();
            }
        }
    };
}
