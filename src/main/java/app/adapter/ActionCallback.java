/*
 * Callback with one no-argument method, run when an action happens.
 */
package app.adapter;

public interface ActionCallback {
    void onAction();
}
