package app.transition;

import android.view.View;

/** Pages turn around their centre as they slide. */
public class RotateTransformer extends BaseTransformer {
    private static final float ROTATION = 45f;

    @Override
    protected void onTransform(View page, float position) {
        page.setRotation(ROTATION * position);
        page.setAlpha(1f - Math.abs(position) * 0.5f);
    }
}
