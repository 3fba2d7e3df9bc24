/*
 * Fills itself with layout_placeholder, inflated without a parent and added at full width and
 * height.
 */
package app.overlay;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralrefen.openlauncher.R;

public class PlaceholderOverlayView extends RelativeLayout {
    public PlaceholderOverlayView(Context context) {
        super(context);
        setUpViews();
    }

    private void setUpViews() {
        View view = View.inflate(getContext(), R.layout.layout_placeholder, null);
        // -1 is the value of MATCH_PARENT, so both dimensions fill the parent.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(-1, -1);
        addView(view, layoutParams);
    }
}
