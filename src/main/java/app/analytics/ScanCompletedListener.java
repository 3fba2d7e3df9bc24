package app.analytics;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    final ScreenshotImageListener screenshotImageListener;

    ScanCompletedListener(ScreenshotImageListener screenshotImageListener) {
        this.screenshotImageListener = screenshotImageListener;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
