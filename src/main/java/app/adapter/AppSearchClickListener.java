/*
 * Callback receiving the adapter position of a tapped search row.
 */
package app.adapter;

public interface AppSearchClickListener {
    void onClick(int i);
}
