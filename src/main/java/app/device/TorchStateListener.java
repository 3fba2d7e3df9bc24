/*
 * Receives the on/off torch state that Torch reports after a query.
 */
package app.device;

public interface TorchStateListener {
    void onTorchState(boolean on);
}
