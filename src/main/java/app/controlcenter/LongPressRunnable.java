package app.controlcenter;

import android.view.View;

import app.util.ViewUtils;

/**
 * Long press on the notification center while the preview stack is shown: opens the lock-screen
 * wallpaper chooser. The content shrinks away and the wallpaper carousel fades in; picking a
 * wallpaper or closing the center (LockScreenView.showPanel / setVisible(false)) undoes it.
 */
class LongPressRunnable implements Runnable {

    private final LockScreenView lockScreenView;

    LongPressRunnable(LockScreenView view) {
        lockScreenView = view;
    }

    @Override
    public void run() {
        if (lockScreenView.binding == null) {
            return;
        }
        ViewUtils.vibrate(lockScreenView.getContext(), 60);

        lockScreenView.wallpaperAdapter.loadWallpapers();
        lockScreenView.wallpaperAdapter.notifyDataSetChanged();

        lockScreenView.binding.wallpaperPanel.setAlpha(0f);
        lockScreenView.binding.wallpaperPanel.setVisibility(View.VISIBLE);
        lockScreenView.binding.wallpaperPanel.animate().alpha(1f).setListener(null).start();
        lockScreenView.binding.contentPanel.animate().scaleX(0.8f).scaleY(0.8f).alpha(0f).setListener(null).start();
    }
}
