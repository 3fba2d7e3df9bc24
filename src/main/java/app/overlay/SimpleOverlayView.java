/*
 * Wraps the ConstraintViewsBinding layout at full width and height, with no listeners or behavior
 * of its own.
 */
package app.overlay;

import app.ui.binding.ConstraintViewsBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class SimpleOverlayView extends FrameLayout {
    private ConstraintViewsBinding binding;

    public SimpleOverlayView(Context context) {
        super(context);
        setUpViews();
    }

    private void setUpViews() {
        binding = ConstraintViewsBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        addView(binding.getRoot(), layoutParams);
    }
}
