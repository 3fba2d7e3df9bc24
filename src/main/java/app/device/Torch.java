/*
 * Turns the flashlight on and off and reports its state through static methods that share three
 * fields. On Android M and later it uses CameraManager and learns the state from a registered
 * torch callback. On older versions it holds a Camera open in torch flash mode with a preview
 * running, and releases it to turn the torch off. Public calls hand the work to TaskRunner, and
 * failures inside are swallowed.
 */
package app.device;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.util.TaskRunner;

public abstract class Torch {

    /**
     * Before M, the camera held open while the torch is lit, or null when nothing holds it.
     */
    private static Camera camera;
    /**
     * Last known state, set by the torch callback, by the flash mode read before M, or after an
     * enable or disable completes.
     */
    private static boolean torchOn;
    private static CameraManager cameraManager;


    private static void registerTorchCallback2(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // Registered once, because callers test cameraManager for null first. The callback runs on
        // the main looper and keeps torchOn in step with torch changes.
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                super.onTorchModeChanged(cameraId, enabled);
                torchOn = enabled;
            }
        }, new Handler(Looper.getMainLooper()));
    }

    public static void queryTorchState(Context context, TorchStateListener listener) {
        TaskRunner.execute(() -> Torch.readTorchState(listener, context));
    }

    private static void readTorchState(TorchStateListener listener, Context context){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            // Only a camera opened by this query is released. One held by enableTorch stays open,
            // so the torch stays lit.
            boolean openedHere = false;
            try {
                if (camera == null) {
                    camera = Camera.open();
                    openedHere = camera != null;
                }
                if (camera == null) {
                    if (listener != null) {
                        listener.onTorchState(false);
                    }
                    return;
                }
                Camera.Parameters parameters = camera.getParameters();
                // Flash modes other than torch or off leave torchOn unchanged. An exception here
                // is swallowed, and the listener still gets the previous value.
                if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                    torchOn = true;
                }
                if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)) {
                    torchOn = false;
                }
            } catch (Exception e) {

            } finally {
                if (openedHere && camera != null) {
                    camera.release();
                    camera = null;
                }
            }

        } else {
            // Nothing is read here on M and later. The listener gets whatever torchOn already
            // holds, and the first query only registers the callback.
            if (cameraManager == null) {
                registerTorchCallback2(context);
            }
        }
        if (listener != null) {
            listener.onTorchState(torchOn);
        }
    }

    private static void disableTorch(Context context){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (cameraManager == null) {
                    registerTorchCallback2(context);
                }
                // Uses the first camera id. An empty list throws, the catch swallows it, and
                // torchOn is left unchanged.
                String cameraId = cameraManager.getCameraIdList()[0];
                cameraManager.setTorchMode(cameraId, false);
            } else {
                // Reuse the camera already held by this class; opening it twice fails
                if (camera == null) {
                    camera = Camera.open();
                }
                if (camera == null) return;

                Camera.Parameters p = camera.getParameters();
                p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(p);
                // Stops the preview and releases the camera, then clears the field so the next
                // enable opens a fresh one.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            torchOn = false;
        } catch (Exception ignore) {
        }
    }

    private static void enableTorch(Context context){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (cameraManager == null) {
                    registerTorchCallback2(context);
                }

                String cameraId = cameraManager.getCameraIdList()[0];
                cameraManager.setTorchMode(cameraId, true);
            } else {
                // Reuse the camera already held by this class; opening it twice fails
                if (camera == null) {
                    camera = Camera.open();
                }
                if (camera == null) return;
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                camera.cancelAutoFocus();
                // The preview runs on an unattached SurfaceTexture, and the camera stays in the
                // field until disable releases it.
                camera.setPreviewTexture(new SurfaceTexture(0));
                camera.startPreview();
            }
            torchOn = true;
        } catch (Exception ignore) {
        }
    }

    public static void disableTorchAsync(Context context) {

        TaskRunner.execute(() -> Torch.disableTorch(context));
    }

    public static void enableTorchAsync(Context context) {
        TaskRunner.execute(() -> Torch.enableTorch(context));
    }

}
