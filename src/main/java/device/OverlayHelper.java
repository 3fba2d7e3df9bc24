package device;

import android.content.Context;
import android.view.View;

import com.ralrefen.openlauncher.service.OverlayService;

/**
 * Keeps the lock-screen window in line with the screen. Called every minute while a lock screen
 * exists but is hidden: with the screen off it is shown again, with the screen on the hidden
 * leftover window is removed.
 */
public class OverlayHelper {

    private OverlayHelper() {
    }

    public static void refresh(Context context) {
        final OverlayService service = OverlayService.overlayService;
        if (service == null || service.lockScreen == null) {
            return;
        }
        if (service.lockScreen.getVisibility() == View.VISIBLE) {
            return;
        }
        if (OverlayService.isScreenOn(context)) {
            service.handler.post(service::removeLS);
        } else {
            service.addLockScreen();
        }
    }
}
