/*
 * Handles a tap in the icon pack dialog built by SettingsOthers. A tap on the pack already in use
 * does nothing. Otherwise the settings screen's label and progress bar update at once, and the
 * pack is saved and loaded on a background thread through TaskRunner. Back on the UI thread, the
 * overlay is redrawn and the progress bar hidden.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.DialogInterface;
import android.view.View;

import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ItemIconPack;
import com.ralrefen.openlauncher.theme.ThemeSettings;

import app.device.AppSettings;

import java.util.ArrayList;

import app.util.TaskRunner;

//item listener for the icon pack list
class IconPackPickListener implements DialogInterface.OnClickListener {
    final SettingsOthers others;
    /**
     * Holds ItemIconPack entries in the same order as the dialog's rows, so the clicked position
     * indexes straight into it.
     */
    final ArrayList list;

    IconPackPickListener(SettingsOthers settingsOthers, ArrayList list) {
        this.others = settingsOthers;
        this.list = list;
    }

    private void finishIconPackChange() {
        OverlayService.startServiceExt(others, "ACTION_DRAW_TOUCH");
        OverlayService.startServiceExt(others, "ACTION_DRAW_CENTER");
        others.binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Runs off the UI thread. When the pack has a stored config, its first three flags go to
     * IconPackManager.init and the fourth to usingBack; otherwise the no-argument init runs with
     * the back option on. The one-second pause keeps the progress bar up for at least that long
     * before finishIconPackChange runs.
     */
    private void applyIconPack(final ArrayList list, final int which) {
        AppSettings.get().setNeedsReload(true);
        AppSettings.get().setIconPack(((ItemIconPack) list.get(which)).getPackageName());
        IconPackManager.release(true);
        boolean[] conf = IconPackManager.getConfigApply(((ItemIconPack) list.get(which)).getPackageName());
        if (conf != null) {
            ThemeSettings.get().usingBack(conf[3]);
            IconPackManager.init(conf[0], conf[1], conf[2]);
        } else {
            ThemeSettings.get().usingBack(true);
            IconPackManager.init();
        }
        try {
            Thread.sleep(1000);
        } catch (Exception ignored) {
        }
        others.runOnUiThread(this::finishIconPackChange);

    }

    /**
     * Comparing package names first means picking the current pack again starts no reload.
     */
    @Override
    public void onClick(DialogInterface dialog, final int which) {
        if (AppSettings.get().getIconPack().equals(((ItemIconPack) list.get(which)).getPackageName()))
            return;
        others.binding.labelMore.setText(((ItemIconPack) list.get(which)).getName());
        others.binding.progressBar.setVisibility(View.VISIBLE);
        TaskRunner.execute(() -> applyIconPack(list, which));
    }
}
