package app.device;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

/**
 * Horizontal list spacing: 8dp between neighbours (4+4 from each side... here 8+8), with a 24dp
 * outer margin at both ends.
 */
public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public EdgeSpacingDecoration(Context context) {
        this.spacing = ViewUtils.dpToPx(context, 8);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Get adapter position
        int position = parent.getChildAdapterPosition(view);

        // Check if it's the last item
        if (position == state.getItemCount() - 1) {
            outRect.set(spacing, 0, spacing * 3, 0); // Left: spacing, Top: 0, Right: spacing * 3, Bottom: 0
        }
        // Check if it's the first item
        else if (position == 0) {
            outRect.set(spacing * 3, 0, spacing, 0); // Left: spacing * 3, Top: 0, Right: spacing, Bottom: 0
        }
        // All items in between have equal spacing
        else {
            outRect.set(spacing, 0, spacing, 0); // Equal spacing on both sides, Top and Bottom: 0
        }
    }

}
