package app.transition;

import android.view.View;

/** Pages flip over around their vertical axis. */
public class FlipTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        float rotation = 180f * position;
        page.setCameraDistance(page.getWidth() * 20f);
        page.setTranslationX(-page.getWidth() * position);
        page.setAlpha(rotation > 90f || rotation < -90f ? 0f : 1f);
        page.setRotationY(rotation);
    }
}
