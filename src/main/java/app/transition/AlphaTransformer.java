package app.transition;

import android.view.View;

/** Pages fade as they slide. */
public class AlphaTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        page.setAlpha(1f - Math.abs(position));
    }
}
