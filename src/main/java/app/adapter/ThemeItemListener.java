/*
 * Callbacks from ThemeIconAdapter for a row tap, a first-image tap, and a drag-handle press.
 */
package app.adapter;

import model.AppCategory;

import androidx.recyclerview.widget.RecyclerView;

public interface ThemeItemListener {
    void onItemAction(AppCategory selectItem);

    void onItemSelected(AppCategory selectItem);

    void onDragStart(RecyclerView.ViewHolder viewHolder);
}
