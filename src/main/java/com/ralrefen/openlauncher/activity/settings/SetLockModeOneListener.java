/*
 * Handles the positive (pattern-labelled) button of SaveLockClickListener's dialog: it stores lock
 * type 1, opens SettingsAppLockPass and finishes the app-lock screen, so going back skips it.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.DialogInterface;
import android.content.Intent;

import app.device.AppSettings;

class SetLockModeOneListener implements DialogInterface.OnClickListener {
    final SaveLockClickListener listener;

    SetLockModeOneListener(SaveLockClickListener listener) {
        this.listener = listener;
    }

    public void onClick(DialogInterface _dialog, int _which) {
        AppSettings.get().setLockType(1);
        Intent intent = new Intent(listener.activity, SettingsAppLockPass.class);
        listener.activity.startActivity(intent);
        listener.activity.finish();
    }
}
