/*
 * Callback receiving the adapter position of a tapped app card.
 */
package app.adapter;

public interface AppListClickListener {
    void onClick(int i);
}
