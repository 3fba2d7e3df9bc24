/*
 * Callback receiving the adapter position of a tapped icon row.
 */
package app.adapter;

public interface AppIconClickListener {
    void onClick(int i);
}
