/*
 * Bridges fingerprint events to the lock screen: help, error and failure messages replace the
 * activity's title text when that view exists, and an unlock hands off to the activity's
 * launchTargetApp, which starts the locked app.
 */
package com.ralrefen.openlauncher.activity;

import app.device.FingerprintListener;

class AppLockCallback implements FingerprintListener {
    final AppLockPassActivity activity;

    AppLockCallback(AppLockPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHelp(String msg) {
        if (activity.titleText != null) activity.titleText.setText(msg);
    }

    @Override
    public void onError(int code, String msg) {
        if (activity.titleText != null) activity.titleText.setText(msg);
    }

    @Override
    public void onFailed(String msg) {
        if (activity.titleText != null) activity.titleText.setText(msg);
    }

    @Override
    public void unLock() {
        activity.launchTargetApp();
    }
}
