/*
 * Callback receiving the adapter position of the tapped action row.
 */
package app.adapter;

public interface CustomActionClickListener {
    void onClick(int i);
}
