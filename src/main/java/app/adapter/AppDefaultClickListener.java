/*
 * Callback receiving the adapter position of a tapped default-app row.
 */
package app.adapter;

public interface AppDefaultClickListener {
    void onClick(int i);
}
