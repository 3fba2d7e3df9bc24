package app.device;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

/**
 * Vertical list spacing: 6dp between neighbours (3+3), 6dp above the first item and 68dp below the
 * last.
 */
public class TopBottomSpacingDecoration extends RecyclerView.ItemDecoration {
    private Context context;

    public TopBottomSpacingDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);  // Get adapter position

        // Top item - add top padding 6dp and 3dp at the bottom
        if (position == 0) {
            outRect.top = ViewUtils.dpToPx(context, 6);  // 6dp top padding
            outRect.bottom = ViewUtils.dpToPx(context, 3);  // 3dp bottom padding
        }
        // Bottom item - add bottom padding 68dp and 3dp above
        else if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.top = ViewUtils.dpToPx(context, 3);  // 3dp top padding
            outRect.bottom = ViewUtils.dpToPx(context, 68);  // 68dp bottom padding
        }
        // Middle items - add 3dp above and below
        else {
            outRect.top = ViewUtils.dpToPx(context, 3);  // 3dp top padding
            outRect.bottom = ViewUtils.dpToPx(context, 3);  // 3dp bottom padding
        }
    }
}
