/*
 * Listener with one no-argument unLock callback.
 */
package app.overlay;

public interface UnlockListener {

    void unLock();
}
