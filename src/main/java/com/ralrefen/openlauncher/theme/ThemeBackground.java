/*
 * Paints a theme Background behind the children of a FrameLayout. setBg defers its work with post
 * so the view's size is known. Style 2 builds a transparent rounded CardView holding an
 * ImageThemeBg at this view's size, shrunk by the edge size when the edge is transparent. Every
 * other style sets the background drawable directly. Both paths can add a centred image. Once a
 * background has been stored, further setBg calls return at once. removeAllChild clears previously
 * generated children and keeps only those tagged with the setoranchId string.
 */
package com.ralrefen.openlauncher.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.view.ImageViewExt;


public class ThemeBackground extends FrameLayout {
    public ThemeBackground(@NonNull Context context) {
        super(context);
    }

    public ThemeBackground(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ThemeBackground);
            setAttributes(a);
            a.recycle();
        }
    }

    public ThemeBackground(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ThemeBackground, defStyleAttr, 0);
            setAttributes(a);
            a.recycle();
        }
    }

    /**
     * Read from the XML attribute and used as the CardView's layout gravity in style 2.
     */
    private int gravityCV = Gravity.CENTER;
    private void removeAllChild() {
        // iterate backwards so removals do not skip the following child
        for(int i=getChildCount()-1; i>=0; i--) {
            View child = getChildAt(i);
            // Any child without that exact tag is removed, including children inflated from XML
            // and tags of other types.
            if (child.getTag() == null || !child.getTag().equals(getContext().getString(R.string.setoranchId))) {
                removeView(child);
            }
        }
    }

    private void setAttributes(TypedArray a) {
        // Attribute index 0 maps values -1..3 to centre, left, top, right and bottom. Any other
        // value leaves the default centre in place.
        if (a.hasValue(0)) {
            int align = a.getInt(0, -1);
            switch (align) {
                case -1:
                    this.gravityCV = Gravity.CENTER;
                    break;
                case 0:
                    this.gravityCV = Gravity.LEFT;
                    break;
                case 1:
                    this.gravityCV = Gravity.TOP;
                    break;
                case 2:
                    this.gravityCV = Gravity.RIGHT;
                    break;
                case 3:
                    this.gravityCV = Gravity.BOTTOM;
                    break;
            }
        }
    }

    private ThemeConfig.Background background;
    /**
     * This overload always stores the background, so the first successful call freezes the view
     * against later changes.
     */
    public void setBg(ThemeConfig.Background background) {
        setBg(background,true);
    }

    public void setBg(ThemeConfig.Background background, boolean saveBg) {
        // The check runs now but the background is stored inside the posted task. Two calls made
        // before the first task runs therefore both pass and both post.
        if (this.background!=null) {
            return;
        }
        if (background == null) return;
        post(() -> {
            if (background.background_style == 2) {
                // A zero size exits before the background is stored, so a later call can try
                // again.
                if (getWidth() <= 0 || getHeight()<=0) return;
                if (saveBg)
                    this.background = background;
                removeAllChild();
                CardView cardView = new CardView(getContext());
                cardView.setCardBackgroundColor(Color.TRANSPARENT);
                cardView.setCardElevation(0);
                cardView.setRadius(background.getBackground_corner());
                ImageThemeBg imageThemeBg = new ImageThemeBg(getContext());
                LayoutParams layoutParams;
                // A transparent edge shrinks the card on every side to leave a clear gap. For
                // example, 200x100 with edge 5 gives a 190x90 card with 5px margins, and the
                // bitmap is rendered at 190x90.
                if (background.getEdge_color() == Color.TRANSPARENT && background.getEdge_size()>0) {
                    int internal = background.getEdge_size();
                    layoutParams = new LayoutParams(getWidth() - 2*internal, getHeight() - 2*internal, gravityCV);
                    layoutParams.setMargins(internal, internal,internal, internal);
                    imageThemeBg.setThemeBackground(background, getWidth() - 2*internal, getHeight() - 2*internal);
                } else {
                    layoutParams = new LayoutParams(getWidth(), getHeight(), gravityCV);
                    imageThemeBg.setThemeBackground(background, getWidth(), getHeight());
                }
                cardView.setLayoutParams(layoutParams);
                // Index 0 places the card behind any kept children.
                addView(cardView,0);
                // The image view is added in a second post, after the card has been attached.
                cardView.post(() -> cardView.addView(imageThemeBg, new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT,
                        Gravity.CENTER)));

                // Index 1 puts the centre image just above the card.
                if (background.getDrawableCenter() != null) {
                    ImageViewExt imageViewExt = new ImageViewExt(getContext());
                    imageViewExt.setLayoutParams(new LayoutParams(getWidth(),getHeight(), Gravity.CENTER));
                    addView(imageViewExt,1);
                    imageViewExt.setImageDrawable(background.getDrawableCenter());
                }
                return;
            }

            if (saveBg)
                this.background = background;
            removeAllChild();
            // Styles other than 2 use the background drawable for the whole view, with no card and
            // no inset.
            setBackground(background.getDrawableBg());
            if (background.getDrawableCenter() != null) {
                ImageViewExt imageViewExt = new ImageViewExt(getContext());
                imageViewExt.setLayoutParams(new LayoutParams(getWidth(),getHeight(), Gravity.CENTER));
                // Here index 0 places the centre image beneath every kept child.
                addView(imageViewExt, 0);
                imageViewExt.setImageDrawable(background.getDrawableCenter());
            }
        });
    }
}
