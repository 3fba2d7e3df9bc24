package app.transition;

import android.view.View;

/** Pages turn like the faces of a cube. */
public class CubeTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(position < 0 ? page.getWidth() : 0f);
        page.setRotationY(90f * position);
    }
}
