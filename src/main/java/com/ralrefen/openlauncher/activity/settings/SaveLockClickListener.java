/*
 * Saves the lock toggle of each app on the app-lock settings screen, then decides where the user
 * goes next. A click shows the frameContainer overlay and runs saveLockStates on a TaskRunner
 * thread, which writes every item of activity.allApps to DataManager. It then switches to the UI
 * thread for onSetupLock. That method hides the overlay and branches: with no locked apps the
 * screen finishes. With lock type -1 or an empty stored password the user is sent to
 * SettingsAppLockPass, either directly or through a two-button dialog. Otherwise a confirmation
 * toast shows and the screen finishes.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.util.TaskRunner;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.AppLockItem;

import java.util.Iterator;

import app.device.AppSettings;
import app.device.DataManager;
import app.device.LauncherHelper;
import app.device.PermissionChecker;

class SaveLockClickListener implements View.OnClickListener {
    final SettingsAppLock activity;

    SaveLockClickListener(SettingsAppLock activity) {
        this.activity = activity;
    }

    private void saveLockStates() {
        Iterator it = activity.allApps.iterator();
        while (it.hasNext()) {
            AppLockItem appLockItem = (AppLockItem) it.next();
            // State is stored as 1 or 0 and keyed by package and class name, the same pair that
            // SettingsAppLock.loadApps later reads back with isAppLocked.
            DataManager.getInstance().setAppLocked(appLockItem.getApp().getPackageName(), appLockItem.getApp().getClassName(), appLockItem.isStatus() ? 1 : 0);
        }
        // saveLockStates runs off the main thread, so view changes, dialogs and activity starts
        // have to be posted back to the UI thread.
        activity.runOnUiThread(() -> onSetupLock());
    }

    private void onSetupLock() {
        activity.binding.frameContainer.setVisibility(View.GONE);
        if (DataManager.getInstance().getLockedAppCount() == 0) {
            activity.finish();
        } else if (AppSettings.get().getLockType() == -1 || TextUtils.isEmpty(AppSettings.get().getLockPassword())) {
            // If any PermissionChecker check fails, the dialog is skipped and the passcode screen
            // opens without finishing this one, so going back returns here.
            if (!PermissionChecker.isSupported() || !PermissionChecker.hasPermission(activity) || !PermissionChecker.isAvailable(activity)) {
                Intent intent = new Intent(activity, SettingsAppLockPass.class);
                activity.startActivity(intent);
                return;
            }
            AlertDialog.Builder builder = LauncherHelper.createDialogBuilder(activity);
            builder.setTitle(activity.getString(R.string.lock_free_access_title));
            builder.setMessage(activity.getString(R.string.lock_free_access_des));
            builder.setIcon(R.drawable.ic_warning_24dp);
            builder.setNeutralButton(activity.getString(R.string.lock_password), new SetLockModeZeroListener(this));
            builder.setPositiveButton(activity.getString(R.string.lock_pattern), new SetLockModeOneListener(this));
            // The dialog cannot be dismissed, so the user has to pick one of the two lock types
            // before leaving.
            builder.setCancelable(false);
            builder.create().show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.lock_set_pass_done), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @Override
    public void onClick(View view) {
        activity.binding.frameContainer.setVisibility(View.VISIBLE);
        TaskRunner.execute(() -> saveLockStates());
    }
}
