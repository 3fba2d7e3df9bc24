/*
 * Callback that receives a single string value.
 */
package app.overlay;

public interface TextCallback {
    void onValue(String v);
}
