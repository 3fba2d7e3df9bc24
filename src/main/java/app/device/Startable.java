/*
 * Single-method contract for objects that expose an onStart hook.
 */
package app.device;

public interface Startable {
    public void onStart();
}
