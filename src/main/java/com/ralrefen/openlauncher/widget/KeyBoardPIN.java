/*
 * A PIN keypad view: it inflates a layout with ten digit keys and six dot indicators, appends each
 * pressed key's digit to pinCode, and marks one more dot per digit. When the entry reaches four
 * digits (4-digit mode) or six (otherwise), it posts a delayed call that passes the PIN to the
 * registered TextCallback. resetPin(true) plays a shake animation whose end listener calls
 * resetPin(false), which restores the dot images. set4Digit shows or hides the fifth and sixth
 * dots.
 */
package com.ralrefen.openlauncher.widget;

import app.network.AppContext;

import app.util.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.alnolor.base.view.TextViewExt;

import app.overlay.TextCallback;

import com.ralrefen.openlauncher.R;

public class KeyBoardPIN extends RelativeLayout
        implements View.OnClickListener {

    /**
     * Digits entered so far; it grows by one character per digit key press and is emptied by every
     * resetPin call.
     */
    private String pinCode = "";

    /**
     * Starts as white and is replaced by the first styled attribute only when the layout sets that
     * attribute.
     */
    private int dotColor = Color.WHITE;
    private ImageView pinDot1;
    private ImageView pinDot2;
    private ImageView pinDot3;
    private ImageView pinDot4;
    private ImageView pinDot5;
    private ImageView pinDot6;

    private TextCallback pinListener = null;
    private LinearLayout shakeLayout;
    private Animation animation;
    private TextViewExt messageView;
    /**
     * Defaults to true, so the view stays in 4-digit mode until set4Digit(false) is called.
     */
    private boolean is4Digit = true;

    public KeyBoardPIN(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before the layout is inflated, in constructor order.
        setAttributes(attrs);
        initViews();
    }

    /**
     * Maps a digit key's view id to its digit character; any other id yields the empty string, so
     * onClick then appends nothing and the dots stay unchanged.
     */
    private String digitForView(View v) {
        switch (v.getId()) {
            case 2131362764:
                return "0";
            case 2131362765:
                return "1";
            case 2131362767:
                return "2";
            case 2131362768:
                return "3";
            case 2131362769:
                return "4";
            case 2131362770:
                return "5";
            case 2131362771:
                return "6";
            case 2131362772:
                return "7";
            case 2131362773:
                return "8";
            case 2131362774:
                return "9";
        }
        return "";
    }

    // Fills one dot per entered digit and reports the PIN once it is complete
    private void updateDots() {
        // Each nested level marks the next dot only when the length exceeds that dot's index; for
        // example "123" marks dots one to three and posts nothing.
        if (pinCode.length() > 0) {
            pinDot1.setImageResource(2131231464);
            if (pinCode.length() > 1) {
                pinDot2.setImageResource(2131231464);
                if (pinCode.length() > 2) {
                    pinDot3.setImageResource(2131231464);
                    if (pinCode.length() > 3) {
                        pinDot4.setImageResource(2131231464);
                        if (is4Digit) {
                            // The callback runs 240 ms later from the view's message queue, not
                            // inside the click handler.
                            postDelayed(this::notifyFourDigits, 240);
                        } else {
                            if (pinCode.length() > 4) {
                                pinDot5.setImageResource(2131231464);
                                if (pinCode.length() > 5) {
                                    pinDot6.setImageResource(2131231464);
                                    if (!is4Digit)
                                        postDelayed(this::notifySixDigits, 240);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * GONE removes dots five and six from layout, so they take no space, rather than merely hiding
     * them.
     */
    private void updateExtraDots() {
        if (is4Digit) {
            pinDot5.setVisibility(View.GONE);
            pinDot6.setVisibility(View.GONE);
        } else {
            pinDot5.setVisibility(View.VISIBLE);
            pinDot6.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        // The layout is inflated without a root and then added with explicit params: full width,
        // content height, centred in this view.
        View view = View.inflate(getContext(), 2131558815, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(view, params);
        messageView = view.findViewById(2131363821);
        // All ten digit keys share this view as their click listener, so each press is routed to
        // onClick.
        view.findViewById(2131362764).setOnClickListener(this);
        view.findViewById(2131362765).setOnClickListener(this);
        view.findViewById(2131362767).setOnClickListener(this);
        view.findViewById(2131362768).setOnClickListener(this);
        view.findViewById(2131362769).setOnClickListener(this);
        view.findViewById(2131362770).setOnClickListener(this);
        view.findViewById(2131362771).setOnClickListener(this);
        view.findViewById(2131362772).setOnClickListener(this);
        view.findViewById(2131362773).setOnClickListener(this);
        view.findViewById(2131362774).setOnClickListener(this);
        pinDot1 = view.findViewById(2131362663);
        pinDot2 = view.findViewById(2131362664);
        pinDot3 = view.findViewById(2131362665);
        pinDot4 = view.findViewById(2131362666);
        pinDot5 = view.findViewById(2131362667);
        pinDot6 = view.findViewById(2131362668);
        shakeLayout = view.findViewById(2131363820);

        animation = AnimationUtils.loadAnimation(getContext(), 2130772006);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // At the end of the shake, the dot images are restored; pinCode was already
                // emptied when resetPin(true) started the animation.
                resetPin(false);
            }
        });
        // Posting defers the margin check to a later turn of the UI thread instead of running it
        // during construction.
        post(this::adjustTopMargin);
    }

    private void notifyFourDigits() {
        if (pinListener != null) {
            // Length is re-checked when the delayed call runs: a resetPin in the 240 ms gap
            // empties pinCode and nothing is sent. Extra digits typed in that gap are cut off, so
            // "12345" sends "1234".
            if (pinCode.length() >= 4) {
                pinListener.onValue(pinCode.substring(0, 4));
            }
        }
    }

    private void notifySixDigits() {
        if (pinListener != null) {
            // Same re-check and trim as the four-digit case, but for six digits; for example
            // "1234567" sends "123456".
            if (pinCode.length() >= 6) {
                pinListener.onValue(pinCode.substring(0, 6));
            }
        }
    }

    // On screens with an aspect ratio below 2:1 the first key row gets a top margin
    private void adjustTopMargin() {
        try {
            // Float division of height by width: 1920/1080 is about 1.78, which is below 2 and
            // gets the 16 dp margin; 2400/1080 is about 2.22 and keeps its layout.
            float ratio = (float) AppContext.getInstance().getScreenHeight() / AppContext.getInstance().getScreenWidth();
            if (ratio < 2f) {
                LinearLayout layout = findViewById(2131362766);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                params.topMargin = ViewUtils.dpToPx(getContext(), 16);
                layout.setLayoutParams(params);
            }
        } catch (Exception ignored) {
        }
    }

    private void setAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.KeyBoardPIN);
            // Index 0 is the first attribute of the styleable; hasValue keeps the white default
            // when the attribute is absent.
            if (typedArray.hasValue(0)) {
                dotColor = typedArray.getColor(0, ContextCompat.getColor(getContext(), 2131099697));
            }

            // Recycling returns the TypedArray for reuse, so every value must be read before this
            // line.
            typedArray.recycle();
        }
    }

    public boolean is4Digit() {
        return is4Digit;
    }

    /**
     * Passing true leaves the dots untouched until the shake ends; in both cases the entered
     * digits are discarded at once.
     */
    public void resetPin(boolean errorPin) {
        if (errorPin)
            shakeLayout.startAnimation(animation);
        else {
            pinDot1.setImageResource(2131231463);
            pinDot2.setImageResource(2131231463);
            pinDot3.setImageResource(2131231463);
            pinDot4.setImageResource(2131231463);
            pinDot5.setImageResource(2131231463);
            pinDot6.setImageResource(2131231463);
        }
        pinCode = "";
    }

    @Override
    public void onClick(View v) {
        String val = digitForView(v);
        pinCode += val;
        updateDots();
    }

    /**
     * Dot visibility changes immediately; digits already entered are kept.
     */
    public void set4Digit(boolean is4Digit) {
        this.is4Digit = is4Digit;
        updateExtraDots();
    }

    /**
     * The listener receives the completed PIN string; passing null stops notifications.
     */
    public void setKeyBoardPINListener(TextCallback listener) {
        pinListener = listener;
    }

    public void setMsg(String msg) {
        if (messageView != null)
            messageView.setText(msg);
    }
}
