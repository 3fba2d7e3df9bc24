/*
 * Callback that receives the position of a clicked item.
 */
package app.adapter;

public interface OnPositionClickListener {
    void onClick(int position);
}
