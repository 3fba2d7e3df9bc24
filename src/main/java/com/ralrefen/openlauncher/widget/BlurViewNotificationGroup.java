/*
 * Draws a notification group as three stacked cards, all cut from the single crop kept by
 * BlurViewNotification. The inset dimensions are read in the initPaint override, which the parent
 * constructor calls. onDraw paints a back card, a middle card and a front card, each a copy of the
 * crop under its own tint, so strips of the rear cards can show around the front one. Without a
 * crop, only the front tint is drawn.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.ralrefen.openlauncher.R;

public class BlurViewNotificationGroup extends BlurViewNotification {
    public final RectF bounds2 = new RectF();
    /**
     * The insets have no initializers because initPaint sets them while the parent constructor
     * runs; an initializer would overwrite those values once that constructor returned.
     */
    private int innerBottomInset;
    private int outerBottomInset;
    private int outerSideInset;
    private int innerSideInset;

    public BlurViewNotificationGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs from the BlurViewNotification constructor, before this class's field initializers, so
     * it must not touch bounds2.
     */
    @Override
    public void initPaint() {
        super.initPaint();
        innerBottomInset = getResources().getDimensionPixelSize(R.dimen.notification_group_inner_padding_bottom);
        outerBottomInset = getResources().getDimensionPixelSize(R.dimen.notification_group_outer_padding_bottom);
        innerSideInset = getResources().getDimensionPixelSize(R.dimen.notification_group_inner_padding_side);
        outerSideInset = getResources().getDimensionPixelSize(R.dimen.notification_group_outer_padding_side);
    }

    /**
     * Skips super.onDraw, which would paint the single-card shape underneath the stack.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Stacked cards: back, middle, then front
        if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
            RoundedBitmapDrawable blurredDrawable1 = RoundedBitmapDrawableFactory.create(getResources(), blurredBitmap);
            blurredDrawable1.setCornerRadius(cornerRadius);
            // Back card: narrowed by outerSideInset on each side and reaching the full height.
            blurredDrawable1.setBounds(outerSideInset, 0, getWidth() - outerSideInset, getHeight());
            blurredDrawable1.draw(canvas);

            if (isDark) {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.md_neutral_170_dark));
            } else {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.md_neutral_170_light));
            }
            // bounds2.top is never written and stays 0, so every card starts at the top edge.
            bounds2.left = outerSideInset;
            bounds2.right = getWidth() - outerSideInset;
            bounds2.bottom = getHeight();
            canvas.drawRoundRect(bounds2, cornerRadius, cornerRadius, paint);

            RoundedBitmapDrawable blurredDrawable2 = RoundedBitmapDrawableFactory.create(getResources(), blurredBitmap);
            blurredDrawable2.setCornerRadius(cornerRadius);
            // Middle card: e.g. with a 200 px height and an innerBottomInset of 8 it ends at 192.
            blurredDrawable2.setBounds(innerSideInset, 0, getWidth() - innerSideInset, getHeight() - innerBottomInset);
            blurredDrawable2.draw(canvas);

            if (isDark) {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.md_neutral_180_dark));
            } else {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.md_neutral_180_light));
            }
            bounds2.left = innerSideInset;
            bounds2.right = getWidth() - innerSideInset;
            bounds2.bottom = getHeight() - innerBottomInset;
            canvas.drawRoundRect(bounds2, cornerRadius, cornerRadius, paint);

            RoundedBitmapDrawable blurredDrawable3 = RoundedBitmapDrawableFactory.create(getResources(), blurredBitmap);
            blurredDrawable3.setCornerRadius(cornerRadius);
            // Front card: full width, ending outerBottomInset above the bottom; whatever the cards
            // behind it extend beyond that stays visible.
            blurredDrawable3.setBounds(0, 0, getWidth(), getHeight() - outerBottomInset);
            blurredDrawable3.draw(canvas);
        }

        // The front tint is drawn even without a crop, giving the front card's shape with the
        // shortened bottom.
        if (isDark) {
            paint.setColor(darkColor);
        } else {
            paint.setColor(lightColor);
        }
        bounds2.left = 0;
        bounds2.right = getWidth();
        bounds2.bottom = getHeight() - outerBottomInset;
        canvas.drawRoundRect(bounds2, cornerRadius, cornerRadius, paint);

    }
}
