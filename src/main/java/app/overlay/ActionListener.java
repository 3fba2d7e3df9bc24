/*
 * Callback with no arguments, invoked when some action happens.
 */
package app.overlay;

public interface ActionListener {
    void onAction();
}
