package app.transition;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the page transitions: puts every property a transition may change back to the plain
 * slide before the transition sets its own, so switching transitions leaves nothing behind.
 * Position: 0 = the page in view, -1 = one page to the left, 1 = one page to the right.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(0f);
        page.setTranslationY(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setRotation(0f);
        page.setRotationX(0f);
        page.setRotationY(0f);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        if (position > -1f && position < 1f) {
            onTransform(page, position);
        }
    }

    protected abstract void onTransform(View page, float position);
}
