package app.transition;

import android.view.View;

/** Pages swing in around a point below the screen. */
public class InRightDownTransformer extends BaseTransformer {
    private static final float ROTATION = 18.75f;

    @Override
    protected void onTransform(View page, float position) {
        page.setPivotY(page.getHeight());
        page.setRotation(ROTATION * position);
    }
}
