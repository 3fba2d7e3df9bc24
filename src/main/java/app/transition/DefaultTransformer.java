package app.transition;

import android.view.View;

/** The plain slide. */
public class DefaultTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
    }
}
