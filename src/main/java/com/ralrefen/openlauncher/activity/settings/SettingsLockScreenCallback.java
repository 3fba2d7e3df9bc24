/*
 * Tutorial overlay callback passed to SettingsLockScreen's hint; it keeps the screen reference and
 * does nothing when the action fires.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.overlay.ActionListener;

class SettingsLockScreenCallback implements ActionListener {
    final SettingsLockScreen screen;
    SettingsLockScreenCallback(SettingsLockScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void onAction() {

    }
}
