package app.transition;

import android.view.View;

/** The next page rises from behind the current one. */
public class DepthTransformer extends BaseTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    protected void onTransform(View page, float position) {
        if (position <= 0f) {
            return;
        }
        float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
        page.setAlpha(1f - position);
        page.setTranslationX(-page.getWidth() * position);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
