/*
 * Callback that receives a single integer index.
 */
package app.overlay;

public interface IntCallback {
    void onIndex(int index);
}
