package app.analytics;

import app.util.Logger;

import android.media.Image;
import android.media.ImageReader;
import android.media.MediaScannerConnection;

import java.io.File;

class ScreenshotImageListener implements ImageReader.OnImageAvailableListener {

    final ScreenshotTask task;

    final int width, height;

    ScreenshotImageListener(ScreenshotTask task, int width, int height) {
        this.task = task;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        Logger.debug("onImageAvailable " + reader.getMaxImages());

        if (ScreenCapture.screenshotDone) {
            return;
        }

        while (true) {
            Image image = reader.acquireLatestImage();

            Logger.debug("image " + image);

            if (image == null) {
                break;
            }

            if (ScreenCapture.saveImage(image, width, height, task.context, task.timestamp, task.filePath)) {
                image.close();
                ScreenCapture.screenshotDone = true;
                break;
            }

            image.close();
        }

        if (ScreenCapture.screenshotDone) {
            if (ScreenCapture.imageReader != null) {
                ScreenCapture.imageReader.setOnImageAvailableListener(null, null);
                ScreenCapture.imageReader = null;
            }

            if (ScreenCapture.virtualDisplay != null) {
                ScreenCapture.virtualDisplay.release();
                ScreenCapture.virtualDisplay = null;
            }

            if ((new File(task.filePath)).exists()) {
                MediaScannerConnection.scanFile(task.context, new String[] { task.filePath }, null, new ScanCompletedListener(this));
            }

            if (ScreenCapture.mediaProjection != null) {
                ScreenCapture.mediaProjection.stop();
            }
        }
    }
}
