package app.transition;

import android.view.View;

/** Pages shrink a little and fade as they slide. */
public class ZoomFadeTransformer extends BaseTransformer {
    private static final float MIN_SCALE = 0.5f;

    @Override
    protected void onTransform(View page, float position) {
        float scale = 1f - (1f - MIN_SCALE) * Math.abs(position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - Math.abs(position));
    }
}
