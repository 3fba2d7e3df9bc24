package app.device;

import app.network.AppContext;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

/**
 * Grid spacing: equal left, top and right spacing plus a bottom gap. The last adapter position
 * gets extra bottom space.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int bottomSpacing;

    // Constructor to define spacings
    public GridSpacingDecoration(int spacing, int bottomSpacing) {
        // This constructor takes dp values and converts them with the application context.
        this.spacing = ViewUtils.dpToPx(AppContext.getInstance(), spacing);
        this.bottomSpacing = ViewUtils.dpToPx(AppContext.getInstance(), bottomSpacing);
    }

    public GridSpacingDecoration(Context appContext) {
        this.spacing = ViewUtils.dpToPx(appContext, 4);
        this.bottomSpacing = ViewUtils.dpToPx(appContext, 5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);


        // Get adapter position
        int position = parent.getChildAdapterPosition(view);

        // Check if it's the last item
        if (position == state.getItemCount() - 1) {
            // Last item: increase bottom spacing
            int bottomSpace = bottomSpacing;
            // With one or two items, the default 5dp doubles to 10dp. Otherwise a fixed 119dp is
            // used, ignoring bottomSpacing.
            if (state.getItemCount() <= 2) {
                bottomSpace *= 2; // Adjust bottom spacing for 1 or 2 items
            } else {
                bottomSpace = ViewUtils.dpToPx(AppContext.getInstance(), 119);
            }
            outRect.set(spacing, spacing, spacing, bottomSpace); // Right: spacing, Bottom: bottomSpace
        } else {
            // Normal items: apply regular spacing
            outRect.set(spacing, spacing, spacing, bottomSpacing); // Regular spacings
        }

    }

}
