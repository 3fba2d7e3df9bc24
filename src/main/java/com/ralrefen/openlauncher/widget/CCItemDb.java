/*
 * Shows a square control-center tile whose child views are rebuilt on the UI thread once the tile
 * has been laid out. The optional theme background is always child 0, followed by either an icon
 * (type 0) or a PageIndicatorView2 content view (types 1 and 2), then a small label. Calling
 * setStartListener runs a 3-2-1 countdown that fades each digit in and out. When the countdown
 * ends it calls the listener and restores the content view's fill. While a custom icon pack is
 * active, background changes are sent to the ThemeBackground child instead of the view's own
 * background. Most steps are posted because their layout params use getWidth()/getHeight(), which
 * are 0 before layout.
 */
package com.ralrefen.openlauncher.widget;

import app.util.Logger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import app.device.Startable;
import app.overlay.PageIndicatorView2;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.alnolor.base.dao.BaseTypeface;
import com.alnolor.base.view.ImageViewExt;

public class CCItemDb extends RelativeLayout {
    private ThemeBackground background;
    /**
     * Type 0 accepts icons through setImageResource. Types 1 and 2 get a content view, and only
     * type 1 swaps between stroke_item and blur_item when the countdown ends or stops.
     */
    private int type = 0;
    /**
     * Stays -1 unless the XML sets the first CCItemDb attribute. At -1,
     * setBackgroundResource(blur_item) cannot pick a themed style and falls through to the plain
     * resource.
     */
    private int styleIndex = -1;
    /**
     * Number of countdown steps still to show. showCountText sets it to 3, and blink decrements it
     * once per full fade-in/fade-out cycle.
     */
    private int blinkCount;
    private final int blinkDuration = 500;
    private TextView countText;
    public PageIndicatorView2 contentView;
    private Startable startListener;

    public CCItemDb(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            // Must run before initBackground so styleIndex is known when the posted
            // attachThemeBackground picks the themed background.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CCItemDb);
            setAttributes(a);
            a.recycle();
        }

