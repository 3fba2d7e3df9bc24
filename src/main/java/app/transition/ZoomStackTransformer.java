package app.transition;

import android.view.View;

/** The next page lands on top of the current one, zooming down into place. */
public class ZoomStackTransformer extends BaseTransformer {
    private static final float MAX_EXTRA_SCALE = 0.3f;

    @Override
    protected void onTransform(View page, float position) {
        if (position <= 0f) {
            return;
        }
        float scale = 1f + MAX_EXTRA_SCALE * position;
        page.setTranslationX(-page.getWidth() * position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - position);
    }
}
