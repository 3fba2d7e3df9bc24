package app.transition;

import android.view.View;

/** Pages grow out of the centre. */
public class ZoomCenterTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        float scale = 1f - Math.abs(position);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