        initBackground();
    }

    // Counts down from blinkCount, fading the number in and out once per step
    private void blink() {
        // Trace for blinkCount 3: "3" fades in over 500 ms and out over 500 ms, then "2", then
        // "1". That is about 3 s in total before the else branch fires the listener.
        if (blinkCount > 0) {
            if (contentView != null) {
                contentView.hideFill = true;
                contentView.invalidate();
            }
            // countText only exists after showCountText, so blink must never run before it.
            countText.setText(blinkCount + "");
            countText.animate().setDuration(blinkDuration).alpha(1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // The same listener serves both halves of a step. Ending at alpha 1 means the
                    // fade-in finished, so it chains the fade-out. Ending at alpha 0 finishes the
                    // step and recurses for the next digit.
                    if (countText.getAlpha() == 1) {
                        countText.animate().setDuration(blinkDuration).alpha(0).setListener(this).start();
                    } else {
                        blinkCount--;
                        blink();
                    }
                }
            }).start();
        } else {
            if (startListener != null) {
                startListener.onStart();
            }

            if (contentView != null) {
                contentView.hideFill = false;
                contentView.invalidate();

                contentView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.button_click_2));
            }

            // This goes through the overridden setBackgroundResource, so with a custom icon pack
            // the tile shows the theme's enabled background rather than stroke_item.
            if (type == 1) {
                setBackgroundResource(R.drawable.stroke_item);
            }
        }
    }

    private void initBackground() {
        // Clears any XML background so the ThemeBackground child, added at index 0, is the only
        // thing drawn behind the content.
        if (IconPackManager.get().customIconPack()) {
            setBackground(null);

            background = new ThemeBackground(getContext());
            // Posted so the background is sized from the measured width and height rather than 0.
            post(this::attachThemeBackground);
        }
    }

    private void attachThemeBackground() {
        LayoutParams lp = new LayoutParams(getWidth(), getHeight());
        background.setLayoutParams(lp);
        addView(background, 0);

        background.setBg(IconPackManager.get().themeConfig.cc.getBackground_11(styleIndex), false);
    }

    private void showIcon(int res) {
        ImageViewExt imageView = new ImageViewExt(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.controlcenter_item_icon_padding);
        imageView.setPadding(padding, padding, padding, padding);

        // Tinting only applies for icon style 0. The four red variants get the theme's selected
        // color, and every other icon gets the normal icon color.
        if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
            if (res == R.drawable.alarm_clock_red || res == R.drawable.recycle_bin_red
                    || res == R.drawable.settings_black_red || res == R.drawable.touch_nav_red) {
                imageView.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color_select());
            } else {
                imageView.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
            }
        }

        LayoutParams lp = new LayoutParams(getWidth(), getHeight());
        imageView.setLayoutParams(lp);

        // removeAllViews also detaches the background, so it is re-added at index 0 to stay behind
        // the icon. The label is appended last so it draws on top.
        removeAllViews();
        if (background != null) {
            addView(background, 0);
        }
        addView(imageView, lp);
        addWord();

        imageView.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(res));
    }

    public void animateIcon() {
        if (contentView != null) {
            contentView.hideFill = false;
            contentView.invalidate();
            contentView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.button_click_2));
        }
    }

    private void attachContentView() {
        contentView = new PageIndicatorView2(getContext());
        contentView.setWillNotDraw(false);

        LayoutParams lp = new LayoutParams(getWidth(), getHeight());
        contentView.setLayoutParams(lp);

        removeAllViews();
        if (background != null) {
            addView(background, 0);
        }
        addView(contentView, lp);
        addWord();

        contentView.postInvalidate();
    }

    // the tile's word (its content description) under its icon
    private void addWord() {
        // Tiles with no content description get no label.
        if (getContentDescription() == null) {
            return;
        }
        TextView word = new TextView(getContext());
        word.setText(getContentDescription());
        word.setTextColor(IconPackManager.get().themeConfig.cc.getIcon_color());
        word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        word.setIncludeFontPadding(false);
        word.setMaxLines(1);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = app.util.ViewUtils.dpToPx(getContext(), 3);
        addView(word, lp);
    }

    private void showCountText() {
        if (contentView != null) {
            contentView.hideFill = true;
            contentView.invalidate();
        }

        countText = new TextView(getContext());
        countText.setTextColor(Color.WHITE);
        countText.setAlpha(0);
        countText.setGravity(Gravity.CENTER);
        countText.setTypeface(BaseTypeface.STYLE.Roboto.getRegular());
        countText.setPadding(0, 0, 0, 6);
        // The digit box is the tile size divided by 2.3. A 230 px tile gives a 100×100 px box, and
        // autosize then fits the digit between 1 and 100 sp.
        LayoutParams lp = new LayoutParams(((int) (getWidth() / 2.3f)), (int) (getHeight() / 2.3f));
        lp.addRule(CENTER_IN_PARENT);
        countText.setLayoutParams(lp);

        removeView(countText);
        addView(countText, lp);

        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(countText, 1, 100, 1, TypedValue.COMPLEX_UNIT_SP);

        blinkCount = 3;
        blink();
    }

    private void setAttributes(TypedArray a) {
        // Index 0 is the first attribute of the CCItemDb styleable. If it is absent, styleIndex
        // keeps its -1 default.
        if (a.hasValue(0)) {
            styleIndex = a.getInt(0, -1);
        }
    }

    public void setStartListener(Startable startListener) {
        this.startListener = startListener;
        // Posted so the countdown box is sized after layout. The listener is stored first so blink
        // can call it when the count reaches 0.
        post(this::showCountText);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass still measures the children, then the tile is forced square from the
        // width spec. A 300 px width yields 300×300 whatever height was offered.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //noinspection SuspiciousNameCombination
        int w = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(w, w);
    }

    public void stopAnimation() {
        if (contentView != null) {
            contentView.hideFill = false;
            contentView.invalidate();
        }
        // Cancel, reset and clear together remove any running click animation from the content
        // view. A failure here is only logged, so the background reset below still runs.
        try {
            if (contentView != null) {
                if (contentView.getAnimation() != null) {
                    contentView.getAnimation().cancel();
                    contentView.getAnimation().reset();
                }
                contentView.clearAnimation();
            }
        } catch (Exception e) {
            Logger.error("ccItemDbRecorder", e);
        }


        // Type 1 goes back to the blur background, which becomes the styled theme background when
        // a custom icon pack and styleIndex are set.
        if (type == 1) {
            setBackgroundResource(R.drawable.blur_item);
        }
    }

    @Override
    public void postInvalidate() {
        super.postInvalidate();

        if (contentView != null) {
            contentView.postInvalidate();
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // With a custom icon pack, blur_item maps to the style-specific background (only when
        // styleIndex ≥ 0 and the background exists), and any other resource maps to the enabled
        // background. Every other case falls through to the normal view background.
        if (IconPackManager.get().customIconPack()) {
            if (resid == R.drawable.blur_item) {
                if (styleIndex >= 0 && background != null) {
                    background.setBg(IconPackManager.get().themeConfig.cc.getBackground_11(styleIndex), false);
                    return;
                }
            } else if (background != null) {
                background.setBg(IconPackManager.get().themeConfig.cc.getBackground_11_enable(), false);
                return;
            }
        }

        super.setBackgroundResource(resid);
    }

    public void setImageResource(int res) {
        // Other types ignore icons. The icon is posted because showIcon sizes it from the measured
        // tile.
        if (type == 0) {
            post(() -> showIcon(res));
        }
    }

    public void setType(int type) {
        this.type = type;

        // Type 0 gets no content view, so contentView stays null and the countdown and stop code
        // skip it.
        if (type == 1 || type == 2) {
            post(this::attachContentView);
        }
    }
}
