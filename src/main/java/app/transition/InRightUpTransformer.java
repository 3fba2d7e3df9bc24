package app.transition;

import android.view.View;

/** Pages swing in around a point above the screen. */
public class InRightUpTransformer extends BaseTransformer {
    private static final float ROTATION = -15f;

    @Override
    protected void onTransform(View page, float position) {
        page.setPivotY(0f);
        page.setRotation(ROTATION * position);
    }
}
