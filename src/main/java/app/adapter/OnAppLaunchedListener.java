/*
 * Callback that AppAdapter invokes after a tapped app is launched.
 */
package app.adapter;

public interface OnAppLaunchedListener {
    void onAppLaunched();
}
