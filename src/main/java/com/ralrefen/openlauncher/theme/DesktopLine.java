/*
 * Builds horizontal separators for the desktop grid inside a ConstraintLayout. initView reads the
 * row count from AppSettings and creates one 1dp plain View per gap between rows, which draws
 * nothing. These spacers are chained vertically from the parent's top to its bottom. Each spacer
 * is paired with an image view that shows the theme's line drawable and whose bottom is pinned to
 * the spacer's bottom, with horizontal margins from the theme padding. initView must be called
 * before the separators exist.
 */
package com.ralrefen.openlauncher.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.alnolor.base.view.ImageViewExt;

import app.util.ViewUtils;
import app.device.AppSettings;

public class DesktopLine extends ConstraintLayout {
    public DesktopLine(@NonNull Context context) {
        super(context);
    }

    public DesktopLine(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DesktopLine(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initView() {
        // Despite the variable's name, this holds the desktop row count, and there is one line per
        // gap between rows. For example, 4 rows give 3 lines.
        int numCol = AppSettings.get().getDesktopRows();
        ThemeConfig.Padding padding = IconPackManager.get().themeConfig.home.getPadding();
        Drawable desktopLineDrawable = IconPackManager.get().themeConfig.home.getDesktopLineDrawable();
        // With 1 row both arrays are empty and nothing is added. With 0 rows the array size is -1
        // and allocation throws NegativeArraySizeException.
        View[] lines = new View[numCol-1];
        ImageView[] images = new ImageView[numCol-1];
        for (int i = 0; i < numCol-1; i++) {
            View view = new View(getContext());
            // Ids are generated because ConstraintSet connects views only by id.
            view.setId(View.generateViewId());
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(getContext(), 1)));
            lines[i] = view;

            ImageViewExt imageViewExt = new ImageViewExt(getContext());
            imageViewExt.setId(View.generateViewId());
            imageViewExt.setAdjustViewBounds(true);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The bottom margin is padding bottom minus padding top. For example, top 10 and
            // bottom 4 give -6.
            layoutParams.setMargins(padding.getLeft(), 0, padding.getRight(), - padding.getTop() + padding.getBottom());
            imageViewExt.setLayoutParams(layoutParams);
            addView(imageViewExt, imageViewExt.getLayoutParams());
            imageViewExt.setImageDrawable(desktopLineDrawable);
            images[i] = imageViewExt;
        }

        for (int i = 0; i < numCol-1; i++) {
            View view = lines[i];
            // A new set is cloned from the current layout on each pass and applied at the end of
            // that pass, so constraints from earlier passes are kept.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this);
            constraintSet.connect(view.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            constraintSet.connect(view.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            // The first line hangs from the parent top, the last line rests on the parent bottom,
            // and each middle line sits between its neighbours. For example, with 3 lines: line0
            // spans parent top to line1, line1 spans line0 to line2, and line2 spans line1 to
            // parent bottom. A single line is tied to both parent edges, which centres it.
            if(i == 0) {
                constraintSet.connect(view.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                if (numCol-1 == 1)
                    constraintSet.connect(view.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                else
                    constraintSet.connect(view.getId(), ConstraintSet.BOTTOM, lines[i + 1].getId(), ConstraintSet.TOP);
            }else if(i == numCol-2) {
                constraintSet.connect(view.getId(), ConstraintSet.TOP, lines[i - 1].getId(), ConstraintSet.BOTTOM);
                constraintSet.connect(view.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            }else {
                constraintSet.connect(view.getId(), ConstraintSet.TOP, lines[i - 1].getId(), ConstraintSet.BOTTOM);
                constraintSet.connect(view.getId(), ConstraintSet.BOTTOM, lines[i + 1].getId(), ConstraintSet.TOP);
            }

            View imageView = images[i];
            constraintSet.connect(imageView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            constraintSet.connect(imageView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            // The image gets no top constraint. Only its bottom is aligned to the spacer's bottom,
            // so the image rises above that edge by its own height.
            constraintSet.connect(imageView.getId(), ConstraintSet.BOTTOM, view.getId(), ConstraintSet.BOTTOM);
            constraintSet.applyTo(this);
        }
    }
}
